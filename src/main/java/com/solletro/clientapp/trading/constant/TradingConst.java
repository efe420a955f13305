/*
 * Defines the string constants for the trading screens: action commands, resource-bundle keys for
 * labels and errors, request parameter names and their fixed values, module and screen names,
 * trading types, XML element names and server codes. Every member is a public static final String,
 * so the class holds no state and needs no instance. Several groups share identical text across
 * different names, so a constant from one group will compare equal with `equals` to its twin in
 * another group.
 */
package com.solletro.clientapp.trading.constant;

/**
 * <p>Title: TradingConst</p>
 */
public class TradingConst {
	
	// action command for Trading Entry page
	public static final String ACT_SHOW_BALANCE = "SHOW BALANCE";
	/**
	 * Each market and option action value is the same text as the matching trading type near the
	 * end of the class (for example both are "HK_MARKET"). An action command compared against a
	 * trading type therefore matches, and changing one value without the other breaks that match.
	 */
	public static final String ACT_HK_MARKET = "HK_MARKET";
	public static final String ACT_US_MARKET = "US_MARKET";
	public static final String ACT_HK_OPTION = "HK_OPTION";
	public static final String ACT_US_OPTION = "US_OPTION";
	public static final String ACT_BUY = "BUY";
	public static final String ACT_SELL = "SELL";
	public static final String ACT_CLEAR = "CLEAR";
	public static final String ACT_GETQUOTE = "GETQUOTE";	
	
	/**
	 * The text contains a space and is upper case, while PARAM_VAL_TRADING_SENDVALUE is "Send
	 * Order". `String.equals` treats the two as different, and only `equalsIgnoreCase` would match
	 * them.
	 */
	public static final String ACT_SEND_ORDER = "SEND ORDER";
	public static final String ACT_CANCEL = "CANCEL";
	public static final String ACT_BACK = "BACK";
	public static final String ACT_OK = "OK";
	
	// resource keys
	public static final String RES_TRADING_SHOW_BALANCE = "TRADING.SHOW_BALANCE";
	public static final String RES_TRADING_GETQUOTE = "TRADING.GETQUOTE";	
	public static final String RES_TRADING_HK_MARKET = "TRADING.HK_MARKET";
	public static final String RES_TRADING_US_MARKET = "TRADING.US_MARKET";
	public static final String RES_TRADING_HK_OPTION = "TRADING.HK_OPTION";
	public static final String RES_TRADING_US_OPTION = "TRADING.US_OPTION";
	public static final String RES_TRADING_HK_MARKET_TITLE = "TRADING.HK_MARKET_TITLE";
	public static final String RES_TRADING_US_MARKET_TITLE = "TRADING.US_MARKET_TITLE";
	public static final String RES_TRADING_HK_OPTION_TITLE = "TRADING.HK_OPTION_TITLE";
	public static final String RES_TRADING_US_OPTION_TITLE = "TRADING.US_OPTION_TITLE";
	public static final String RES_TRADING_CODE = "TRADING.CODE";
	public static final String RES_TRADING_QUANTITY = "TRADING.QUANTITY";
	public static final String RES_TRADING_PRICE = "TRADING.PRICE";
	public static final String RES_TRADING_ORDER_TYPE = "TRADING.ORDER_TYPE";
	public static final String RES_TRADING_SELL = "TRADING.SELL";
	public static final String RES_TRADING_BUY = "TRADING.BUY";
	public static final String RES_TRADING_CLEAR_ORDER = "TRADING.CLEAR_ORDER";
	public static final String RES_TRADING_LIMIT_ORDER = "TRADING.LIMIT_ORDER";
	public static final String RES_TRADING_ENHANCED_LIMIT_ORDER = "TRADING.ENHANCED_LIMIT_ORDER";
	public static final String RES_TRADING_SPECIAL_LIMIT_ORDER = "TRADING.SPECIAL_LIMIT_ORDER";
	public static final String RES_TRADING_AT_AUCTION_LIMIT_ORDER = "TRADING.AT_AUCTION_LIMIT_ORDER";

	/**
	 * Like the order-type keys above it, this value is RES_TRADING_PREFIX followed by a suffix.
	 */
	public static final String RES_TRADING_AT_AUCTION_ORDER = "TRADING.AT_AUCTION_ORDER";


	/**
	 * Most keys in this group are this prefix plus a suffix. For example, "TRADING." + "HK_MARKET"
	 * gives "TRADING.HK_MARKET", which equals RES_TRADING_HK_MARKET.
	 */
	public static final String RES_TRADING_PREFIX = "TRADING.";	
	
	// Resource key used in Review/Send Trading screens
	public static final String RES_TRADING_TRANSACTION = "TRADING.TRANSACTION";
	public static final String RES_TRADING_NAME = "TRADING.NAME";
	public static final String RES_TRADING_DURATION = "TRADING.DURATION";
	public static final String RES_TRADING_QUESTION = "TRADING.QUESTION";
	public static final String RES_TRADING_SEND = "TRADING.SEND";
	public static final String RES_TRADING_BACK = "TRADING.BACK";
	public static final String RES_TRADING_CANCEL = "TRADING.CANCEL";
	public static final String RES_TRADING_PLACED_ON = "TRADING.PLACED_ON";
	public static final String RES_TRADING_REFERENCE_NO = "TRADING.REFERENCE_NO";
	public static final String RES_TRADING_OK = "TRADING.OK";
	public static final String RES_TRADING_CONFIRM_MSG	= "TRADING.CONFIRM_MSG";
	public static final String RES_TRADING_ORDER_RECEIVED = "TRADING.ORDER_RECEIVED";
	/**
	 * Unlike its neighbours, this key has no "TRADING." prefix, so it cannot be built by adding a
	 * suffix to RES_TRADING_PREFIX.
	 */
	public static final String RES_TRADING_DAY = "DAY";
	
	// Resource key used in Balance Summary Screen
	public static final String RES_TRADING_TITLE = "SHOW_BALANCE.TITLE";
	/**
	 * These balance keys start with "SHOW_BALANCE." rather than RES_TRADING_PREFIX, even though
	 * their names begin with RES_TRADING.
	 */
	public static final String RES_TRADING_CONSOLIDATED_BUYING_POWER = "SHOW_BALANCE.CONSOLIDATED_BUYING_POWER";
	public static final String RES_TRADING_BUYING_POWER_QUALIFIED = "SHOW_BALANCE.BUYING_POWER_QUALIFIED";
	public static final String RES_TRADING_NOTE = "SHOW_BALANCE.NOTE";
	public static final String RES_TRADING_CLOSE = "SHOW_BALANCE.CLOSE";
	
	// Error Code Keys for Validation
	public static final String ERR_TRADING_MISSING_CODE = "TRADING.MISSING_CODE";
	public static final String ERR_TRADING_MISSING_PRICE = "TRADING.MISSING_PRICE";
	public static final String ERR_TRADING_MISSING_QTY = "TRADING.MISSING_QTY";	
	public static final String ERR_TRADING_MISSING_ORDERTYPE = "TRADING.MISSING_ORDERTYPE";	
	public static final String ERR_TRADING_QTY_NOT_NUM = "TRADING.QTY_NOT_NUMERIC";
	public static final String ERR_TRADING_PRICE_NOT_NUM = "TRADING.PRICE_NOT_NUMERIC";		
	public static final String ERR_TRADING_NOT_UNDERLYING_CODE = "TRADING.NO_UNDERLYING_CODE";	
	public static final String ERR_TRADING_INVALID_PRICE = "TRADING.INVALID_PRICE";	
	/**
	 * Appending a suffix builds a key. For example, "TRADING.ERROR_" + "TRD00998" gives
	 * "TRADING.ERROR_TRD00998". The result begins with "TRADING." like the other keys, but it is
	 * not RES_TRADING_PREFIX plus a plain suffix.
	 */
	public static final String ERR_TRADING_PREFIX = "TRADING.ERROR_";
	
	
	// parameter keys
	public static final String PARAM_TRADING_SYMBOL = "symbol";	
	public static final String PARAM_TRADING_QTY = "qty";	
	/**
	 * "price2" and PARAM_TRADING_PRICE ("price") are separate parameter names. Filling one does
	 * not fill the other.
	 */
	public static final String PARAM_TRADING_PRICE2 = "price2";
	public static final String PARAM_TRADING_RADIOBUTTON = "radiobutton";
	public static final String PARAM_TRADING_ORDERTYPE = "orderType";
	/**
	 * "ordtype" and PARAM_TRADING_ORDERTYPE ("orderType") differ in spelling and case. Parameter
	 * names match by exact text, so these are two distinct keys.
	 */
	public static final String PARAM_TRADING_ORDTYPE = "ordtype";
	public static final String PARAM_TRADING_TESTVALUE = "testValue";
	public static final String PARAM_TRADING_TESTVALUE1 = "testValue1";
	public static final String PARAM_TRADING_SELECT2 = "select2";
	public static final String PARAM_TRADING_ORDERQUALIFIER = "orderQualifier";
	public static final String PARAM_TRADING_NAME = "name";
	public static final String PARAM_TRADING_ACCTID = "acctid";
	public static final String PARAM_TRADING_PRICE = "price";
	public static final String PARAM_TRADING_BUYORSELL = "buyorsell";
	
	public static final String PARAM_TRADING_USERID = "userid";
	
	
	public static final String PARAM_TRADING_ACCEPTDUP = "acceptDuplicate";
	public static final String PARAM_TRADING_PRICEFIELD = "priceField";	
	public static final String PARAM_TRADING_FRACTION = "fraction";	
	public static final String PARAM_TRADING_SENDVALUE = "sendValue";
	
	// Add to identify account id for various business event
	public static final String PARAM_SHOWBALANCE_ACCTID = "selectAcct"; // represent the selected account to send show balance request	

	
	
	
	// parameter values
	public static final String PARAM_VAL_TRADING_BUY = "BUY";
	public static final String PARAM_VAL_TRADING_SELL = "SELL";		
	public static final String PARAM_VAL_TRADING_TESTVAL = "ReviewBeforeSending";
	/**
	 * The same text "GetQuote" is also assigned to the TESTVAL1 market value and to the option
	 * market value. The string by itself does not show which of these constants produced it.
	 */
	public static final String PARAM_VAL_TRADING_TESTVAL_FOR_MKT = "GetQuote";	
	/**
	 * This stock value differs from the option counterpart PARAM_VAL_TRADING_OPT_TESTVAL1. That
	 * pair is the only one among the test values whose stock and option forms are not identical.
	 */
	public static final String PARAM_VAL_TRADING_TESTVAL1 = "xxx";
	public static final String PARAM_VAL_TRADING_TESTVAL1_FOR_MKT = "GetQuote";
	
	/**
	 * This is identical to PARAM_VAL_TRADING_TESTVAL, so the stock and option review values cannot
	 * be told apart by comparing text.
	 */
	public static final String PARAM_VAL_TRADING_OPT_TESTVAL = "ReviewBeforeSending";
	public static final String PARAM_VAL_TRADING_OPT_TESTVAL_FOR_MKT = "GetQuote";
	public static final String PARAM_VAL_TRADING_OPT_TESTVAL1 = "yyy";	
	
	public static final String PARAM_VAL_TRADING_ORDERQUAL = "AON";
	
	public static final String PARAM_VAL_TRADING_NO = "no";
	public static final String PARAM_VAL_TRADING_VALID = "Valid";
	public static final String PARAM_VAL_TRADING_INVALID = "Invalid";
	public static final String PARAM_VAL_TRADING_MKT = "MKT";
	/**
	 * This is the text "true", not a boolean. Compare it as a string.
	 */
	public static final String PARAM_VAL_TRADING_TRUE = "true";
	
	// send button value
	public static final String PARAM_VAL_TRADING_SENDVALUE = "Send Order";
	
	// module name
	public static final String MOD_TRADING = "TRADING_MODULE";
	
	// screen names
	public static final String SCR_TRADING = "TRADING_SCREEN";	
	public static final String SCR_REVIEW_TRA = "REVIEW_TRADING_SCREEN";
	public static final String SCR_CONFIRM_TRA = "CONFIRM_TRADING_SCREEN";
	public static final String SCR_OPTION = "OPTION_SCREEN";
	/**
	 * The option screen names follow the same entry, review and confirm pattern as the trading
	 * screens above. Each keeps a distinct value, so the two flows never share a screen name.
	 */
	public static final String SCR_OPT_REVIEW_TRA = "REVIEW_OPTION_SCREEN";
	public static final String SCR_OPT_CONFIRM_TRA = "CONFIRM_OPTION_SCREEN";	 
	
	// trading type
	public static final String HK_MARKET = "HK_MARKET";
	public static final String US_MARKET = "US_MARKET";
	public static final String HK_OPTION = "HK_OPTION";
	public static final String US_OPTION = "US_OPTION"; 
	
	// xpath values for XML payload	
	public static final String XML_TRADING_ORDER_ID = "ORDER_ID";
	public static final String XML_TRADING_ACCT_ID = "ACCOUNT_ID";
	public static final String XML_TRADING_SYMBOL = "SYMBOL";
	public static final String XML_TRADING_NAME = "NAME";
	/**
	 * The three name fields (NAME, NAME_CHI and NAME_CHS) are separate element names. Each must
	 * match the payload text exactly.
	 */
	public static final String XML_TRADING_CHINAME = "NAME_CHI";
	public static final String XML_TRADING_CHSNAME = "NAME_CHS";
	public static final String XML_TRADING_BUY_OR_SELL = "BUY_OR_SELL";
	public static final String XML_TRADING_QTY = "QUANTITY";
	public static final String XML_TRADING_PRICE = "PRICE";
	public static final String XML_TRADING_ORDERTYPE = "ORDER_TYPE";
	public static final String XML_TRADING_ORDERQUAL = "ORDER_QUALIFIER";
	public static final String XML_TRADING_LOT_SIZE = "LOT_SIZE";
	public static final String XML_TRADING_DATE = "DATE";
	
	public static final String XML_BALANCE_CON_CASH_HOLD = "CONSOLIDATED_CASH_HOLDING";
	public static final String ATTRNAME_BALANCE_CURRENCY = "CURRENCY";
	/**
	 * Prefixing "SHOW_BALANCE." to this element name gives
	 * "SHOW_BALANCE.CONSOLIDATED_BUYING_POWER", which equals
	 * RES_TRADING_CONSOLIDATED_BUYING_POWER.
	 */
	public static final String XML_BALANCE_CON_BUY_POW = "CONSOLIDATED_BUYING_POWER";
	public static final String XML_BALANCE_BUY_QUAL_SEC = "BUYING_POWER_QUALIFIED_SEC";	
	
	
	/**
	 * The two duplicate-order codes differ only in their last digit. A check that covers one code
	 * does not cover the other unless it tests both values.
	 */
	public static final String CODE_DUPLICATE_ORDER1 = "TRD00998";
	public static final String CODE_DUPLICATE_ORDER2 = "TRD00999";
	
	/**
	 * The trailing space is part of the prefix. For example, "TRD " + "12345" gives "TRD 12345",
	 * while the codes above ("TRD00998") have no space after "TRD".
	 */
	public static final String REFERENCE_NO_PREFIX = "TRD ";
}
