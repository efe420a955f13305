/*
 * Holds the string constants shared by the profile actions and dialogs. It groups action command
 * names, resource keys for localized text, request parameter names with the fixed values sent
 * under them, XML element names and error codes. The class holds no state, and every member is a
 * public static final String.
 */
package com.solletro.clientapp.profile.constant;

public class ProfileConst {
	/**
	 * Command names matched with case-sensitive equals in doProcess: SAVE and CANCEL by
	 * EditProfileAction, UPDATE, CLOSE and REFRESH by ViewProfileAction; any other value makes
	 * either action do nothing but set and clear its busy flag.
	 */
	public static final String ACT_CLOSE = "CLOSE";
	public static final String ACT_UPDATE = "UPDATE";
	public static final String ACT_REFRESH = "REFRESH";
	public static final String ACT_SAVE = "SAVE";
	public static final String ACT_CANCEL = "CANCEL";
	
	/**
	 * Resource keys for localized UI text; CONFIRM_NOTE, for instance, is looked up with the
	 * current locale after a successful save.
	 */
	public static final String RES_PROFILE_VIEW_TITLE = "PROFILE.VIEW_TITLE";
	public static final String RES_PROFILE_EDIT_TITLE = "PROFILE.EDIT_TITLE";
	public static final String RES_PROFILE_PERSONAL_INFO = "PROFILE.PERSONAL_INFO";  
	public static final String RES_PROFILE_ENGLISH_NAME = "PROFILE.ENGLISH_NAME";
	public static final String RES_PROFILE_BANK_NAME = "PROFILE.BANK_NAME";
	public static final String RES_PROFILE_BANK_ACCT_NO = "PROFILE.BANK_ACCT_NO";
	public static final String RES_PROFILE_HOME_ADDRESS = "PROFILE.HOME_ADDRESS";
	public static final String RES_PROFILE_DAYTIME_PHONE = "PROFILE.DAYTIME_PHONE";
	public static final String RES_PROFILE_EVENING_PHONE = "PROFILE.EVENING_PHONE";
	public static final String RES_PROFILE_MOBILE_PHONE = "PROFILE.MOBILE_PHONE";
	public static final String RES_PROFILE_FAX_NO = "PROFILE.FAX_NO";
	public static final String RES_PROFILE_EMAIL_ADDRESS = "PROFILE.EMAIL_ADDRESS";
	public static final String RES_PROFILE_ACCOUNT_PREF = "PROFILE.ACCOUNT_PREF";
	public static final String RES_PROFILE_PREFER_LANG = "PROFILE.PREFER_LANG";
	public static final String RES_PROFILE_DEFAULT_ACCT_NO = "PROFILE.DEFAULT_ACCT_NO";
	public static final String RES_PROFILE_UPDATE = "PROFILE.UPDATE";
	public static final String RES_PROFILE_CLOSE = "PROFILE.CLOSE"; 
	public static final String RES_PROFILE_ACCT_NO_NOTE1 = "PROFILE.ACCT_NO_NOTE1";
	public static final String RES_PROFILE_ACCT_NO_NOTE2 = "PROFILE.ACCT_NO_NOTE2";
	public static final String RES_PROFILE_SAVE = "PROFILE.SAVE";
	public static final String RES_PROFILE_CANCEL = "PROFILE.CANCEL";
	public static final String RES_PROFILE_SMS = "PROFILE.SMS";
	public static final String RES_PROFILE_MARKETING_MATERIAL = "PROFILE.MARKETING_MATERIAL";
	public static final String RES_PROFILE_COUNTRY_CODE = "PROFILE.COUNTRY_CODE";
	public static final String RES_PROFILE_AREA_CODE = "PROFILE.AREA_CODE";
	public static final String RES_PROFILE_TEL_NO = "PROFILE.TEL_NO";
	public static final String RES_PROFILE_MARKETING_NOTE1 = "PROFILE.MARKETING_NOTE1";
	public static final String RES_PROFILE_MARKETING_NOTE2 = "PROFILE.MARKETING_NOTE2";
	public static final String RES_PROFILE_SMS_NOTE1 = "PROFILE.SMS_NOTE1";
	public static final String RES_PROFILE_SMS_NOTE2 = "PROFILE.SMS_NOTE2";
	public static final String RES_PROFILE_SMS_WARNING1 = "PROFILE.SMS_WARNING1";
	public static final String RES_PROFILE_SMS_WARNING2 = "PROFILE.SMS_WARNING2";
	public static final String RES_PROFILE_CONFIRM_NOTE = "PROFILE.CONFIRM_NOTE";
	/**
	 * Unlike the other RES keys, this is a prefix ending in an underscore rather than a complete
	 * key, so it has to be joined with a suffix before use.
	 */
	public static final String ERR_PROFILE_PREFIX = "PROFILE.ERROR_";
	
	/**
	 * These values are the keys placed in the request map, and the constant name, not the value,
	 * tells which field each carries; PARAM_PROFILE_EMAIL, for example, is "textfield6" and
	 * PARAM_PROFILE_DEF_ACCT is "select3".
	 */
	public static final String PARAM_PROFILE_TESTVALUE = "testValue";
	public static final String PARAM_PROFILE_ENGNAME = "engName";
	public static final String PARAM_PROFILE_HOMEADDR1 = "textfield";
	public static final String PARAM_PROFILE_HOMEADDR2 = "textfield2";
	public static final String PARAM_PROFILE_HOMEADDR3 = "add3";
	public static final String PARAM_PROFILE_WORKADDR1 = "workAddr1";
	public static final String PARAM_PROFILE_WORKADDR2 = "workAddr2";
	public static final String PARAM_PROFILE_WORKADDR3 = "workAddr3";
	public static final String PARAM_PROFILE_CORRESP_ADDR = "co_addr";
	/**
	 * Each phone and fax number is sent as three parameters with suffixes 1, 2 and 3, matching the
	 * country code, area code and number triplets among the XML names below.
	 */
	public static final String PARAM_PROFILE_DAYPHONE1 = "tel1";
	public static final String PARAM_PROFILE_DAYPHONE2 = "tel2";
	public static final String PARAM_PROFILE_DAYPHONE3 = "tel3";
	public static final String PARAM_PROFILE_EVENINGPHONE1 = "eveTel1";
	public static final String PARAM_PROFILE_EVENINGPHONE2 = "eveTel2";
	public static final String PARAM_PROFILE_EVENINGPHONE3 = "eveTel3";
	public static final String PARAM_PROFILE_MOBILE1 = "mobile1";
	public static final String PARAM_PROFILE_MOBILE2 = "mobile2";
	public static final String PARAM_PROFILE_MOBILE3 = "mobile3";
	public static final String PARAM_PROFILE_FAX1 = "fax1";
	public static final String PARAM_PROFILE_FAX2 = "fax2";
	public static final String PARAM_PROFILE_FAX3 = "fax3";
	public static final String PARAM_PROFILE_SMS = "sms_trd_com";
	public static final String PARAM_PROFILE_EMAIL_STAT = "email_statement_com";
	public static final String PARAM_PROFILE_EMAIL_MATE = "email_meterial_com";
	public static final String PARAM_PROFILE_EMAIL = "textfield6";
	public static final String PARAM_PROFILE_PERF_LANG = "select5";
	public static final String PARAM_PROFILE_DEF_ACCT = "select3";
	/**
	 * SAVECHANGES, PRIMACCTIND and TYPE are put into the map by EditProfileAction.addExtraValues
	 * itself, along with the test value.
	 */
	public static final String PARAM_PROFILE_SAVECHANGES = "SaveChanges";
	public static final String PARAM_PROFILE_PRIMACCTIND = "primacctind";
	public static final String PARAM_PROFILE_TYPE = "type";
	
	/**
	 * REV_TESTVALUE is sent by the view refresh and EDI_TESTVALUE by the edit save, both under
	 * PARAM_PROFILE_TESTVALUE; EDI_TESTVALUE and SAVE_CHANGES hold the same text but are separate
	 * constants, so either can change alone.
	 */
	public static final String PARAM_VAL_PROFILE_REV_TESTVALUE = "account";
	public static final String PARAM_VAL_PROFILE_EDI_TESTVALUE = "Save Changes";
	public static final String PARAM_VAL_PROFILE_SAVE_CHANGES = "Save Changes";
	public static final String PARAM_VAL_PROFILE_PRIMACCTIND = "P";

	/**
	 * Single-letter yes and no flag values.
	 */
	public static final String PARAM_VAL_PROFILE_YES = "Y";
	public static final String PARAM_VAL_PROFILE_NO = "N";
	/**
	 * Codes kept as strings, so leading zeros matter: "004" and "4" are not equal under
	 * String.equals.
	 */
	public static final String PARAM_VAL_PROFILE_OFFICE_ADDR = "004";
	public static final String PARAM_VAL_PROFILE_HOME_ADDR = "001";
	
	/**
	 * Element names of the profile XML; they differ from the request parameter names for the same
	 * field, e.g. ENG_NAME here and engName above.
	 */
	public static final String XML_PROFILE_ENG_NAME = "ENG_NAME";
	public static final String XML_PROFILE_BANK_ACC_NUM = "BANK_ACCOUNT_NUM";
	public static final String XML_PROFILE_BANK_ACC_NAME = "BANK_ACCOUNT_NAME";
	public static final String XML_PROFILE_BANK_ACC_CURRENCY = "BANK_ACCOUNT_CURRENCY";
	public static final String XML_PROFILE_BANK_ACC_NOTICE = "BANK_ACCOUNT_NOTICE";
	public static final String XML_PROFILE_HOME_ADDRESS1 = "HOME_ADDR1";
	public static final String XML_PROFILE_HOME_ADDRESS2 = "HOME_ADDR2";
	public static final String XML_PROFILE_HOME_ADDRESS3 = "HOME_ADDR3";
	public static final String XML_PROFILE_OFFICE_ADDRESS1 = "OFFICE_ADDR1";
	public static final String XML_PROFILE_OFFICE_ADDRESS2 = "OFFICE_ADDR2";
	public static final String XML_PROFILE_OFFICE_ADDRESS3 = "OFFICE_ADDR3";
	public static final String XML_PROFILE_CORRESPONDING_ADDR = "CORRESPONDING_ADDR";
	/**
	 * The day phone uses TEL1 to TEL3 while the other phones use EVEPHONE, MOBILE and FAX
	 * prefixes; in every group the suffixes run country code, area code, number.
	 */
	public static final String XML_PROFILE_DAY_PHONE_COUNTRY_CODE = "TEL1";
	public static final String XML_PROFILE_DAY_PHONE_AREA_CODE = "TEL2";
	public static final String XML_PROFILE_DAY_PHONE_TELNO = "TEL3";
	public static final String XML_PROFILE_EVENING_PHONE_COUNTRY_CODE = "EVEPHONE1";
	public static final String XML_PROFILE_EVENING_PHONE_AREA_CODE = "EVEPHONE2";
	public static final String XML_PROFILE_EVENING_PHONE_TELNO = "EVEPHONE3";
	public static final String XML_PROFILE_MOBILE_COUNTRY_CODE = "MOBILE1";
	public static final String XML_PROFILE_MOBILE_AREA_CODE = "MOBILE2";
	public static final String XML_PROFILE_MOBILE_TELNO = "MOBILE3";
	public static final String XML_PROFILE_FAX_COUNTRY_CODE = "FAX1";
	public static final String XML_PROFILE_FAX_AREA_CODE = "FAX2";
	public static final String XML_PROFILE_FAX_TELNO = "FAX3";
	public static final String XML_PROFILE_EMAIL = "EMAIL";
	public static final String XML_PROFILE_PREFER_LANG = "PREFER_LANG";
	public static final String XML_PROFILE_PREFER_STREAM_PROD = "PREFER_STREAM_PROD";
	public static final String XML_PROFILE_DEF_ACCOUNT_NO = "DEF_ACCOUNT_NUM";
	public static final String XML_PROFILE_EMPR_TYPE = "EMPR_TYPE";
	
	/**
	 * These codes have no "PROFILE." part and no "ERROR_", so appending a suffix to
	 * ERR_PROFILE_PREFIX never yields one of them; "PROFILE.ERROR_" plus any text still differs
	 * from "PROFILE_MISSING_HOME_ADDR".
	 */
	public static final String ERR_PROFILE_MISSING_HOME_ADDR = 
									                       "PROFILE_MISSING_HOME_ADDR";
	public static final String ERR_PROFILE_MISSING_DAYTIME_PHONE = 
									              "PROFILE_MISSING_DAYTIME_PHONE";
	public static final String ERR_PROFILE_MISSING_EVENING_PHONE = 
									             "PROFILE_MISSING_EVENING_PHONE";
	public static final String ERR_PROFILE_MISSING_MOBILE_PHONE = 
									               "PROFILE_MISSING_MOBILE_PHONE";
}
