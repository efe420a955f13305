/*
 * Shared string constants for authentication. ACT_ values are matched with equals against the
 * action type in each doProcess. PARAM_ names are request parameter keys, and PARAM_VAL_ values
 * are the fixed values that addExtraValues puts under them. RES_ and ERR_ values are message
 * resource keys, XML_ values are element names, and CODE_RE_LOGIN is a server return code.
 * LogoutAction compares its "LOGOUT" and "EXIT" action types as literals, not through this class.
 */
package com.solletro.clientapp.authentication.constant;

public class AuthenticationConst {
	/**
	 * The match is case-sensitive, so a caller must pass exactly these strings.
	 */
	public static final String	ACT_LOGIN						= "LOGIN_ACTION";
	public static final String	ACT_CLEAR						= "CLEAR_ACTION";
	public static final String	ACT_CONTACTUS					= "CONTACTUS_ACTION";
	public static final String	ACT_PROXY						= "PROXY_ACTION";
	public static final String	ACT_CHGPASS						= "CHANGE_PASSWORD_ACTION";
	public static final String	ACT_CANCEL						= "CANCEL_ACTION";

	public static final String	PARAM_AUTH_LOGIN				= "login";
	public static final String	PARAM_AUTH_PASS					= "password";
	/**
	 * Parameter names for the encrypted form of each password field sit alongside the plain-text
	 * names.
	 */
	public static final String	PARAM_AUTH_ENCPASS				= "encpasswd";
	public static final String	PARAM_AUTH_SUBMIT				= "Submit";
	public static final String	PARAM_AUTH_CHANNEL				= "channel";
	public static final String	PARAM_AUTH_CHGPASS				= "chgPassword";
	public static final String	PARAM_AUTH_NEWPASS				= "newPassword";
	public static final String	PARAM_AUTH_CONFPASS				= "retypePassword";
	public static final String	PARAM_AUTH_NEW_ENCPASS			= "newEncpasswd";
	public static final String	PARAM_AUTH_CONF_ENCPASS			= "retypeEncpasswd";
	public static final String	PARAM_AUTH_VERSION				= "version";
	
	
	/**
	 * The parameter name and value are both "Submit"; both the login and change-password requests
	 * send the pair.
	 */
	public static final String	PARAM_VAL_AUTH_SUBMIT			= "Submit";
	/**
	 * Sent as the channel parameter by both the login and the change-password request.
	 */
	public static final String	PARAM_VAL_AUTH_CHANNEL			= "TRADEXPRESS";
	/**
	 * Marks a request as a password change; only ChangePasswordAction adds it.
	 */
	public static final String	PARAM_VAL_AUTH_CHGPASS			= "Y";

	public static final String	RES_AUTH_TITLE					= "CHANGE_PASS.TITLE";
	public static final String	RES_AUTH_NOTE1					= "CHANGE_PASS.NOTE1";
	public static final String	RES_AUTH_NOTE2					= "CHANGE_PASS.NOTE2";
	public static final String	RES_AUTH_CUR_PASS				= "CHANGE_PASS.CURR_PASSWD";
	public static final String	RES_AUTH_NEW_PASS				= "CHANGE_PASS.NEW_PASSWD";
	public static final String	RES_AUTH_RE_ENTER_PASS			= "CHANGE_PASS.RE_ENTER_PASSWD";
	public static final String	RES_AUTH_SUBMIT_CHGPASS			= "CHANGE_PASS.SUBMIT";
	public static final String	RES_AUTH_CANCEL_CHGPASS			= "CHANGE_PASS.CANCEL";
	public static final String	RES_AUTH_CHGPASS_NOTE			= "CHANGE_PASS.CHANGED_NOTE";

	public static final String	RES_AUTH_COMPNAME				= "LOGIN.COMPANY_NAME"; 
	public static final String	RES_AUTH_LOGIN					= "LOGIN.LOGIN";
	public static final String	RES_AUTH_HEAD					= "LOGIN.LOGIN_HEAD";
	public static final String	RES_AUTH_ID						= "LOGIN.LOGIN_ID";
	public static final String	RES_AUTH_PASS					= "LOGIN.PASSWORD";
	public static final String	RES_AUTH_SUBMIT_LOGIN			= "LOGIN.SUBMIT";
	public static final String	RES_AUTH_RESET_LOGIN			= "LOGIN.RESET";	
	public static final String	RES_AUTH_PROXY_SETTING			= "LOGIN.PROXY_SETTING";

	public static final String	ERR_AUTH_MISSING_ID				= "LOGIN.MISSING_ID";
	public static final String	ERR_AUTH_MISSING_PASSWD			= "LOGIN.MISSING_PASSWD";
	public static final String	ERR_AUTH_MISSING_CURPASS		= "CHGPASS.MISSING_CUR_PASSWD";
	public static final String	ERR_AUTH_MISSING_NEWPASS		= "CHGPASS.MISSING_NEW_PASSWD";
	public static final String	ERR_AUTH_MISSING_CONFPASS		= "CHGPASS.MISSING_CONF_PASSWD";
	public static final String	ERR_AUTH_PASSWD_NOTMATCH		= "CHGPASS.PASSWD_NOTMATCH";
	public static final String	ERR_AUTH_INVALID_PASSWD			= "CHGPASS.INCORRECT_PASSWD";
	/**
	 * These keys end with an underscore because they are prefixes, not complete resource keys.
	 */
	public static final String	ERR_AUTH_LOGIN_PREFIX			= "LOGIN.ERROR_";
	public static final String	ERR_AUTH_CHGPASS_PREFIX			= "CHGPASS.ERROR_";
	
	public static final String 	XML_AUTH_DETAIL           		= "DETAIL";
	public static final String 	XML_AUTH_ACCOUNT          		= "ACCOUNT";
	public static final String 	XML_AUTH_ACCT_NO				= "ACCOUNT_NO";
	public static final String 	XML_AUTH_CUST_ID          		= "CUST_ID";	
	public static final String 	XML_AUTH_LANG             		= "LANG";	
	public static final String 	XML_AUTH_AASTOCKS_LOGIN            = "AASTOCKS_LOGIN";
	/**
	 * Element name for a response whose session has expired or was never started.
	 */
	public static final String 	XML_SESSION_EXPIRED				= "SESSION_EXPIRED_OR_NOT_YET_LOGIN";
	
	/**
	 * Attribute and Attribute value for getting account detail
	 */
	public static final String	ATTRNAME_AUTH_PRIMARY				= "PRIMARY";
	public static final String	ATTRVALUE_AUTH_PRIMARY				= "TRUE";	
	/**
	 * LoginAction compares an AppException's return code with this value and opens the
	 * change-password dialog instead of an error dialog.
	 */
	public static final String	CODE_RE_LOGIN						= "4";
	/**
	 * LogoutAction passes this key to its yes/no dialog before logging out.
	 */
	public static final String	RES_AUTH_CONF_LOGOUT				= "MAIN.CONFIRM_LOGOUT";
	public static final String	RES_AUTH_CONF_EXIT					= "MAIN.CONFIRM_EXIT";
}
