/*
 * On OK, switches the trading module back to its trading screen and refreshes that panel; any
 * other action type does nothing.
 */
package com.solletro.clientapp.trading.action;

import com.solletro.clientapp.trading.TradingScrPanel;
import com.solletro.common.action.AbstractAction;

import java.util.HashMap;

public class ConfirmAction extends AbstractAction {
    
    @Override
    public void doProcess(HashMap pInpMap, String pActionType) {
        
        // A null pActionType would throw here, since equals is called on it.
        if (pActionType.equals("OK")) {
            String strModName = "TRADING_MODULE";
            String strTradingScr = "TRADING_SCREEN";
            
            //show trading screen
            appServ.getMainPanel().showScreen(strModName, strTradingScr);
            
            //refresh field
            TradingScrPanel trdPanel = (TradingScrPanel)appServ.getMainPanel().getPanel(strModName, strTradingScr);
            trdPanel.refresh();

        }
    }
}
