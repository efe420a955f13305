/*
 * Gathers the fixed values the order status screens share: screen and module IDs, resource keys
 * for labels and messages, error codes, action IDs, combo indexes, XML tag names, market IDs,
 * attribute keys, column layout, request parameters and button positions. The class holds only
 * public static final fields and no logic, so other code reads these values and matches them
 * against resources, XML replies, forms and screens that carry the same strings. The String and
 * int fields are compile-time constants, so Java copies their values into each class that reads
 * them, and those classes must be recompiled after any value here changes.
 */
package com.solletro.clientapp.orderstatus.constant;

/**
 * Holds the constants as static fields only, so callers use them through the class name.
 */
public class OrderStatusConst {
    // Module & Screen
    public static final String MOD_ORDER_STATUS = "ORDER_STATUS_MODULE";
    /**
     * Each screen ID is a distinct string beginning with "ORDER_STATUS", so two screens never
     * share an ID.
     */
    public static final String SCR_ORDER_STATUS = "ORDER_STATUS_SCREEN";
    public static final String SCR_ORDER_DETAIL = "ORDER_STATUS_DETAIL";
    public static final String SCR_ORDER_CHANGE_EDIT = "ORDER_STATUS_CHANGE_EDIT";
    public static final String SCR_ORDER_CHANGE_REVIEW = "ORDER_STATUS_CHANGE_REVIEW";
    public static final String SCR_ORDER_CHANGE_CONFIRM = "ORDER_STATUS_CHANGE_CONFIRM";
    public static final String SCR_ORDER_CANCEL_REVIEW = "ORDER_STATUS_CANCEL_REVIEW";
    public static final String SCR_ORDER_CANCEL_CONFIRM = "ORDER_STATUS_CANCEL_CONFIRM";

    // Resource Key
    public static final String RES_ORDER_STATUS_ALL = "ORDER_STATUS.ALL";
    /**
     * Market filter labels follow the same order as the combo indexes further down, from ALL at 0
     * to USOPTION at 4; OTHER has no matching combo index.
     */
    public static final String RES_ORDER_STATUS_HKMARKET = "ORDER_STATUS.HKMARKET";
    public static final String RES_ORDER_STATUS_USMARKET = "ORDER_STATUS.USMARKET";
    public static final String RES_ORDER_STATUS_HKOPTION = "ORDER_STATUS.HKOPTION";
    public static final String RES_ORDER_STATUS_USOPTION = "ORDER_STATUS.USOPTION";
    public static final String RES_ORDER_STATUS_OTHER = "ORDER_STATUS.OTHER";
    public static final String RES_ORDER_STATUS_GO = "ORDER_STATUS.GO";
    public static final String RES_ORDER_STATUS_REFRESH = "ORDER_STATUS.REFRESH";
    public static final String RES_ORDER_STATUS_PRICE_DISP_IN_USD = "ORDER_STATUS.PRICE_DISP_IN_USD";
    public static final String RES_ORDER_STATUS_LAST_UPDATED_TIME = "ORDER_STATUS.LAST_UPDATED_TIME";
    /**
     * Each title key holds the same string as the plain market key above it, for example
     * "ORDER_STATUS.HKMARKET", so a title and its filter label resolve to the same resource entry.
     */
    public static final String RES_ORDER_STATUS_HKMARKET_TITLE = "ORDER_STATUS.HKMARKET";
    public static final String RES_ORDER_STATUS_USMARKET_TITLE = "ORDER_STATUS.USMARKET";
    public static final String RES_ORDER_STATUS_HKOPTION_TITLE = "ORDER_STATUS.HKOPTION";
    public static final String RES_ORDER_STATUS_USOPTION_TITLE = "ORDER_STATUS.USOPTION";
    public static final String RES_ORDER_STATUS_OTHER_TITLE = "ORDER_STATUS.OTHER";
    /**
     * Column header keys for the order status table; the table's hidden value column at COL_IDX_VO
     * has no header key here.
     */
    public static final String RES_ORDER_STATUS_COL_DATE_TIME = "ORDER_STATUS.COL_DATE_TIME";
    public static final String RES_ORDER_STATUS_COL_TRANS_TYPE = "ORDER_STATUS.COL_TRANS_TYPE";
    public static final String RES_ORDER_STATUS_COL_QTY = "ORDER_STATUS.COL_QTY";
    public static final String RES_ORDER_STATUS_COL_NAME = "ORDER_STATUS.COL_NAME";
    public static final String RES_ORDER_STATUS_COL_CODE = "ORDER_STATUS.COL_CODE";
    public static final String RES_ORDER_STATUS_COL_PRICE = "ORDER_STATUS.COL_PRICE";
    public static final String RES_ORDER_STATUS_COL_STATUS = "ORDER_STATUS.COL_STATUS";
    public static final String RES_ORDER_STATUS_COL_GO = "ORDER_STATUS.COL_GO";
    public static final String RES_ORDER_STATUS_CHANGE = "ORDER_STATUS.CHANGE";
    public static final String RES_ORDER_STATUS_CANCEL = "ORDER_STATUS.CANCEL";
    public static final String RES_ORDER_STATUS_DETAIL = "ORDER_STATUS.DETAIL";
    public static final String RES_ORDER_STATUS_COL_FILLED_QTY = "ORDER_STATUS.COL_FILLED_QTY";
    public static final String RES_ORDER_STATUS_COL_FILLED_PRICE = "ORDER_STATUS.COL_FILLED_PRICE";
    public static final String RES_ORDER_STATUS_ORDER_DETAILS = "ORDER_STATUS.ORDER_DETAILS";
    public static final String RES_ORDER_STATUS_NAME = "ORDER_STATUS.NAME";
    public static final String RES_ORDER_STATUS_CODE = "ORDER_STATUS.CODE";
    public static final String RES_ORDER_STATUS_TRANSACTION = "ORDER_STATUS.TRANSACTION";
    public static final String RES_ORDER_STATUS_QUANTITY = "ORDER_STATUS.QUANTITY";
    public static final String RES_ORDER_STATUS_PRICE = "ORDER_STATUS.PRICE";
    public static final String RES_ORDER_STATUS_ORDER_TYPE = "ORDER_STATUS.ORDER_TYPE";
    public static final String RES_ORDER_STATUS_DURATION = "ORDER_STATUS.DURATION";
    public static final String RES_ORDER_STATUS_DAY = "ORDER_STATUS.DAY";
    public static final String RES_ORDER_STATUS_PLACED_ON = "ORDER_STATUS.PLACED_ON";
    public static final String RES_ORDER_STATUS_REFERENCE_NO = "ORDER_STATUS.REFERENCE_NO";
    public static final String RES_ORDER_STATUS_STATUS = "ORDER_STATUS.STATUS";
    public static final String RES_ORDER_STATUS_FILLED_QUANTITY = "ORDER_STATUS.FILLED_QUANTITY";
    public static final String RES_ORDER_STATUS_FILLED_PRICE = "ORDER_STATUS.FILLED_PRICE";
    public static final String RES_ORDER_STATUS_BACK_TO_ORDER_STATUS = "ORDER_STATUS.BACK_TO_ORDER_STATUS";
    public static final String RES_ORDER_STATUS_CURRENT_QUANTITY = "ORDER_STATUS.CURRENT_QUANTITY";
    public static final String RES_ORDER_STATUS_FILLED_ORDER_DETAILS = "ORDER_STATUS.FILLED_ORDER_DETAILS";
    public static final String RES_ORDER_STATUS_TOTAL_EXECUTED_QUANTITY = "ORDER_STATUS.TOTAL_EXECUTED_QUANTITY";
    public static final String RES_ORDER_STATUS_CANCEL_ORDER = "ORDER_STATUS.CANCEL_ORDER";
    public static final String RES_ORDER_STATUS_CONFIRM = "ORDER_STATUS.CONFIRM";
    public static final String RES_ORDER_STATUS_YES = "ORDER_STATUS.YES";
    public static final String RES_ORDER_STATUS_NO = "ORDER_STATUS.NO";
    public static final String RES_ORDER_STATUS_OK = "ORDER_STATUS.OK";
    /**
     * The numbered REV and CFM keys are separate message lines for the cancel review and cancel
     * confirm screens, so a screen shows one line per key.
     */
    public static final String RES_ORDER_STATUS_ORDER_CANCEL_REV_1= "ORDER_STATUS.ORDER_CANCEL_REV_1";
    public static final String RES_ORDER_STATUS_ORDER_CANCEL_REV_2= "ORDER_STATUS.ORDER_CANCEL_REV_2";
    public static final String RES_ORDER_STATUS_ORDER_CANCEL_REV_3= "ORDER_STATUS.ORDER_CANCEL_REV_3";
    public static final String RES_ORDER_STATUS_ORDER_CANCEL_CFM_1= "ORDER_STATUS.ORDER_CANCEL_CFM_1";
    public static final String RES_ORDER_STATUS_ORDER_CANCEL_CFM_2= "ORDER_STATUS.ORDER_CANCEL_CFM_2";
    public static final String RES_ORDER_STATUS_CHANGE_ORDER = "ORDER_STATUS.CHANGE_ORDER";
    public static final String RES_ORDER_STATUS_ENTER_CHANGES_BELOW = "ORDER_STATUS.ENTER_CHANGES_BELOW";
    public static final String RES_ORDER_STATUS_ENTER_NEW_QUANTITY = "ORDER_STATUS.ENTER_NEW_QUANTITY";
    public static final String RES_ORDER_STATUS_ENTER_NEW_PRICE = "ORDER_STATUS.ENTER_NEW_PRICE";
    public static final String RES_ORDER_STATUS_REVIEW = "ORDER_STATUS.REVIEW";
    public static final String RES_ORDER_STATUS_CLEAR_CHANGE = "ORDER_STATUS.CLEAR_CHANGE";
    public static final String RES_ORDER_STATUS_NEW_QUANTITY = "ORDER_STATUS.NEW_QUANTITY";
    public static final String RES_ORDER_STATUS_NEW_PRICE = "ORDER_STATUS.NEW_PRICE";
    /**
     * Change review and confirm lines follow the same numbered pattern as the cancel messages
     * above.
     */
    public static final String RES_ORDER_STATUS_ORDER_CHANGE_REV_1 = "ORDER_STATUS.ORDER_CHANGE_REV_1";
    public static final String RES_ORDER_STATUS_ORDER_CHANGE_REV_2 = "ORDER_STATUS.ORDER_CHANGE_REV_2";
    public static final String RES_ORDER_STATUS_ORDER_CHANGE_REV_3 = "ORDER_STATUS.ORDER_CHANGE_REV_3";
    public static final String RES_ORDER_STATUS_BACK = "ORDER_STATUS.BACK";
    public static final String RES_ORDER_STATUS_ORDER_CHANGE_CFM_1 = "ORDER_STATUS.ORDER_CHANGE_CFM_1";
    public static final String RES_ORDER_STATUS_ORDER_CHANGE_CFM_2 = "ORDER_STATUS.ORDER_CHANGE_CFM_2";
    
    /**
     * Shared prefix for the derived keys below; it matches the start of every literal resource key
     * above.
     */
    public static final String RES_ORDER_STATUS_PREFIX = "ORDER_STATUS.";
    
    // Error Code
    public static final String ERR_ORDER_STATUS_MISSING_QTY = RES_ORDER_STATUS_PREFIX + "MISSING_QTY";
    public static final String ERR_ORDER_STATUS_MISSING_PRICE = RES_ORDER_STATUS_PREFIX + "MISSING_PRICE";
    /**
     * The resulting key ends in "QTY_NOT_NUMERIC", which is longer than the field name, so a
     * search for the key text must use the full suffix.
     */
    public static final String ERR_ORDER_STATUS_QTY_NOT_NUM = RES_ORDER_STATUS_PREFIX + "QTY_NOT_NUMERIC";
    public static final String ERR_ORDER_STATUS_PRICE_NOT_NUM = RES_ORDER_STATUS_PREFIX + "PRICE_NOT_NUMERIC";
    
    /**
     * Evaluates to "ORDER_STATUS.ERROR_", so appending a code such as "X1" gives the key
     * "ORDER_STATUS.ERROR_X1".
     */
    public static final String ERR_ORDER_STATUS_PREFIX = RES_ORDER_STATUS_PREFIX + "ERROR_";
    /**
     * Uses the plain resource prefix rather than the error prefix above, giving
     * "ORDER_STATUS.INVALID_PRICE".
     */
    public static final String ERR_ORDER_STATUS_INVALID_PRICE = RES_ORDER_STATUS_PREFIX + "INVALID_PRICE";
    
    /**
     * Action ID
     */
    public static final String ACT_GO = "GO"; // "Go" hyperlink
    public static final String ACT_REFRESH = "REFRESH"; // Refresh icon; Refresh button
    public static final String ACT_CHANGE_EDIT = "CHANGE_EDIT";
    public static final String ACT_CHANGE_REVIEW = "CHANGE_REVIEW";
    public static final String ACT_CHANGE_CONFIRM = "CHANGE_CONFIRM";
    public static final String ACT_CANCEL_REVIEW = "CANCEL_REVIEW";
    public static final String ACT_CANCEL_CONFIRM = "CANCEL_CONFIRM";
    public static final String ACT_DETAIL = "DETAIL";
    public static final String ACT_BACK_TO_ORDER_STATUS = "BACK_TO_ORDER_STATUS";
    
    /**
     * Sent when the user answers yes on the cancel review screen, as the comment shows; the NO and
     * OK actions below close that same screen in other ways.
     */
    public static final String ACT_CANCEL_REVIEW_CONFIRM = "CANCEL_REVIEW_CONFIRM"; // CANCEL_REVIEW: YES
    public static final String ACT_CANCEL_REVIEW_NO = "CANCEL_REVIEW_NO";
    public static final String ACT_CANCEL_REVIEW_OK = "CANCEL_REVIEW_OK";
    
    /**
     * These actions fire from the change edit screen: one moves to review, one clears the input,
     * and the third returns to the edit screen.
     */
    public static final String ACT_CHANGE_EDIT_REVIEW = "CHANGE_EDIT_REVIEW";
    public static final String ACT_CHANGE_EDIT_CLEAR = "CHANGE_EDIT_CLEAR";
    public static final String ACT_BACK_TO_ORDER_CHANGE_EDIT = "BACK_TO_ORDER_CHANGE_EDIT";
    
    public static final String ACT_CHANGE_REVIEW_CONFIRM = "CHANGE_REVIEW_CONFIRM";
    public static final String ACT_CHANGE_REVIEW_CANCEL = "CHANGE_REVIEW_CANCEL";
    
    public static final String ACT_CHANGE_CONFIRM_OK = "CHANGE_CONFIRM_OK";
    
    /**
     * Combo box positions start at 0 for ALL, then follow the four markets in the order their
     * resource keys are declared.
     */
    public static final int CMB_IDX_ALL = 0;
    public static final int CMB_IDX_HKMARKET = 1;
    public static final int CMB_IDX_USMARKET = 2;
    public static final int CMB_IDX_HKOPTION = 3;
    public static final int CMB_IDX_USOPTION = 4;

    // Order XML tags
    public static final String XML_ORDER_STATUS_ORDER = "ORDER";
    public static final String XML_ORDER_STATUS_MARKET_ID = "MARKET_ID";
    public static final String XML_ORDER_STATUS_PRODUCT_LINE = "PRODUCT_LINE";
    public static final String XML_ORDER_STATUS_SYMBOL = "SYMBOL";
    public static final String XML_ORDER_STATUS_NAME = "NAME";
    /**
     * Separate tags carry the name in each language variant beside the plain NAME tag.
     */
    public static final String XML_ORDER_STATUS_NAME_CHI = "NAME_CHI";
    public static final String XML_ORDER_STATUS_NAME_CHS = "NAME_CHS";
    public static final String XML_ORDER_STATUS_ORDER_DURATION = "ORDER_DURATION";
    public static final String XML_ORDER_STATUS_ORIGINAL_QUANTITY = "ORIGINAL_QUANTITY";
    public static final String XML_ORDER_STATUS_FILLED_QUANTITY = "FILLED_QUANTITY";
    public static final String XML_ORDER_STATUS_OUTSTANDING_QUANTITY = "OUTSTANDING_QUANTITY";
    public static final String XML_ORDER_STATUS_REDUCED_QUANTITY = "REDUCED_QUANTITY";
    public static final String XML_ORDER_STATUS_CANCELED_QUANTITY = "CANCELED_QUANTITY";
    public static final String XML_ORDER_STATUS_BUY_OR_SELL = "BUY_OR_SELL";
    public static final String XML_ORDER_STATUS_PRICE = "PRICE";
    public static final String XML_ORDER_STATUS_CURRENCY = "CURRENCY";
    public static final String XML_ORDER_STATUS_ORDER_TYPE = "ORDER_TYPE";
    public static final String XML_ORDER_STATUS_ORDER_QUALIFIER = "ORDER_QUALIFIER";
    public static final String XML_ORDER_STATUS_ORDER_STATUS = "ORDER_STATUS";
    public static final String XML_ORDER_STATUS_PLACEMENT_DATE = "PLACEMENT_DATE";
    public static final String XML_ORDER_STATUS_ORDER_QUANTITY = "ORDER_QUANTITY";
    public static final String XML_ORDER_STATUS_CURRENT_QUANTITY = "CURRENT_QUANTITY";
    public static final String XML_ORDER_STATUS_FILLED_ORDER = "FILLED_ORDER";
    public static final String XML_ORDER_STATUS_FILLED_DETAIL = "FILLED_DETAIL";
    public static final String XML_ORDER_STATUS_FILLED_PRICE = "FILLED_PRICE";
    
    /**
     * The tags that allow cancel and change sit next to ORDER_ID, which identifies the order those
     * flags apply to.
     */
    public static final String XML_ORDER_STATUS_ORDER_ALLOW_CANCEL = "ALLOW_CANCEL";
    public static final String XML_ORDER_STATUS_ORDER_ALLOW_CHANGE = "ALLOW_CHANGE";
    public static final String XML_ORDER_STATUS_ORDER_ID = "ORDER_ID";

    // Market ID
    public static final String MARKET_ID_HK_STOCK = "HK";
    public static final String MARKET_ID_US_STOCK = "US";
    public static final String MARKET_ID_HK_OPTION = "OPTION";
    public static final String MARKET_ID_US_OPTION = "USOPTION";
    
    /**
     * Keys for values held between screens: the selected row object, the new quantity and price
     * entered, and the objects built for change review and for cancel.
     */
    public static final String SELECTED_VO = "SELECTED_VO";
    public static final String NEW_QTY = "NEW_QTY";
    public static final String NEW_PRICE = "NEW_PRICE";
    public static final String ORDER_CHANGE_REVIEW_VO = "ORDER_CHANGE_REVIEW_VO";
    public static final String ORDER_CANCEL_VO = "ORDER_CANCEL_VO";
        
    // Order Status Screen
    // Column behavior
    public static final int COL_IDX_GO = 7;
    public static final int COL_IDX_VO = 8;	//(hidden col)
    /**
     * Table column indexes listed in ascending order; every one is below COL_IDX_GO, so the link
     * and hidden columns are not among them.
     */
    public static final int[] sortedCols = {0, 1, 4, 6};
    /**
     * Caps the table at three display rows.
     */
    public static final int MAX_DISPLAY_ROW = 3;
     
    // Request parameters
    public static final String PARAM_SELECT2 = "select2";
    public static final String PARAM_SUBMIT_GO = "submit_go";
    public static final String PARAM_VAL_SUBMIT_GO = "Go";
    /**
     * Name of the request parameter; its value is not defined in this class.
     */
    public static final String PARAM_ENCPASSPWD = "encpassword";
    public static final String PARAM_STR = "str";
    public static final String PARAM_VAL_STR_CONFIRM = "CONFIRM";
    public static final String PARAM_SUBMIT_REF = "submit_ref";
    public static final String PARAM_VAL_SUBMIT_REF = "xxx";
    public static final String PARAM_ORDERID = "orderId";
    public static final String PARAM_ORDERREVIEW2 = "orderreview2";
    public static final String PARAM_NEW_QNTY = "newQnty";
    public static final String PARAM_NEW_PRICE = "newPrice";
    /**
     * Both this value and "Send Order" contain spaces and mixed case, so they are compared exactly
     * as written.
     */
    public static final String PARAM_VAL_ORDERREVIEW2 = "Review Before Sending";
    public static final String PARAM_VAL_STR_REVIEW = "REVIEW";
    public static final String PARAM_SEND_VALUE = "sendValue";
    public static final String PARAM_VAL_SEND_VALUE = "Send Order";
    
    // Width Settings
    public static final int[] COL_WIDTH_ORDER_STATUS_HKMARKET = {125, 70, 70, 85, 85, 55, 65, 155, 0};
    /**
     * The four markets use identical widths, so a layout change must be made in every array that
     * should show it.
     */
    public static final int[] COL_WIDTH_ORDER_STATUS_USMARKET = {125, 70, 70, 85, 85, 55, 65, 155, 0};
    public static final int[] COL_WIDTH_ORDER_STATUS_HKOPTION = {125, 70, 70, 85, 85, 55, 65, 155, 0};
    public static final int[] COL_WIDTH_ORDER_STATUS_USOPTION = {125, 70, 70, 85, 85, 55, 65, 155, 0};
    
    /**
     * Horizontal positions for the refresh button in the all-markets and single-market layouts;
     * the single position is 18 further right.
     */
    public static final int BTN_REFRESH_ALL_X = 617;
    public static final int BTN_REFRESH_SINGLE_X = 635;
    
}
