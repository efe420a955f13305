/*
 * Lists operation name strings as public static, non-final fields, so they can be reassigned at
 * run time. The values match RequestTypeConst's, without its field-name prefix, except for the
 * balance entry.
 */
package com.solletro.common.constant;

public class URLConstant {

	public static String LOGIN           = "LOGIN";
	public static String LOGOUT          = "LOGOUT";
	public static String CHG_PWD         = "CHG_PWD";
	public static String HK_TRADE_REVW   = "HK_TRADE_REVW";
	public static String HK_TRADE_SEND   = "HK_TRADE_SEND";
	public static String HK_OPTION_REVW  = "HK_OPTION_REVW";
	public static String HK_OPTION_SEND  = "HK_OPTION_SEND";
	public static String US_OPTION_REVW  = "US_OPTION_REVW";
	public static String US_OPTION_SEND  = "US_OPTION_SEND";
	public static String US_TRADE_REVW   = "US_TRADE_REVW";
	public static String US_TRADE_SEND   = "US_TRADE_SEND";
	public static String ORDER_STATUS    = "ORDER_STATUS";
	public static String ORDER_CHG_REVW  = "ORDER_CHG_REVW";
	public static String ORDER_CHG_SEND  = "ORDER_CHG_SEND";
	public static String ORDER_CANCEL    = "ORDER_CANCEL";
	public static String ORDER_DETAIL    = "ORDER_DETAIL";
	/**
	 * Plain "BALANCE" here, where RequestTypeConst's balance constants both hold "BALANCE_V2";
	 * switching a caller between the two classes changes the request named.
	 */
	public static String BALANCE         = "BALANCE";
	public static String BALANCE_SIMPLE  = "BALANCE_SIMPLE";
	public static String HOLDING         = "HOLDING";
	public static String TRANS_HIST      = "TRANS_HIST";
	public static String ACCT_PROF_REVW  = "ACCT_PROF_REVW";
	public static String ACCT_PROF_EDIT  = "ACCT_PROF_EDIT";

}
