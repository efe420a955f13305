/*
 * Shows an account profile in a fixed-position Swing dialog, with localized captions on the left,
 * values from an AccountProfileVO on the right, and update and close buttons. The constructor
 * builds the components and then localizes them through setText. setText also stores the locale
 * and fills a hidden combo model whose entries line up by index with the preferred-language codes
 * from ClientAppLoader. refresh either fills the value labels from a profile response, keeping it
 * in currentVO, or, when given null, runs a REFRESH through ViewProfileAction. Button clicks go
 * through actionPerformed to the same action with their command, and each action call is timed and
 * logged by PerformanceLogger.
 */
package com.solletro.clientapp.profile;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.clientapp.profile.action.ViewProfileAction;
import com.solletro.clientapp.profile.vo.AccountProfileVO;
import com.solletro.common.ui.AbstractDialog;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

/**
 * The Class ViewProfileDialog.
 */
public class ViewProfileDialog extends AbstractDialog {

	/** The lbl personal information. */
	private JLabel lblPersonalInformation;
	
	/** The lbl eng name. */
	private JLabel lblEngName;
	
	/** The lbl eng name result. */
	private JLabel lblEngNameResult;
	
	/** The lbl bank name. */
	private JLabel lblBankName;
	
	/** The lbl bank name result. */
	private JLabel lblBankNameResult;
	
	/** The lbl bank acc no. */
	private JLabel lblBankAccNo;
	
	/** The lbl bank acc no result. */
	private JLabel lblBankAccNoResult;
	
	/** The lbl acc no note1. */
	private JLabel lblAccNoNote1;
	
	/** The lbl acc no note2. */
	private JLabel lblAccNoNote2;
	
	/** The lbl home addr. */
	private JLabel lblHomeAddr;
	
	/** The lbl home addr result1. */
	private JLabel lblHomeAddrResult1;
	
	/** The lbl home addr result2. */
	private JLabel lblHomeAddrResult2;
	
	/** The lbl home addr result3. */
	private JLabel lblHomeAddrResult3;
	
	/** The lbl day time phone. */
	private JLabel lblDayTimePhone;
	
	/** The lbl day time phone result. */
	private JLabel lblDayTimePhoneResult;
	
	/** The lbl evening phone. */
	private JLabel lblEveningPhone;
	
	/** The lbl evening phone result. */
	private JLabel lblEveningPhoneResult;
	
	/** The lbl mobile phone. */
	private JLabel lblMobilePhone;
	
	/** The lbl mobile phone result. */
	private JLabel lblMobilePhoneResult;
	
	/** The lbl fax no. */
	private JLabel lblFaxNo;
	
	/** The lbl fax no result. */
	private JLabel lblFaxNoResult;
	
	/** The lbl email addr. */
	private JLabel lblEmailAddr;
	
	/** The lbl email addr result. */
	private JLabel lblEmailAddrResult;
	
	/** The lbl acc pref. */
	private JLabel lblAccPref;
	
	/** The lbl prefer lang. */
	private JLabel lblPreferLang;
	
	/** The lbl prefer lang result. */
	private JLabel lblPreferLangResult;
	
	/** The cmb prefer lang. */
	private JComboBox cmbPreferLang;
	
	/** The lbl default acc no. */
	private JLabel lblDefaultAccNo;
	
	/** The lbl default acc no result. */
	private JLabel lblDefaultAccNoResult;

	/** The btn update. */
	private JButton btnUpdate;

	/** The btn close. */
	private JButton btnClose;

	/** The current vo. */
	private AccountProfileVO currentVO;
	
	/** The current locale. */
	private Locale currentLocale;

	/**
	 * Instantiates a new view profile dialog.
	 *
	 * @param owner the owner
	 * @param modal the modal
	 * @param pLocale the locale
	 */
	public ViewProfileDialog(TradingClientApp owner, boolean modal, Locale pLocale) {
		// initGUI must run before setText, because setText and setFont dereference every label and
		// button field, and those fields stay null until initGUI creates them.
		super(owner,modal,pLocale,true);
		initGUI();
		setText(pLocale);
	}

	/**
	 * Can be called again to switch language: it rewrites every caption, rebuilds the language
	 * names and reapplies fonts for the new locale, but the value labels keep their text until the
	 * next refresh.
	 */
	@Override
	public void setText(Locale pLocale){
		super.setText(pLocale);

		// Kept so that refresh can format the bank account number with getDisplayBankAccNo in the
		// same locale the captions use.
		currentLocale = pLocale;
		MessagesConfigurator msgConf=ClientAppLoader.getMessagesConfigurator();

		setTitle(msgConf.getUIMessages("PROFILE.VIEW_TITLE", pLocale));
		lblPersonalInformation.setText(msgConf.getUIMessages("PROFILE.PERSONAL_INFO" , pLocale));
		lblEngName.setText(msgConf.getUIMessages("PROFILE.ENGLISH_NAME" , pLocale));
		lblBankName.setText(msgConf.getUIMessages("PROFILE.BANK_NAME" , pLocale));
		lblBankAccNo.setText(msgConf.getUIMessages("PROFILE.BANK_ACCT_NO" , pLocale));
		lblAccNoNote1.setText(msgConf.getUIMessages("PROFILE.ACCT_NO_NOTE1" , pLocale));
		lblAccNoNote2.setText(msgConf.getUIMessages("PROFILE.ACCT_NO_NOTE2" , pLocale));
		
		lblHomeAddr.setText(msgConf.getUIMessages("PROFILE.HOME_ADDRESS" , pLocale));
		lblDayTimePhone.setText(msgConf.getUIMessages("PROFILE.DAYTIME_PHONE" , pLocale));
		lblEveningPhone.setText(msgConf.getUIMessages("PROFILE.EVENING_PHONE" , pLocale));
		lblMobilePhone.setText(msgConf.getUIMessages("PROFILE.MOBILE_PHONE" , pLocale));
		lblFaxNo.setText(msgConf.getUIMessages("PROFILE.FAX_NO" , pLocale));
		lblEmailAddr.setText(msgConf.getUIMessages("PROFILE.EMAIL_ADDRESS" , pLocale));
		lblAccPref.setText(msgConf.getUIMessages("PROFILE.ACCOUNT_PREF" , pLocale));		
		lblPreferLang.setText(msgConf.getUIMessages("PROFILE.PREFER_LANG" , pLocale));
		lblDefaultAccNo.setText(msgConf.getUIMessages("PROFILE.DEFAULT_ACCT_NO" , pLocale));
		btnUpdate.setText(msgConf.getUIMessages("PROFILE.UPDATE" , pLocale));
		btnClose.setText(msgConf.getUIMessages("PROFILE.CLOSE" , pLocale));				

		// Localized language names, in the same order as the codes from getPrefer_Languages;
		// refresh relies on this index alignment to turn the code at index i into the name at
		// index i of cmbPreferLang, so both arrays must keep the same order and length.
		String[] strPreferLang=msgConf.getMsgArray("",ClientAppLoader.getPrefer_Languages(),pLocale);
		cmbPreferLang.setModel(new DefaultComboBoxModel(strPreferLang));
		
		// Fonts are looked up per locale, so they are reapplied every time the text changes.
		setFont(pLocale);
	}

	/**
	 * Sets the font.
	 *
	 * @param pLocale the locale
	 */
	private void setFont(Locale pLocale){
		
		// Captions and the two grey section headers use the bold font, while the account-number
		// notes and all value labels below use the plain font.
		lblPersonalInformation.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblAccPref.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblEngName.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblBankName.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblBankAccNo.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblHomeAddr.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblDayTimePhone.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblEveningPhone.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblMobilePhone.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblFaxNo.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblEmailAddr.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblPreferLang.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblDefaultAccNo.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		
		lblAccNoNote1.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblAccNoNote2.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		lblEngNameResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblBankNameResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblBankAccNoResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblHomeAddrResult1.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblHomeAddrResult2.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblHomeAddrResult3.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblDayTimePhoneResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblEveningPhoneResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblMobilePhoneResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblFaxNoResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblEmailAddrResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblPreferLangResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblDefaultAccNoResult.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		// Both buttons share the plain button font for the locale.
		btnUpdate.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		btnClose.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	}

	/**
	 * Inits the gui.
	 */
	private void initGUI() {
		// With the null layout each component is placed only by its setBounds rectangle, and
		// nothing moves when the dialog is resized. Captions sit at x 10 with width 135,
		// right-aligned so they end at 145. Values start at x 150 with width 320, and rows step
		// down by 20 pixels.
		setSize(507, 447);
		getContentPane().setLayout(null);
		getContentPane().setBackground(Color.WHITE);
		{
			lblPersonalInformation = new JLabel();
			lblPersonalInformation.setBackground(new Color(140,143,145));
			lblPersonalInformation.setForeground(new Color(255,255,255));
			lblPersonalInformation.setBorder(new LineBorder(new Color(140,143,145), 1, false));
			// A JLabel is transparent by default, so without setOpaque(true) the grey background
			// would not paint and the white header text would vanish on the white content pane.
			lblPersonalInformation.setOpaque(true);
			lblPersonalInformation.setBounds(5, 5, 489, 20);
			getContentPane().add(lblPersonalInformation);
		}
		{
			lblEngName = new JLabel();
			lblEngName.setHorizontalAlignment(SwingConstants.RIGHT);
			lblEngName.setBounds(10, 25, 135, 20);
			getContentPane().add(lblEngName);
		}
		{
			lblEngNameResult = new JLabel();
			lblEngNameResult.setBounds(150, 25, 320, 20);
			getContentPane().add(lblEngNameResult);
		}
		{
			lblBankName = new JLabel();
			lblBankName.setHorizontalAlignment(SwingConstants.RIGHT);
			lblBankName.setBounds(10, 45, 135, 20);
			getContentPane().add(lblBankName);
		}
		{
			lblBankNameResult = new JLabel();
			lblBankNameResult.setBounds(150, 45, 320, 20);
			getContentPane().add(lblBankNameResult);
		}
		{
			lblBankAccNo = new JLabel();
			lblBankAccNo.setHorizontalAlignment(SwingConstants.RIGHT);
			lblBankAccNo.setBounds(10, 65, 135, 20);
			getContentPane().add(lblBankAccNo);
		}
		{
			lblBankAccNoResult = new JLabel();
			lblBankAccNoResult.setBounds(150, 65, 320, 20);
			getContentPane().add(lblBankAccNoResult);
		}
		{
			// The two account-number notes start at x 115, left of the value column, and reach
			// close to the right edge (115 + 379 = 494).
			lblAccNoNote1 = new JLabel();
			lblAccNoNote1.setBounds(115, 85, 379, 20);
			getContentPane().add(lblAccNoNote1);
		}
		{
			lblAccNoNote2 = new JLabel();
			lblAccNoNote2.setBounds(115, 105, 378, 20);
			getContentPane().add(lblAccNoNote2);
		}
		{
			lblHomeAddr = new JLabel();
			lblHomeAddr.setHorizontalAlignment(SwingConstants.RIGHT);
			lblHomeAddr.setBounds(10, 125, 135, 20);
			getContentPane().add(lblHomeAddr);
		}
		{
			// The home address takes three value rows at y 125, 145 and 165 under a single
			// caption, filled from the three address fields of the profile.
			lblHomeAddrResult1 = new JLabel();
			lblHomeAddrResult1.setBounds(150, 125, 320, 20);
			getContentPane().add(lblHomeAddrResult1);
		}
		{
			lblHomeAddrResult2 = new JLabel();
			lblHomeAddrResult2.setBounds(150, 145, 320, 20);
			getContentPane().add(lblHomeAddrResult2);
		}
		{
			lblHomeAddrResult3 = new JLabel();
			lblHomeAddrResult3.setBounds(150, 165, 320, 20);
			getContentPane().add(lblHomeAddrResult3);
		}
		{
			lblDayTimePhone = new JLabel();
			lblDayTimePhone.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDayTimePhone.setBounds(10, 185, 135, 20);
			getContentPane().add(lblDayTimePhone);
		}
		{
			lblDayTimePhoneResult = new JLabel();
			lblDayTimePhoneResult.setBounds(150, 185, 320, 20);
			getContentPane().add(lblDayTimePhoneResult);
		}
		{
			lblEveningPhone = new JLabel();
			lblEveningPhone.setHorizontalAlignment(SwingConstants.RIGHT);
			lblEveningPhone.setBounds(10, 205, 135, 20);
			getContentPane().add(lblEveningPhone);
		}
		{
			lblEveningPhoneResult = new JLabel();
			lblEveningPhoneResult.setBounds(150, 205, 320, 20);
			getContentPane().add(lblEveningPhoneResult);
		}
		{
			lblMobilePhone = new JLabel();
			lblMobilePhone.setHorizontalAlignment(SwingConstants.RIGHT);
			lblMobilePhone.setBounds(10, 225, 135, 20);
			getContentPane().add(lblMobilePhone);
		}
		{
			lblMobilePhoneResult = new JLabel();
			lblMobilePhoneResult.setBounds(150, 225, 320, 20);
			getContentPane().add(lblMobilePhoneResult);
		}
		{
			lblFaxNo = new JLabel();
			lblFaxNo.setHorizontalAlignment(SwingConstants.RIGHT);
			lblFaxNo.setBounds(10, 245, 135, 20);
			getContentPane().add(lblFaxNo);
		}
		{
			lblFaxNoResult = new JLabel();
			lblFaxNoResult.setBounds(150, 245, 320, 20);
			getContentPane().add(lblFaxNoResult);
		}
		{
			lblEmailAddr = new JLabel();
			lblEmailAddr.setHorizontalAlignment(SwingConstants.RIGHT);
			lblEmailAddr.setBounds(10, 265, 135, 20);
			getContentPane().add(lblEmailAddr);
		}
		{
			lblEmailAddrResult = new JLabel();
			lblEmailAddrResult.setBounds(150, 265, 320, 20);
			getContentPane().add(lblEmailAddrResult);
		}
		{
			// Second header bar at y 290, styled like the personal information header, starting
			// the account preference section.
			lblAccPref = new JLabel();
			lblAccPref.setForeground(new Color(255,255,255));
			lblAccPref.setBackground(new Color(140,143,145));
			lblAccPref.setBorder(new LineBorder(new Color(140,143,145), 1, false));
			lblAccPref.setOpaque(true);
			lblAccPref.setBounds(5, 290, 490, 20);
			getContentPane().add(lblAccPref);
		}
		{
			lblPreferLang = new JLabel();
			lblPreferLang.setHorizontalAlignment(SwingConstants.RIGHT);
			lblPreferLang.setBounds(10, 330, 135, 20);
			getContentPane().add(lblPreferLang);
		}
		{
			lblPreferLangResult = new JLabel();
			lblPreferLangResult.setBounds(150, 310, 320, 20);

			// This second setBounds replaces the one just above, so the value sits at y 330 beside
			// its caption.
			lblPreferLangResult.setBounds(150, 330, 320, 20);
			getContentPane().add(lblPreferLangResult);
			
			// not shown; only holds the localized language names for lookup
			cmbPreferLang = new JComboBox();
		}
		{
			// The default account row is at y 310, so it appears above the preferred-language row
			// at y 330 even though it is built after it.
			lblDefaultAccNo = new JLabel();
			lblDefaultAccNo.setHorizontalAlignment(SwingConstants.RIGHT);
			lblDefaultAccNo.setBounds(10, 310, 135, 20);
			getContentPane().add(lblDefaultAccNo);
		}
		{
			lblDefaultAccNoResult = new JLabel();
			lblDefaultAccNoResult.setBounds(150, 310, 320, 20);
			getContentPane().add(lblDefaultAccNoResult);
		}
		{
			btnUpdate = new JButton();
			btnUpdate.setBounds(130, 355, 120, 25);
			// The action command becomes the action type handed to ViewProfileAction and the
			// suffix of the log key, for example VIEW_PROFILE_DIALOG.UPDATE.
			btnUpdate.setActionCommand("UPDATE");
			btnUpdate.addActionListener(this);
			getContentPane().add(btnUpdate);
		}
		{
			btnClose = new JButton();
			// Placed 3 pixels right of the update button, which spans x 130 to 250.
			btnClose.setBounds(253, 355, 120, 25);
			btnClose.setActionCommand("CLOSE");
			btnClose.addActionListener(this);
			getContentPane().add(btnClose);
		}
	}
	
	/**
	 * Gets the account profile vo.
	 *
	 * @return the account profile vo
	 */
	public AccountProfileVO getAccountProfileVO() {
		// Returns the profile from the last refresh that received an AccountProfileVO, or null if
		// none has arrived yet.
		return currentVO;
	}

	/**
	 * Takes one of two paths by response type: a profile fills the value labels, and null starts a
	 * REFRESH request through ViewProfileAction. Any other ResponseVO changes no values. In every
	 * case the preferred-language row is then shown or hidden by ClientAppLoader.enablePreferLang.
	 */
	@Override
	public void refresh(ResponseVO pResponseVO){
		if (pResponseVO instanceof AccountProfileVO){
			AccountProfileVO acctProfileVO= (AccountProfileVO)pResponseVO;
			// Stored before the labels are filled, so getAccountProfileVO returns exactly the
			// profile on screen.
			currentVO = acctProfileVO;
			lblEngNameResult.setText(acctProfileVO.getEnglishName());
			lblBankNameResult.setText(acctProfileVO.getBankAccountName());
			lblBankAccNoResult.setText(acctProfileVO.getDisplayBankAccNo(currentLocale));
			lblHomeAddrResult1.setText(acctProfileVO.getHomeAddress1());
			lblHomeAddrResult2.setText(acctProfileVO.getHomeAddress2());
			lblHomeAddrResult3.setText(acctProfileVO.getHomeAddress3());
			lblDayTimePhoneResult.setText(acctProfileVO.getDaytimePhone());
			lblEveningPhoneResult.setText(acctProfileVO.getEveningPhone());
			lblMobilePhoneResult.setText(acctProfileVO.getMobilePhone());
			lblFaxNoResult.setText(acctProfileVO.getFaxNo());
			lblEmailAddrResult.setText(acctProfileVO.getEmail());
			
			// The profile holds a language code, and its display name is the combo item at the
			// matching index. If no code matches, for instance when getPreferLang returns null,
			// the label keeps its previous text. If several codes match, the last one wins.
			String[] strPreferLang=ClientAppLoader.getPrefer_Languages();
			for(int i=0; i<strPreferLang.length; i++){
				if (strPreferLang[i].equals(acctProfileVO.getPreferLang())){
					lblPreferLangResult.setText(String.valueOf(cmbPreferLang.getItemAt(i)));
				}
			}
			lblDefaultAccNoResult.setText(acctProfileVO.getDefaultAccountNo());
			// Focus moves to the update button only after a profile has been shown.
			setDefFocus();
		}else if (pResponseVO == null){
			// The timer brackets only the doProcess call, so the time logged under
			// VIEW_PROFILE_DIALOG.REFRESH covers that action call alone.
			PerformanceLogger.startAppTimer();
			String strActionType="REFRESH";
			ViewProfileAction viewProfileAction=new ViewProfileAction();
			viewProfileAction.doProcess(getInputValue(strActionType),strActionType);
			PerformanceLogger.stopAppTimer();
			PerformanceLogger.doLog("VIEW_PROFILE_DIALOG."+strActionType);
		}
		// Runs after both branches, so the caption and its value are always shown or hidden
		// together, whatever the response.
		if (ClientAppLoader.enablePreferLang()){
			lblPreferLang.setVisible(true);
			lblPreferLangResult.setVisible(true);
		}else{
			lblPreferLang.setVisible(false);
			lblPreferLangResult.setVisible(false);
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Shared by both buttons: the command string set in initGUI chooses what ViewProfileAction
		// does, and each click creates its own action instance, timed and logged under its
		// command.
		String strActionType = e.getActionCommand();
		PerformanceLogger.startAppTimer();
		ViewProfileAction viewProfileAction=new ViewProfileAction();
		viewProfileAction.doProcess(getInputValue(strActionType),strActionType);
		PerformanceLogger.stopAppTimer();
		PerformanceLogger.doLog("VIEW_PROFILE_DIALOG."+strActionType);
	}

	/**
	 * Every action type gets a new empty map, so the dialog passes no field values to
	 * ViewProfileAction.
	 */
	@Override
	public HashMap getInputValue(String pActionType){
		return new HashMap();
	}
	
	@Override
	public void setDefFocus(){
		// invokeLater defers the focus request until pending events on the event dispatch thread
		// have run, so it is not made while the dialog is still being filled or shown.
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run(){
				btnUpdate.requestFocus();
			}    		
		});    	
	}	

}
