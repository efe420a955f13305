/*
 * On OK, chooses the HK or US option view of the order status table from the input map, loads that
 * view into the order status panel and then shows the order status screen; other action types do
 * nothing.
 */
package com.solletro.clientapp.trading.action;

import com.solletro.clientapp.orderstatus.OrderStatusScrPanel;
import com.solletro.clientapp.orderstatus.constant.OrderStatusConst;
import com.solletro.common.action.AbstractAction;

import java.util.HashMap;

public class  OptConfirmAction extends AbstractAction {
    
    @Override
    public void doProcess(HashMap pInpMap, String pActionType) {
        
        if (pActionType.equals("OK")) {
            // Defaults to the HK view when the map is null or has no HK_OPTION_FLAG entry.
            boolean hkOptionFlag = true;
            if (pInpMap != null) {
                Boolean hkOptionBool = (Boolean)pInpMap.get("HK_OPTION_FLAG");
                if (hkOptionBool != null) {
                    hkOptionFlag = hkOptionBool;
                }
            }
            //view option of the order status table: HK option or US option
            int intViewOption = 0;
            if (hkOptionFlag == true)
                intViewOption = OrderStatusConst.CMB_IDX_HKOPTION;
            else
                intViewOption = OrderStatusConst.CMB_IDX_USOPTION;
            
            
            String strModName = "ORDER_STATUS_MODULE";
            String strOptionScr = "ORDER_STATUS_SCREEN";
            
            //refresh order status table
            OrderStatusScrPanel orderStatusPanel = (OrderStatusScrPanel)appServ.getMainPanel().getTab(strModName).getPanel(strOptionScr);
            // The table is loaded before showScreen, so the screen appears with the chosen view
            // already in place.
            orderStatusPanel.showOrderStatusTable(intViewOption);
            
            //show order status screen
            appServ.getMainPanel().showScreen(strModName, strOptionScr);
        }
    }
}
