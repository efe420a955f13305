/*
 * Gathers the client's fixed values: classpath locations of config, key, text and image resources,
 * three locales, buy and sell colours, config keys with some defaults, resource and XML keys,
 * status codes, placeholder tokens and a timeout. The String and int values are compile-time
 * constants, so they are copied into classes that use them and a change needs those classes
 * recompiled.
 */
package com.solletro.common.constant;

import java.awt.Color;
import java.util.Locale;

public class ClientAppConst {
  // ================================ Config Location ====================================
  public static final String APP_CONFIG = "/com/solletro/common/resources/config/clientapp.config";
  public static final String APP_UI_CONFIG = "/com/solletro/common/resources/config/app_ui.config";
  public static final String API_PATH_CONFIG = "/com/solletro/common/resources/config/api_path.config";
  public static final String UI_BASE = "com/solletro/common/resources/config/ui_resources";
  public static final String ERROR_BASE = "com/solletro/common/resources/config/error";
  public static final String PUBLIC_KEY =
      "/com/solletro/common/resources/keys/pubkey.cer";
  public static final String PRIVATE_KEY =
      "/com/solletro/common/resources/keys/privkey.cer";

  // ================================ Locale ====================================
  public static final Locale EN_US = new Locale("en", "US");
  public static final Locale ZH_HK = new Locale("zh", "HK");
  public static final Locale ZH_CN = new Locale("zh", "CN");
  /**
   * These strings equal Locale.toString() of the three Locale constants above, e.g. new
   * Locale("zh", "HK") gives "zh_HK".
   */
  public static final String SYM_EN_US = "en_US";
  public static final String SYM_ZH_HK = "zh_HK";
  public static final String SYM_ZH_CN = "zh_CN";

  /**
   * Each side pairs a pale background with a strong font colour: sell is (255,230,230) with red
   * text, buy is (230,230,255) with blue text.
   */
  public static final Color sellBackground = new Color(255, 230, 230);
  public static final Color buyBackground = new Color(230, 230, 255);
  public static final Color sellFontColor = Color.RED;
  public static final Color buyFontColor = Color.BLUE;

  // ================================ Logger Settings ====================================
  // Config Key of ClientApp.config
  public static final String LOG_ENABLE = "LOG_ENABLE";
  public static final String LOG_FILE = "LOG_FILE";
  public static final String LOG_LEVEL = "LOG_LEVEL";
  public static final String LOG_LIMIT = "LOG_LIMIT";
  public static final String LOG_COUNT = "LOG_COUNT";

  // Default Value
  public static final String DEF_LOG_ENABLE = "Y";
  /**
   * SEVERE is a java.util.logging level name that Level.parse accepts; the enable default is the
   * text "Y", not a boolean.
   */
  public static final String DEF_LOG_LEVEL = "SEVERE";
  /**
   * If these go to a java.util.logging FileHandler as limit and count, output rotates over three
   * files of about 1,000,000 bytes each, roughly 3,000,000 bytes in all.
   */
  public static final int DEF_LOG_LIMIT = 1000000; // 1MB
  public static final int DEF_LOG_COUNT = 3;

  // ================================ PKI Key Settings ====================================
  public static final String KEY_USE_TRUSTSTORE = "USE_TRUSTSTORE";
  public static final String KEY_TRUSTSTORE_PATH = "TRUSTSTORE_PATH";
  public static final String KEY_ENABLE_PKI = "ENABLE_PKI";
  public static final String KEY_PKI_4_ALL_MSGS = "PKI_FOR_ALL_MESSAGES";

  // ================================ Application Key Settings ====================================
  public static final String KEY_LOGIN_LANG = "LOGIN_LANG";

  /**
   * Each of these four list keys has a DEF_..._INDEX key for the same market and product, declared
   * in the same order: HK market, US market, HK option, US option.
   */
  public static final String KEY_HKMKT_ORDTYPES = "HK_MARKET_ORDERTYPE";
  public static final String KEY_USMKT_ORDTYPES = "US_MARKET_ORDERTYPE";
  public static final String KEY_HKOPT_ORDTYPES = "HK_OPTION_ORDERTYPE";
  public static final String KEY_USOPT_ORDTYPES = "US_OPTION_ORDERTYPE";

  public static final String KEY_DEF_HKMKT_ORDTYPE_IDX = "DEF_HK_MARKET_ORDERTYPE_INDEX";
  public static final String KEY_DEF_USMKT_ORDTYPE_IDX = "DEF_US_MARKET_ORDERTYPE_INDEX";
  public static final String KEY_DEF_HKOPT_ORDTYPE_IDX = "DEF_HK_OPTION_ORDERTYPE_INDEX";
  public static final String KEY_DEF_USOPT_ORDTYPE_IDX = "DEF_US_OPTION_ORDERTYPE_INDEX";

  public static final String KEY_NOPRICE_ORDTYPES = "NO_PRICE_ORDERTYPE";
  public static final String KEY_HISTORY_TRANS = "HISTORY_TRANSACTIONS";
  public static final String KEY_HISTORY_TIME = "HISTORY_TIME_PERIODS";

  public static final String KEY_PREFER_LANGS = "PREFER_LANG";
  public static final String KEY_AASTOCK_URL = "AASTOCK_URL";
  public static final String KEY_GET_QUOTE_NOISE_CODE = "GET_QUOTE_NOISE_CODE";

  public static final String KEY_BOCI_URL = "BOCI_URL";
  public static final String KEY_GET_QUOTE = "GET_QUOTE";

  public static final String KEY_APP_TEMP_PATH = "APP_TEMP_PATH";

  /**
   * The Java names end in LIMT but the config key strings end in LIMIT, so searching by key text
   * and by constant name needs different spellings.
   */
  public static final String KEY_HK_DECIMAL_LIMT = "HK_DECIMAL_LIMIT";
  public static final String KEY_US_DECIMAL_LIMT = "US_DECIMAL_LIMIT";

  public static final String KEY_ENABLE_PREFER_LANG = "ENABLE_PREFER_LANG";

  // ================================= Proxy Settings ====================================
  public static final String KEY_PROXY_ENABLED = "PROXY_ENABLED";
  public static final String KEY_PROXY_PORT = "PROXY_PORT";
  public static final String KEY_PROXY_HOST = "PROXY_HOST";
  public static final String KEY_PROXY_USER = "PROXY_USER";
  public static final String KEY_PROXY_PASSWORD = "PROXY_PASSWORD";
  public static final String KEY_VERSION = "VERSION";

  // ================================ Resource Key Settings ====================================

  public static final String RES_WINDOW_TITLE = "WINDOW.TITLE";

  public static final String ERR_COMMON_ERROR = "COMMON.UNEXPECTED_ERROR";
  public static final String ERR_PROXY_ERROR = "COMMON.PROXY_ERROR";

  public static final String ERR_DIALOG_TITLE = "COMMON.DIALOG_TITLE";
  public static final String RES_DIALOG_YES = "COMMON.YES";
  public static final String RES_DIALOG_NO = "COMMON.NO";
  public static final String RES_DIALOG_OK = "COMMON.OK";

  public static final String RES_PROXY_TITLE = "PROXY.TITLE";
  public static final String RES_PROXY_USE_PROXY = "PROXY.USE_PROXY";
  public static final String RES_PROXY_ADDRESS = "PROXY.ADDRESS";
  public static final String RES_PROXY_PORT = "PROXY.PORT";
  public static final String RES_PROXY_USERNAME = "PROXY.USERNAME";
  public static final String RES_PROXY_PASSWORD = "PROXY.PASSWORD";
  public static final String RES_PROXY_OK = "PROXY.OK";
  public static final String RES_PROXY_CANCEL = "PROXY.CANCEL";
  public static final String RES_PROXY_NOTE = "PROXY.CONFIRM_NOTE";

  // ===================== Constant Value	==========================
  public static final String XMLVAL_AUTH_LANG_ENG = "ENG";
  public static final String XMLVAL_AUTH_LANG_TCHI = "CHI";
  public static final String XMLVAL_AUTH_LANG_SCHI = "SCHI";

  public static final String APP_ALREADY_OPENED = "COMMON.ALREADY_OPENED";

  public static final String XML_RETURN_CODE = "CODE";

  public static final String XML_ERROR_CODE = "ERROR_CODE";
  public static final String XML_UPGRADE_CODE = "UPGRADE_CODE";
  public static final String XML_UPGRADE_LINK = "UPGRADE_LINK";


  // ================================ Status Code =======================================
  public static final String CODE_OK = "0";
  public static final String CODE_SYSTEM_ERROR = "99";

  // ================================ Regular Expression =======================================
  public static final String REGEX_PAGE = "%n";
  public static final String REGEX_TOTAL_PAGE = "%t";

  // ================================ Question File Location ======================================
  public static final String LOCATION_ENG_COMMON_QUESTION =
      "/com/solletro/common/resources/config/question_en_US.txt";
  public static final String LOCATION_CHI_COMMON_QUESTION =
      "/com/solletro/common/resources/config/question_zh_HK.txt";
  public static final String LOCATION_CHS_COMMON_QUESTION =
      "/com/solletro/common/resources/config/question_zh_CN.txt";
  public static final String LOCATION_ENG_STAFF_OPTION =
      "/com/solletro/common/resources/config/staff_option_en_US.txt";
  public static final String LOCATION_CHI_STAFF_OPTION =
      "/com/solletro/common/resources/config/staff_option_zh_HK.txt";
  public static final String LOCATION_CHS_STAFF_OPTION =
      "/com/solletro/common/resources/config/staff_option_zh_CN.txt";
  public static final String LOCATION_ENG_DISCLAIMER =
      "/com/solletro/common/resources/config/disclaimer_en_US.txt";
  public static final String LOCATION_CHI_DISCLAIMER =
      "/com/solletro/common/resources/config/disclaimer_zh_HK.txt";
  public static final String LOCATION_CHS_DISCLAIMER =
      "/com/solletro/common/resources/config/disclaimer_zh_CN.txt";
  public static final String LOCATION_ENG_SECURITY =
      "/com/solletro/common/resources/config/security_en_US.txt";
  public static final String LOCATION_CHI_SECURITY =
      "/com/solletro/common/resources/config/security_zh_HK.txt";
  public static final String LOCATION_CHS_SECURITY =
      "/com/solletro/common/resources/config/security_zh_CN.txt";

  /**
   * The tab icon ends in upper-case .JPG; jar entry lookups are case-sensitive, so the name must
   * match the packaged file exactly.
   */
  public static final String LOCATION_ICON = "/com/solletro/common/resources/image/boci.gif";
  public static final String LOCATION_LOGO = "/com/solletro/common/resources/image/boci_logo.jpg";
  public static final String LOCATION_TABICON = "/com/solletro/common/resources/image/line.JPG";

  /**
   * As a replaceAll pattern each $ is an end anchor, so the token would never match there, while
   * String.replace finds it literally.
   */
  public static final String LANG_PATTERN_FOR_GETQUOTE_LINK = "$$LANG$$";

  // ======================= HTTPConnection =======================
  public static final int CONNECTION_TIMEOUT = 90000;

}
