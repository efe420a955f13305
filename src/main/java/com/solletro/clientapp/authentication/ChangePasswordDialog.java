/*
 * Shows a dialog where the user enters the current password, a new one and the new one again, then
 * passes them on to ChangePasswordAction. The constructor builds the fixed-position layout, and
 * that build ends by loading the locale's fonts and texts. Both buttons send their clicks to
 * actionPerformed. That method checks the fields, times the call to ChangePasswordAction.doProcess
 * with the field map, and logs the time. refresh clears all three fields and puts focus back on
 * the current-password field, so the dialog can be shown again empty.
 */
package com.solletro.clientapp.authentication;

import com.solletro.clientapp.authentication.action.ChangePasswordAction;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.common.ui.AbstractDialog;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * The dialog acts as the action listener for its own two buttons, so all clicks go through
 * actionPerformed.
 */
public class ChangePasswordDialog extends AbstractDialog {
    //Start Of Variable Declaration
    private JPanel rootPanel=new JPanel();
    private JLabel lblNotes1 = new JLabel();
    private JLabel lblNotes2= new JLabel();    
    private JLabel lblCurPasswd= new JLabel();
    private JLabel lblNewPasswd= new JLabel();    
    private JLabel lblReEnterPasswd= new JLabel();    
    private JPasswordField pwdCurPasswd= new JPasswordField();
    private JPasswordField pwdNewPasswd= new JPasswordField();    
    private JPasswordField pwdReEnterPasswd= new JPasswordField();    
    private JButton btnChgPasswd=new JButton();
    private JButton btnCancel=new JButton();      
    //End Of Variable Declaration
    
    
    /************ Public function *****************/
    
    public void setText(Locale pLocale) {
        // The base dialog handles the locale before this dialog's own labels, buttons and title
        // get their fonts and message texts.
        super.setText(pLocale);
        setFont(pLocale);

        MessagesConfigurator msgConfigurator=ClientAppLoader.getMessagesConfigurator();
        lblNotes1.setText(msgConfigurator.getUIMessages("CHANGE_PASS.NOTE1", pLocale));
        lblNotes2.setText(msgConfigurator.getUIMessages("CHANGE_PASS.NOTE2", pLocale));
        lblCurPasswd.setText(msgConfigurator.getUIMessages("CHANGE_PASS.CURR_PASSWD", pLocale));
        lblNewPasswd.setText(msgConfigurator.getUIMessages("CHANGE_PASS.NEW_PASSWD", pLocale));
        lblReEnterPasswd.setText(msgConfigurator.getUIMessages("CHANGE_PASS.RE_ENTER_PASSWD", pLocale));
        btnChgPasswd.setText(msgConfigurator.getUIMessages("CHANGE_PASS.SUBMIT", pLocale));
        btnCancel.setText(msgConfigurator.getUIMessages("CHANGE_PASS.CANCEL", pLocale));
        setTitle(msgConfigurator.getUIMessages("CHANGE_PASS.TITLE", pLocale));
    }


    /**
     * The three prompt labels are right-aligned, so their text ends at x 225, just left of the
     * fields that start at x 230.
     */
    private void setFont(Locale pLocale) {
        lblNotes1.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblNotes2.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblCurPasswd.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblNewPasswd.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblReEnterPasswd.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        btnChgPasswd.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
        btnCancel.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
        lblNewPasswd.setHorizontalAlignment(SwingConstants.RIGHT);
        lblCurPasswd.setHorizontalAlignment(SwingConstants.RIGHT);
        lblReEnterPasswd.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    
    /**
    *  Constructor ChangePasswordDialog.
    */
    public ChangePasswordDialog(TradingClientApp owner,boolean modal,Locale pLocale) {
        // initGUI must run after the base constructor, because it adds components to the content
        // pane the base class provides.
        super(owner,modal,pLocale,true);
        initGUI(pLocale);
    }
    
    public void initGUI(Locale pLocale) {        
        this.setSize(440,215);        
        // With no layout manager, every child below needs an explicit setBounds, or it has zero
        // size and is not drawn.
        rootPanel.setLayout(null);
        rootPanel.setBackground(Color.WHITE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(rootPanel, BorderLayout.CENTER);        

        lblNotes1.setBounds(25,1,382,20);
        lblNotes2.setBounds(25,15,349,20);        
        
        // Each row is 25 pixels below the one above it (40, 65, 90), and labels and fields share
        // the same y. The fields end at x 410, inside the 440-pixel dialog width.
        lblCurPasswd.setBounds(5,40,220,20);
        lblNewPasswd.setBounds(5,65,220,20);
        lblReEnterPasswd.setBounds(5,90,220,20);      
        
        pwdCurPasswd.setBounds(230,40,180,20);
        pwdNewPasswd.setBounds(230,65,180,20);
        pwdReEnterPasswd.setBounds(230,90,180,20);
        
        btnChgPasswd.setBounds(70,120,150,25);    
        btnCancel.setBounds(250,120,120,25);
        
        rootPanel.add(lblNotes2);
        rootPanel.add(lblNotes1);
        rootPanel.add(lblCurPasswd);
        rootPanel.add(lblNewPasswd);
        rootPanel.add(lblReEnterPasswd);
        rootPanel.add(pwdCurPasswd);
        rootPanel.add(pwdNewPasswd);
        rootPanel.add(pwdReEnterPasswd);
        rootPanel.add(btnChgPasswd);
        rootPanel.add(btnCancel);
        
        // validate and ChangePasswordAction both get these command strings, and validate skips its
        // checks only for "CANCEL_ACTION".
        btnChgPasswd.setActionCommand("CHANGE_PASSWORD_ACTION");
        btnCancel.setActionCommand("CANCEL_ACTION");        
        
        btnChgPasswd.addActionListener(this);
        btnCancel.addActionListener(this);
        //Set text of all required label of components from property file
        setText(pLocale);
    }
   
    
    /**
     * Collects all three fields under the keys "password", "newPassword" and "retypePassword", the
     * map ChangePasswordAction.doProcess receives.
     */
    public HashMap getInputValue(String pActionType) {
        HashMap inpValMap= new HashMap();
        
        String strCurPass=String.copyValueOf(pwdCurPasswd.getPassword());
        String strNewPass=String.copyValueOf(pwdNewPasswd.getPassword());
        String strConfPass=String.copyValueOf(pwdReEnterPasswd.getPassword());
        inpValMap.put("password", strCurPass);
        inpValMap.put("newPassword", strNewPass);
        inpValMap.put("retypePassword", strConfPass);
        
        return inpValMap;
    }
    
    /**
     * The timer starts only after a passed check, so a rejected submit is neither processed nor
     * logged. Cancel also goes through doProcess, and is logged as
     * "CHANGE_PASSWORD_DIALOG.CANCEL_ACTION".
     */
    public void actionPerformed(ActionEvent e) {
        
        if (validate(e.getActionCommand())) {
        
            PerformanceLogger.startAppTimer();
            
            String strActionType=e.getActionCommand();    
            ChangePasswordAction chgPassAct= new ChangePasswordAction();
            chgPassAct.doProcess(getInputValue(strActionType), strActionType);
            
            PerformanceLogger.stopAppTimer();
            PerformanceLogger.doLog("CHANGE_PASSWORD_DIALOG."+strActionType);
        }
    }
    
    /**
     * Clears every password field so the next opening starts blank, then asks for default focus.
     */
    public void refresh(ResponseVO pResponseVO) {
        this.pwdCurPasswd.setText("");
        this.pwdNewPasswd.setText("");
        this.pwdReEnterPasswd.setText("");
        
        this.setDefFocus();
    }
    
    

    /**
     * Each failed check adds its own message key, and they are all shown together in one warning
     * dialog rather than stopping at the first one.
     */
    private boolean validate(String pActionType) {
        if(pActionType.equals("CANCEL_ACTION"))
           return true;         
        boolean validFlag=true;
        String strCurPasswd=String.copyValueOf(this.pwdCurPasswd.getPassword());
        String strNewPasswd=String.copyValueOf(this.pwdNewPasswd.getPassword());
        String strReEnterPasswd=String.copyValueOf(this.pwdReEnterPasswd.getPassword());
        
        ArrayList msgKeyList=new ArrayList();
        if(strCurPasswd==null || strCurPasswd.length()==0) {
            msgKeyList.add("CHGPASS.MISSING_CUR_PASSWD");
            validFlag=false;
        }
        if(strNewPasswd==null || strNewPasswd.length()==0) {
            msgKeyList.add("CHGPASS.MISSING_NEW_PASSWD");
            validFlag=false;
        }
         if(strReEnterPasswd==null || strReEnterPasswd.length()==0) {
             msgKeyList.add("CHGPASS.MISSING_CONF_PASSWD");
             validFlag=false;
         }
         // The match test runs even when a field is empty. For example, new "abc" with an empty
         // retype field adds both the missing-confirmation key and the not-matching key.
         if(strNewPasswd!=null && strReEnterPasswd!=null) {
             if(!strNewPasswd.equals(strReEnterPasswd)) {
                 msgKeyList.add("CHGPASS.PASSWD_NOTMATCH");
                 validFlag=false;
             }
         }
         if(!validFlag) {
             ApplicationService.getInstance().showWarningDialog(null, msgKeyList);
             return false;
         }
         return true;
    }    

    /**
     * invokeLater queues the focus request behind pending Swing events, such as showing the dialog
     * or clearing the fields, so it takes effect afterwards.
     */
    public void setDefFocus() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                pwdCurPasswd.requestFocus();
            }
        });
    }
    
}
