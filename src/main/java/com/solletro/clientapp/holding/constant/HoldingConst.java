/*
 * Shared constants for the holding module: panel lookup names, resource-bundle keys, button action
 * codes, combo indices, XML tag names read by HoldingProcessor, the account request parameter,
 * market IDs and table column widths. HoldingAction and HoldingProcessor compare incoming strings
 * against these values, so changing one changes which screens open and how holdings are
 * categorised.
 */
package com.solletro.clientapp.holding.constant;

public class HoldingConst {
	//-- Module / Screen Name --//
	public static final String MOD_HOLDING 					   = "HOLDING_MODULE";
	public static final String SCR_HOLDING 				       = "HOLDING_SCREEN";
	
	//-- Resource Bundle --//
	public static final String RES_HOLDING_ALL      			= "HOLDING.ALL";
	public static final String RES_HOLDING_HKMARKET   			= "HOLDING.HKMARKET";
	public static final String RES_HOLDING_USMARKET   			= "HOLDING.USMARKET";
	public static final String RES_HOLDING_HKOPTION    			= "HOLDING.HKOPTION";
	public static final String RES_HOLDING_USOPTION    			= "HOLDING.USOPTION";	
	public static final String RES_HOLDING_OTHER    		    = "HOLDING.OTHERS";
	public static final String RES_HOLDING_GO       			= "HOLDING.GO";

	/**
	 * Each title key holds the same string as the matching non-title key above, so a title and its
	 * label read the same bundle entry.
	 */
	public static final String RES_HOLDING_HKMARKET_TITLE   	= "HOLDING.HKMARKET";
	public static final String RES_HOLDING_USMARKET_TITLE   	= "HOLDING.USMARKET";
	public static final String RES_HOLDING_HKOPTION_TITLE    	= "HOLDING.HKOPTION";
	public static final String RES_HOLDING_USOPTION_TITLE    	= "HOLDING.USOPTION";	
	public static final String RES_HOLDING_OTHER_TITLE    	= "HOLDING.OTHERS";	
	
	public static final String RES_HOLDING_COL_NAME 			= "HOLDING.COL_NAME";
	public static final String RES_HOLDING_COL_CODE 			= "HOLDING.COL_CODE";
	public static final String RES_HOLDING_COL_CCY  			= "HOLDING.COL_CCY";
	public static final String RES_HOLDING_COL_QTY  			= "HOLDING.COL_QTY";
	public static final String RES_HOLDING_COL_LAST_PRICE   	= "HOLDING.COL_LAST_CLOSING_PRICE";
	public static final String RES_HOLDING_COL_PREVIOUS_VALUE	= "HOLDING.COL_PREVIOUS_VALUE";
	public static final String RES_HOLDING_COL_TRADE			= "HOLDING.COL_TRADE";

	public static final String RES_HOLDING_COL_VESTED_QTY		= "HOLDING.COL_VESTED_QTY";
	public static final String RES_HOLDING_COL_UNVESTED_QTY		= "HOLDING.COL_UNVESTED_QTY";
	public static final String RES_HOLDING_COL_STRIKE_PRICE		= "HOLDING.COL_STRIKE_PRICE";
	

	public static final String RES_HOLDING_COL_MARKET_VALUE		= "HOLDING.COL_MARKET_VALUE";

	public static final String RES_HOLDING_COL_PRICE     		= "HOLDING.COL_PRICE";
	
	public static final String RES_HOLDING_BUY      			= "HOLDING.BUY";
	public static final String RES_HOLDING_SELL     			= "HOLDING.SELL";

	public static final String RES_HOLDING_NOTE_FOR_USD			= "HOLDING.NOTE_FOR_USD";
	
	//-- Result Code Prefix --//
	public static final String ERR_HOLDING_PREFIX				= "HOLDING.ERROR_";

	
	//-- Button Action --//
	public static final String ACT_GO  = "GO";
	/**
	 * HoldingAction compares the action type with these codes and GO by case-sensitive equals; BUY
	 * and SELL also set the order direction in doTrade.
	 */
	public static final String ACT_BUY  = "BUY";
	public static final String ACT_SELL = "SELL";
	
	//-- Combo Box Index --//
	public static final int CMB_IDX_ALL = 0;
	/**
	 * Indices run from 0 to 4 in the order All, HK market, US market, HK option, US option; there
	 * is no index for the other category.
	 */
	public static final int CMB_IDX_HKMARKET = 1;
	public static final int CMB_IDX_USMARKET = 2;
	public static final int CMB_IDX_HKOPTION = 3;
	public static final int CMB_IDX_USOPTION = 4;
	
	//-- XML Constant --//
	public static final String XML_HOLDING_DETAIL      				= "HOLDINGS_DETAIL";
	public static final String XML_HOLDING_EXCHANGE_ID      		= "EXCHANGE_ID";
	public static final String XML_HOLDING_MARKET_ID      			= "MARKET_ID";
	public static final String XML_HOLDING_PRODUCT_LINE     		= "PRODUCT_LINE";	
	public static final String XML_HOLDING_SYMBOL      				= "SYMBOL";
	public static final String XML_HOLDING_UNDERLYING      			= "UNDERLYING_SYMBOL";

	public static final String XML_HOLDING_STOCK_NAME				= "STOCK_NAME";
	public static final String XML_HOLDING_STOCK_NAME_CHI			= "STOCK_NAME_CHI";
	public static final String XML_HOLDING_STOCK_NAME_CHS			= "STOCK_NAME_CHS";

	
	public static final String XML_HOLDING_CURRENCY      			= "CURRENCY";
	public static final String XML_HOLDING_PRICE				    = "PRICE";
	public static final String XML_HOLDING_MARKET_VALUE		    	= "MARKET_VALUE";
	public static final String XML_HOLDING_QUANTITY		    	    = "QUANTITY";
	/**
	 * Vested quantity reads the same QUANTITY tag as XML_HOLDING_QUANTITY, so both fields of a
	 * parsed holding receive the same value.
	 */
	public static final String XML_HOLDING_VESTED_QTY		   	    = "QUANTITY";	
	public static final String XML_HOLDING_UNVESTED_QTY		 	    = "UNAVAILABLE_QUANTITY";
	/**
	 * Strike price likewise reads the PRICE tag, giving it the same value as the price field.
	 */
	public static final String XML_HOLDING_STRIKE_PRICE		   	    = "PRICE";
	
	//-- Request Parameters Constant --//
	public static final String PARAM_HOLDING_SELECTACCT  = "selectAcct";
	
	//-- Market ID Constant --//
	public static final String MARKET_ID_HK_STOCK			= "HK";
	/**
	 * Compared after upper-casing, both in HoldingProcessor's categorising and in doTrade's screen
	 * choice; the HK option ID is OPTION, not HKOPTION, and any ID outside the four stock and
	 * option values, ELN and ELI included, lands in the other list.
	 */
	public static final String MARKET_ID_US_STOCK			= "US";
	public static final String MARKET_ID_HK_OPTION			= "OPTION";
	public static final String MARKET_ID_US_OPTION			= "USOPTION";
	public static final String MARKET_ID_OTHER_ELN			= "ELN";
	public static final String MARKET_ID_OTHER_ELI			= "ELI";
	
	//-- Selected VO --//
	public static final String SELECTED_VO 					= "SELECTED_VO";
		
	//-- Column Width --//
	public static final int[] COL_WIDTH_HOLDING_HKMARKET      = {120,  88,  40,  75, 120, 170, 92};
	public static final int[] COL_WIDTH_HOLDING_USMARKET      = {120,  88,  40,  75, 120, 170, 92};
	public static final int[] COL_WIDTH_HOLDING_HKOPTION      = {212,  88,  40, 100, 100, 100, 70};
	public static final int[] COL_WIDTH_HOLDING_USOPTION      = {212,  88,  40, 100, 100, 100, 70};
	public static final int[] COL_WIDTH_HOLDING_OTHER    	  = {260,  70,  40,  75,  75,  90   };	
	
	//-- Column Index Display Buy/Sell Button --//
	public static final int COL_IDX_MARKET_TRADE = 6;
	/**
	 * Index 6 is the seventh and last entry of the market and option width arrays; the other width
	 * array stops at index 5.
	 */
	public static final int COL_IDX_OPTION_TRADE = 6;
	
	//-- Maximum No. of Item For Display --//
	public static final int MAX_DISPLAY_ROW   = 6;
	
}
