package com.solletro.common.ui.control;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.util.CMLogger;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.StringUtil;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel is used to show the disclaimer content.
 */
public class DisclaimerPanel extends JPanel implements ActionListener {
	// disclaimer components
	private JLabel lblDisclaimer1;
	private CMURLButton btnDisclaimer2;
	private JLabel lblDisclaimer3;
	private CMURLButton btnDisclaimer4;
	private JLabel lblDisclaimer5;
	private JLabel lblDisclaimer6;
	private JLabel lblDisclaimer7;
	private CMURLButton btnDisclaimer8;
	private JLabel lblDisclaimer9;

	/**
	 * Constructor, init GUI.
	 * @param pLocale the locale
	 * @param pDialogFlag true for the two-line dialog layout, false for the single-line layout
	 */
	public DisclaimerPanel(Locale pLocale, boolean pDialogFlag) {
		// initGUI must run first: setText dereferences every component field, so reversing these
		// calls throws NullPointerException.
		initGUI(pLocale, pDialogFlag);
		setText(pLocale);
	}

	/**
	 * Constructor, init GUI.
	 * @param pLocale the locale
	 */
	public DisclaimerPanel(Locale pLocale) {
		// Defaults to the single-line layout used outside dialogs.
		this(pLocale, false);
	}

	/**
	 * Set text, this method will be called when a user toggles a different language.
	 * @param pLocale the locale
	 */
	public void setText(Locale pLocale) {
		// get the messages configurator
		MessagesConfigurator msgConfigurator = ClientAppLoader.getMessagesConfigurator();
		// set disclaimer's texts
		lblDisclaimer1.setText(msgConfigurator.getUIMessages("COMMON.DISCLAIMER1", pLocale));
		// Link buttons carry text like labels; the sentence reads left to right across components
		// 1 to 9, so the message keys must stay in that order.
		btnDisclaimer2.setText(msgConfigurator.getUIMessages("COMMON.DISCLAIMER2", pLocale));
		lblDisclaimer3.setText(msgConfigurator.getUIMessages("COMMON.DISCLAIMER3", pLocale));
		btnDisclaimer4.setText(msgConfigurator.getUIMessages("COMMON.DISCLAIMER4", pLocale));
		lblDisclaimer5.setText(msgConfigurator.getUIMessages("COMMON.DISCLAIMER5", pLocale));
		// Padding with one space each side keeps the symbol from touching its neighbours, since
		// the flow layouts use zero horizontal gap.
		lblDisclaimer6.setText(" " + msgConfigurator.getUIMessages("COMMON.DISCLAIMER6", pLocale) + " ");
		lblDisclaimer7.setText(msgConfigurator.getUIMessages("COMMON.DISCLAIMER7", pLocale));
		btnDisclaimer8.setText(msgConfigurator.getUIMessages("COMMON.DISCLAIMER8", pLocale));
		lblDisclaimer9.setText(msgConfigurator.getUIMessages("COMMON.DISCLAIMER9", pLocale));
		// set the font
		setFont(pLocale);
	}

	/**
	 * Set font for all components.
	 * @param pLocale the locale
	 */
	private void setFont(Locale pLocale) {
		lblDisclaimer1.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
		btnDisclaimer2.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
		lblDisclaimer3.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
		btnDisclaimer4.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
		lblDisclaimer5.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
		// This label uses the symbol font regardless of locale, so its glyph does not depend on
		// the language font.
		lblDisclaimer6.setFont(ClientAppLoader.getSymbolFont());
		lblDisclaimer7.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
		// the link button always uses the English font
		btnDisclaimer8.setFont(ClientAppLoader.getDisclaimerFont(ClientAppConst.EN_US));
		lblDisclaimer9.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
	}

	/**
	 * Init GUI.
	 * @param pLocale the locale
	 * @param pDialogFlag true for the two-line dialog layout, false for the single-line layout
	 */
	public void initGUI(Locale pLocale, boolean pDialogFlag) {
		// Non-opaque so the parent's background shows through behind the text.
		setOpaque(false);

		lblDisclaimer1 = new JLabel();
		btnDisclaimer2 = new CMURLButton();
		lblDisclaimer3 = new JLabel();
		btnDisclaimer4 = new CMURLButton();
		lblDisclaimer5 = new JLabel();
		lblDisclaimer6 = new JLabel();
		lblDisclaimer7 = new JLabel();
		btnDisclaimer8 = new CMURLButton();
		lblDisclaimer9 = new JLabel();

		// Zero minimum width lets the layout shrink a piece to nothing rather than refuse to fit;
		// the 15-pixel height keeps one text line.
		lblDisclaimer1.setMinimumSize(new Dimension(0, 15));
		btnDisclaimer2.setMinimumSize(new Dimension(0, 15));
		lblDisclaimer3.setMinimumSize(new Dimension(0, 15));
		btnDisclaimer4.setMinimumSize(new Dimension(0, 15));
		lblDisclaimer5.setMinimumSize(new Dimension(0, 15));
		lblDisclaimer6.setMinimumSize(new Dimension(0, 15));
		lblDisclaimer7.setMinimumSize(new Dimension(0, 15));
		btnDisclaimer8.setMinimumSize(new Dimension(0, 15));
		lblDisclaimer9.setMinimumSize(new Dimension(0, 15));

		// These command strings must match the literals tested in actionPerformed; a mismatch
		// makes the button do nothing.
		btnDisclaimer2.setActionCommand("DISCLAIMER_DLG");
		btnDisclaimer2.addActionListener(this);
		btnDisclaimer4.setActionCommand("SECURITY_DLG");
		btnDisclaimer4.addActionListener(this);
		btnDisclaimer8.setActionCommand("BOCI_URL");
		btnDisclaimer8.addActionListener(this);

		if (!pDialogFlag) {
			// Zero gaps so the pieces join into one continuous sentence; 710 by 16 is the fixed
			// single-line strip size.
			setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
			setPreferredSize(new Dimension(710, 16));
			add(lblDisclaimer1);
			add(btnDisclaimer2);
			add(lblDisclaimer3);
			add(btnDisclaimer4);
			add(lblDisclaimer5);
			add(lblDisclaimer6);
			add(lblDisclaimer7);
			add(btnDisclaimer8);
			add(lblDisclaimer9);
		} else {
			// Height 28 holds the two 10-pixel rows plus spacing; width 0 leaves the width to the
			// container.
			setPreferredSize(new Dimension(0, 28));
			JPanel firstLinePanel = new JPanel();
			JPanel secondLinePanel = new JPanel();
			firstLinePanel.setOpaque(false);
			secondLinePanel.setOpaque(false);
			firstLinePanel.setPreferredSize(new Dimension(0, 10));
			secondLinePanel.setPreferredSize(new Dimension(0, 10));
			// The negative vertical gap of -3 pulls components up, letting text fit in a 10-pixel
			// high row.
			firstLinePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, -3));
			secondLinePanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, -3));
			firstLinePanel.add(lblDisclaimer1);
			firstLinePanel.add(btnDisclaimer2);
			firstLinePanel.add(lblDisclaimer3);
			firstLinePanel.add(btnDisclaimer4);
			firstLinePanel.add(lblDisclaimer5);
			// The split falls before the symbol label: components 1-5 go on the first line and 6-9
			// on the second.
			secondLinePanel.add(lblDisclaimer6);
			secondLinePanel.add(lblDisclaimer7);
			secondLinePanel.add(btnDisclaimer8);
			secondLinePanel.add(lblDisclaimer9);
			// BoxLayout Y_AXIS stacks the two line panels top to bottom.
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(firstLinePanel);
			add(secondLinePanel);
		}
	}

	/**
	 * Handle all button events on this panel.
	 * @param e the ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		String strActionType = e.getActionCommand();

		// logger
		Logger logger = CMLogger.getInstance();
		// application service instance
		ApplicationService appServ = ApplicationService.getInstance();

		// BOCI url button clicked
		if (strActionType.equals("BOCI_URL")) {
			// Only the link action is guarded; an exception from the dialog actions propagates to
			// the event dispatcher.
			try {
				appServ.showBOCILink();
			} catch (Exception sysEx) {
				// log the exception
				logger.severe(StringUtil.formatException(sysEx));
			}
		} else if (strActionType.equals("DISCLAIMER_DLG")) {
			// disclaimer url button clicked
			appServ.showDisclaimerDialog(true);
		} else if (strActionType.equals("SECURITY_DLG")) {
			// security url button clicked
			appServ.showSecurityDialog(true);
		}
	}
}
