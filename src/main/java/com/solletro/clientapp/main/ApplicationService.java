/*
 * Holds the trading client's session state (user id, password, customer id, account list,
 * language, locale) in one shared instance, and places the main panel and its modal dialogs into
 * either a desktop frame or an applet container. login, chgPassword and logout update that state,
 * and isLogin decides whether the login panel or the last selected module is shown. A locale
 * change goes through setText, which relabels the panel, the frame title, every dialog and the
 * option pane texts. The message dialogs read localized text from the messages configurator; when
 * the text shown is the session-expired message, they log out and return to the login panel, and
 * otherwise they hand focus back through setFocus. In applet mode, login results and quote
 * requests go to the hosting page's JavaScript functions, while standalone mode opens links with
 * the Windows URL handler.
 */
package com.solletro.clientapp.main;

import com.solletro.clientapp.authentication.ChangePasswordDialog;
import com.solletro.clientapp.authentication.vo.LoginVO;
import com.solletro.clientapp.orderstatus.OrderStatusScrPanel;
import com.solletro.clientapp.profile.EditProfileDialog;
import com.solletro.clientapp.profile.ViewProfileDialog;
import com.solletro.clientapp.trading.ShowBalanceDialog;
import com.solletro.clientapp.trading.handler.BalanceSummaryHandler;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.ui.AbstractTabSclPane;
import com.solletro.common.ui.control.ContactUsDialog;
import com.solletro.common.ui.control.DisclaimerDialog;
import com.solletro.common.ui.control.ProxyDialog;
import com.solletro.common.ui.control.SecurityDialog;
import com.solletro.common.ui.control.UpgradeMsgDialog;
import com.solletro.common.util.AppException;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import netscape.javascript.JSObject;

/**
 * There is one shared instance, reached through getInstance; the constructors are private, so an
 * instance can only be made by one of the createInstance methods.
 */
public class ApplicationService {

    /**
     * Set only by createInstance, so getInstance returns null until one of the factories has run.
     */
    private static ApplicationService appService = null ;
    /**
     * Non-null only in desktop mode; the applet constructor and refreshUIForApplet set it to null,
     * which gives the dialogs a null owner and sends setBusy and setText down their applet or
     * no-title branches.
     */
    private TradingClientApp mainFrame ;
    private MainPanel mainPanel ;
    private JApplet mainApplet ;
    private String strAccountNo ;
    private String strUserID ;
    private String strPassword ;
    private String strAAStocks_Login ;
    private Locale currentLocale ;
    private String strCustID ;
    /**
     * showChgPassDialog(String, boolean) sets this true and login sets it back to false; isRelogin
     * exposes it so callers can tell a forced password change from a normal one.
     */
    private boolean reloginFlag = false ;
    /**
     * Copied from the login VO's account list in login and chgPassword; it stays null until the
     * first of those calls.
     */
    private String[] strAccts ;
    
    private ChangePasswordDialog chgPassDialog ;
    private ShowBalanceDialog showBalanceDialog ;
    private ContactUsDialog contactUsDialog ;
    private DisclaimerDialog disclaimerDialog ;
    private ViewProfileDialog viewProfileDialog ;
    private EditProfileDialog editProfileDialog ;
    private SecurityDialog securityDialog ;

    /**
     * Only the desktop constructor creates these two dialogs, so every use below checks them for
     * null.
     */
    private ProxyDialog proxyDialog;
    private UpgradeMsgDialog upgradeMsgDialog;
    
    /**
     * Read once when the field is initialised, so ClientAppLoader must have its configurator ready
     * before an instance is built.
     */
    private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator() ;
    private static final MouseAdapter mouseAdapter = new MouseAdapter() {} ;
    private String strLang;

    /**
     * Rebuilds the applet UI on the existing instance: a new main panel and new dialogs bound to
     * the current locale. Because the session fields survive the rebuild, a reload while logged in
     * goes straight back to the previously selected module and tells the page of the login again;
     * otherwise the login panel is shown.
     */
    public void refreshUIForApplet(JApplet pApplet) {
	try {
	    UIManager.setLookAndFeel(
		new WindowsLookAndFeel());
	} catch (Exception e) {
	    // If the look and feel cannot be set, the stack trace is printed and the UI carries on
	    // with the current look and feel.
	    e.printStackTrace() ;
	}

	pApplet.getContentPane().setLayout(new BorderLayout());
        // This local panel is not assigned to the field until later, so getMainPanel() below still
        // returns the previous panel.
        MainPanel mainPanel = new MainPanel(false , getCurrentLocale()) ;
        pApplet.getContentPane().add(mainPanel , BorderLayout.CENTER);
	mainApplet = pApplet ;
	// With no frame, each dialog created below gets a null owner.
	mainFrame = null ;	
        chgPassDialog = new ChangePasswordDialog(mainFrame , true , currentLocale) ;
        showBalanceDialog = new ShowBalanceDialog(mainFrame, true , currentLocale) ;
        contactUsDialog = new ContactUsDialog(mainFrame , true , currentLocale) ;
        disclaimerDialog = new DisclaimerDialog(mainFrame , true , currentLocale) ;
        viewProfileDialog = new ViewProfileDialog(mainFrame , true , currentLocale) ;
        editProfileDialog = new EditProfileDialog(mainFrame , true , currentLocale) ;
        disclaimerDialog = new DisclaimerDialog(mainFrame , true , currentLocale) ;
        securityDialog = new SecurityDialog(mainFrame , true , currentLocale) ;
        // Option pane and dialog texts are refreshed here because the dialogs above were just
        // recreated.
        ClientAppLoader.setOptionPaneText(currentLocale) ;
        setText(currentLocale) ;

	// Decided purely from stored user id, password and account number; see isLogin.
	if (isLogin()) {	    
            // Must be read before this.mainPanel is replaced, or the module name would come from
            // the fresh panel instead of the one the user was on.
            String strModule = getMainPanel().getSelectedModuleName() ;
	    this.mainPanel = mainPanel ;
	     
            mainPanel.showLoginPanel(false);
            mainPanel.showScreen(strModule);
	    mainPanel.setAccNoList(strAccts , strAccountNo) ;

	    // Builds a login VO from the stored session fields rather than from a server reply, so the
	    // page gets the same values as at the original login.
	    LoginVO loginVO = new LoginVO(RequestTypeConst.BOCI_LOGIN_URL, "0");
	    loginVO.setAAStock_Login(strAAStocks_Login);
	    loginVO.setCustID(strCustID);
	    loginVO.setPriAcctNo(strAccountNo);
	    loginVO.setLang(strLang);

	    login_quote_app(loginVO);
	} else {
	    this.mainPanel = mainPanel ;
	    mainPanel.showLoginPanel(true);
	}	
    }

    public void setApplet (JApplet pApplet) {
	mainApplet = pApplet ;
    }

    public void setMainPanel(MainPanel pPanel) {
	mainPanel = pPanel ;
    }

    public boolean isRelogin() {
	return reloginFlag ;
    }

    /**
     * True only when user id, password and account number are all non-null and not blank after
     * trimming; logout nulls all three, so it returns false after logout.
     */
    public boolean isLogin() {
	if ((strUserID != null) && 
	    !strUserID.trim().equals("") &&
	    (strPassword != null) &&
	    !strPassword.trim().equals("") &&
	    (strAccountNo != null) &&
	    !strAccountNo.trim().equals("")) {
	    return true ;		
	}	
	
	return false ;
    }

    /**
     * Shows the wait or default cursor on whichever container exists, the frame taking precedence
     * over the applet; with neither, only the focus step runs. Going busy also moves focus to the
     * selected module's tab.
     */
    public void setBusy(boolean pBusyFlag) {
	if (pBusyFlag) {
            mainPanel.getTab(mainPanel.getSelectedModuleName()).requestFocus() ;
	    
	    if (mainFrame != null) {
                mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR)) ;
	    } else if (mainApplet != null) {
		mainApplet.setCursor(new Cursor(Cursor.WAIT_CURSOR)) ;
	    }
	} else {
	    if (mainFrame != null) {
                mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR)) ;
	    } else if (mainApplet != null) {
		mainApplet.setCursor(new Cursor(Cursor.DEFAULT_CURSOR)) ;
	    }
	}
    }
	
    /**
     * Stores the credentials and session values from the login result, copies the account list
     * into an array for the account selector, switches the UI language from the VO's language
     * code, notifies the hosting page and clears the relogin flag. The VO's language must be
     * non-null; a code other than ENG, CHI or SCHI leaves the locale unchanged.
     */
    public void login(String pUserID , String pPasswd , LoginVO pLoginVO) {
        strUserID = pUserID ;
        strPassword = pPasswd ;
        strCustID = pLoginVO.getCustID() ;
        strAccountNo = pLoginVO.getPriAcctNo() ;
        strAAStocks_Login = pLoginVO.getAAStock_Login() ;

        ArrayList acctNoList = pLoginVO.getAcctNoList() ;
        // The array is sized to the list, so three account numbers give a three-element array in
        // list order.
        String[] strAccts = new String[acctNoList.size()] ;
        acctNoList.toArray(strAccts) ;
        this.strAccts = strAccts ;

        mainPanel.setAccNoList(strAccts , strAccountNo) ;
        
        strLang = pLoginVO.getLang();
        if (strLang.equals("ENG")) {
            setText(ClientAppConst.EN_US);
        }
        else if (strLang.equals("CHI")) {
            setText(ClientAppConst.ZH_HK);            
        }
        else if (strLang.equals("SCHI")) {
            setText(ClientAppConst.ZH_CN);
        }
        
        //Pass the login result to the hosting web page
        login_quote_app(pLoginVO);

	reloginFlag = false ;

        //Reset the selection when user re-login
        OrderStatusScrPanel orderStatusPanel = (OrderStatusScrPanel)mainPanel.getTab("ORDER_STATUS_MODULE").getPanel("ORDER_STATUS_SCREEN") ;
        orderStatusPanel.resetSelection() ;
    }

    /**
     * Runs only when not standalone. It calls the page's login_quote_app function with five
     * values: return code, primary account, the AAStock_Login value, customer id and language. If
     * the JavaScript bridge throws, it navigates to a javascript: URL carrying the same values
     * instead, and a malformed URL there is only printed.
     */
    private void login_quote_app(LoginVO pLoginVO) {
	JSObject bociWeb = null ;

	if (!ClientAppLoader.isStandalone()) {
            Object[] objArgs = new Object[5] ;
	    objArgs[0] = pLoginVO.getRtnCode() ;
	    objArgs[1] = pLoginVO.getPriAcctNo() ;
	    objArgs[2] = pLoginVO.getAAStock_Login() ;
	    objArgs[3] = pLoginVO.getCustID() ;
 	    objArgs[4] = pLoginVO.getLang();

	    try {
		bociWeb = JSObject.getWindow(mainApplet) ;
		bociWeb.call("login_quote_app" , objArgs) ;
	    } catch (Exception ex) {
		try {
		    // Each value is concatenated between double quotes, so account 123 and language ENG
		    // yield arguments such as "123" and "ENG" in the call string.
		    mainApplet.getAppletContext().showDocument(new URL(
                                                                       "javascript:login_quote_app(\"" + 
			pLoginVO.getRtnCode() + "\"," + 
                        "\"" + pLoginVO.getPriAcctNo() + "\"," + 
                        "\"" + pLoginVO.getAAStock_Login() + "\"," + 
                        "\"" + pLoginVO.getCustID() + "\"," + 
                        "\"" + pLoginVO.getLang() + "\")")) ;
		} catch (MalformedURLException me) {
		    me.printStackTrace() ;
		}
	    }
	}
    }

	
    /**
     * Refreshes password, customer id, accounts and the account selector after a password change;
     * unlike login it leaves the user id, language, page notification and relogin flag untouched.
     */
    public void chgPassword(String pPasswd , LoginVO pLoginVO) {
        strPassword = pPasswd ;
        strCustID = pLoginVO.getCustID() ;
        strAccountNo = pLoginVO.getPriAcctNo() ;
        strAAStocks_Login = pLoginVO.getAAStock_Login() ;

        ArrayList acctNoList = pLoginVO.getAcctNoList() ;
        String[] strAccts = new String[acctNoList.size()] ;
        acctNoList.toArray(strAccts) ;
        this.strAccts = strAccts ;

        mainPanel.setAccNoList(strAccts , strAccountNo) ;
    }

    /**
     * Clears only the identity fields, enough to make isLogin false; the account array, language
     * and dialogs are kept.
     */
    public void logout() {
        strUserID = null ;
        strPassword = null ;
        strCustID = null ;
  	strAccountNo = null ;
	strAAStocks_Login = null ;
    }

    public String getUserID() {
        return strUserID ;
    }

    public String getPassword() {
        return strPassword ;
    }

    public String getCustID() {
        return strCustID ;
    }

    public String getAccountNo() {
	return strAccountNo ;
    }

    /**
     * The panel is refreshed right after the account is stored, so its screens reload for the
     * newly selected account.
     */
    public void setAccountNo(String pAcctNo) {
        strAccountNo = pAcctNo ;
        mainPanel.refreshScreen();
    }
    
    /**
     * The desktop constructor is the only place the proxy and upgrade dialogs are created. The
     * main panel is built in standalone mode and placed in the centre of the given container.
     */
    private ApplicationService(TradingClientApp pMainFrame , Container pContainer , Locale pLocale) {
        mainFrame = pMainFrame ;
	mainApplet = null ;
	currentLocale = pLocale ;

	boolean standaloneFlag = true ;
	mainPanel = new MainPanel(standaloneFlag , pLocale) ;

        chgPassDialog = new ChangePasswordDialog(mainFrame , true , pLocale) ;
        showBalanceDialog = new ShowBalanceDialog(mainFrame, true , pLocale) ;
        viewProfileDialog = new ViewProfileDialog(mainFrame , true , currentLocale) ;
        editProfileDialog = new EditProfileDialog(mainFrame , true , currentLocale) ;
        contactUsDialog = new ContactUsDialog(mainFrame , true , currentLocale) ;
        disclaimerDialog = new DisclaimerDialog(mainFrame , true , currentLocale) ;
        securityDialog = new SecurityDialog(mainFrame , true , currentLocale) ;

        proxyDialog = new ProxyDialog(mainFrame,true,currentLocale);
        upgradeMsgDialog = new UpgradeMsgDialog(mainFrame,true,currentLocale);

        pContainer.setLayout(new BorderLayout());
        pContainer.add(mainPanel , BorderLayout.CENTER);
    }

    /**
     * Applet constructor: the frame stays null, the panel is built in non-standalone mode, and the
     * proxy and upgrade dialogs are not created.
     */
    private ApplicationService(JApplet pApplet , Container pContainer , Locale pLocale) {
        mainFrame = null ;
	mainApplet = pApplet ;
	currentLocale = pLocale ;

	boolean standaloneFlag = false ;
	mainPanel = new MainPanel(standaloneFlag , pLocale) ;

        chgPassDialog = new ChangePasswordDialog(mainFrame , true , pLocale) ;
        showBalanceDialog = new ShowBalanceDialog(mainFrame, true, pLocale) ;
        viewProfileDialog = new ViewProfileDialog(mainFrame , true , currentLocale) ;
        editProfileDialog = new EditProfileDialog(mainFrame , true , currentLocale) ;
        contactUsDialog = new ContactUsDialog(mainFrame , true , currentLocale) ;
        disclaimerDialog = new DisclaimerDialog(mainFrame , true , currentLocale) ;
        securityDialog = new SecurityDialog(mainFrame , true , currentLocale) ;

        pContainer.setLayout(new BorderLayout());
        pContainer.add(mainPanel , BorderLayout.CENTER);
    }

    /**
     * If an instance already exists it is returned as is, so later calls ignore their arguments.
     */
    public static ApplicationService createInstance(TradingClientApp pMainFrame , Container pContainer , Locale pDefaultLocale) {
        if (appService == null) appService = new ApplicationService(pMainFrame , pContainer , pDefaultLocale) ;

        return appService ;
    }

    /**
     * Unlike the frame variant, this always builds a new instance and replaces the shared one.
     */
    public static ApplicationService createInstance(JApplet pApplet , Container pContainer , Locale pDefaultLocale) {
        appService = new ApplicationService(pApplet , pContainer , pDefaultLocale) ;

        return appService ;
    }

    public void enableAcctNo(boolean enabled) {
	mainPanel.enableAcctNo(enabled) ;
    }

    public static ApplicationService getInstance() {
        return appService ;
    }

    public MainPanel getMainPanel() {
        return mainPanel ;
    }

    /**
     * Records the locale and pushes it to the panel, the frame title (desktop only), each dialog
     * and the option pane texts. The five dialogs without null checks must already exist, which
     * holds once either constructor has run.
     */
    public void setText(Locale pLocale) {
        currentLocale = pLocale ;
	mainPanel.setText(pLocale) ;
	if (mainFrame != null) {
	    mainFrame.setTitle(ClientAppLoader.getMessagesConfigurator().getUIMessages(
		    "WINDOW.TITLE", pLocale)) ;
	}

	showBalanceDialog.setText(pLocale) ;
	chgPassDialog.setText(pLocale) ;
	viewProfileDialog.setText(pLocale) ;
	editProfileDialog.setText(pLocale) ;
        contactUsDialog.setText(pLocale) ;
        disclaimerDialog.setText(pLocale) ;
        securityDialog.setText(pLocale) ;

        if (proxyDialog != null)
          proxyDialog.setText(pLocale);

        if (upgradeMsgDialog != null)
          upgradeMsgDialog.setText(pLocale);

        ClientAppLoader.setOptionPaneText(pLocale);
    }

    public Locale getCurrentLocale() {
        return currentLocale ;
    }

    public void showChgPassDialog (boolean pVisible) {
        chgPassDialog.showDialog(pVisible) ;
    }

    /**
     * Records the user id before a forced password change and marks a relogin; the next login
     * clears the mark.
     */
    public void showChgPassDialog (String pUserID , boolean pVisible) {
        strUserID = pUserID ;

    	reloginFlag = true ;
        chgPassDialog.showDialog(pVisible) ;
    }

    public void showContactUsDialog(boolean pVisible) {
        contactUsDialog.showDialog(pVisible) ;
    }

    public void showProxyDialog(boolean pVisible) {
      if (proxyDialog != null)
        proxyDialog.showDialog(pVisible);
    }

    public void showUpgradeMsgDialog(boolean pVisible, String pURL, String pUpgradeCode) {
      if (upgradeMsgDialog != null) {
        upgradeMsgDialog.setMessage(pURL, pUpgradeCode);
        upgradeMsgDialog.showDialog(pVisible);
      }
    }

    public void showDisclaimerDialog(boolean pVisible) {
        // The text area position is set before the dialog is shown, whereas the security dialog
        // below sets it after showing.
        disclaimerDialog.setTextAreaPosition();
        disclaimerDialog.showDialog(pVisible) ;
    }

    public void showViewProfileDialog(boolean pVisible) {
        viewProfileDialog.showDialog(pVisible) ;
    }

    public ViewProfileDialog getViewProfileDialog() {
        return viewProfileDialog ;
    }

    public void showEditProfileDialog(boolean pVisible) {
        editProfileDialog.showDialog(pVisible) ;
    }

    public EditProfileDialog getEditProfileDialog() {
        return editProfileDialog ;
    }

    public ChangePasswordDialog getChangePasswordDialog() {
      return chgPassDialog;
    }

    public void showSecurityDialog(boolean pVisible) {
      securityDialog.showDialog(pVisible);
      securityDialog.setTextAreaPosition();
    }

    /**
     * The dialog is refreshed from the response before it is shown, so the new balances are
     * already in place when it appears.
     */
    public void showBalanceDialog(ResponseVO pResponseVO) {
        showBalanceDialog.refresh(pResponseVO) ;
        showBalanceDialog.showDialog(true) ;
    }

    /**
     * Hides every dialog, including the optional proxy and upgrade dialogs when they exist; used
     * on session expiry before the login panel returns.
     */
    public void closeAllDialog() {
        chgPassDialog.showDialog(false) ;
        showBalanceDialog.showDialog(false) ;
        disclaimerDialog.showDialog(false) ;
        securityDialog.showDialog(false) ;
        contactUsDialog.showDialog(false);
        viewProfileDialog.showDialog(false);
        editProfileDialog.showDialog(false);

         if (proxyDialog != null)
          proxyDialog.showDialog(false);

        if (upgradeMsgDialog != null)
          upgradeMsgDialog.showDialog(false);
    }

    /**
     * Resolves each key as an error message and joins the results with newlines; keys A and B give
     * "textA\ntextB", and an empty list gives an empty message.
     */
    public void showWarningDialog(String pTitleKey , ArrayList pMsgKeys) {
	String strMsg = "" ;
  	for (int i = 0 ; i < pMsgKeys.size() ; i++) {
	    String strKey = (String)pMsgKeys.get(i) ;
	    String strTemp = msgConf.getErrorMessage(strKey , currentLocale) ;
	    if (!strMsg.equals("")) strMsg += "\n" ;
	    strMsg += strTemp ;	    
	}	
	
	showWarningDialog(pTitleKey , strMsg) ;
    }

    public void showWarningDialog(String pTitleKey , String pMsg) {
	// A null title key falls back to the common dialog title; titles are looked up among error
	// messages, not UI messages.
	if (pTitleKey == null) pTitleKey = "COMMON.DIALOG_TITLE" ;
	final String strTitle = msgConf.getErrorMessage(pTitleKey , currentLocale) ;	
	final String strOK = msgConf.getUIMessages("COMMON.OK" , currentLocale) ;
	final Object[] options = {strOK};
				  
 	// The option dialog is modal, so setFocus only runs after the user dismisses it. In applet
 	// mode mainFrame is null and Swing uses its default frame as parent.
 	JOptionPane.showOptionDialog(mainFrame, pMsg, strTitle,				   
		    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
		    null, options, options[0]);
	setFocus() ;
    }

    public void showErrorDialog(String pTitleKey , String pMsg) {
      	if (pTitleKey == null) pTitleKey = "COMMON.DIALOG_TITLE" ;
	final String strTitle = msgConf.getErrorMessage(pTitleKey , currentLocale) ;	
	final String strOK = msgConf.getUIMessages("COMMON.OK" , currentLocale) ;
	final Object[] options = {strOK};
				  
 	JOptionPane.showOptionDialog(mainFrame, pMsg, strTitle,				   
		    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
		    null, options, options[0]);

        // Session expiry is detected by exact text match between the message shown and the
        // localized expiry message.
        String strTimeOut = msgConf.getErrorMessage("SESSION_EXPIRED_OR_NOT_YET_LOGIN" , currentLocale) ;
        if (strTimeOut.equals(pMsg)) {
          logout();
          closeAllDialog();
          mainPanel.showLoginPanel(true);
        }
        else {
	  setFocus() ;
        }
    }
            
    public void showSysErrDialog() {
	final String strMsgKey = "COMMON.UNEXPECTED_ERROR" ;
        final String strMsg = msgConf.getErrorMessage(strMsgKey , currentLocale) ;	
	final String strTitle = msgConf.getErrorMessage("COMMON.DIALOG_TITLE" , currentLocale) ;	
	final String strOK = msgConf.getUIMessages("COMMON.OK" , currentLocale) ;
	final Object[] options = {strOK};
				  
 	JOptionPane.showOptionDialog(mainFrame, strMsg, strTitle,				   
		    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
		    null, options, options[0]);

      // The message here is always the unexpected-error text, so the logout branch runs only if
      // that text equals the session-expired text in the current locale; otherwise focus is
      // restored.
      String strTimeOut = msgConf.getErrorMessage("SESSION_EXPIRED_OR_NOT_YET_LOGIN" , currentLocale) ;
      if (strTimeOut.equals(strMsg)) {
          logout();
          closeAllDialog();
          mainPanel.showLoginPanel(true);
      }

      else {
	setFocus() ;
      }
    }

    public void showNetworkErrDialog() {
	final String strMsgKey = "COMMON.PROXY_ERROR" ;
        final String strMsg = msgConf.getErrorMessage(strMsgKey , currentLocale) ;	
	final String strTitle = msgConf.getErrorMessage("COMMON.DIALOG_TITLE" , currentLocale) ;	
	final String strOK = msgConf.getUIMessages("COMMON.OK" , currentLocale) ;
	final Object[] options = {strOK};
				  
 	JOptionPane.showOptionDialog(mainFrame, strMsg, strTitle,				   
		    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE,
		    null, options, options[0]);

      // As in showSysErrDialog, logout happens only if the proxy-error text equals the
      // session-expired text for this locale.
      String strTimeOut = msgConf.getErrorMessage("SESSION_EXPIRED_OR_NOT_YET_LOGIN" , currentLocale) ;
      if (strTimeOut.equals(strMsg)) {
          logout();
          closeAllDialog();
          mainPanel.showLoginPanel(true);
      }
      else {
	setFocus() ;
      }
    }

    public void showInfoDialog(String pTitleKey , String pMsg) {
      	if (pTitleKey == null) pTitleKey = "COMMON.DIALOG_TITLE" ;
	final String strTitle = msgConf.getErrorMessage(pTitleKey , currentLocale) ;	
	final String strOK = msgConf.getUIMessages("COMMON.OK" , currentLocale) ;
	final Object[] options = {strOK};
				  
 	JOptionPane.showOptionDialog(mainFrame, pMsg, strTitle,				   
		    JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE,
		    null, options, options[0]);
	setFocus() ;
    }

    /**
     * Unlike the error dialogs, both the title and the message keys are resolved as UI messages,
     * and a null title key falls back to the window title.
     */
    public boolean showYesNoDialog(String pTitleKey , String pMsgKey) {
      	if (pTitleKey == null) pTitleKey = "WINDOW.TITLE" ;

	final String strTitle = msgConf.getUIMessages(pTitleKey , currentLocale) ;	
	final String strMsg = msgConf.getUIMessages(pMsgKey , currentLocale) ;
	final String strYes = msgConf.getUIMessages("COMMON.YES" , currentLocale) ;
	final String strNo = msgConf.getUIMessages("COMMON.NO" , currentLocale) ;
	final Object[] options = {strYes, strNo};
				  
 	int intUserOption = JOptionPane.showOptionDialog(mainFrame, strMsg, strTitle,				   
		    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    null, options, options[0]);

        // Only the first option maps to YES_OPTION; choosing No or closing the dialog
        // (CLOSED_OPTION) returns false.
        return (intUserOption == JOptionPane.YES_OPTION) ;
    }
    
    /**
     * Probes the session by requesting a simple balance summary for the current account. An
     * AppException whose message equals the localized session-expired text gives false, any other
     * AppException still counts as valid, and other exceptions propagate.
     */
    public boolean isValidSession() throws Exception {
        try {
	    HashMap map = new HashMap() ;
	    map.put("selectAcct" , getAccountNo()) ;
	    String strReqType = RequestTypeConst.BOCI_BALANCE_SIMPLE_URL ;
	    BalanceSummaryHandler handler = new BalanceSummaryHandler(strReqType) ;
	    handler.getBalanceSummary(map) ;
	    
	    return true ;
        } catch (AppException appEx) {
          String strTimeOut = msgConf.getErrorMessage("SESSION_EXPIRED_OR_NOT_YET_LOGIN" , currentLocale) ;
          String appExMsg = appEx.getMessage();
          if (strTimeOut.equals(appExMsg)) {
	    return false ;
          }
          else {
            return true;
          }
         } catch (Exception sysEx) {
          throw sysEx ;
	}
    }

    /**
     * Maps the locale to a language code: EN_US gives eng, ZH_CN gives chn, ZH_HK gives chi, and
     * any other locale gives eng. In applet mode it calls the page's get_quote function, falling
     * back to a javascript: URL. Standalone, it builds the quote URL from the configured link and
     * opens it with the system handler.
     */
    public void showGetQuoteInfo(String pMarket, String pCode) throws Exception {
	JSObject bociWeb = null ;

      	String lang = null;
        if (currentLocale.equals(ClientAppConst.EN_US)) {
       	  lang = "eng";
        }
        else if (currentLocale.equals(ClientAppConst.ZH_CN)) {
          lang = "chn";
        }
        else if (currentLocale.equals(ClientAppConst.ZH_HK)) {
          lang = "chi";
        }
        else {
          lang = "eng";
        }

        if (!ClientAppLoader.isStandalone()) {
          Object[] objArgs = new Object[3];
          objArgs[0] = pMarket;
          objArgs[1] = pCode;
          objArgs[2] = lang;

          try {
            bociWeb = JSObject.getWindow(mainApplet) ;
            bociWeb.call("get_quote" , objArgs) ;
          } catch (Exception ex) {
            try {
              mainApplet.getAppletContext().showDocument(new URL(
                                                                 "javascript:get_quote(\"" +
              pMarket + "\"," +
              "\"" + pCode + "\"," +
              "\"" + lang + "\")")) ;
            }
            catch (MalformedURLException me) {
              throw me;
            }
          }
        } else {
          // A missing configuration entry stops the request with an exception before any URL is
          // built.
          String strLink = ClientAppLoader.getAppConfigurator().getAppConfig("AASTOCK_URL");
          if (strLink == null) {
            throw new Exception("AAStock link is undefined in the configuration file.");
          } else {
          	// The $$LANG$$ placeholder in the configured link is replaced with the language code
          	// computed above.
          	strLink = StringUtil.replaceText(strLink, "$$LANG$$", lang);
            String userid = strCustID;
            String digest = strAAStocks_Login;
            String mType = "";
            // Any market other than US_MARKET, including HK_MARKET and unknown values, gets the
            // RHKQUOTE type.
            if (pMarket.equals("US_MARKET"))
              mType = "RUSQUOTE";
            else if (pMarket.equals("HK_MARKET"))
              mType = "RHKQUOTE";
            else
              mType = "RHKQUOTE";
            
            // For example, code 0005 on HK_MARKET with locale ZH_HK gives
            // link?user_id=…&digest=…&symbol=0005&type=RHKQUOTE&lang=chi, with every value
            // URL-encoded.
            String strURL = strLink + "?user_id=" + encodeParam(userid) + "&digest=" + encodeParam(digest) + "&symbol=" + encodeParam(pCode) + "&type=" + encodeParam(mType) + "&lang=" + encodeParam(lang);                       
                        
            try {
              // rundll32 with url.dll's FileProtocolHandler hands the URL to the Windows default
              // handler, usually the browser, so this path depends on Windows.
              Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", strURL}) ;

              System.gc();
            } catch (Exception e) {
              throw e;
            }            
          }
        }

    }

    /**
     * Opens the link configured under the key in the code and throws if no link is configured.
     * Standalone, the Windows URL handler opens it; in an applet, the page's window.open opens it,
     * falling back to the applet context.
     */
    public void showBOCILink() throws Exception {
    	String strLink = ClientAppLoader.getAppConfigurator().getAppConfig("BOCI_URL");

    	if (strLink == null) {
          throw new Exception("BOCI link is undefined in the configuration file.");			  
        } else {
          if (ClientAppLoader.isStandalone()) {
            try {
              Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", strLink}) ;
              System.gc();
            } catch (Exception e) {
              throw e;
            }
          } else {
            // Both the window.open call and the showDocument fallback target the same window name,
            // so repeated calls reuse one browser window.
            String lvLink = "window.open('" + strLink + "', 'BOCI_LINK')";
            JSObject win=null;

            try {
              win = JSObject.getWindow(mainApplet);
              win.eval(lvLink);
            } catch (Exception e) {
              try {
                AppletContext ctx = mainApplet.getAppletContext();
                URL strURL = new URL(strLink);            
                ctx.showDocument(strURL, "BOCI_LINK");
              } catch (MalformedURLException me) {
                throw me;
              }
            }
          }
        }
    }
    
    public String[] getAccountNos() {
        return strAccts ;
    }

    /**
     * String.valueOf turns null into the text "null" before encoding, so a missing customer id or
     * digest is sent as that word.
     */
    private static String encodeParam(String pValue) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(pValue), "UTF-8");
    }

    /**
     * Gives default focus to the first visible dialog in a fixed order. If no dialog is visible it
     * goes to the login panel, and failing that to the current screen of the selected module's
     * tab. When several dialogs are open, the one earliest in this chain wins.
     */
    public void setFocus() {
        if (chgPassDialog.isVisible()) chgPassDialog.setDefFocus() ;
        else if (showBalanceDialog.isVisible()) showBalanceDialog.setDefFocus() ;
        else if (viewProfileDialog.isVisible()) viewProfileDialog.setDefFocus() ;
        else if (editProfileDialog.isVisible()) editProfileDialog.setDefFocus() ;
        else if (contactUsDialog.isVisible()) contactUsDialog.setDefFocus() ;
        else if (disclaimerDialog.isVisible()) disclaimerDialog.setDefFocus() ;
        else if (securityDialog.isVisible()) securityDialog.setDefFocus() ;
        else if ((proxyDialog != null) && proxyDialog.isVisible()) proxyDialog.setDefFocus() ;
        else if ((upgradeMsgDialog != null) && upgradeMsgDialog.isVisible()) upgradeMsgDialog.setDefFocus() ;
        else if (mainPanel.getLoginPanel().isVisible()) mainPanel.getLoginPanel().setDefFocus() ;
        else {
	    AbstractTabSclPane tabPane = mainPanel.getTab(mainPanel.getSelectedModuleName()) ;
            tabPane.getCurrentScreen().setDefFocus() ;
	}
    }
}
