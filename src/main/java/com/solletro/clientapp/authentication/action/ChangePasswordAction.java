/*
 * Handles the two buttons of the change-password dialog: submitting a new password to the server,
 * and dismissing the dialog. A submit adds fixed request fields and the current user ID to the
 * caller's map and sends the map through a LoginHandler. Depending on whether a relogin is
 * pending, it then either runs a full login or updates the stored password, and saves the new
 * encrypted password in the shared connection parameters. The dialog stays busy for the whole
 * call. Application errors show their own message, and any other exception shows a generic system
 * error.
 */
package com.solletro.clientapp.authentication.action;

import com.solletro.clientapp.authentication.constant.AuthenticationConst;
import com.solletro.clientapp.authentication.handler.LoginHandler;
import com.solletro.clientapp.authentication.vo.LoginVO;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.handler.StaticConnectionParam;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.HashMap;

public class ChangePasswordAction extends AbstractAction {

	/**
	 * Add extra parameter to input map
	 *
	 */
	private void addExtraValues(HashMap pInpMap) {
		// The keys are written into the caller's map, so the caller sees them after the call.
		pInpMap.put(AuthenticationConst.PARAM_AUTH_SUBMIT, AuthenticationConst.PARAM_VAL_AUTH_SUBMIT);
		pInpMap.put(AuthenticationConst.PARAM_AUTH_CHGPASS, AuthenticationConst.PARAM_VAL_AUTH_CHGPASS);
		// The user ID comes from the application singleton, not from the map, so the dialog never
		// has to supply it.
		pInpMap.put(AuthenticationConst.PARAM_AUTH_LOGIN, ApplicationService.getInstance().getUserID());
		pInpMap.put(AuthenticationConst.PARAM_AUTH_CHANNEL, AuthenticationConst.PARAM_VAL_AUTH_CHANNEL);
	}
	
	/**
	 * actions of this class:
	 * 1. change password
	 * 2. cancel
	 *
	 */
	public void doProcess(HashMap pInpMap, String pActionType){		
		String strMessage = null;
		try{	
			appServ.getChangePasswordDialog().setBusy(true);
			if(pActionType.equals(AuthenticationConst.ACT_CHGPASS)){
				// The plain new password is kept here because appServ needs it after the server
				// has accepted the change.
				String strNewPass = (String)pInpMap.get(AuthenticationConst.PARAM_AUTH_NEWPASS);
				addExtraValues(pInpMap);
				LoginHandler loginHandler = new LoginHandler(RequestTypeConst.BOCI_CHG_PWD_URL);
				// If this throws, none of the steps below run: the dialog stays open and the
				// stored encrypted password is left unchanged.
				LoginVO loginVO = (LoginVO)loginHandler.changePassword(pInpMap);
				// When a relogin is pending, the session is started with login using the new
				// password; otherwise only chgPassword updates it.
				if(appServ.isRelogin())
					appServ.login(appServ.getUserID(), strNewPass, loginVO);
				else
					appServ.chgPassword(strNewPass, loginVO);
				appServ.showChgPassDialog(false);
				// The encrypted password comes from the handler that made the request, so it must
				// be read from this same instance.
				StaticConnectionParam.getInstance().setStrEncPass(loginHandler.getNewEncPasswd());
				strMessage = ClientAppLoader.getMessagesConfigurator().getUIMessages(AuthenticationConst.RES_AUTH_CHGPASS_NOTE, appServ.getCurrentLocale());
				appServ.showInfoDialog(null, strMessage);
				// The login panel is hidden only if it is still showing.
				if (appServ.getMainPanel().getLoginPanel().isVisible())
					appServ.getMainPanel().showLoginPanel(false);					
				
			}else if(pActionType.equals(AuthenticationConst.ACT_CANCEL)){
				appServ.showChgPassDialog(false);
                // On cancel the login panel is refreshed rather than hidden, so the user stays on
                // the login screen.
                if (appServ.getMainPanel().getLoginPanel().isVisible())
                    appServ.getMainPanel().getLoginPanel().refresh();
            } 
		}catch(AppException appEx){			
			logger.info(StringUtil.formatException(appEx));
			appServ.showErrorDialog(null, appEx.getMessage());
		}catch(Exception sysEx){
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();
		}finally{
			appServ.getChangePasswordDialog().setBusy(false);
		}		
	}
	
}
