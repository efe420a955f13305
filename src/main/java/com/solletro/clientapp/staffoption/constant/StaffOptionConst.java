/*
 * Holds the action commands set on the staff option buttons and compared in StaffOptionAction, the
 * message keys for the button labels, and the module and screen names used for registration.
 */
package com.solletro.clientapp.staffoption.constant;

public class StaffOptionConst
{
  public static final String ACT_HK_STAFF_OPTION = "HK_STAFF_OPTION";
  public static final String ACT_US_STAFF_OPTION = "US_STAFF_OPTION";

  public static final String RES_STAFF_OPTION_HK_HOLDING = "STAFF_OPTION.HK_STAFF_OPTION_HOLDING";
  public static final String RES_STAFF_OPTION_US_HOLDING = "STAFF_OPTION.US_STAFF_OPTION_HOLDING";
  
  public static final String MOD_STAFF_OPTION = "STAFF_OPTION_MODULE";
  public static final String SCR_STAFF_OPTION = "STAFF_OPTION_SCREEN";
}
