/*
 * Shows an upgrade notice whose title, message, link text and sub-text are each looked up by a
 * message key ending in the upgrade code given to setMessage. setText records the locale that
 * setMessage uses. Once a code has been set, setText re-runs setMessage, so a language change
 * rebuilds the texts with the stored URL and code. The link button opens the download URL in
 * standalone mode; OK either hides the dialog or, for code 1, opens the URL and ends the program.
 */
package com.solletro.common.ui.control;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractDialog;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class UpgradeMsgDialog extends AbstractDialog implements ActionListener {

	JLabel lblSubText = new JLabel();
	JTextArea taMessage = new JTextArea();
	JButton btnOK = new JButton();
	CMURLButton btnLink = new CMURLButton();
	
	TradingClientApp mainFrame;
	
	JPanel msgPanel = new JPanel();
	JPanel btnPanel = new JPanel();
	
	String strDownloadURL;
	String strUpgradeCode;
	
	/**
	 * Set only by setText; initGUI calls setText in the constructor, so it is not null when
	 * setMessage later reads it.
	 */
	Locale currentLocale;
	
	MessagesConfigurator msgConf;
	
	//upgrade code = 1, force users to upgrade the application
	int intUpgradeCode = 0;
	
	public UpgradeMsgDialog(TradingClientApp owner, boolean modal, Locale pLocale) { 
		super(owner, modal, pLocale, false);
		mainFrame = owner;

		// Assigned before initGUI, whose setText call reads the OK label from it.
		msgConf = ClientAppLoader.getMessagesConfigurator();
		
		this.initGUI(pLocale);
	}

	private void setFont(Locale pLocale) {

		this.taMessage.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		this.btnLink.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		this.lblSubText.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		this.btnOK.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}

	public void setText(Locale pLocale) {
		this.currentLocale = pLocale;
		super.setText(pLocale);
		this.setFont(pLocale);

		this.btnOK.setText(msgConf.getUIMessages("UPGRADE.OK", pLocale));
		
		if (pLocale.equals(ClientAppConst.EN_US)) {
			this.taMessage.setWrapStyleWord(true);
		} else {
			this.taMessage.setWrapStyleWord(false);
		}
		
		// In the constructor no code is set yet, so only the OK label is filled; later calls
		// rebuild the texts for the new locale.
		if ((strUpgradeCode != null) && (strUpgradeCode.length() > 0)) {
			this.setMessage(strDownloadURL, strUpgradeCode);
		}
	}
	
	public void setMessage(String pUrl, String pUpgradeCode) {
		// pUpgradeCode must not be null; trimming keeps the key suffix clean, so " 1 " looks up
		// "UPGRADE.TITLE_1".
		this.strUpgradeCode = pUpgradeCode.trim();
		this.strDownloadURL = pUrl;
		
		try{
			// A code that is not a number leaves intUpgradeCode at its previous value, 0 at first,
			// so OK then only hides the dialog; the message keys still use the text code.
			this.intUpgradeCode = Integer.parseInt(this.strUpgradeCode);
		}catch(Exception err){
			
		}
		
		this.setTitle(msgConf.getUIMessages("UPGRADE.TITLE_" + this.strUpgradeCode, this.currentLocale));
		this.taMessage.setText(msgConf.getUIMessages("UPGRADE.MESSAGE_" + this.strUpgradeCode, this.currentLocale));
		
		this.btnLink.setText(msgConf.getUIMessages("UPGRADE.URL_TEXT_" + this.strUpgradeCode, this.currentLocale));
		
		this.lblSubText.setText(msgConf.getUIMessages("UPGRADE.SUB_TEXT_" + this.strUpgradeCode, this.currentLocale));
	}
	
	/**
	 * Initialize the dialog
	 */
	private void initGUI(Locale pLocale) {
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().setBackground(Color.WHITE); 
		
		this.msgPanel.setLayout(null);
		this.msgPanel.setOpaque(false);
		this.btnPanel.setLayout(new FlowLayout());
		this.btnPanel.setOpaque(false);
		
		this.getContentPane().add(this.msgPanel, BorderLayout.CENTER);
		this.getContentPane().add(this.btnPanel, BorderLayout.SOUTH);
		this.setSize(400, 142);
		
		this.taMessage.setEditable(false);
		this.taMessage.setWrapStyleWord(true);
		this.taMessage.setLineWrap(true);
		this.taMessage.setBounds(5, 5, 380, 40);
		this.msgPanel.add(this.taMessage);
		this.taMessage.setOpaque(false);
		
		this.btnLink.setBounds(5, 40, 380, 20);
		this.btnLink.addActionListener(this);
		this.msgPanel.add(this.btnLink);
		this.btnLink.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		this.lblSubText.setBounds(5, 55, 380, 20);
		this.msgPanel.add(this.lblSubText);
		this.lblSubText.setHorizontalAlignment(SwingConstants.CENTER);
		
		this.btnPanel.add(this.btnOK);
		this.btnOK.addActionListener(this);
		
		this.setText(pLocale);
		this.setFont(pLocale);
	}

	
	public void showDialog(boolean pVisible) {
		if(pVisible){
			// Shown centred on the main frame; hiding goes through the superclass instead.
			this.setLocationRelativeTo(this.mainFrame);
			this.setVisible(pVisible);
		}else{
			super.showDialog(pVisible);
		}
	}
	
	public void refresh(ResponseVO pResponseVO) {
		
	}

	public void actionPerformed(ActionEvent e) {

		if(e.getSource().equals(this.btnLink)){
			// Outside standalone mode, pressing the link does nothing.
			if(ClientAppLoader.isStandalone()){
				try{
			        // rundll32 with url.dll's FileProtocolHandler hands the URL to the Windows
			        // default handler for it.
			        Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", strDownloadURL});
				} catch (Exception ex) {
					
				}
			}
		}else{
			// Code 1 forces the upgrade: OK opens the download URL and exits the application, also
			// when the browser cannot be started.
			if(this.intUpgradeCode == 1){
		        try{
					Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", strDownloadURL});
				} catch (IOException e1) {
					e1.printStackTrace();
				}  
				System.exit(0);
			}else{
				// Any other code only hides the dialog through the superclass.
				super.showDialog(false);
			}
		}
	}
	
	public HashMap getInputValue(String pActionType) {
		return null;
	}
	
	public void setDefFocus() {
		// Asks for focus at once, without deferring the request to the event queue.
		btnOK.requestFocus();
	}
}
