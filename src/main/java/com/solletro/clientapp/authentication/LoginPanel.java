/*
 * Builds the login screen as a scrollable panel with a user ID field, a password field, Login and
 * Clear buttons, a contact button, language buttons, a disclaimer and, in standalone mode only, a
 * proxy-setting button. The constructor must run initConfig, initGUI and setText in that order.
 * initGUI reads the panel size that initConfig sets, and setText fills components that initGUI
 * creates. Every button sends its click to actionPerformed. There, only a login is checked for
 * empty fields before LoginAction.doProcess gets the ID and password map. refresh clears both
 * fields for another attempt.
 */
package com.solletro.clientapp.authentication;

import com.solletro.clientapp.authentication.action.LoginAction;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.ui.control.CMURLButton;
import com.solletro.common.ui.control.DisclaimerPanel;
import com.solletro.common.ui.control.LangBtnsPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Extends JScrollPane so the fixed-size login content can be scrolled when the window is smaller
 * than its preferred size.
 */
public class LoginPanel extends JScrollPane implements ActionListener {
    private JLabel lblGreeting;
    private JButton btnClear;
    private JButton btnLogin;
    private JPasswordField pwdPassword;
    private JTextField txtUserID;
    private JLabel lblPassword;
    private JLabel lblUserID;
    private JPanel centerPanel;
    private JLabel lblLogin;
    private JLabel lblApplicationName;
    private JLabel lblLogo;
    private JPanel contentPanel;
    private JPanel rootPanel;
    private CMURLButton btnContactUs;
    private LangBtnsPanel langBtnsPanel;
    private DisclaimerPanel disclaimerPanel;
    private JButton btnProxySetting;
    
    /**
     * Set by initConfig and read only in initGUI, as the preferred size of contentPanel.
     */
    private int intPanelHeight;
    private int intPanelWidth;

    /**
    *   Initilize all config value
    */
    
    public void initConfig() {
        // These sizes become the preferred size of contentPanel. They must cover the rightmost
        // component, which is the proxy button at x 650 with width 88, ending at 738.
        intPanelWidth=738;
        // The height must cover centerPanel, which starts at y 77 and is 166 tall, so it ends at
        // 243.
        intPanelHeight=250;
    }
    /**
    *   Set text of all required label of components from property file
    */
    public void setText(Locale pLocale) {
        // Fonts are set first, then the disclaimer and language panels get their own locale texts,
        // then this panel's labels and buttons.
        setFont(pLocale);
        
        disclaimerPanel.setText(pLocale);
        langBtnsPanel.setText(pLocale);
        
        MessagesConfigurator msgConfigurator=ClientAppLoader.getMessagesConfigurator();
        
        
        lblApplicationName.setText(msgConfigurator.getUIMessages("LOGIN.COMPANY_NAME", pLocale));
        lblLogin.setText(msgConfigurator.getUIMessages("LOGIN.LOGIN", pLocale));
        lblGreeting.setText(msgConfigurator.getUIMessages("LOGIN.LOGIN_HEAD", pLocale));
        lblUserID.setText(msgConfigurator.getUIMessages("LOGIN.LOGIN_ID", pLocale));
        lblPassword.setText(msgConfigurator.getUIMessages("LOGIN.PASSWORD", pLocale));
        btnLogin.setText(msgConfigurator.getUIMessages("LOGIN.SUBMIT", pLocale));
        btnClear.setText(msgConfigurator.getUIMessages("LOGIN.RESET", pLocale));
        btnContactUs.setText(msgConfigurator.getUIMessages("COMMON.CONTACT_US", pLocale));
        
        // btnProxySetting exists only when initGUI ran in standalone mode, so this check must
        // match the one in initGUI or the call hits a null field.
        if(ClientAppLoader.isStandalone()) 
            btnProxySetting.setText(msgConfigurator.getUIMessages("LOGIN.PROXY_SETTING", pLocale));
    }
    
    private void setFont(Locale pLocale) {
        lblApplicationName.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblLogin.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblGreeting.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblUserID.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblPassword.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        btnLogin.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
        btnClear.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
        btnContactUs.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
        
        if(ClientAppLoader.isStandalone()) 
            btnProxySetting.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
    }
    
    
    /**
     * contentPanel uses absolute positions and a preferred size. The BorderLayout rootPanel puts
     * the disclaimer below it, and the scroll pane shows rootPanel.
     */
    public void initGUI(Locale pLocale) {
   
        //Main content panel
        contentPanel = new JPanel();
        contentPanel.setLayout(null);       
        contentPanel.setPreferredSize(new Dimension(intPanelWidth, intPanelHeight));
        contentPanel.setBackground(Color.white);            
        
        //Logo Panel
        lblLogo = new JLabel();
        lblLogo.setBounds(0,1,120,43);
        lblLogo.setIcon(ClientAppLoader.getLogo());
        contentPanel.add(lblLogo);
        
        lblApplicationName = new JLabel();
        lblApplicationName.setBounds(140,5,260,42);
        contentPanel.add(lblApplicationName);
        
        lblLogin = new JLabel();         
        lblLogin.setBorder(new EmptyBorder(0, 5, 0, 0));
        lblLogin.setOpaque(true);
        lblLogin.setForeground(Color.WHITE);
        lblLogin.setBackground(new Color(140,143,145));
        // lblLogin has the same x and width as centerPanel and ends at y 77, exactly where
        // centerPanel begins, so it reads as a grey header bar over that box.
        lblLogin.setBounds(131,52,488,25);
        contentPanel.add(lblLogin);
        
        centerPanel = new JPanel();
        centerPanel.setLayout(null);       
        centerPanel.setBackground(Color.WHITE);
        centerPanel.setBounds(131,77,488,166);
        centerPanel.setBorder(BorderFactory.createTitledBorder(""));        
        contentPanel.add(centerPanel);  
        
        if(ClientAppLoader.isStandalone()) {
            btnProxySetting = new JButton();
            // The top row runs edge to edge: contact button 530 to 610, language buttons 610 to
            // 650, proxy button 650 to 738. Zero margins let the button text fit in 88 by 19
            // pixels.
            btnProxySetting.setBounds(650,1,88,19);
            btnProxySetting.setMargin(new Insets(0,0,0,0));
            btnProxySetting.setActionCommand("PROXY_ACTION");
            btnProxySetting.addActionListener(this);
            contentPanel.add(btnProxySetting);
        }
        
        
        lblUserID = new JLabel();
        lblUserID.setHorizontalAlignment(SwingConstants.RIGHT);
        // The two labels end at x 159 (53+106 and 47+112), so the right-aligned prompts line up in
        // front of the fields at x 197. Coordinates are relative to centerPanel.
        lblUserID.setBounds(53,60,106,20);
        
        centerPanel.add(lblUserID);
        
        lblPassword = new JLabel();
        lblPassword.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPassword.setBounds(47,90,112,20);
        centerPanel.add(lblPassword);
        
        txtUserID = new JTextField();
        txtUserID.setBounds(197,60,153,20);
        centerPanel.add(txtUserID);    
        
        
        pwdPassword = new JPasswordField();
        pwdPassword.setBounds(197,90,153,20);
        centerPanel.add(pwdPassword);
        
        btnLogin=new JButton();        
        // Login spans x 109 to 229 and Clear spans 259 to 379, leaving a 30-pixel gap between
        // them.
        btnLogin.setBounds(109,130,120,25);
        btnLogin.setActionCommand("LOGIN_ACTION");
        btnLogin.addActionListener(this);
        centerPanel.add(btnLogin);
        
        btnClear=new JButton();
        
        btnClear.setBounds(259,130,120,25);
        btnClear.setActionCommand("CLEAR_ACTION");
        btnClear.addActionListener(this);
        centerPanel.add(btnClear);
        
        lblGreeting = new JLabel();
        lblGreeting.setBounds(9,9,468,30);
        centerPanel.add(lblGreeting);
        
        
        btnContactUs  = new CMURLButton();
        btnContactUs.setBounds(530,1,80,20);
        btnContactUs.setActionCommand("CONTACTUS_ACTION");
        btnContactUs.addActionListener(this);
        contentPanel.add(btnContactUs);
        
        
        langBtnsPanel = new LangBtnsPanel(pLocale);
        langBtnsPanel.setBounds(610, 0, 40, 20);
        contentPanel.add(langBtnsPanel);
        
        // The disclaimer panel gets no bounds because rootPanel's BorderLayout sizes it along the
        // south edge.
        disclaimerPanel = new DisclaimerPanel(pLocale);
        
        rootPanel=new JPanel();
        rootPanel.setLayout(new BorderLayout());
        rootPanel.add(contentPanel, BorderLayout.CENTER);
        rootPanel.add(disclaimerPanel, BorderLayout.SOUTH);
        rootPanel.setBackground(Color.white);
    
        
        this.setViewportView(rootPanel);
        
    }   
    
    /**
     * Calling initGUI before initConfig would give contentPanel a preferred size of 0 by 0, since
     * the int fields would still be zero.
     */
    public LoginPanel(Locale pLocale) {        
        initConfig();
        initGUI(pLocale);
        setText(pLocale);
    }
    
    
    public void actionPerformed(ActionEvent e) {
        // Clear, contact and proxy clicks always pass validate and reach LoginAction with their
        // own command strings. The time is logged under keys such as "LOGIN_SCREEN.LOGIN_ACTION".
        if(validate(e.getActionCommand())) {
            PerformanceLogger.startAppTimer();
            
            String strActionType=e.getActionCommand();
            LoginAction action= new LoginAction();
            
            action.doProcess(getInputValue(strActionType), strActionType);
            
            PerformanceLogger.stopAppTimer();
            PerformanceLogger.doLog("LOGIN_SCREEN."+strActionType);
        }
    }
    
    /**
     * Builds the map LoginAction.doProcess receives: the user ID text under "login" and the
     * password under "password". The same two values are sent whatever the action.
     */
    private HashMap getInputValue(String pActionType) {  
        HashMap returnMap= new HashMap();
        String strUserID=txtUserID.getText();   
        String strPasswd=String.copyValueOf(pwdPassword.getPassword());
        
        returnMap.put("login", strUserID);
        
        
        returnMap.put("password", strPasswd);        
     
        return returnMap;
    }
    
   
    /**
     * Only LOGIN_ACTION is checked. If both fields are empty, both "LOGIN.MISSING_ID" and
     * "LOGIN.MISSING_PASSWD" are shown in a single warning dialog.
     */
    private boolean validate(String pActionType) {        
        if(pActionType.equals("LOGIN_ACTION")) {
            ArrayList msgKeyList=new ArrayList();
            boolean validFlag=true;
            String strPass=String.copyValueOf(pwdPassword.getPassword());
            String strID=txtUserID.getText();
            if(strID==null || strID.equals("")) {
                msgKeyList.add("LOGIN.MISSING_ID");
                validFlag=false;
            }
            if(strPass==null || strPass.equals("")) {
                msgKeyList.add("LOGIN.MISSING_PASSWD");
                validFlag=false;
            }
            
            if(!validFlag) {
                ApplicationService.getInstance().showWarningDialog(null, msgKeyList);
                return false;
                
            }
        }
            return true;
    }  
    
    
    
    /**
     * Clears both credentials so nothing from the last attempt stays on screen, then asks for
     * default focus.
     */
    public void refresh() {
        this.txtUserID.setText("");
        this.pwdPassword.setText("");
        
        
        setDefFocus();
    }

    /**
     * invokeLater delays the focus request until pending Swing events are done, so the user ID
     * field gets the cursor after the panel is shown or cleared.
     */
    public void setDefFocus() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                txtUserID.requestFocus();
            }
        });
    }
   
}
