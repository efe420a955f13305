/*
 * Shared user-interface constants: action-command strings, keys for looking up localized text in a
 * resource file, and the main window's sizes, positions and state names. The screen size, and the
 * restore-frame position derived from it, are read once from the AWT toolkit when the class is
 * first initialized. Later changes to the display are therefore not reflected. In a headless
 * environment that initialization fails with HeadlessException.
 */
package com.solletro.common.ui.constant;

import java.awt.Toolkit;

public class UIConst {

    
	// ACTION_COMMAND
    public static final String ACT_ACCOUNT_GO = "ACCOUNT_GO";
    public static final String ACT_COMMON_FUNCTION_GO = "COMMON_FUNCTION_GO";
	/**
	 * Every action-command value here equals its constant name without the ACT_ prefix, so the
	 * value read from an event maps straight back to a constant.
	 */
	public static final String ACT_LOGOUT = "LOGOUT";
    public static final String ACT_CONTACT_US = "CONTACT_US";
    public static final String ACT_EXIT = "EXIT";
    public static final String ACT_BOCI_URL = "BOCI_URL";
    public static final String ACT_DISCLAIMER_DLG = "DISCLAIMER_DLG";
    public static final String ACT_SECURITY_DLG = "SECURITY_DLG";
    public static final String ACT_DISCLAIM_CLOSE = "DISCLAIM_CLOSE";
    public static final String ACT_SECURITY_CLOSE = "SECURITY_CLOSE";
    public static final String ACT_CNTUS_CLOSE = "CNTUS_CLOSE";

    
	// resource file define    
    public static final String RES_COMMON_ACCOUNT = "COMMON.ACCOUNT";    
    /**
     * Resource keys are dotted: a section name such as COMMON or CONTACT_US, then the entry name.
     */
    public static final String RES_COMMON_ACCT_ACT = "COMMON.ACCOUNT_ACTION";    
    public static final String RES_COMMON_FUNCTION = "COMMON.COMMON_FUNCTION";      
	public static final String RES_COMMON_PLS_SELT = "COMMON.PLEASE_SELECT";
	public static final String RES_COMMON_ACCT_PROFILE = "COMMON.ACCOUNT_PROFILE";
	public static final String RES_COMMON_CHG_PASS = "COMMON.CHANGE_PASSWORD";	
	public static final String RES_COMMON_FUNCTION_ACT = "COMMON.COMMON_FUNCTION_ACTION";	
	public static final String RES_COMMON_CONTACT_US = "COMMON.CONTACT_US";
	public static final String RES_COMMON_LOGOUT = "COMMON.LOGOUT";
	public static final String RES_COMMON_LANGUAGE = "COMMON.LANGUAGE";
	
	public static final String RES_COMMON_DISCLAIMER1 = "COMMON.DISCLAIMER1";
	public static final String RES_COMMON_DISCLAIMER2 = "COMMON.DISCLAIMER2";
	public static final String RES_COMMON_DISCLAIMER3 = "COMMON.DISCLAIMER3";
	public static final String RES_COMMON_DISCLAIMER4 = "COMMON.DISCLAIMER4";
	public static final String RES_COMMON_DISCLAIMER5 = "COMMON.DISCLAIMER5";
	public static final String RES_COMMON_DISCLAIMER6 = "COMMON.DISCLAIMER6";
	public static final String RES_COMMON_DISCLAIMER7 = "COMMON.DISCLAIMER7";
	public static final String RES_COMMON_DISCLAIMER8 = "COMMON.DISCLAIMER8";
	public static final String RES_COMMON_DISCLAIMER9 = "COMMON.DISCLAIMER9";
	
	public static final String RES_CNTUS_TITLE = "CONTACT_US.TITLE";
	public static final String RES_CNTUS_ADDRESS = "CONTACT_US.ADDRESS";
	public static final String RES_CNTUS_PHONE = "CONTACT_US.PHONE";
	public static final String RES_CNTUS_FAX = "CONTACT_US.FAX";
	public static final String RES_CNTUS_EMAIL = "CONTACT_US.EMAIL";
	public static final String RES_CNTUS_CLOSE = "CONTACT_US.CLOSE";
	
	/**
	 * Keys for the contact details themselves, as opposed to the field labels above; the address
	 * is split over three keys.
	 */
	public static final String RES_CNTUS_ADDRESS1_VALUE = "CONTACT_US.ADDRESS1_VALUE";
	public static final String RES_CNTUS_ADDRESS2_VALUE = "CONTACT_US.ADDRESS2_VALUE";
	public static final String RES_CNTUS_ADDRESS3_VALUE = "CONTACT_US.ADDRESS3_VALUE";
	public static final String RES_CNTUS_PHONE_VALUE = "CONTACT_US.PHONE_VALUE";
	public static final String RES_CNTUS_FAX_VALUE = "CONTACT_US.FAX_VALUE";
	public static final String RES_CNTUS_EMAIL_VALUE = "CONTACT_US.EMAIL_VALUE";
	
	/**
	 * Key under which the client version text is looked up, not the version itself.
	 */
	public static final String RES_CLIENTAPP_VERSION = "CLIENTAPP.VERSION";
	public static final String RES_DISCLAIMER_TITLE = "DISCLAIMER.TITLE";
	public static final String RES_DISCLAIMER_HEADING = "DISCLAIMER.HEADING";
	public static final String RES_DISCLAIMER_CLOSE = "DISCLAIMER.CLOSE";
	public static final String RES_SECURITY_TITLE = "SECURITY.TITLE";
	public static final String RES_SECURITY_HEADING = "SECURITY.HEADING";
	public static final String RES_SECURITY_CLOSE = "SECURITY.CLOSE";
	public static final String RES_MINISCREEN_RESTORE = "MINISCREEN.RESTORE";
	
	/**
	 * The MAX width equals APP_WIDTH at 750, so only the height differs: 450 here against 310 for
	 * the normal size.
	 */
	public static final int APP_WIDTH_MAX = 750; 
	public static final int APP_HEIGHT_MAX = 450;
	/**
	 * Size of the small restore frame, combined with the screen size below to place it.
	 */
	public static final int APP_RESTORE_FRAME_WIDTH = 123; 
	public static final int APP_RESTORE_FRAME_HEIGHT = 34;
	public static final int APP_SCREEN_WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
	public static final int APP_SCREEN_HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;

	public static final String APP_STATE_MAX = "MAXIMIZED";
	public static final String APP_STATE_MIN = "MINIMIZED";
	public static final String APP_STATE_NORMAL = "NORMAL";
	
	
	
	
	/**
	 * The main window's top-left corner sits at the screen origin.
	 */
	public static final int APP_X = 0; 
	public static final int APP_Y = 0;
	/**
	 * Places the restore frame near the bottom-right of the screen: on a 1920 by 1080 display x is
	 * 1920 - 123 - 5 = 1792 and y is 1080 - 34 - 35 = 1011, leaving 5 pixels to its right and 35
	 * below it.
	 */
	public static final int APP_RESTORE_FRAME_X = APP_SCREEN_WIDTH - APP_RESTORE_FRAME_WIDTH - 5;
	public static final int APP_RESTORE_FRAME_Y = APP_SCREEN_HEIGHT - APP_RESTORE_FRAME_HEIGHT - 35;
	public static final int APP_WIDTH = 750; 
	public static final int APP_HEIGHT = 310;
	
	


}
