/*
 * Constants for the transaction-history screen. They hold the module and screen names used to look
 * up its panel, and message resource keys for labels and table headers. They also hold the request
 * parameter names sent with each query, action commands, and XML tag names read from the response.
 * The error-key prefix is handed to the response processor, and the last constant gives pixel
 * widths for the table columns.
 */
package com.solletro.clientapp.history.constant;

public class HistoryConst {
    public static final String MOD_HISTORY = "HISTORY_MODULE";
    public static final String SCR_HISTORY = "HISTORY_SCREEN";

    /**
     * Label and header resource keys; every key in this group starts with RES_HISTORY_PREFIX.
     */
    public static final String RES_HISTORY_PREVIOUS = "HISTORY.PREVIOUS";
    public static final String RES_HISTORY_PAGE = "HISTORY.PAGE";
    public static final String RES_HISTORY_NEXT = "HISTORY.NEXT";
    public static final String RES_HISTORY_TRANSACTION = "HISTORY.TRANSACTION";
    public static final String RES_HISTORY_TIME_PERIOD = "HISTORY.TIME_PERIOD";
    public static final String RES_HISTORY_GO = "HISTORY.GO";
    public static final String RES_HISTORY_COL_NAME = "HISTORY.COL_NAME";
    public static final String RES_HISTORY_COL_DATE = "HISTORY.COL_DATE";
    public static final String RES_HISTORY_COL_TRANSACTION = "HISTORY.COL_TRANSACTION";
    public static final String RES_HISTORY_COL_CODE = "HISTORY.COL_CODE";
    public static final String RES_HISTORY_COL_PRICE = "HISTORY.COL_PRICE";
    public static final String RES_HISTORY_COL_QUANTITY = "HISTORY.COL_QUANTITY";
    public static final String RES_HISTORY_COL_NET_AMOUNT = "HISTORY.COL_NET_AMOUNT";
    public static final String RES_HISTORY_COL_REMARK = "HISTORY.COL_REMARK";
    
    public static final String RES_HISTORY_PREFIX = "HISTORY.";
    
    //param to web service
    public static final String PARAM_HISTORY_SELECTACCT = "selectAcct";
    /**
     * Like selectAcct above, a key of the request parameter map; HistoryAction always sets
     * selectAcct to the account number and testValue to PARAM_VAL_HISTORY_GO.
     */
    public static final String PARAM_HISTORY_SELECT = "select";
    public static final String PARAM_HISTORY_FILTERSTR = "FilterStr";
    public static final String PARAM_HISTORY_PAGE = "page";
    public static final String PARAM_HISTORY_TESTVALUE = "testValue";
    public static final String PARAM_VAL_HISTORY_GO = "Go";
    
    //Action
    public static final String ACT_GO = "GO";
    /**
     * With ACT_GO above, the three action command strings for this module.
     */
    public static final String ACT_NEXT = "NEXT";
    public static final String ACT_PREVIOUS = "PREVIOUS";
    
    //Response xml
    public static final String XML_HISTORY_PAGE = "PAGE";
    /**
     * With PAGE above, tags for the current and total page numbers, read once per response by
     * TransactionHistoryProcessor.
     */
    public static final String XML_HISTORY_TOTAL_PAGE = "TOTAL_PAGE";
    
    /**
     * Child tags read inside each RECORD element; NAME and REMARK come in three forms, plain, _CHI
     * and _CHS, each stored in its own field.
     */
    public static final String XML_HISTORY_DATE = "DATE";
    public static final String XML_HISTORY_DESCRIPTION = "DESCRIPTION";
    public static final String XML_HISTORY_SYMBOL = "SYMBOL";
    public static final String XML_HISTORY_NAME= "NAME";
    public static final String XML_HISTORY_NAME_CHI= "NAME_CHI";
    public static final String XML_HISTORY_NAME_CHS= "NAME_CHS";
    public static final String XML_HISTORY_PRICE = "PRICE";
    public static final String XML_HISTORY_QUANTITY = "QUANTITY";
    public static final String XML_HISTORY_AMOUNT = "AMOUNT";
    public static final String XML_HISTORY_CURRENCY = "CURRENCY";
    public static final String XML_HISTORY_REMARK = "REMARK";
    public static final String XML_HISTORY_REMARK_CHI = "REMARK_CHI";
    public static final String XML_HISTORY_REMARK_CHS = "REMARK_CHS";
    public static final String XML_HISTORY_TRANSACTION = "TRANSACTION";
    /**
     * Repeating element of the response; each occurrence becomes one TransactionHistoryDetailVO.
     */
    public static final String XML_HISTORY_RECORD = "RECORD";
    
    /**
     * Given to AbstractResponseProcessor as this module's error-key prefix.
     */
    public static final String ERR_HISTORY_PREFIX ="HISTORY.ERROR_";
    
    //For UI size
    public static final int[] COL_WIDTH_HISTORY = {75,128,120,50,55,68,89,125};

}
