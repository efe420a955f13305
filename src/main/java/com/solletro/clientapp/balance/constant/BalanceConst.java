/*
 * Holds the string keys the balance module shares: the action code, resource keys for screen
 * labels, request parameter names, the module and screen names that match the literals
 * BalanceAction uses to find its panel, the XML tag names BalanceProcessor reads, and return code
 * values.
 */
package com.solletro.clientapp.balance.constant;

public class BalanceConst {
	//Action
	public static final String ACT_GO = "GO";	
	
	//Prefix of Resource	
	public static final String RES_BALANCE_CON_TRA_DATE = "BALANCE.CON_TRA_DATE";
	public static final String RES_BALANCE_CON_SET_DATE = "BALANCE.CON_SET_DATE";
	public static final String RES_BALANCE_CON_MAR_VALUE = "BALANCE.CON_MAR_VALUE";
	public static final String RES_BALANCE_CON_POR_VALUE = "BALANCE.CON_POR_VALUE";
	public static final String RES_BALANCE_CON_BUY_POWER_FOR_QUA_SECURITIES = "BALANCE.CON_BUY_POWER_FOR_QUA_SECURITIES";
	public static final String RES_BALANCE_CON_INV_POW_HKD = "BALANCE.CON_INV_POW_HKD";
	
	public static final String RES_BALANCE_TRA_DATE = "BALANCE.TRA_DATE";
	public static final String RES_BALANCE_SET_DATE = "BALANCE.SET_DATE";
	public static final String RES_BALANCE_MAR_VALUE = "BALANCE.MAR_VALUE";
	public static final String RES_BALANCE_POR_VALUE = "BALANCE.POR_VALUE";
	public static final String RES_BALANCE_HKD_EQUIVALENT = "BALANCE.HKD_EQUIVALENT";
	public static final String RES_BALANCE_BALANCE = "BALANCE.BALANCE";
	
	public static final String RES_BALANCE_HKD = "HKD";
	
	public static final String RES_BALANCE_GO = "BALANCE.GO";
	/**
	 * Passed by BalanceProcessor to its parent as the error prefix for this module.
	 */
	public static final String ERR_BALANCE_PREFIX = "BALANCE.ERROR_";
	
	//Parameters
	public static final String PARAM_BALANCE_SELECT_ACCT = "selectAcct";
	public static final String PARAM_BALANCE_SELECT_CURR = "selectCurrency";
	public static final String PARAM_BALANCE_ENCPASS = "encpassword";
	
	public static final String PARAM_VAL_ALL_CURR = "ALL";
	
	//Module Name
	public static final String MOD_BALANCE = "Balance module";
	
	//Screen Name
	public static final String SCR_BALANCE = "Balance screen";
	
	//XMLTag
	public static final String XML_BALANCE_CODE = "CODE";
	/**
	 * The processor looks up these two tags with getElementsByTagName, which matches whole names
	 * only, so consolidated and per-holding elements fall into separate lists.
	 */
	public static final String XML_BALANCE_CONSOLIDATED_CASH_HOLDING = "CONSOLIDATED_CASH_HOLDING";
	public static final String XML_BALANCE_CASH_HOLDING = "CASH_HOLDING";
	/**
	 * Read as an attribute of each holding element, while the other XML fields below are read as
	 * child nodes.
	 */
	public static final String XML_BALANCE_CURRENCY = "CURRENCY";
	public static final String XML_BALANCE_TRADE_DATE_BALANCE = "TRADE_DATE_BALANCE";
	public static final String XML_BALANCE_SETTLEMENT_DATE_BALANCE = "SETTLEMENT_DATE_BALANCE";
	public static final String XML_BALANCE_MARKET_VALUE = "MARKET_VALUE";
	public static final String XML_BALANCE_PORTFOLIO_VALUE = "PORTFOLIO_VALUE";
	public static final String XML_BALANCE_BUYING_POWER_QUALIFIED_SEC = "BUYING_POWER_QUALIFIED_SEC";
	public static final String XML_BALANCE_INVESTMENT_POWER = "INVESTMENT_POWER";
	public static final String XML_BALANCE_ERROR_CODE = "ERROR_CODE";
	/**
	 * Return codes are compared as strings; BalanceAction tests for "4" as a literal, which is not
	 * among these constants.
	 */
	public static final String CODE_OK = "0";	
	public static final String CODE_FAIL = "1";
	public static final String CODE_SYSTEM_ERROR = "99";
}
