/*
 * Handles logout and program exit. "LOGOUT" asks for confirmation; on yes it sends a logout
 * request, ends the local session, shows and refreshes the login panel and clears the stored
 * encrypted password, and on no it only returns focus. "EXIT" does the same server and local
 * logout without asking, but only when a user ID is set. Any other action type only sets and
 * clears the busy state.
 */
package com.solletro.clientapp.authentication.action;

import com.solletro.clientapp.authentication.constant.AuthenticationConst;
import com.solletro.clientapp.authentication.handler.LoginHandler;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.handler.StaticConnectionParam;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.HashMap;

public class LogoutAction extends AbstractAction {

	/**
	 * actions of this class:
	 * 1. logout
	 * 2. exit the program
	 *
	 */
	public void doProcess(HashMap pInpMap, String pActionType){		
		try{
			appServ.setBusy(true);		
			if(pActionType.equals("LOGOUT")){
				// The dialog is given the resource key, not the message text.
				if(appServ.showYesNoDialog(null,AuthenticationConst.RES_AUTH_CONF_LOGOUT)){
					String strReqType = RequestTypeConst.BOCI_LOGOUT_URL;
					LoginHandler loginHandler = new LoginHandler(strReqType);
					loginHandler.logout(pInpMap);
					appServ.logout();
					appServ.getMainPanel().showLoginPanel(true);
					appServ.getMainPanel().getLoginPanel().refresh();
					// Clearing runs only after both the server and the local logout succeed, so a
					// failure keeps the stored value.
					StaticConnectionParam.getInstance().setStrEncPass(null);
				}else{
					appServ.setFocus();
				}								 
			}else if(pActionType.equals("EXIT")){
				// With a null or empty user ID the exit sends no request.
				if(appServ.getUserID()!=null && appServ.getUserID().length()>0){
					String strReqType = RequestTypeConst.BOCI_LOGOUT_URL;
					LoginHandler loginHandler = new LoginHandler(strReqType);
					loginHandler.logout(pInpMap);
					appServ.logout();	
					StaticConnectionParam.getInstance().setStrEncPass(null);
				}				
			}								
		}catch(AppException appEx){			
			logger.info(StringUtil.formatException(appEx));
			appServ.showErrorDialog(null, appEx.getMessage());
		}catch(Exception sysEx){
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();
		}finally{
			appServ.setBusy(false);
		}		
	}

}
