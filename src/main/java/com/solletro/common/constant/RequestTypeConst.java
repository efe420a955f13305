/*
 * Holds request-name strings, one per operation, mirroring URLConstant's values under prefixed
 * field names. The fields are public static but not final, so any code can reassign them at run
 * time and every later reader sees the new value.
 */
package com.solletro.common.constant;

public class RequestTypeConst {

  /**
   * Its value is the same string as a ClientAppConst config key rather than an operation name.
   */
  public static String BOCI_URL                 = "BOCI_URL";
  public static String BOCI_LOGIN_URL           = "LOGIN";
  public static String BOCI_LOGOUT_URL          = "LOGOUT";
  public static String BOCI_CHG_PWD_URL         = "CHG_PWD";
  public static String BOCI_HK_TRADE_REVW_URL   = "HK_TRADE_REVW";
  public static String BOCI_HK_TRADE_SEND_URL   = "HK_TRADE_SEND";
  public static String BOCI_HK_OPTION_REVW_URL  = "HK_OPTION_REVW";
  public static String BOCI_HK_OPTION_SEND_URL  = "HK_OPTION_SEND";
  public static String BOCI_US_TRADE_REVW_URL   = "US_TRADE_REVW";
  public static String BOCI_US_TRADE_SEND_URL   = "US_TRADE_SEND";
  public static String BOCI_US_OPTION_REVW_URL  = "US_OPTION_REVW";
  public static String BOCI_US_OPTION_SEND_URL  = "US_OPTION_SEND";
  public static String BOCI_ORDER_STATUS_URL    = "ORDER_STATUS";
  public static String BOCI_ORDER_CHG_REVW_URL  = "ORDER_CHG_REVW";
  public static String BOCI_ORDER_CHG_SEND_URL  = "ORDER_CHG_SEND";
  public static String BOCI_ORDER_CANCEL_URL    = "ORDER_CANCEL";
  public static String BOCI_ORDER_DETAIL_URL    = "ORDER_DETAIL";
  /**
   * Both balance constants hold "BALANCE_V2", so either selects the same request; none here holds
   * the "BALANCE" of URLConstant.BALANCE.
   */
  public static String BOCI_BALANCE_URL         = "BALANCE_V2";
  public static String BOCI_BALANCE_V2_URL      = "BALANCE_V2";
  public static String BOCI_BALANCE_SIMPLE_URL  = "BALANCE_SIMPLE";
  public static String BOCI_HOLDING_URL         = "HOLDING";
  public static String BOCI_TRANS_HIST_URL      = "TRANS_HIST";
  public static String BOCI_ACCT_PROF_REVW_URL  = "ACCT_PROF_REVW";
  public static String BOCI_ACCT_PROF_EDIT_URL  = "ACCT_PROF_EDIT";
}
