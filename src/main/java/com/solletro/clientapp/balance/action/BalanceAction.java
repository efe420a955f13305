/*
 * Runs the balance screen's "GO" action. It adds fixed request fields to the caller's input map,
 * fetches the balance through a handler bound to the balance request type, and hands the result to
 * the balance panel. On an application error the panel is refreshed with null and a dialog is
 * shown. Return code "4" also opens the change-password dialog. Any other exception is logged and
 * shown as a system error. The busy flag is cleared in finally on every path.
 */
package com.solletro.clientapp.balance.action;

import com.solletro.clientapp.balance.BalanceScrPanel;
import com.solletro.clientapp.balance.constant.BalanceConst;
import com.solletro.clientapp.balance.handler.BalanceHandler;
import com.solletro.clientapp.balance.vo.BalanceVO;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.HashMap;

public class BalanceAction extends AbstractAction {
	String strModName = "Balance module";
	String strScrName = "Balance screen";
	
	/**
	 * Writes into the caller's map in place, so these fields travel with the request; any existing
	 * "Submit" or "channel" entry is overwritten.
	 */
	private void addExtraValues(HashMap pInpMap) {
		pInpMap.put("Submit", "Submit");
		pInpMap.put("channel", "TRADEXPRESS");		
	}

	@Override
	public void doProcess(HashMap pInpMap, String pActionType) {
		BalanceScrPanel balancePanel = (BalanceScrPanel)appServ.getMainPanel().getPanel(strModName, strScrName);
		if (appServ == null) { return; }
				
		try {
			appServ.setBusy(true);

			// Any other action type does nothing beyond setting and clearing the busy flag; a null
			// action type throws here and lands in the generic system-error branch.
			if (pActionType.equals(BalanceConst.ACT_GO)) {
				String strReqType = RequestTypeConst.BOCI_BALANCE_URL;
				addExtraValues(pInpMap);

				BalanceHandler balanceHandler = new BalanceHandler(strReqType);
				BalanceVO balanceVO = (BalanceVO)balanceHandler.getBalance(pInpMap);		
				balancePanel.refresh(balanceVO);
			}			
		} catch  (AppException appEx) {
			// Refreshing with null runs before the dialog opens.
			balancePanel.refresh(null);
			if (appEx.getReturnCode().equals("4")) {
				appServ.showInfoDialog(null, appEx.getMessage());
				appServ.showChgPassDialog(true);
			}	
			else  {
				appServ.showErrorDialog(null, appEx.getMessage());				
			}	
		} catch (Exception sysEx) {
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();	
		} finally {
			appServ.setBusy(false);
		}
	}	
}
