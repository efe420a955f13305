package com.solletro.clientapp.main.constant;

/**
 * Index of each tab of the main panel, in the order MainPanel adds them; the index picks the
 * resource key of the tab's title.
 */
public class MainPanelConst {
    /**
     * Renumbering one tab means changing the order MainPanel adds tabs and the title keys with it.
     */
    public static final Integer TAB_IDX_TRADING = Integer.valueOf(0);
    public static final Integer TAB_IDX_ORDERSTATUS = Integer.valueOf(1);
    public static final Integer TAB_IDX_HISTORY = Integer.valueOf(2);
    public static final Integer TAB_IDX_HOLDING = Integer.valueOf(3);
    public static final Integer TAB_IDX_ACC_BALANCE = Integer.valueOf(4);
    public static final Integer TAB_IDX_STAFF_OPT = Integer.valueOf(5);
    public static final Integer TAB_IDX_COM_QUESTION = Integer.valueOf(6);
}
