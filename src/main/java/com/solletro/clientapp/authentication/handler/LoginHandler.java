/*
 * Sends login, change-password and logout requests through the inherited connection handler and
 * turns each text reply into a ResponseVO via LoginProcessor. Before sending, prepareParameters
 * may swap the plain password entries in the caller's map for encrypted ones when PKI is enabled,
 * and keeps the encrypted current and new passwords in fields that the getters expose. Only login
 * checks the server certificate first, when certificate checking is on, and it throws instead of
 * sending if the check fails. The request type given at construction decides which password keys
 * are encrypted and which error-message prefix the reply is parsed with.
 */
package com.solletro.clientapp.authentication.handler;

import com.solletro.clientapp.authentication.processor.LoginProcessor;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.handler.StaticConnectionParam;
import com.solletro.common.util.Security;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class LoginHandler extends AbstractConnectionHandler {

	/**
	 * Filled by addEncPasswd and holding the values from the latest prepared request; they stay
	 * null until a login or change-password request is prepared with PKI enabled.
	 */
	String strEncPasswd, strNewEncPasswd ;

	public String getEncPasswd() {
		return strEncPasswd;
	}


	public String getNewEncPasswd() {
		return strNewEncPasswd;
	}


	
	public LoginHandler(String pReqType) throws Exception {
		super(pReqType);

	}
	
	
	@Override
	public void prepareParameters(HashMap pHashMap) throws Exception {
		
		// Encryption runs before super.prepareParameters, so the parent receives a map in which
		// the plain password keys have already been replaced.
		if (ClientAppLoader.enablePKI())
			addEncPasswd(pHashMap) ;
		
		super.prepareParameters(pHashMap) ;
	}
	
	
    // replaces the plain password parameters with their encrypted forms
    private void addEncPasswd(HashMap pHashMap) throws Exception {
    	String strPasswd ;
    	
    	// Request types other than login and change-password leave the map untouched.
    	if (this.getRequestType().equals(RequestTypeConst.BOCI_LOGIN_URL)) {
    	
    		strPasswd = (String) pHashMap.get("password") ;
            strEncPasswd = Security.getInstance().encrypt(strPasswd);
            pHashMap.put("encpasswd", strEncPasswd);
            // Removing the plain key leaves only the encrypted form in the map handed on to the
            // parent.
            pHashMap.remove("password") ;
    	
    	} else if (this.getRequestType().equals(RequestTypeConst.BOCI_CHG_PWD_URL)) {
    		
    		String strCurPass, strNewPass, strConfPass, strConfEncPasswd ;

    		strCurPass = (String) pHashMap.get("password") ;
    		strNewPass = (String) pHashMap.get("newPassword");
    		strConfPass = (String) pHashMap.get("retypePassword");
    		
    		
    		strEncPasswd = Security.getInstance().encrypt(strCurPass);
    		strNewEncPasswd = Security.getInstance().encrypt(strNewPass) ;
    		// The retyped password is encrypted and sent like the others but is not kept in a
    		// field.
    		strConfEncPasswd = Security.getInstance().encrypt(strConfPass) ;
    		
    		pHashMap.put("encpasswd", strEncPasswd) ;
    		pHashMap.put("newEncpasswd", strNewEncPasswd) ;
    		pHashMap.put("retypeEncpasswd", strConfEncPasswd) ;
    		
    		pHashMap.remove("password") ;
           	pHashMap.remove("newPassword");
           	pHashMap.remove("retypePassword") ;
    	}
        
    }
    
	@Override
	protected ResponseVO processResponse(String pStrResponse) throws Exception {
		
		// Stays empty for any other request type, such as logout, for which LoginProcessor returns
		// null before reading any error.
		String strErrMsgPrefix = "" ;
		
		if (this.getRequestType().equals(RequestTypeConst.BOCI_LOGIN_URL)) {
	    	strErrMsgPrefix = "LOGIN.ERROR_" ;
		} else if (this.getRequestType().equals(RequestTypeConst.BOCI_CHG_PWD_URL)) {
	    	strErrMsgPrefix = "CHGPASS.ERROR_" ;   			
		}
		
		LoginProcessor processor = new LoginProcessor(pStrResponse, this.getRequestType(), strErrMsgPrefix);
		return processor.processXML();

	}
	
	public ResponseVO login(HashMap pParamMap) throws Exception
	{
		boolean validServerCert = false;
		
		if(ClientAppLoader.isServerCertCheckingFlag()){
			// Validates the certificate of the full BOCI_URL address against the configured
			// subject and issuer, before any parameter is prepared or sent.
			validServerCert = Security.isValidServerCert(
					StaticConnectionParam.getInstance().getFullURL(RequestTypeConst.BOCI_URL),
					ClientAppLoader.getStrCertSubject(),
					ClientAppLoader.getStrCertIssuer());
		
			if(!validServerCert)
				throw new Exception("The SSL certificate is not valid.");
		}
		
		String   strResponse =null;
		
		// Modifies pParamMap in place, so with PKI on the caller's map ends up holding encrypted
		// keys instead of plain passwords.
		this.prepareParameters(pParamMap);
		strResponse = this.send();
        return processResponse(strResponse);
	
	}

	public ResponseVO changePassword(HashMap pParams) throws Exception {
		this.prepareParameters(pParams);
		String strResponse = "" ;

		strResponse = this.send();
		return processResponse(strResponse);

	}
	
	public ResponseVO logout(HashMap pParams) throws Exception
	{
		String strResponse = "";
		
		// Sends without preparing parameters; with the logout request type, processResponse yields
		// null.
		strResponse = this.send();
		
		return processResponse(strResponse);
	}

	
	
}
