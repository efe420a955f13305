/*
 * Switches the main panel to the holding screen and selects the option table that matches the
 * pressed staff option button.
 */
package com.solletro.clientapp.staffoption.action;

import com.solletro.clientapp.holding.HoldingScrPanel;
import com.solletro.clientapp.holding.constant.HoldingConst;
import com.solletro.clientapp.staffoption.constant.StaffOptionConst;
import com.solletro.common.action.AbstractAction;

import java.util.HashMap;

public class StaffOptionAction extends AbstractAction
{
  public void doProcess(HashMap pInpMap, String pActionType)
  {
    // These names must match how the holding panel is registered, because the lookup result is
    // cast to HoldingScrPanel.
    String strModName = "HOLDING_MODULE";
    String strScrName = "HOLDING_SCREEN";
    
    HoldingScrPanel holdingScrPanel = (HoldingScrPanel) appServ.getMainPanel().getPanel(strModName, strScrName);
    // Any action type other than the HK command selects the US option table.
    appServ.getMainPanel().showScreen(strModName, strScrName);
    
    // holding table type: HK option for HK staff options, US option for US staff options
    if(pActionType.equals(StaffOptionConst.ACT_HK_STAFF_OPTION))
      holdingScrPanel.showHoldingTable(HoldingConst.CMB_IDX_HKOPTION);
    else
      holdingScrPanel.showHoldingTable(HoldingConst.CMB_IDX_USOPTION);
  }
}
