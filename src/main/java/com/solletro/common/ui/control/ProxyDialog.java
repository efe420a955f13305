package com.solletro.common.ui.control;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.common.ui.AbstractDialog;
import com.solletro.common.util.AppConfigurator;
import com.solletro.common.util.CMLogger;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * This is a sub dialog used to set the local proxy server.
 */
public class ProxyDialog extends AbstractDialog implements ActionListener {
	// the check box to check if use the proxy server
	JCheckBox ckUseProxy;
	// buttons on this dialog
	JButton btnOK;
	JButton btnCancel;
	// labels for address, port, username and password
	JLabel lblAddress;
	JLabel lblPort;
	JLabel lblUsername;
	JLabel lblPassword;
	// address, port, username and password text boxes
	JTextField txtAddress;
	JTextField txtPort;
	JTextField txtUsername;
	JPasswordField pwdPassword;

	// root panel
	JPanel rootPanel;
	// center panel
	JPanel centerPanel;

	// notification note
	String strNote;

	/**
	 * Each dialog instance keeps the shared CMLogger instance.
	 */
	Logger logger = CMLogger.getInstance();

	/**
	 * Constructor.
	 * @param owner the TradingClientApp parent frame
	 * @param modal modal or modeless
	 * @param pLocale locale
	 */
	public ProxyDialog(TradingClientApp owner, boolean modal, Locale pLocale) {
		// The superclass is built first, so fields are still null until initGUI runs.
		super(owner, modal, pLocale, true);
		// The null layout is replaced with BorderLayout at the end of initGUI.
		this.getContentPane().setLayout(null);

		initGUI();

		setText(pLocale);

		// 400 by 250 must hold the absolute bounds below: center panel at y 23 plus height 152
		// reaches 175.
		this.setSize(400, 250);
	}

	/**
	 * GUI initialization.
	 */
	private void initGUI() {
		// Absolute positioning; every child needs explicit setBounds or it stays invisible at size
		// zero.
		rootPanel = new JPanel();
		rootPanel.setLayout(null);
		rootPanel.setBorder(new EmptyBorder(0, 5, 0, 5));
		rootPanel.setBackground(Color.WHITE);

		ckUseProxy = new JCheckBox();
		// Checkbox sits above the etched border, outside the center panel.
		ckUseProxy.setBounds(5, 0, 180, 23);
		ckUseProxy.setOpaque(false);
		ckUseProxy.addActionListener(this);
		rootPanel.add(ckUseProxy);

		centerPanel = new JPanel();
		centerPanel.setBounds(6, 23, 381, 152);
		centerPanel.setOpaque(false);
		centerPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		centerPanel.setLayout(null);
		rootPanel.add(centerPanel);

		lblAddress = new JLabel();
		lblPort = new JLabel();
		lblUsername = new JLabel();
		lblPassword = new JLabel();
		txtAddress = new JTextField();
		txtPort = new JTextField();
		txtUsername = new JTextField();
		pwdPassword = new JPasswordField();

		centerPanel.add(lblAddress);
		centerPanel.add(lblPort);
		centerPanel.add(lblUsername);
		centerPanel.add(lblPassword);
		centerPanel.add(txtAddress);
		centerPanel.add(txtPort);
		centerPanel.add(txtUsername);
		centerPanel.add(pwdPassword);

		// Label column x 15 to 160, field column from x 165, one row every 25 pixels from y 10.
		lblAddress.setBounds(15, 10, 140, 20);
		lblPort.setBounds(15, 35, 145, 20);
		lblUsername.setBounds(15, 60, 140, 20);
		lblPassword.setBounds(15, 85, 140, 20);

		txtAddress.setBounds(165, 10, 200, 20);
		txtPort.setBounds(165, 35, 200, 20);
		txtUsername.setBounds(165, 60, 200, 20);
		pwdPassword.setBounds(165, 85, 200, 20);

		btnOK = new JButton();
		// OK at x 110 and Cancel at x 200, each 80 wide, leaving a 10-pixel gap.
		btnOK.setBounds(110, 120, 80, 25);
		btnOK.addActionListener(this);
		centerPanel.add(btnOK);

		btnCancel = new JButton();
		btnCancel.setBounds(200, 120, 80, 25);
		btnCancel.addActionListener(this);
		centerPanel.add(btnCancel);

		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(rootPanel, "Center");
	}

	/**
	 * Set text.
	 * @param pLocale the locale
	 */
	public void setText(Locale pLocale) {
		// Superclass text is set first so the shared dialog parts follow the new locale too.
		super.setText(pLocale);

		// get the messages configurator
		MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();

		// set component's labels
		setTitle(msgConf.getUIMessages("PROXY.TITLE", pLocale));
		ckUseProxy.setText(msgConf.getUIMessages("PROXY.USE_PROXY", pLocale));
		lblAddress.setText(msgConf.getUIMessages("PROXY.ADDRESS", pLocale));
		lblPort.setText(msgConf.getUIMessages("PROXY.PORT", pLocale));
		lblUsername.setText(msgConf.getUIMessages("PROXY.USERNAME", pLocale));
		lblPassword.setText(msgConf.getUIMessages("PROXY.PASSWORD", pLocale));
		btnOK.setText(msgConf.getUIMessages("PROXY.OK", pLocale));
		btnCancel.setText(msgConf.getUIMessages("PROXY.CANCEL", pLocale));
		// Kept for the info dialog shown after OK saves, so it matches the current locale.
		strNote = msgConf.getUIMessages("PROXY.CONFIRM_NOTE", pLocale);

		// set fonts
		setFont(pLocale);
	}

	/**
	 * Set font.
	 * @param pLocale the locale
	 */
	private void setFont(Locale pLocale) {
		ckUseProxy.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblAddress.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblPort.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblUsername.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblPassword.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		btnOK.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		btnCancel.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	}

	/**
	 * Read proxy configurations.
	 */
	private void readProxyConfig() {
		// Any read failure is logged and the system error dialog shown; the dialog still opens.
		try {
			// get the application configurator
			AppConfigurator appConf = ClientAppLoader.getAppConfigurator();
			// read proxy enabled value
			String strProxyEnabled = appConf.getProxyConfig("PROXY_ENABLED");
			// A missing PROXY_ENABLED means no saved configuration: the fields keep what they last
			// held and the checkbox is cleared.
			if (strProxyEnabled != null) {
				// set the checkbox and text box accordingly
				if (strProxyEnabled.equals("Y")) {
					ckUseProxy.setSelected(true);
				} else {
					ckUseProxy.setSelected(false);
				}

				// proxy host IP/domain
				txtAddress.setText(appConf.getProxyConfig("PROXY_HOST"));
				// proxy port
				txtPort.setText(appConf.getProxyConfig("PROXY_PORT"));
				// username
				txtUsername.setText(appConf.getProxyConfig("PROXY_USER"));
				// password
				pwdPassword.setText(appConf.getProxyConfig("PROXY_PASSWORD"));
			} else {
				// proxy is disabled by default
				ckUseProxy.setSelected(false);
			}

			// Field enablement follows the checkbox, for both the saved and default cases.
			setUseProxy(ckUseProxy.isSelected());
		} catch (Exception ex) {
			logger.severe(StringUtil.formatException(ex));
			ApplicationService.getInstance().showSysErrDialog();
		}
	}

	/**
	 * Write proxy configurations and save them.
	 * @param pUseProxy if use the local proxy
	 */
	private void writeProxyConfig(boolean pUseProxy) throws Exception {
		// get the application configurator
		AppConfigurator appConf = ClientAppLoader.getAppConfigurator();

		// When disabled, only PROXY_ENABLED is rewritten; host, port, user and password stay
		// stored for next time.
		if (pUseProxy) {
			// check if use the proxy configuration
			appConf.setProxyConfig("PROXY_ENABLED", "Y");
			// proxy host IP/domain
			appConf.setProxyConfig("PROXY_HOST", txtAddress.getText());
			// proxy port
			appConf.setProxyConfig("PROXY_PORT", txtPort.getText());
			// username
			appConf.setProxyConfig("PROXY_USER", txtUsername.getText());
			// password
			appConf.setProxyConfig("PROXY_PASSWORD", String.copyValueOf(pwdPassword.getPassword()));
			// save the proxy configuration
			appConf.saveProxyConfig();
		} else {
			appConf.setProxyConfig("PROXY_ENABLED", "N");
			// save the proxy configuration
			appConf.saveProxyConfig();
		}
	}

	/**
	 * Show or hide the dialog.
	 * @param pVisible the pVisible booleans
	 */
	public void showDialog(boolean pVisible) {
		// Reloads saved settings on every show, discarding edits left from a cancelled session.
		if (pVisible) {
			// read the proxy configuration
			readProxyConfig();
		}

		super.showDialog(pVisible);
	}

	/**
	 * Refresh the GUI.
	 * @param pResponseVO the ResponseVO
	 */
	public void refresh(ResponseVO pResponseVO) {
		// set default focus
		setDefFocus();
	}

	/**
	 * Enable or disable the proxy input fields.
	 * @param pUseProxyFlag the Proxy Flag
	 */
	private void setUseProxy(boolean pUseProxyFlag) {
		// Labels and fields follow the checkbox together; backgrounds turn light gray when off and
		// white when on.
		lblAddress.setEnabled(pUseProxyFlag);
		lblPort.setEnabled(pUseProxyFlag);
		lblUsername.setEnabled(pUseProxyFlag);
		lblPassword.setEnabled(pUseProxyFlag);
		txtAddress.setEnabled(pUseProxyFlag);
		txtPort.setEnabled(pUseProxyFlag);
		txtUsername.setEnabled(pUseProxyFlag);
		pwdPassword.setEnabled(pUseProxyFlag);
		if (!pUseProxyFlag) {
			pwdPassword.setBackground(Color.LIGHT_GRAY);
			txtUsername.setBackground(Color.LIGHT_GRAY);
			txtPort.setBackground(Color.LIGHT_GRAY);
			txtAddress.setBackground(Color.LIGHT_GRAY);
		} else {
			pwdPassword.setBackground(Color.WHITE);
			txtUsername.setBackground(Color.WHITE);
			txtPort.setBackground(Color.WHITE);
			txtAddress.setBackground(Color.WHITE);
		}
	}

	/**
	 * Handle all button events on this dialog.
	 * @param e the ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// Any exception from the handlers, including the save, is logged and shown as a system
		// error dialog; the proxy dialog then stays open.
		try {
			// use proxy checkbox clicked
			if (e.getSource().equals(ckUseProxy)) {
				setUseProxy(ckUseProxy.isSelected());
			} else if (e.getSource().equals(btnOK)) {
				// OK button
				// check if use the proxy configuration
				if (ckUseProxy.isSelected()) {
					// get the password
					String strPassword = String.copyValueOf(pwdPassword.getPassword());

					// set local proxy properties
					System.getProperties().put("https.proxySet", "true");
					// The https.* system properties take effect in this JVM straight away, before
					// the configuration is saved.
					System.getProperties().put("https.proxyPort", txtPort.getText());
					System.getProperties().put("https.proxyHost", txtAddress.getText());
					System.getProperties().put("https.proxyUser", txtUsername.getText());
					System.getProperties().put("https.proxyPassword", strPassword);
				} else {
					// clear local proxy properties
					System.getProperties().put("https.proxySet", "false");
					// Values are replaced with empty strings rather than removed, so the keys stay
					// present.
					System.getProperties().put("https.proxyPort", "");
					System.getProperties().put("https.proxyHost", "");
					System.getProperties().put("https.proxyUser", "");
					System.getProperties().put("https.proxyPassword", "");
				}

				// save the proxy configuration
				writeProxyConfig(ckUseProxy.isSelected());
				// show the prompt dialog and then close the dialog
				ApplicationService.getInstance().showInfoDialog(null, strNote);
				// Hidden through ApplicationService, not directly, after the note is shown.
				ApplicationService.getInstance().showProxyDialog(false);
			} else if (e.getSource().equals(btnCancel)) {
				// cancel this dialog
				ApplicationService.getInstance().showProxyDialog(false);
			}
		} catch (Exception ex) {
			// log the exception
			logger.severe(StringUtil.formatException(ex));
			// show the system level error dialog
			ApplicationService.getInstance().showSysErrDialog();
		}
	}

	/**
	 * Not used by this dialog.
	 * @return always null
	 */
	public HashMap getInputValue(String pActionType) {
		// Returns null for every action type.
		return null;
	}

	/**
	 * Set the default focus to the use proxy checkbox.
	 */
	public void setDefFocus() {
		// request the focus to the use proxy checkbox
		SwingUtilities.invokeLater(new Runnable() {
			// invokeLater lets focus be requested after the dialog is shown and laid out.
			public void run() {
				ckUseProxy.requestFocus();
			}
		});
	}
}
