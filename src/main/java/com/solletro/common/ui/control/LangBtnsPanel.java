package com.solletro.common.ui.control;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * This is a panel to hold 3 buttons corresponding to 3 language, SC/TC/EN.
 */
public class LangBtnsPanel extends JPanel implements ActionListener {
	// three button to hold 3 language
	private JButton btnSC;
	/**
	 * Button text is the language's own name, so it does not change when the locale toggles.
	 */
	private JButton btnTC;
	private JButton btnEN;

	/**
	 * Each string is read in its own language, not the current locale, so every button shows its
	 * native label.
	 */
	private String strCN;
	private String strTW;
	private String strEN;

	// the current locale
	private Locale currentLocale;

	// constant value for locales
	private static final String SIMPLIFIED_CHINESE = "SIMPLIFIED_CHINESE";
	/**
	 * Action commands for the three buttons; actionPerformed compares against these same
	 * constants.
	 */
	private static final String TRADITIONAL_CHINESE = "TRADITIONAL_CHINESE";
	private static final String ENGLISH = "ENGLISH";

	/**
	 * Constructor, init config, GUI and set text.
	 * @param pLocale the current locale
	 */
	public LangBtnsPanel(Locale pLocale) {
		// Stored before initGUI; setText sets it again anyway.
		currentLocale = pLocale;

		// initConfig must precede initGUI because initGUI copies strCN, strTW and strEN into the
		// buttons.
		initConfig();
		initGUI();

		setText(pLocale);
	}

	/**
	 * Get current locale.
	 * @return currentLocale Locale the current locale
	 */
	public Locale getCurrentLocale() {
		return currentLocale;
	}

	/**
	 * Set text corresponding to locale.
	 * @param pLocale the locale
	 */
	public void setText(Locale pLocale) {
		currentLocale = pLocale;

		// if the current locale is simplified Chinese
		if (pLocale.equals(ClientAppConst.ZH_CN)) {
			// Hides the button of the active language, so only the two other choices show.
			btnSC.setVisible(false);
			btnTC.setVisible(true);
			btnEN.setVisible(true);
		} else if (pLocale.equals(ClientAppConst.ZH_HK)) {
			// if the current locale is traditional Chinese
			btnSC.setVisible(true);
			// Only ZH_CN, ZH_HK and EN_US change visibility; any other locale leaves the previous
			// visibility but still records currentLocale.
			btnTC.setVisible(false);
			btnEN.setVisible(true);
		} else if (pLocale.equals(ClientAppConst.EN_US)) {
			// if the current locale is English
			btnSC.setVisible(true);
			btnTC.setVisible(true);
			btnEN.setVisible(false);
		}
	}

	/**
	 * Init config, to get string value.
	 */
	private void initConfig() {
		// get the messages configurator
		MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();

		strCN = msgConf.getUIMessages("COMMON.LANGUAGE", ClientAppConst.ZH_CN);
		strTW = msgConf.getUIMessages("COMMON.LANGUAGE", ClientAppConst.ZH_HK);
		strEN = msgConf.getUIMessages("COMMON.LANGUAGE", ClientAppConst.EN_US);
	}

	/**
	 * Init GUI.
	 */
	private void initGUI() {
		btnSC = new JButton();
		btnTC = new JButton();
		btnEN = new JButton();

		btnSC.setText(strCN);
		btnTC.setText(strTW);
		btnEN.setText(strEN);

		// MingLiU at 12 for both Chinese buttons and Arial at 11 for English, fixed regardless of
		// locale.
		btnSC.setFont(new Font("MingLiU", Font.PLAIN, 12));
		btnTC.setFont(new Font("MingLiU", Font.PLAIN, 12));
		btnEN.setFont(new Font("Arial", Font.PLAIN, 11));

		btnSC.setMargin(new Insets(0, 0, 0, 0));
		btnTC.setMargin(new Insets(0, 0, 0, 0));
		btnEN.setMargin(new Insets(0, 0, 0, 0));

		// Zero margins with 20x20 buttons; the panel is 40 wide, so two visible buttons fill it
		// exactly and FlowLayout skips hidden ones.
		btnSC.setPreferredSize(new Dimension(20, 20));
		btnTC.setPreferredSize(new Dimension(20, 20));
		btnEN.setPreferredSize(new Dimension(20, 20));

		btnSC.setActionCommand(SIMPLIFIED_CHINESE);
		btnTC.setActionCommand(TRADITIONAL_CHINESE);
		btnEN.setActionCommand(ENGLISH);

		btnSC.addActionListener(this);
		btnTC.addActionListener(this);
		btnEN.addActionListener(this);

		setPreferredSize(new Dimension(40, 22));
		setLayout(new FlowLayout(FlowLayout.CENTER, 0, 1));

		// TC is added before SC, so the visible order is TC, SC, EN.
		add(btnTC);
		add(btnSC);
		add(btnEN);
	}

	/**
	 * This method is used to handle language button clicks, switch the language, then refresh labels with the new language.
	 * @param e the EventObject
	 */
	public void actionPerformed(ActionEvent e) {
		// start the performance timer
		PerformanceLogger.startAppTimer();

		// store the res locale
		Locale newLocale = ClientAppConst.ZH_CN;

		// simplified Chinese button clicked
		if (e.getActionCommand().equals(SIMPLIFIED_CHINESE)) {
			// Refreshes this panel first, then the whole application is told below.
			setText(ClientAppConst.ZH_CN);
			newLocale = ClientAppConst.ZH_CN;
		} else if (e.getActionCommand().equals(TRADITIONAL_CHINESE)) {
			// traditional Chinese button clicked
			setText(ClientAppConst.ZH_HK);
			newLocale = ClientAppConst.ZH_HK;
		} else if (e.getActionCommand().equals(ENGLISH)) {
			// English button clicked
			setText(ClientAppConst.EN_US);
			newLocale = ClientAppConst.EN_US;
		}

		// set text
		ApplicationService.getInstance().setText(newLocale);

		// stop the timer and log the response time
		PerformanceLogger.stopAppTimer();
		// Logs under LANGUAGE.CHANGE the time from the click to the end of the application-wide
		// text refresh.
		PerformanceLogger.doLog("LANGUAGE.CHANGE");
	}
}
