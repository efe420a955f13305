/*
 * Shows a fixed-layout Swing dialog in which the user reviews and edits an account profile, then
 * passes the edits on for processing. The constructor builds the components once in initGUI and
 * then calls setText, which applies locale-dependent fonts, captions, a column-label offset and
 * the translated language list; setText can run again later to switch language. refresh copies an
 * AccountProfileVO into the fields and remembers it in currentVO. The Save and Cancel buttons
 * route to actionPerformed, which runs validate, gathers getInputValue into a map and hands it to
 * EditProfileAction inside a performance timer.
 */
package com.solletro.clientapp.profile;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.clientapp.profile.action.EditProfileAction;
import com.solletro.clientapp.profile.vo.AccountProfileVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractDialog;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * Keeps its widgets as fields because setFont, setText, refresh, getInputValue and validate all
 * reach the same components after initGUI has created them; none of those methods may run before
 * initGUI.
 */
public class EditProfileDialog extends AbstractDialog { 

    /**
     * Captions and read-only values; lblEngNameResult, lblBankNameResult and lblBankAccNoResult
     * show profile data the user cannot edit, and lblEngNameResult is still read back into the
     * save map.
     */
    private JLabel lblPersonalInfo,lblEngName,lblEngNameResult,lblBankName,lblBankNameResult,lblBankAccNo,lblBankAccNoResult,lblAccNoNote1,lblAccNoNote2,lblHomeAddr,
    lblCountryCode,lblAreaCode,lblTelNo,lblDayTimePhone,lblEveningPhone,lblMobilePhone,lblFaxNo,lblEmailAddr,lblMarketingMaterial,
    lblMarketMaterialNote1,lblMarketMaterialNote2,lblSMS,lblSMSNote1,lblSMSNote2,lblSMSWarning1,lblSMSWarning2,lblAccPref,lblPreferLang,lblDefaultAccNo;
    /**
     * Editable inputs; suffixes 1 to 3 are the three home address lines, or, for each phone and
     * fax row, the country code, area code and number in that order, as filled by refresh and read
     * by getInputValue.
     */
    private JTextField txtHomeAddrResult1, txtHomeAddrResult2, txtHomeAddrResult3,txtDayTimePhoneResult1, 
    txtDayTimePhoneResult2, txtDayTimePhoneResult3, txtEveningPhoneResult1, txtEveningPhoneResult2, txtEveningPhoneResult3, txtMobilePhoneResult1, 
    txtMobilePhoneResult2, txtMobilePhoneResult3, txtFaxNoResult1, txtFaxNoResult2, txtFaxNoResult3,txtEmailAddrResult;
    private JCheckBox ckMarketingMaterial, ckSMS;
    private JComboBox cmbPreferLang,cmbDefaultAccNo;
    private JButton btnSave,btnCancel;
    /**
     * Locale last passed to setText; refresh formats the bank account number with it, so it must
     * be set before refresh runs, which the constructor guarantees by calling setText.
     */
    private Locale currentLocale;
    /**
     * Profile last shown by refresh; getInputValue copies from it the address fields the dialog
     * does not display, and it stays null if refresh has never received an AccountProfileVO.
     */
    AccountProfileVO currentVO;

    /** Creates new form EditProfileDialog */
    public EditProfileDialog(TradingClientApp owner, boolean modal, Locale locale) {
        // The superclass is built before the components, and initGUI must come before setText
        // because setText writes to the components initGUI creates.
        super(owner, modal, locale, true);
        initGUI();
        setText(locale);
    }
    
    /**
     * Bold fonts go to captions and section headers, plain fonts to values, notes and inputs; each
     * font is fetched for the given locale, so setText re-applies them on every language switch.
     */
    public void setFont(Locale locale){
    	lblPersonalInfo.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	lblEngName.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	lblEngNameResult.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	lblBankName.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	lblBankNameResult.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	lblBankAccNo.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	lblBankAccNoResult.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	lblAccNoNote1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	lblAccNoNote2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	lblHomeAddr.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	txtHomeAddrResult1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtHomeAddrResult2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtHomeAddrResult3.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblCountryCode.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblAreaCode.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblTelNo.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblDayTimePhone.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	txtDayTimePhoneResult1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtDayTimePhoneResult2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtDayTimePhoneResult3.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	lblEveningPhone.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	txtEveningPhoneResult1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtEveningPhoneResult2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtEveningPhoneResult3.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	lblMobilePhone.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	txtMobilePhoneResult1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtMobilePhoneResult2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtMobilePhoneResult3.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	lblFaxNo.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
    	txtFaxNoResult1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtFaxNoResult2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
    	txtFaxNoResult3.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblEmailAddr.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
        txtEmailAddrResult.setFont(ClientAppLoader.getSmallPlainTextFont(locale));        
        lblMarketingMaterial.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
        lblMarketMaterialNote1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblMarketMaterialNote2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblSMS.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
        lblSMSNote1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblSMSNote2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblSMSWarning1.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblSMSWarning2.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblAccPref.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
        lblPreferLang.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
        cmbPreferLang.setFont(ClientAppLoader.getSmallPlainTextFont(locale));
        lblDefaultAccNo.setFont(ClientAppLoader.getSmallBoldTextFont(locale));
        cmbDefaultAccNo.setFont(ClientAppLoader.getSmallPlainTextFont(locale));

        btnSave.setFont(ClientAppLoader.getPlainButtonFont(locale));
        btnCancel.setFont(ClientAppLoader.getPlainButtonFont(locale));
    }

    @Override
    public void setText(Locale locale) {    	
    	super.setText(locale);
        // Stored so that refresh can format the bank account number for the language currently
        // shown.
        currentLocale = locale;
        MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
        // Fonts and the country-code caption position depend on the locale as well, so they are
        // redone together with the captions each time the language changes.
        setFont(locale);
        setFieldLocation(locale);
        this.setTitle(msgConf.getUIMessages("PROFILE.EDIT_TITLE",locale));
        lblPersonalInfo.setText(msgConf.getUIMessages("PROFILE.PERSONAL_INFO",locale));        
        lblEngName.setText(msgConf.getUIMessages("PROFILE.ENGLISH_NAME",locale));
        lblBankName.setText(msgConf.getUIMessages("PROFILE.BANK_NAME",locale));
        lblBankAccNo.setText(msgConf.getUIMessages("PROFILE.BANK_ACCT_NO",locale));
        lblAccNoNote1.setText(msgConf.getUIMessages("PROFILE.ACCT_NO_NOTE1",locale));
        lblAccNoNote2.setText(msgConf.getUIMessages("PROFILE.ACCT_NO_NOTE2",locale));
        lblHomeAddr.setText(msgConf.getUIMessages("PROFILE.HOME_ADDRESS",locale));
        lblCountryCode.setText(msgConf.getUIMessages("PROFILE.COUNTRY_CODE",locale));
        lblAreaCode.setText(msgConf.getUIMessages("PROFILE.AREA_CODE",locale));
        lblTelNo.setText(msgConf.getUIMessages("PROFILE.TEL_NO",locale));
        lblDayTimePhone.setText(msgConf.getUIMessages("PROFILE.DAYTIME_PHONE",locale));
        lblEveningPhone.setText(msgConf.getUIMessages("PROFILE.EVENING_PHONE",locale));
        lblMobilePhone.setText(msgConf.getUIMessages("PROFILE.MOBILE_PHONE",locale));
        lblFaxNo.setText(msgConf.getUIMessages("PROFILE.FAX_NO",locale));
        lblEmailAddr.setText(msgConf.getUIMessages("PROFILE.EMAIL_ADDRESS",locale));
        lblMarketingMaterial.setText(msgConf.getUIMessages("PROFILE.MARKETING_MATERIAL",locale));        
        lblMarketMaterialNote1.setText(msgConf.getUIMessages("PROFILE.MARKETING_NOTE1",locale));
        lblMarketMaterialNote2.setText(msgConf.getUIMessages("PROFILE.MARKETING_NOTE2",locale));
        lblSMS.setText(msgConf.getUIMessages("PROFILE.SMS",locale));
        lblSMSNote1.setText(msgConf.getUIMessages("PROFILE.SMS_NOTE1",locale));
        lblSMSNote2.setText(msgConf.getUIMessages("PROFILE.SMS_NOTE2",locale));
        lblSMSWarning1.setText(msgConf.getUIMessages("PROFILE.SMS_WARNING1",locale));
        lblSMSWarning2.setText(msgConf.getUIMessages("PROFILE.SMS_WARNING2",locale));
        lblAccPref.setText(msgConf.getUIMessages("PROFILE.ACCOUNT_PREF",locale));        
        lblPreferLang.setText(msgConf.getUIMessages("PROFILE.PREFER_LANG",locale));
        lblDefaultAccNo.setText(msgConf.getUIMessages("PROFILE.DEFAULT_ACCT_NO",locale));

        btnSave.setText(msgConf.getUIMessages("PROFILE.SAVE",locale));
        btnCancel.setText(msgConf.getUIMessages("PROFILE.CANCEL",locale));
        // Set CmbPreferLang databound, keeping the previous selection
        String[] strPreferLang = msgConf.getMsgArray("", ClientAppLoader.getPrefer_Languages(), locale);
        // A new DefaultComboBoxModel selects its first item, so the old index is read first and
        // restored; on the first call the combo is still empty and the index is -1, which leaves
        // item 0 selected.
        int intOldSelection = cmbPreferLang.getSelectedIndex();
        cmbPreferLang.setModel(new DefaultComboBoxModel(strPreferLang));
        if (intOldSelection >= 0) {
            cmbPreferLang.setSelectedIndex(intOldSelection);
        }
    } 
    
    private void setFieldLocation(Locale locale){
        // The US English locale puts the country-code caption at x 133, any other locale at x 140,
        // seven pixels further right; the caption heads the country-code inputs that begin at x
        // 140.
        if (locale.equals(ClientAppConst.EN_US)){
            lblCountryCode.setBounds(133, 190, 78, 20);
        }else{
            lblCountryCode.setBounds(140, 190, 78, 20);
        }        
    }

    private void initGUI() {
    	Color bgColor = Color.WHITE;
    	getContentPane().setBackground(bgColor);
        setSize(519, 597);
        // With a null layout each component keeps exactly the bounds set here and nothing
        // repositions it, so moving a field means editing its coordinates by hand and checking
        // neighbours for overlap.
        getContentPane().setLayout(null);

        // Personal Information
        lblPersonalInfo = new JLabel();
        // Section header: a grey bar with white text across the dialog width; setOpaque(true) is
        // what makes the grey background actually paint.
        lblPersonalInfo.setBackground(new Color(140, 143, 145));
        lblPersonalInfo.setForeground(new Color(255, 255, 255));
        lblPersonalInfo.setBorder(new LineBorder(new Color(140, 143, 145), 1, false));
        lblPersonalInfo.setOpaque(true);
        lblPersonalInfo.setBounds(5, 5, 498, 20);
        getContentPane().add(lblPersonalInfo);

        // English Name
        lblEngName = new JLabel();
        // Captions are right-aligned in a column from x 10 to 130, so their text ends just left of
        // the values that start at x 135.
        lblEngName.setHorizontalAlignment(SwingConstants.RIGHT);
        lblEngName.setBounds(10, 25, 120, 20);
        getContentPane().add(lblEngName);

        lblEngNameResult = new JLabel();
        lblEngNameResult.setBounds(135, 25, 400, 20);
        getContentPane().add(lblEngNameResult);

        // Bank Account Name
        lblBankName = new JLabel();
        lblBankName.setHorizontalAlignment(SwingConstants.RIGHT);
        lblBankName.setBounds(10, 45, 120, 20);
        getContentPane().add(lblBankName);

        lblBankNameResult = new JLabel();        
        lblBankNameResult.setBounds(135, 45, 400, 20);
        getContentPane().add(lblBankNameResult);

        // Bank Account Number
        lblBankAccNo = new JLabel();
        lblBankAccNo.setHorizontalAlignment(SwingConstants.RIGHT);
        lblBankAccNo.setBounds(10, 65, 120, 20);
        getContentPane().add(lblBankAccNo);

        lblBankAccNoResult = new JLabel();        
        lblBankAccNoResult.setBounds(135, 65, 400, 20);
        getContentPane().add(lblBankAccNoResult);

        // The two note lines start further left, at x 100, and sit directly under the bank account
        // number.
        lblAccNoNote1 = new JLabel();
        lblAccNoNote1.setBounds(100, 85, 400, 20);
        getContentPane().add(lblAccNoNote1);

        lblAccNoNote2 = new JLabel();
        lblAccNoNote2.setBounds(100, 105, 400, 20);
        getContentPane().add(lblAccNoNote2);

        // Home Address
        lblHomeAddr = new JLabel();
        lblHomeAddr.setHorizontalAlignment(SwingConstants.RIGHT);
        lblHomeAddr.setBounds(10, 125, 120, 20);
        getContentPane().add(lblHomeAddr);

        // The three address lines are stacked 22 pixels apart, at y 125, 147 and 169.
        txtHomeAddrResult1 = new JTextField();
        txtHomeAddrResult1.setBounds(135, 125, 320, 20);        
        getContentPane().add(txtHomeAddrResult1);

        txtHomeAddrResult2 = new JTextField();
        txtHomeAddrResult2.setBounds(135, 147, 320, 20);
        getContentPane().add(txtHomeAddrResult2);

        txtHomeAddrResult3 = new JTextField();
        txtHomeAddrResult3.setBounds(135, 169, 320, 20);
        getContentPane().add(txtHomeAddrResult3);

        // Column captions at y 190 head the phone and fax inputs below; the area-code and number
        // captions line up with the input columns at x 220 and 350.
        lblCountryCode = new JLabel();
        lblCountryCode.setBounds(133, 190, 78, 20);
        getContentPane().add(lblCountryCode);

        lblAreaCode = new JLabel();
        lblAreaCode.setBounds(220, 190, 120, 20);
        getContentPane().add(lblAreaCode);

        lblTelNo = new JLabel();
        lblTelNo.setBounds(350, 190, 120, 20);
        getContentPane().add(lblTelNo);

        lblDayTimePhone = new JLabel();
        lblDayTimePhone.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDayTimePhone.setBounds(10, 210, 120, 20);
        getContentPane().add(lblDayTimePhone);
        
        // Phone and fax rows step down 22 pixels (y 210, 232, 254, 276) and share three columns: x
        // 140 with width 70, then x 220 and x 350 with width 120.
        txtDayTimePhoneResult1 = new JTextField();
        txtDayTimePhoneResult1.setBounds(140, 210, 70, 20);
        getContentPane().add(txtDayTimePhoneResult1);

        txtDayTimePhoneResult2 = new JTextField();
        txtDayTimePhoneResult2.setBounds(220, 210, 120, 20);
        getContentPane().add(txtDayTimePhoneResult2);

        txtDayTimePhoneResult3 = new JTextField();        
        txtDayTimePhoneResult3.setBounds(350, 210, 120, 20);
        getContentPane().add(txtDayTimePhoneResult3);

        lblEveningPhone = new JLabel();
        lblEveningPhone.setHorizontalAlignment(SwingConstants.RIGHT);
        lblEveningPhone.setBounds(10, 232, 120, 20);
        getContentPane().add(lblEveningPhone);

        txtEveningPhoneResult1 = new JTextField();
        txtEveningPhoneResult1.setBounds(140, 232, 70, 20);        
        getContentPane().add(txtEveningPhoneResult1);

        txtEveningPhoneResult2 = new JTextField();
        txtEveningPhoneResult2.setBounds(220, 232, 120, 20);
        getContentPane().add(txtEveningPhoneResult2);

        txtEveningPhoneResult3 = new JTextField();                
        txtEveningPhoneResult3.setBounds(350, 232, 120, 20);
        getContentPane().add(txtEveningPhoneResult3);
        
        lblMobilePhone = new JLabel();
        lblMobilePhone.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMobilePhone.setBounds(10, 254, 120, 20);
        getContentPane().add(lblMobilePhone);
        
        txtMobilePhoneResult1 = new JTextField();        
        txtMobilePhoneResult1.setBounds(140, 254, 70, 20);        
        getContentPane().add(txtMobilePhoneResult1);
        
        txtMobilePhoneResult2 = new JTextField();        
        txtMobilePhoneResult2.setBounds(220, 254, 120, 20);
        getContentPane().add(txtMobilePhoneResult2);
        
        txtMobilePhoneResult3 = new JTextField();        
        txtMobilePhoneResult3.setBounds(350, 254, 120, 20);
        getContentPane().add(txtMobilePhoneResult3);
        
        lblFaxNo = new JLabel();
        lblFaxNo.setHorizontalAlignment(SwingConstants.RIGHT);
        lblFaxNo.setBounds(10, 276, 120, 20);
        getContentPane().add(lblFaxNo);
        
        txtFaxNoResult1 = new JTextField();
        txtFaxNoResult1.setBounds(140, 276, 70, 20);
        getContentPane().add(txtFaxNoResult1);
                        
        txtFaxNoResult2 = new JTextField();
        txtFaxNoResult2.setBounds(220, 276, 120, 20);
        getContentPane().add(txtFaxNoResult2);
        
        txtFaxNoResult3 = new JTextField();        
        txtFaxNoResult3.setBounds(350, 276, 120, 20);
        getContentPane().add(txtFaxNoResult3);
        
        lblEmailAddr = new JLabel();
        lblEmailAddr.setHorizontalAlignment(SwingConstants.RIGHT);
        // The e-mail row uses a wider caption and moves its input to x 200, the same column as the
        // two check boxes below.
        lblEmailAddr.setBounds(60, 305, 135, 20);
        getContentPane().add(lblEmailAddr);
        
        txtEmailAddrResult = new JTextField();
        txtEmailAddrResult.setBounds(200, 305, 230, 20);
        getContentPane().add(txtEmailAddrResult); 

        lblMarketingMaterial = new JLabel();
        lblMarketingMaterial.setHorizontalAlignment(SwingConstants.RIGHT);
        lblMarketingMaterial.setBounds(35, 335, 160, 20);
        getContentPane().add(lblMarketingMaterial);        
        
        ckMarketingMaterial = new JCheckBox();
        ckMarketingMaterial.setOpaque(false);        
        ckMarketingMaterial.setBounds(200, 335, 20, 20);
        getContentPane().add(ckMarketingMaterial);
        
        // The two note lines sit 13 pixels apart at y 329 and 342, straddling the check box row at
        // y 335 so that they read as one two-line note.
        lblMarketMaterialNote1 = new JLabel();
        lblMarketMaterialNote1.setBounds(225, 329, 285, 20);
        getContentPane().add(lblMarketMaterialNote1);
        
        lblMarketMaterialNote2 = new JLabel();
        lblMarketMaterialNote2.setBounds(225, 342, 285, 20);
        getContentPane().add(lblMarketMaterialNote2);
        
        lblSMS = new JLabel();
        lblSMS.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSMS.setBounds(16, 365, 179, 20);
        getContentPane().add(lblSMS);        
        
        ckSMS = new JCheckBox();
        ckSMS.setOpaque(false);
        // Centred with zero margins so the box fits inside its 20 by 20 bounds, level with the
        // marketing check box above.
        ckSMS.setHorizontalAlignment(SwingConstants.CENTER);
        ckSMS.setMargin(new Insets(0, 0, 0, 0));        
        ckSMS.setBounds(200, 365, 20, 20);
        getContentPane().add(ckSMS);
        
        lblSMSNote1 = new JLabel();
        lblSMSNote1.setBounds(225, 359, 285, 20);
        getContentPane().add(lblSMSNote1);
        
        lblSMSNote2 = new JLabel();
        lblSMSNote2.setBounds(225, 372, 285, 20);
        getContentPane().add(lblSMSNote2);
        
        lblSMSWarning1 = new JLabel();
        // Both warning lines are drawn in red beneath the SMS notes.
        lblSMSWarning1.setForeground(new Color(255, 0, 0));
        lblSMSWarning1.setBounds(225, 386, 285, 20);
        getContentPane().add(lblSMSWarning1);
        
        lblSMSWarning2 = new JLabel();
        lblSMSWarning2.setForeground(new Color(255, 0, 0));
        lblSMSWarning2.setBounds(225, 399, 285, 20);
        getContentPane().add(lblSMSWarning2);

        // Account Preference
        lblAccPref = new JLabel();
        lblAccPref.setForeground(new Color(255, 255, 255));
        lblAccPref.setBorder(new LineBorder(new Color(140, 143, 145), 1, false));
        lblAccPref.setBackground(new Color(140, 143, 145));        
        lblAccPref.setOpaque(true);
        lblAccPref.setBounds(5, 419, 500, 20);
        getContentPane().add(lblAccPref);
        
        // Prefered Language   
        lblPreferLang = new JLabel();
        lblPreferLang.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPreferLang.setBounds(10, 450, 145, 20);
        // Only the last setBounds takes effect, so the language row sits at y 472, below the
        // default account row at y 450.
        lblPreferLang.setBounds(10, 472, 145, 20);
        getContentPane().add(lblPreferLang);        

        cmbPreferLang = new JComboBox();
        cmbPreferLang.setBorder(new LineBorder(Color.LIGHT_GRAY, 1, false));
        cmbPreferLang.setBounds(165, 450, 200, 20);
        cmbPreferLang.setBounds(165, 472, 200, 20);
        getContentPane().add(cmbPreferLang);
        
        // Default account
        lblDefaultAccNo = new JLabel();
        lblDefaultAccNo.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDefaultAccNo.setBounds(10, 450, 145, 20);
        getContentPane().add(lblDefaultAccNo);        

        cmbDefaultAccNo = new JComboBox();
        cmbDefaultAccNo.setBorder(new LineBorder(Color.LIGHT_GRAY, 1, false));
        cmbDefaultAccNo.setBounds(165, 450, 200, 20);
        getContentPane().add(cmbDefaultAccNo);
        
        // Save Button
        btnSave = new JButton();        
        btnSave.setBounds(130, 498, 120, 25);
        // The action command string, not the button object, tells actionPerformed what to do;
        // getInputValue and validate test the same SAVE string.
        btnSave.setActionCommand("SAVE");
        // The dialog itself is the listener, so both buttons end up in actionPerformed.
        btnSave.addActionListener(this);
        getContentPane().add(btnSave);
        
        // Cancel Button
        btnCancel = new JButton();        
        btnCancel.setBounds(253, 498, 120, 25);
        btnCancel.setActionCommand("CANCEL");
        btnCancel.addActionListener(this);
        getContentPane().add(btnCancel);
    }

    /**
     * Fills the dialog fields from the passed account profile.
     * 
     * @param pResponseVO  The ResponseVO holding the account profile.
     * 
     */
    @Override
    public void refresh(ResponseVO pResponseVO) {
        // Anything other than an AccountProfileVO leaves the fields as they were, yet the
        // visibility switch and the focus request further down still run.
        if (pResponseVO instanceof AccountProfileVO) {
            AccountProfileVO accountProfileVO = (AccountProfileVO) pResponseVO;
            currentVO = accountProfileVO;
            lblEngNameResult.setText(accountProfileVO.getEnglishName());
            lblBankNameResult.setText(accountProfileVO.getBankAccountName());
            // Uses the locale stored by setText, so the displayed account number follows the
            // current language.
            lblBankAccNoResult.setText(accountProfileVO.getDisplayBankAccNo(currentLocale));
            
            // Set Home Address
            txtHomeAddrResult1.setText(accountProfileVO.getHomeAddress1());
            txtHomeAddrResult2.setText(accountProfileVO.getHomeAddress2());
            txtHomeAddrResult3.setText(accountProfileVO.getHomeAddress3());
                        
            // Set Day Time Phone No
            txtDayTimePhoneResult1.setText(accountProfileVO.getDaytimePhoneCountryCode());            
            txtDayTimePhoneResult2.setText(accountProfileVO.getDaytimePhoneAreaCode());
            txtDayTimePhoneResult3.setText(accountProfileVO.getDaytimePhoneTelNo());

            // Set Evening Phone No
            txtEveningPhoneResult1.setText(accountProfileVO.getEveningPhoneCountryCode());
            txtEveningPhoneResult2.setText(accountProfileVO.getEveningPhoneAreaCode());
            txtEveningPhoneResult3.setText(accountProfileVO.getEveningPhoneTelNo());

            // Set Mobile Phone No
            txtMobilePhoneResult1.setText(accountProfileVO.getMobilePhoneCountryCode());
            txtMobilePhoneResult2.setText(accountProfileVO.getMobilePhoneAreaCode());
            txtMobilePhoneResult3.setText(accountProfileVO.getMobilePhoneTelNo());

            // Set Fax No
            txtFaxNoResult1.setText(accountProfileVO.getFaxCountryCode());
            txtFaxNoResult2.setText(accountProfileVO.getFaxAreaCode());
            txtFaxNoResult3.setText(accountProfileVO.getFaxTelNo());

            // Set Email Address
            txtEmailAddrResult.setText(accountProfileVO.getEmail());

            // Set Combobox Prefered Language
            String[] strPreferLang = ClientAppLoader.getPrefer_Languages();	            
            // There is no break, so if several codes match, the last match wins; if none match,
            // the previous selection stays. Example: codes {A, B} and a profile code of B select
            // index 1.
            for (int i = 0; i < strPreferLang.length; i++) {
                if (strPreferLang[i].equals(accountProfileVO.getPreferLang())) {
                    cmbPreferLang.setSelectedIndex(i);
                }
            }
            
            // Set Combobox Default Account
            String[] strAccountNos = ApplicationService.getInstance().getAccountNos();	            
            // The account list is rebuilt on every refresh; a default account number that is not
            // in the list leaves the new model's first account selected.
            cmbDefaultAccNo.setModel(new DefaultComboBoxModel(strAccountNos));
            cmbDefaultAccNo.setSelectedItem(accountProfileVO.getDefaultAccountNo());
        }  
        
		// Prefered Language
		if (ClientAppLoader.enablePreferLang() == true) {
			lblPreferLang.setVisible(true);
			cmbPreferLang.setVisible(true);
		} else {
			lblPreferLang.setVisible(false);
			cmbPreferLang.setVisible(false);
		}
        
        // Puts the cursor in the first home address line once the new data is in place.
        this.setDefFocus();
    }
    
    /**
     * Validates the input and runs the profile action for the command.
     * 
     * @param e 
     *            contains the action command from which the business logic exec
     *            is known
     */
    @Override
    public void actionPerformed(ActionEvent e) {  
        // Both buttons pass through validate; only SAVE has checks, so CANCEL always passes and
        // reaches EditProfileAction with an empty map.
        String strActionType = e.getActionCommand();
        
        if (validate(strActionType)) {
            // The timer brackets only the action call, and the log tag joins the command to a
            // fixed prefix, for example EDIT_PROFILE_DIALOG.SAVE.
            PerformanceLogger.startAppTimer();               
            EditProfileAction editProfileAction = new EditProfileAction();
            editProfileAction.doProcess(getInputValue(strActionType), strActionType);                    
            PerformanceLogger.stopAppTimer();
            PerformanceLogger.doLog("EDIT_PROFILE_DIALOG." + strActionType);
        } 
    }

    /**
     * Return input map.
     * 
     * @param pActionType 
     *        the action command the input is collected for
     */
    @Override
    public HashMap getInputValue(String pActionType) {
        // Only SAVE fills the map; any other command receives an empty one.
        HashMap inpMap = new HashMap();

        if (pActionType.equals("SAVE")) {
            // The English name is read from the read-only label, so it is whatever refresh last
            // displayed.
            inpMap.put("engName", lblEngNameResult.getText());

            // These key strings are what the action receives through doProcess; they are kept
            // exactly as written, and renaming one changes what the receiving code finds.
            inpMap.put("textfield", txtHomeAddrResult1.getText());
            inpMap.put("textfield2", txtHomeAddrResult2.getText());
            inpMap.put("add3", txtHomeAddrResult3.getText());

            inpMap.put("tel1", txtDayTimePhoneResult1.getText());
            inpMap.put("tel2", txtDayTimePhoneResult2.getText());
            inpMap.put("tel3", txtDayTimePhoneResult3.getText());
            
            inpMap.put("eveTel1", txtEveningPhoneResult1.getText());
            inpMap.put("eveTel2", txtEveningPhoneResult2.getText());
            inpMap.put("eveTel3", txtEveningPhoneResult3.getText());

            inpMap.put("mobile1", txtMobilePhoneResult1.getText());
            inpMap.put("mobile2", txtMobilePhoneResult2.getText());
            inpMap.put("mobile3", txtMobilePhoneResult3.getText());

            inpMap.put("fax1", txtFaxNoResult1.getText());
            inpMap.put("fax2", txtFaxNoResult2.getText());
            inpMap.put("fax3", txtFaxNoResult3.getText());

            inpMap.put("textfield6", txtEmailAddrResult.getText());

            // Check box states travel as Y or N strings rather than booleans.
            inpMap.put("email_meterial_com", ckMarketingMaterial.isSelected() == true ? "Y" : "N");
            inpMap.put("sms_trd_com", ckSMS.isSelected() == true ? "Y" : "N");

            // The selected account number item, which is null when the account list is empty.
            inpMap.put("select3", cmbDefaultAccNo.getSelectedItem());
            
            String[] strPreferLang = ClientAppLoader.getPrefer_Languages();        
            // Turns the combo position back into the code at the same index; a selection must
            // exist, since index -1 does not address the array.
            inpMap.put("select5", strPreferLang[cmbPreferLang.getSelectedIndex()]);

            // Add back the other fields
            if (currentVO != null) {
                inpMap.put("co_addr", currentVO.getCorrespondingAddr());
                inpMap.put("workAddr1", currentVO.getOfficeAddress1());
                inpMap.put("workAddr2", currentVO.getOfficeAddress2());
                inpMap.put("workAddr3", currentVO.getOfficeAddress3());
            }
        }        
        return inpMap;
    }

    /**
     * Checks the mandatory fields and shows a warning for missing ones.
     * 
     * @param pActionType 
     *            the action command being validated
     */
    public boolean validate(String pActionType) { 
    	// Gathers one message key per failed rule so that a single warning can list all of them;
    	// for example, a blank address and an empty mobile number give two keys and one dialog.
    	ArrayList msgKeyList = new ArrayList();
        boolean validFlag = true;
        if(pActionType.equals("SAVE")){
            //Home Address Must keyin at least one row
	        if (((txtHomeAddrResult1.getText() == null) || (txtHomeAddrResult1.getText().trim().length() == 0))  
		            &&  ((txtHomeAddrResult2.getText() == null) || (txtHomeAddrResult2.getText().trim().length() == 0)) 
		            &&  ((txtHomeAddrResult3.getText() == null) || (txtHomeAddrResult3.getText().trim().length() == 0))) {		            	    	
		        	// Fails only when all three address lines are empty after trimming; a single
		        	// filled line is enough.
		        	validFlag = false;
		            msgKeyList.add("PROFILE_MISSING_HOME_ADDR");
	    	}	     
	       
	        //Day Time Phone Must alwyas keyin
	        if ((txtDayTimePhoneResult3.getText() == null) || (txtDayTimePhoneResult3.getText().length() == 0)){		            	    	
	        	// Only the number part, the third field, of each phone row is checked, and without
	        	// trimming, so a single space counts as filled while the country and area codes
	        	// may stay blank.
	        	validFlag = false;
	            msgKeyList.add("PROFILE_MISSING_DAYTIME_PHONE");
	        }
	        
	        //Evening Phone Must alwyas keyin
	        if ((txtEveningPhoneResult3.getText() == null) || (txtEveningPhoneResult3.getText().length() == 0)){		            	    	
	        	validFlag = false;
	            msgKeyList.add("PROFILE_MISSING_EVENING_PHONE");
	        }
	        
	        //Mobile Phone Must alwyas keyin
	        if ((txtMobilePhoneResult3.getText() == null) || (txtMobilePhoneResult3.getText().length() == 0)){		            	    	
	        	validFlag = false;
	            msgKeyList.add("PROFILE_MISSING_MOBILE_PHONE");
	        }
        }
        
        if (!validFlag) {
        	// The warning is shown here, before false is returned, and actionPerformed then stops
        	// without calling the action.
        	ApplicationService.getInstance().showWarningDialog(null, msgKeyList);
        }    	
        return validFlag;
    }
    
    @Override
    public void setDefFocus() { 
    	// Deferred with invokeLater so the focus request runs after the current event has finished
    	// rather than in the middle of refresh.
    	SwingUtilities.invokeLater(new Runnable() {
    		@Override
    		public void run() {
    			txtHomeAddrResult1.requestFocus();
    		}
    	});
    }
   
    
}
