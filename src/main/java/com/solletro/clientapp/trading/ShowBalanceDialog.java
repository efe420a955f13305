/*
 * Shows the account's consolidated buying power and, when present, the buying power for qualified
 * securities, taken from a BalanceSummaryVO. The constructor sizes the dialog, builds the
 * absolute-layout labels and localizes them. refresh(ResponseVO) fills in the values, and the
 * close button hides the dialog through actionPerformed.
 */
package com.solletro.clientapp.trading;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.clientapp.trading.vo.BalanceSummaryVO;
import com.solletro.common.ui.AbstractDialog;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class ShowBalanceDialog extends AbstractDialog {
	private JButton closeButton;
	private JLabel lblNote;
	private JPanel panel;
	private JLabel lblConsolidated, lblConsolidatedValue, lblBuyingPower, lblBuyingPowerValue;
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	/**
	 * Kept by setText because refresh(ResponseVO) needs it to turn the currency code into a
	 * display label.
	 */
	private Locale currentLocale;
	/**
	 * The widgets initGUI places use fixed coordinates within this 500 by 215 window, and setText
	 * must follow initGUI since it writes into those widgets.
	 */
	public ShowBalanceDialog(TradingClientApp owner, boolean modal, Locale pLocale) {
		super(owner, modal, pLocale, true);
		setSize(500, 215);
		initGUI();
		setText(pLocale);
	}

	private void initGUI() {
		getContentPane().setLayout(null);
		getContentPane().setBackground(Color.white);

		// The titled border with an empty title only frames the two value rows; the labels are
		// added to the content pane itself, not to this panel.
		panel = new JPanel();
		panel.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null));
		panel.setOpaque(false);
		panel.setBounds(7, 10, 478, 78);
		getContentPane().add(panel);
		
		lblConsolidated = new JLabel();
		lblConsolidated.setBounds(10, 25, 320, 20);
		lblConsolidated.setHorizontalAlignment(SwingConstants.RIGHT);
		getContentPane().add(lblConsolidated);

		lblConsolidatedValue = new JLabel();
		lblConsolidatedValue.setBounds(330, 25, 140, 20);
		lblConsolidatedValue.setHorizontalAlignment(SwingConstants.RIGHT);
		getContentPane().add(lblConsolidatedValue);
		
		lblBuyingPower = new JLabel();
		lblBuyingPower.setBounds(10, 50, 320, 20);
		lblBuyingPower.setHorizontalAlignment(SwingConstants.RIGHT);
		getContentPane().add(lblBuyingPower);

		lblBuyingPowerValue = new JLabel();
		lblBuyingPowerValue.setBounds(330, 50, 140, 20);
		lblBuyingPowerValue.setHorizontalAlignment(SwingConstants.RIGHT);
		getContentPane().add(lblBuyingPowerValue);
		
		lblNote = new JLabel();
		lblNote.setHorizontalAlignment(SwingConstants.CENTER);
		lblNote.setBackground(new java.awt.Color(0, 0, 0));
		lblNote.setBounds(0, 95, 489, 20);
		getContentPane().add(lblNote);
		
		closeButton = new JButton();
		closeButton.setBounds(191, 120, 115, 25);
		closeButton.addActionListener(this);
		getContentPane().add(closeButton);
	}

	/**
	 * Also sets currentLocale, so it must run before refresh(ResponseVO), which the constructor
	 * ensures.
	 */
	public void setText(Locale pLocale) {
		super.setText(pLocale);
		currentLocale = pLocale;
		lblConsolidated.setText(msgConf.getUIMessages("SHOW_BALANCE.CONSOLIDATED_BUYING_POWER", pLocale));
		lblBuyingPower.setText(msgConf.getUIMessages("SHOW_BALANCE.BUYING_POWER_QUALIFIED", pLocale));
		lblNote.setText(msgConf.getUIMessages("SHOW_BALANCE.NOTE", pLocale));
		closeButton.setText(msgConf.getUIMessages("SHOW_BALANCE.CLOSE", pLocale));
		setTitle(msgConf.getUIMessages("SHOW_BALANCE.TITLE", pLocale));
		setFont(pLocale);
	}

	private void setFont(Locale pLocale) {
		lblConsolidated.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblConsolidatedValue.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblBuyingPower.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblBuyingPowerValue.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblNote.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		closeButton.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	}


	public void refresh(ResponseVO pResponseVO) {
		
		if (pResponseVO instanceof BalanceSummaryVO) {
			BalanceSummaryVO balanceSummaryVO = (BalanceSummaryVO) pResponseVO;
			String strCurCode = balanceSummaryVO.getCcyCode();
			// The currency code itself is the message key, so the localized label found for it is
			// passed into both formatted amounts.
			String strCur = msgConf.getUIMessages(strCurCode, currentLocale);
			
			String strConBuyPower = StringUtil.formatPriceValue(balanceSummaryVO.getConBuyPower(), strCur);
			lblConsolidatedValue.setText(strConBuyPower);
			
			String strBuyPowerQualSec = balanceSummaryVO.getBuyPowerQualSec();
			// The qualified-securities row is shown only for a non-null, non-empty value and
			// hidden otherwise, so a later refresh without that value hides a row an earlier one
			// showed.
			if (strBuyPowerQualSec != null && strBuyPowerQualSec.length()!=0) {
				lblBuyingPower.setVisible(true);
				lblBuyingPowerValue.setVisible(true);
				strBuyPowerQualSec = StringUtil.formatPriceValue(balanceSummaryVO.getBuyPowerQualSec(), strCur);
				lblBuyingPowerValue.setText(strBuyPowerQualSec);
			} else {
				lblBuyingPower.setVisible(false);
				lblBuyingPowerValue.setVisible(false);
			}
			setDefFocus();
		}
	}

	/**
	 * The close button is the only component registered with this listener, so any action event
	 * here closes the dialog through showDialog(false).
	 */
	public void actionPerformed(ActionEvent e) {
		showDialog(false);
	}

	/**
	 * The dialog has no input fields, so it returns null instead of a map.
	 */
	public HashMap getInputValue(String pActionType) {
		return null;
	}
	/**
	 * Focus goes to the close button after pending events have run, so the keyboard can close the
	 * dialog right away.
	 */
	public void setDefFocus() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				closeButton.requestFocus();
			}
		});
	}
}
