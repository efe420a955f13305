/*
 * Dispatches the login panel's actions: submitting credentials, opening the contact and proxy
 * dialogs, and refreshing the panel for any other action type. A login sends the caller's map,
 * with fixed fields and the configured version added, through a LoginHandler. On success it passes
 * the user ID and plain password from the map to appServ.login along with the returned LoginVO,
 * hides the login panel and stores the encrypted password. The application stays busy for the
 * whole call. Errors are routed by return code or exception type.
 */
package com.solletro.clientapp.authentication.action;

import com.solletro.clientapp.authentication.constant.AuthenticationConst;
import com.solletro.clientapp.authentication.handler.LoginHandler;
import com.solletro.clientapp.authentication.vo.LoginVO;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.handler.StaticConnectionParam;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;

public class LoginAction extends AbstractAction {
		
	/**
	 * Add extra parameter to input map
	 *
	 */
	private void addExtraValues(HashMap pInpMap) {
		pInpMap.put(AuthenticationConst.PARAM_AUTH_SUBMIT, AuthenticationConst.PARAM_VAL_AUTH_SUBMIT);
		pInpMap.put(AuthenticationConst.PARAM_AUTH_CHANNEL, AuthenticationConst.PARAM_VAL_AUTH_CHANNEL);
		// The version is read from the application configuration under the key "VERSION".
		pInpMap.put(AuthenticationConst.PARAM_AUTH_VERSION, ClientAppLoader.getAppConfigurator().getAppConfig("VERSION"));
	}
	
	/**
	 * actions of this class:
	 * 1. login
	 * 2. contact us
	 * 3. proxy setting
	 * 4. refresh the login panel
	 *
	 */
	public void doProcess(HashMap pInpMap, String pActionType){		
		try{	
			appServ.setBusy(true);
			if(pActionType.equals(AuthenticationConst.ACT_LOGIN)){
				String strReqType = RequestTypeConst.BOCI_LOGIN_URL;
				// The user ID and password are read before addExtraValues, and none of the keys it
				// adds replace these two entries.
				String strUserID = (String) pInpMap.get(AuthenticationConst.PARAM_AUTH_LOGIN);
				String strPasswd = (String) pInpMap.get(AuthenticationConst.PARAM_AUTH_PASS);

				addExtraValues(pInpMap);
				LoginHandler loginHandler = new LoginHandler(strReqType);
				LoginVO loginVO = (LoginVO)loginHandler.login(pInpMap);
				appServ.login(strUserID, strPasswd, loginVO);
				appServ.getMainPanel().showLoginPanel(false);
				StaticConnectionParam.getInstance().setStrEncPass(loginHandler.getEncPasswd());
			}else if (pActionType.equals(AuthenticationConst.ACT_CONTACTUS)){
				appServ.showContactUsDialog(true);
			}else if (pActionType.equals(AuthenticationConst.ACT_PROXY)){
				appServ.showProxyDialog(true);
			}else{
				appServ.getMainPanel().getLoginPanel().refresh();				
			} 
		}catch(AppException appEx){			
			logger.info(StringUtil.formatException(appEx));
			// Return code "4" means a password change is required. The user first sees the warning
			// and then gets the change-password dialog for the ID taken from the map.
			if (appEx.getReturnCode().equals(AuthenticationConst.CODE_RE_LOGIN)){
				appServ.showWarningDialog(null, appEx.getMessage());
				String strUserID = (String) pInpMap.get(AuthenticationConst.PARAM_AUTH_LOGIN);
				appServ.showChgPassDialog(strUserID, true);
			}else if ((appEx.getReturnCode().equals("6"))||(appEx.getReturnCode().equals("0")))
            {
				// no dialog for these return codes
			}else
                appServ.showErrorDialog(null, appEx.getMessage());
		}catch(ConnectException conEx)
        {
			// ConnectException is a subclass of IOException, so it must be caught first or the
			// compiler rejects its catch as unreachable; both cases show the same network dialog.
			logger.severe(StringUtil.formatException(conEx));
			appServ.showNetworkErrDialog();
        }catch(IOException IOEx)
        {
			logger.severe(StringUtil.formatException(IOEx));
			appServ.showNetworkErrDialog();
        }catch(Exception sysEx){
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();
		}finally{
			appServ.setBusy(false);
		}		
	}

}
