/*
 * Dispatches commands from the profile view dialog while the application-wide busy flag is set.
 * Update loads the view dialog's profile into the edit dialog and swaps which dialog is shown, and
 * close hides the view. Refresh fetches the profile through the review request URL and loads the
 * response into the view dialog. On any failure the error is reported and the view dialog is
 * hidden.
 */
package com.solletro.clientapp.profile.action;

import com.solletro.clientapp.profile.ViewProfileDialog;
import com.solletro.clientapp.profile.constant.ProfileConst;
import com.solletro.clientapp.profile.handler.AccountProfileHandler;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class ViewProfileAction extends AbstractAction {
	/**
	 * Add extra values into input parameter map before sending to server
	 * @param pInpMap
	 */
	private void addExtraValues(HashMap pInpMap) {
		// Only the refresh request adds this value; the edit save sends a different one under the
		// same key.
		pInpMap.put(ProfileConst.PARAM_PROFILE_TESTVALUE, ProfileConst.PARAM_VAL_PROFILE_REV_TESTVALUE);
	}
	
	
	/**
	 * @see com.solletro.common.action.AbstractAction#doProcess(
	 * 					HashMap, java.lang.String)
	 */
	@Override
	public void doProcess(HashMap pInpMap, String pActionType) {
		try {
			appServ.setBusy(true);
			ViewProfileDialog viewProfileDialog = appServ.getViewProfileDialog();
			AccountProfileHandler handler;
			ResponseVO vo;
			if (pActionType.equals(ProfileConst.ACT_UPDATE)) {
				// The edit dialog is loaded from the view dialog's profile before it is shown, so
				// it opens with the values last fetched by a refresh.
				appServ.getEditProfileDialog().refresh(
							viewProfileDialog.getAccountProfileVO());
				viewProfileDialog.showDialog(false);
				appServ.showEditProfileDialog(true);
			} else if (pActionType.equals(ProfileConst.ACT_CLOSE)) {
				viewProfileDialog.showDialog(false);
			} else if (pActionType.equals(ProfileConst.ACT_REFRESH)) {
				addExtraValues(pInpMap);
				handler = new AccountProfileHandler(RequestTypeConst.BOCI_ACCT_PROF_REVW_URL);		
				vo = handler.getAccountProfile(pInpMap);
				viewProfileDialog.refresh(vo);
			}
		} catch(AppException appEx) {
			appServ.showErrorDialog(null, appEx.getMessage());
			// Hides the view dialog after any failure, whichever action type was running.
			appServ.showViewProfileDialog(false);
			return;
		} catch(Exception sysEx) {
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();
			appServ.showViewProfileDialog(false);
			return;
		} finally {
			appServ.setBusy(false);
		}
	}

}
