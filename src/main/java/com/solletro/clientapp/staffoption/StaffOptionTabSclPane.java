/*
 * Hosts the staff option panel as the module's single screen, keyed by the screen constant that
 * showDefaultScr shows. It reports the same module name the panel was given.
 */
package com.solletro.clientapp.staffoption;

import com.solletro.clientapp.staffoption.constant.StaffOptionConst;
import com.solletro.common.ui.AbstractTabSclPane;

import java.util.Locale;

public class StaffOptionTabSclPane extends AbstractTabSclPane
{
  public StaffOptionTabSclPane(Locale pLocale)
  {
    super(pLocale);
    StaffOptionScrPanel staffOptionPanel = new StaffOptionScrPanel(pLocale, 
                                                                   StaffOptionConst.MOD_STAFF_OPTION, 
                                                                   StaffOptionConst.SCR_STAFF_OPTION);
    // This key must match the one showDefaultScr passes to showScreen.
    addPanel(StaffOptionConst.SCR_STAFF_OPTION, staffOptionPanel);
  }
  
  public void showDefaultScr()
  {
    showScreen(StaffOptionConst.SCR_STAFF_OPTION);
  }
 
  public String getModuleName()
  {
    return StaffOptionConst.MOD_STAFF_OPTION;
  }
}
