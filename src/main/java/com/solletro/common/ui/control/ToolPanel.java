/*
 * Builds the single-row toolbar of the main window: an account selector with its Go button, a
 * common-functions menu with its Go button, a contact link, language buttons and Logout, all at
 * fixed pixel positions. initGUI creates and wires every component and then calls setText, which
 * applies fonts, locale-dependent positions and labels. setText can be called again later to
 * switch language. Every button press comes to actionPerformed, which dispatches by action command
 * to ApplicationService or LogoutAction and writes a performance log entry for each press.
 */
package com.solletro.common.ui.control;

import com.solletro.clientapp.authentication.action.LogoutAction;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * <p> Description : Control panel implementation</p>
 *
 */
public class ToolPanel extends JPanel implements ActionListener {

	/**
	 * Created only when the panel is not standalone, so it may stay null.
	 */
	private JLabel lblIcon;

	private JLabel lblAccount;
	private JComboBox cmbAccount;
	private JButton btnAccountGo;

	private JLabel lblCommonFunctions;
	private JButton btnCommonFunctionsGo;
	private JComboBox cmbCommonFunctions;
	private CMURLButton btnContactUs;
	private LangBtnsPanel langBtnsPanel;
	private JButton btnLogout;

	/**
	 * Constructor method
	 *
	 * @param pStandaloneFlag boolean
	 * @param pLocale Locale
	 */
	public ToolPanel(boolean pStandaloneFlag, Locale pLocale){
		initGUI(pStandaloneFlag, pLocale);
	}

	/**
	 * Initialize the icon
	 *
	 * @param pStandaloneFlag boolean
	 */
	private void initIcon(boolean pStandaloneFlag){
		if (!pStandaloneFlag) {
			this.lblIcon = new JLabel();
			this.lblIcon.setIcon(ClientAppLoader.getIcon());
			// With the null layout only the size is set, so the icon sits at the panel's origin.
			this.lblIcon.setSize(20, 20);
			add(this.lblIcon);
		}
	}

	/**
	 * Set text according to the selected locale
	 *
	 * @param pLocale Locale
	 */
	public void setText(Locale pLocale) {
		this.setFont(pLocale);

		this.setFieldLocation(pLocale);

		// The language panel is built in initGUI before setText runs, so it is not null here.
		this.langBtnsPanel.setText(pLocale);

		MessagesConfigurator msgConfigurator = ClientAppLoader.getMessagesConfigurator();

		// Item order matters: actionPerformed treats index 1 as account profile and index 2 as
		// change password, with index 0 as the placeholder. The new model also selects its first
		// item.
		this.cmbCommonFunctions.setModel(new DefaultComboBoxModel(new String[] {
			msgConfigurator.getUIMessages("COMMON.PLEASE_SELECT", pLocale),
			msgConfigurator.getUIMessages("COMMON.ACCOUNT_PROFILE", pLocale),
			msgConfigurator.getUIMessages("COMMON.CHANGE_PASSWORD", pLocale)
		}));

		this.lblAccount.setText(msgConfigurator.getUIMessages("COMMON.ACCOUNT", pLocale));
		this.btnAccountGo.setText(msgConfigurator.getUIMessages("COMMON.ACCOUNT_ACTION", pLocale));

		this.lblCommonFunctions.setText(msgConfigurator.getUIMessages("COMMON.COMMON_FUNCTION", pLocale));
		this.btnCommonFunctionsGo.setText(msgConfigurator.getUIMessages("COMMON.COMMON_FUNCTION_ACTION", pLocale));

		this.btnContactUs.setText(msgConfigurator.getUIMessages("COMMON.CONTACT_US", pLocale));

		this.btnLogout.setText(msgConfigurator.getUIMessages("COMMON.LOGOUT", pLocale));
	}

	/**
	 * Set font according to the locale
	 *
	 * @param pLocale Locale
	 */
	private void setFont(Locale pLocale) {
		this.lblAccount.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		this.btnAccountGo.setFont(ClientAppLoader.getPlainButtonFont(pLocale));

		this.lblCommonFunctions.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		this.cmbCommonFunctions.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		this.btnCommonFunctionsGo.setFont(ClientAppLoader.getPlainButtonFont(pLocale));


		this.btnContactUs.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		this.btnLogout.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	}

	private void setFieldLocation(Locale pLocale) {
		// English uses 22-pixel Go buttons; other locales widen them to 40 and shift the
		// common-functions group 20 pixels left (label 226 to 206, combo 358 to 338, button 511 to
		// 491), while Contact Us, the language buttons and Logout keep their places.
		if (pLocale.equals(ClientAppConst.EN_US)) {
			this.lblAccount.setBounds(16, 1, 60, 20);
			this.cmbAccount.setBounds(79, 1, 110, 20);
			this.btnAccountGo.setBounds(192, 1, 22, 20);

			this.lblCommonFunctions.setBounds(226, 1, 130, 20);
			this.cmbCommonFunctions.setBounds(358, 1, 150, 20);
			this.btnCommonFunctionsGo.setBounds(511, 1, 22, 20);

			this.btnContactUs.setBounds(530, 1, 80, 20);
			this.langBtnsPanel.setBounds(610, 0, 40, 20);
			this.btnLogout.setBounds(650, 1, 90, 20);
		} else {
			this.lblAccount.setBounds(16, 1, 60, 20);
			this.cmbAccount.setBounds(79, 1, 110, 20);
			this.btnAccountGo.setBounds(192, 1, 40, 20);

			this.lblCommonFunctions.setBounds(206, 1, 130, 20);
			this.cmbCommonFunctions.setBounds(338, 1, 150, 20);
			this.btnCommonFunctionsGo.setBounds(491, 1, 40, 20);

			this.btnContactUs.setBounds(530, 1, 80, 20);
			this.langBtnsPanel.setBounds(610, 0, 40, 20);
			this.btnLogout.setBounds(650, 1, 90, 20);
		}
	}

	public void setAccountNoList(String[] pAccountNo, String pPriAccNo) {
		// The new model selects the first account; because the box is not editable, JComboBox
		// keeps that selection when pPriAccNo is not in the list.
		this.cmbAccount.setModel(new DefaultComboBoxModel(pAccountNo));
		this.cmbAccount.setSelectedItem(pPriAccNo);
	}

	public void reset() {
		// Relies on the model built in setText holding at least the placeholder item.
		this.cmbCommonFunctions.setSelectedIndex(0);
	}

	/**
	 * Initialize the panel
	 *
	 * @param pStandalone boolean
	 * @param pLocale Locale
	 */
	private void initGUI(boolean pStandalone, Locale pLocale) {
		// With a null layout, every component needs the bounds set by setFieldLocation before it
		// shows.
		this.setLayout(null); 
		this.setBorder(new EmptyBorder(0,0,0,0));
		this.setPreferredSize(new Dimension(750, 22));
		this.setBackground(Color.WHITE);

		this.initIcon(pStandalone);

		this.lblAccount = new JLabel();
		this.lblAccount.setHorizontalAlignment(SwingConstants.RIGHT);
		add(this.lblAccount);

		this.cmbAccount = new JComboBox();
		add(this.cmbAccount);

		this.btnAccountGo = new JButton();
		this.btnAccountGo.setMargin(new Insets(0, 0, 0, 0));
		add(this.btnAccountGo);

		this.lblCommonFunctions = new JLabel();
		this.lblCommonFunctions.setHorizontalAlignment(SwingConstants.RIGHT);
		add(this.lblCommonFunctions);

		this.btnCommonFunctionsGo = new JButton();
		this.btnCommonFunctionsGo.setMargin(new Insets(0, 0, 0, 0));
		add(this.btnCommonFunctionsGo);

		this.cmbCommonFunctions = new JComboBox();
		add(this.cmbCommonFunctions);

		this.btnContactUs = new CMURLButton();
		add(this.btnContactUs);

		this.langBtnsPanel = new LangBtnsPanel(pLocale);
		add(this.langBtnsPanel);

		this.btnLogout = new JButton();
		add(this.btnLogout);

		this.btnAccountGo.setActionCommand("ACCOUNT_GO");
		this.btnCommonFunctionsGo.setActionCommand("COMMON_FUNCTION_GO");
		this.btnContactUs.setActionCommand("CONTACT_US");
		this.btnLogout.setActionCommand("LOGOUT");

		this.btnAccountGo.addActionListener(this);
		this.btnCommonFunctionsGo.addActionListener(this);
		this.btnContactUs.addActionListener(this);
		this.btnLogout.addActionListener(this);

		// Must run after all components exist, since setText touches each of them.
		this.setText(pLocale);
	}

	/**
	 * Action handling
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {

		String strActionType = e.getActionCommand();

		// Only account switching and logout are timed; the timer starts here and is stopped after
		// the dispatch below returns.
		if (strActionType.equals("ACCOUNT_GO") || strActionType.equals("LOGOUT")) {
			PerformanceLogger.startAppTimer();
		}

		if (strActionType.equals("ACCOUNT_GO")) {
			ApplicationService.getInstance().setAccountNo((String) cmbAccount.getSelectedItem());
		}
		else if (strActionType.equals("COMMON_FUNCTION_GO")) {
			// These index values follow the item order built in setText; index 0 opens nothing.
			if ( this.cmbCommonFunctions.getSelectedIndex() == 2 ) {
				ApplicationService.getInstance().showChgPassDialog(true);
			}else if ( this.cmbCommonFunctions.getSelectedIndex() == 1 ) {
				ApplicationService.getInstance().showViewProfileDialog(true);
			}
			// Going back to the placeholder means the same function must be chosen again before Go
			// acts on it.
			this.cmbCommonFunctions.setSelectedIndex(0);
		}
		else if (e.getActionCommand().equals("CONTACT_US")) {
			ApplicationService.getInstance().showContactUsDialog(true);
		}
		else if (e.getActionCommand().equals("LOGOUT")) {
			LogoutAction action = new LogoutAction();
			// No input map is passed, only the command string "LOGOUT".
			action.doProcess(null, strActionType);
		}

		if (strActionType.equals("ACCOUNT_GO") || strActionType.equals("LOGOUT")) {
			PerformanceLogger.stopAppTimer();
		}

		// Every command is logged, timed or not, for example as "TOOLPANEL.LOGOUT".
		PerformanceLogger.doLog("TOOLPANEL." + strActionType);
	}

	/**
	 * The account combo and its Go button are always enabled or disabled together.
	 */
	public void enableAcctNO(boolean enabled) {

		this.cmbAccount.setEnabled(enabled);

		this.btnAccountGo.setEnabled(enabled);
	}
}
