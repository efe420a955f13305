/*
 * Runs a transaction-history request for the current account and shows the result on the history
 * screen. doProcess adds the account number and a fixed test value to the caller's map and sends
 * it through a TransactionHistoryHandler. The reply goes to the panel found by module and screen
 * name. On any exception that panel is refreshed with null and an error dialog is shown. The busy
 * flag stays set for the whole call and is cleared in finally.
 */
package com.solletro.clientapp.history.action;

import com.solletro.clientapp.history.constant.HistoryConst;
import com.solletro.clientapp.history.handler.TransactionHistoryHandler;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class HistoryAction extends AbstractAction{

	String strReqType = RequestTypeConst.BOCI_TRANS_HIST_URL;
	String strModName = HistoryConst.MOD_HISTORY;
	String strScrName = HistoryConst.SCR_HISTORY;

	public HistoryAction() {}
	
	/**
	 * Writes into the caller's map, so any values already stored under these two keys are
	 * replaced.
	 */
	private void addExtraValues(HashMap pInpMap) {
		pInpMap.put(HistoryConst.PARAM_HISTORY_SELECTACCT,appServ.getAccountNo());
		pInpMap.put(HistoryConst.PARAM_HISTORY_TESTVALUE, HistoryConst.PARAM_VAL_HISTORY_GO);
	}

	public void doProcess(HashMap pInpMap, String pActionType) {
		try {
			appServ.setBusy(true);
			addExtraValues(pInpMap);
			TransactionHistoryHandler historyHandler = new TransactionHistoryHandler(strReqType);
			ResponseVO historyVO = historyHandler.getTransactionHistory(pInpMap);
			AbstractPanel historyPanel = appServ.getMainPanel().getPanel(strModName, strScrName);
			historyPanel.refresh(historyVO);
			
		} catch (AppException appEx) { 
			// An AppException's own message is shown to the user, while any other exception gets
			// the generic system dialog; both paths first clear the history panel by refreshing it
			// with null.
			logger.info(StringUtil.formatException(appEx)); AbstractPanel historyPanel = appServ.getMainPanel().getPanel(strModName, strScrName); historyPanel.refresh(null);
			appServ.showErrorDialog(null, appEx.getMessage());
			return;
		} catch (Exception sysEx) { 
			logger.severe(StringUtil.formatException(sysEx));  AbstractPanel historyPanel = appServ.getMainPanel().getPanel(strModName, strScrName); historyPanel.refresh(null);
			appServ.showSysErrDialog();
			return; 
		} finally  { 
			appServ.setBusy (false);
		}
	}
}
