/*
 * Handles the save and cancel commands from the profile edit dialog. On save it adds fixed request
 * fields and the type value taken from the view dialog's current profile to the map. It sends the
 * map through an AccountProfileHandler built for the edit request URL, hides the edit dialog and
 * shows a localized confirmation note. Cancel only hides the dialog. Application errors show their
 * message, and other exceptions are logged and reported as a system error.
 */
package com.solletro.clientapp.profile.action;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.profile.EditProfileDialog;
import com.solletro.clientapp.profile.constant.ProfileConst;
import com.solletro.clientapp.profile.handler.AccountProfileHandler;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.HashMap;

public class EditProfileAction extends AbstractAction {
	/**
	 * Add extra values into input parameter map before sending to server
	 * @param pInpMap
	 */
	private void addExtraValues(HashMap pInpMap) {
		// The test-value and save-changes parameters carry the same text, "Save Changes", but come
		// from separate constants.
		pInpMap.put(ProfileConst.PARAM_PROFILE_TESTVALUE, ProfileConst.PARAM_VAL_PROFILE_EDI_TESTVALUE);
		pInpMap.put(ProfileConst.PARAM_PROFILE_SAVECHANGES, ProfileConst.PARAM_VAL_PROFILE_SAVE_CHANGES);
		// The type comes from the profile held by the view dialog, not from pInpMap, so that
		// dialog must still hold the profile it loaded before the edit dialog was opened.
		pInpMap.put(ProfileConst.PARAM_PROFILE_TYPE, appServ.getViewProfileDialog().getAccountProfileVO().getEmpr_type());
		pInpMap.put(ProfileConst.PARAM_PROFILE_PRIMACCTIND, ProfileConst.PARAM_VAL_PROFILE_PRIMACCTIND);
	}
	
	
	/**
	 * @see com.solletro.common.action.AbstractAction#doProcess(
	 * 					HashMap, java.lang.String)
	 */
	@Override
	public void doProcess(HashMap pInpMap, String pActionType) {
		try {
			// The busy flag is set on the edit dialog, and the finally block clears the same one,
			// so the pair must stay matched.
			appServ.getEditProfileDialog().setBusy(true);
			EditProfileDialog editProfileDialog = appServ.getEditProfileDialog();
			AccountProfileHandler handler;
			String strNote;
			// A null pActionType throws here and ends in the generic catch, which shows the system
			// error dialog.
			if (pActionType.equals(ProfileConst.ACT_SAVE)) {
				addExtraValues(pInpMap);
				handler = new AccountProfileHandler(RequestTypeConst.BOCI_ACCT_PROF_EDIT_URL);	
				handler.updateAccountProfile(pInpMap);	
				// Reached only if updateAccountProfile returns normally; if it throws, the edit
				// dialog stays open with the user's entries.
				editProfileDialog.showDialog(false);
				strNote = ClientAppLoader.getMessagesConfigurator().getUIMessages(
									ProfileConst.RES_PROFILE_CONFIRM_NOTE,
									appServ.getCurrentLocale());
				appServ.showInfoDialog(null, strNote);
			} else if (pActionType.equals(ProfileConst.ACT_CANCEL)) {
				editProfileDialog.showDialog(false);
			}
		} catch(AppException appEx) {
			appServ.showErrorDialog(null, appEx.getMessage());
			return;
		} catch(Exception sysEx) {
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();
			return;
		} finally {
			appServ.getEditProfileDialog().setBusy(false);
		}
	}

}
