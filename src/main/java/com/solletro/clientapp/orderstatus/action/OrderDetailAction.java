/*
 * Handles the detail screen's only action, BACK_TO_ORDER_STATUS, by switching back to the order
 * status screen. Other action types are ignored, and there is no busy flag or exception handling
 * here.
 */
package com.solletro.clientapp.orderstatus.action;

import com.solletro.common.action.AbstractAction;

import java.util.HashMap;

public class OrderDetailAction extends AbstractAction {
	/* (non-Javadoc)
	 * @see com.solletro.common.action.AbstractAction#doProcess(java.util.HashMap, java.lang.String)
	 */
	@Override
	public void doProcess(HashMap pInpMap, String pActionType) {
		if(pActionType.equals("BACK_TO_ORDER_STATUS")){
			String strModName = "ORDER_STATUS_MODULE";
			String strOrderStatusScr = "ORDER_STATUS_SCREEN";
			appServ.getMainPanel().showScreen(strModName,strOrderStatusScr,false);
		}
		
	}

}
