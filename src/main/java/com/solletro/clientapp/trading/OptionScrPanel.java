/*
 * Lets the user enter an option sell order for either the HK or the US market, chosen by
 * hkOptFlag, and hands validated input to OptionAction. initGUI builds the absolute-layout
 * widgets, and setText localizes them and fills the order-type combo from the active market's code
 * list. chgOption swaps the market, rebuilds the combo and resets the form through refresh().
 * Every button and the combo report to actionPerformed: combo changes enable or disable the price
 * field, and other commands pass validate and then go to OptionAction.doProcess with the map from
 * getInputValue. refresh(ResponseVO) loads a TradingVO into the form and keeps it as currentVO for
 * the quantity and underlying-symbol getters.
 */
package com.solletro.clientapp.trading;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.trading.action.OptionAction;
import com.solletro.clientapp.trading.vo.TradingVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.ui.control.LimitDocument;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

public class OptionScrPanel extends AbstractPanel {

	private JLabel lblTitle,lblHeader;
	private JButton btnShowBalance, btnHKOption, btnUSOption;
	private JLabel lblCodeSymbol, lblQuantity, lblPrice, lblOrderType;
	private JTextField txtCodeSymbol, txtQuantity, txtPrice;
	private JComboBox cmbOrderType;
	private JButton btnGetQuote, btnSell, btnClear;
	private JPanel borderPanel;
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	private Locale currentLocale;

	/**
	 * Starts true, so a new panel shows HK order types and titles; setText, refresh, getInputValue
	 * and validate all branch on it to pick the HK or US list and limits.
	 */
	private boolean hkOptFlag = true;
	/**
	 * Set only by refresh(ResponseVO); getUnderlyingCodeSymbol and getOptionQty dereference it, so
	 * a TradingVO must have been loaded before either is called.
	 */
	private TradingVO currentVO;

	/**
	 * initGUI must run before setText, because setText writes into the widgets initGUI creates;
	 * setText also sets currentLocale, which the combo handler needs.
	 */
	public OptionScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
		super(pLocale, pModuleName, pScreenName);
		initGUI();
		setText(pLocale);
	}
	/**
	 * Returns the loaded VO's underlying symbol only while the code field still holds that VO's
	 * symbol, so an edited code gives an empty string; a null underlying symbol also gives "".
	 */
	public String getUnderlyingCodeSymbol() {
		String strUnderlyingCode = "";
		if (currentVO.getSymbol().equals(
				txtCodeSymbol.getText())) {
			if (currentVO.getUnderlyingSymbol() != null) {
				strUnderlyingCode = currentVO.getUnderlyingSymbol();
			}
		}
		return strUnderlyingCode;
	}
	public void setText(Locale pLocale) {
		super.setText(pLocale);
		// The listener is detached while the model is replaced and the old index reselected, so
		// those selection changes don't run the price-field logic in actionPerformed; during
		// construction this also keeps it from running before currentLocale is set.
		cmbOrderType.removeActionListener(this);
		setFont(pLocale);
		currentLocale = pLocale;
		btnShowBalance.setText(msgConf.getUIMessages("TRADING.SHOW_BALANCE", pLocale));
		if(ClientAppLoader.allowGetQuote())
			btnGetQuote.setText(msgConf.getUIMessages("TRADING.GETQUOTE", pLocale));
		btnHKOption.setText(msgConf.getUIMessages("TRADING.HK_OPTION", pLocale));
		btnUSOption.setText(msgConf.getUIMessages("TRADING.US_OPTION", pLocale));
		lblCodeSymbol.setText(msgConf.getUIMessages("TRADING.CODE", pLocale));
		lblQuantity.setText(msgConf.getUIMessages("TRADING.QUANTITY", pLocale));
		lblPrice.setText(msgConf.getUIMessages("TRADING.PRICE", pLocale));
		lblOrderType.setText(msgConf.getUIMessages("TRADING.ORDER_TYPE", pLocale));
		btnSell.setText(msgConf.getUIMessages("TRADING.SELL", pLocale));
		btnClear.setText(msgConf.getUIMessages("TRADING.CLEAR_ORDER", pLocale));
		String[] strOrdTypes = null;
		String[] strOrdTypeNames = null;
		// The else-if condition is the negation of the if, so one branch always runs and
		// strOrdTypes is always assigned before getMsgArray.
		if (hkOptFlag) {
			strOrdTypes = ClientAppLoader.getHKOptOrdTypes();
			lblTitle.setText(msgConf.getUIMessages("TRADING.HK_OPTION_TITLE", pLocale));
		} else if (!hkOptFlag) {
			strOrdTypes = ClientAppLoader.getUSOptOrdTypes();
			lblTitle.setText(msgConf.getUIMessages("TRADING.US_OPTION_TITLE", pLocale));
		}
		strOrdTypeNames = msgConf.getMsgArray("", strOrdTypes, pLocale);
		// The old index is re-applied after the model is rebuilt so a locale change keeps the
		// chosen order type; this assumes both lists are at least as long, since setSelectedIndex
		// throws for an index past the end. The first call, on an empty combo, keeps the new
		// model's first entry.
		int intOldSelection = cmbOrderType.getSelectedIndex();
		cmbOrderType.setModel(new DefaultComboBoxModel<Object>(strOrdTypeNames));
		if (intOldSelection >= 0)
			cmbOrderType.setSelectedIndex(intOldSelection);
		cmbOrderType.addActionListener(this);
	}

	/**
	 * Bolds the button of the active market and leaves the other plain, the same marking chgOption
	 * applies with deriveFont.
	 */
	private void setFont(Locale pLocale) {
		btnShowBalance.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		if(ClientAppLoader.allowGetQuote())
			btnGetQuote.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblCodeSymbol.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblOrderType.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		btnSell.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
		btnClear.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		cmbOrderType.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		if (hkOptFlag) {
			btnHKOption.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
			btnUSOption.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		} else {
			btnHKOption.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
			btnUSOption.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
		}

	}

	/**
	 * Uses a null layout, so every widget is placed by setBounds; the etched borderPanel is added
	 * last, which puts it beneath the fields in Swing's paint order, and is non-opaque, so it only
	 * draws a frame around the form.
	 */
	public void initGUI() {
		setLayout(null);
		setBackground(Color.WHITE);
		
		lblHeader = new JLabel();
		lblHeader.setBounds(40, 40, 600, 30);
		add(lblHeader);
		
		btnShowBalance = new JButton();
		btnShowBalance.setBounds(600, 9, 120, 22);
		btnShowBalance.setActionCommand("SHOW BALANCE");
		btnShowBalance.addActionListener(this);
		add(btnShowBalance);

		btnHKOption = new JButton();
		btnHKOption.setBounds(20, 9, 120, 22);
		btnHKOption.setActionCommand("HK_OPTION");
		btnHKOption.addActionListener(this);
		add(btnHKOption);

		btnUSOption = new JButton();
		btnUSOption.setBounds(140, 9, 120, 22);
		btnUSOption.setActionCommand("US_OPTION");
		btnUSOption.addActionListener(this);
		add(btnUSOption);

		lblTitle = new JLabel();
		lblTitle.setBounds(40, 40, 600, 30);
		add(lblTitle);

		lblCodeSymbol = new JLabel();
		lblCodeSymbol.setHorizontalAlignment(SwingConstants.RIGHT);
		lblCodeSymbol.setBounds(120, 68, 120, 20);
		add(lblCodeSymbol);

		lblQuantity = new JLabel();
		lblQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
		lblQuantity.setBounds(120, 93, 120, 20);
		add(lblQuantity);

		lblPrice = new JLabel();
		lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPrice.setBounds(120, 118, 120, 20);
		add(lblPrice);

		lblOrderType = new JLabel();
		lblOrderType.setHorizontalAlignment(SwingConstants.RIGHT);
		lblOrderType.setBounds(120, 143, 120, 20);
		add(lblOrderType);

		txtCodeSymbol = new JTextField();
		txtCodeSymbol.setBounds(255, 68, 200, 20);
		add(txtCodeSymbol);

		txtQuantity = new JTextField();
		txtQuantity.setBounds(255, 93, 200, 20);
		txtQuantity.setDocument(new LimitDocument(18));
		add(txtQuantity);

		txtPrice = new JTextField();
		txtPrice.setBounds(255, 118, 200, 20);
		txtPrice.setDocument(new LimitDocument(18));
		add(txtPrice);

		cmbOrderType = new JComboBox();
		cmbOrderType.setBounds(255, 143, 200, 20);
		cmbOrderType.addActionListener(this);
		add(cmbOrderType);

		btnGetQuote = new JButton();
		btnGetQuote.setBounds(465, 67, 120, 22);
		btnGetQuote.setActionCommand("GETQUOTE");
		btnGetQuote.addActionListener(this);
		// The quote button always exists and listens, but it is added to the panel, and given text
		// and font, only when ClientAppLoader.allowGetQuote() is true.
		if(ClientAppLoader.allowGetQuote())
			add(btnGetQuote);

		btnSell = new JButton();
		btnSell.setBounds(215, 173, 120, 25);
		btnSell.setActionCommand("SELL");
		btnSell.addActionListener(this);
		btnSell.setForeground(ClientAppConst.sellFontColor);
		add(btnSell);

		btnClear = new JButton();
		btnClear.setBounds(365, 173, 120, 25);
		btnClear.setActionCommand("CLEAR");
		btnClear.addActionListener(this);
		add(btnClear);

		borderPanel = new JPanel();
		borderPanel.setOpaque(false);
		borderPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		borderPanel.setBounds(20, 38, 700, 165);
		add(borderPanel);
	}

	public boolean getHKOptFlag() {
		return hkOptFlag;
	}

	/**
	 * Every button routes its action command here; the combo is told apart by event source rather
	 * than by command.
	 */
	public void actionPerformed(ActionEvent e) {
		String strActionType = e.getActionCommand();

		// Runs on each combo selection, including those fired by setSelectedIndex in refresh,
		// clearText and refresh(ResponseVO), so the price field follows the chosen order type.
		if (e.getSource().equals(cmbOrderType)) {
			try {

				// RESET THE PRICE FIELD EVERTIME A NEW ITEM IS SELECTED.
				txtPrice.setEnabled(true);
				txtPrice.setBackground(Color.WHITE);

				String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
				// The comparison is by display name in currentLocale, so the no-price codes are
				// translated the same way as the combo entries; a match blanks, disables and greys
				// the price field.
				String[] strTypeNames = msgConf.getMsgArray("", strNoPriceTypes,
						currentLocale);

				String strSelectedType = (String) cmbOrderType.getSelectedItem();
				for (int i = 0; i < strTypeNames.length; i++) {
					if (strSelectedType.equals(strTypeNames[i])) {
						txtPrice.setText("");
						txtPrice.setEnabled(false);
						txtPrice.setBackground(Color.LIGHT_GRAY);
						return;
					}
				}
				return;

			} catch (Exception ex) {
				// Any exception, such as a null selected item while the model is empty, ends
				// handling with the price field left enabled by the reset above.
				return;
			}
		}

		// validate checks only BUY and SELL, so HK_OPTION, US_OPTION, SHOW BALANCE, CLEAR and
		// GETQUOTE go straight to doProcess with the same input map; the timer spans the whole
		// doProcess call and is logged as screen name plus command.
		if (validate(strActionType)) {
			PerformanceLogger.startAppTimer();
			OptionAction optionAction = new OptionAction();
			optionAction.doProcess(getInputValue(strActionType),
					strActionType);
			PerformanceLogger.stopAppTimer();
			PerformanceLogger.doLog(getScreenName() + "." + strActionType);
		}

	}

	/**
	 * Clears the three text fields and selects the market's configured default order type rather
	 * than the first entry; that selection runs the combo handler, and focus then lands on the now
	 * empty code field.
	 */
	public void refresh() {

		txtCodeSymbol.setText("");
		txtPrice.setText("");
		txtQuantity.setText("");
		int intDefIndex = 0;

		if (hkOptFlag) {
			intDefIndex = ClientAppLoader.getDefaultOrdTypeIndex("HK_OPTION");
		} else {
			intDefIndex = ClientAppLoader.getDefaultOrdTypeIndex("US_OPTION");
		}
		cmbOrderType.setSelectedIndex(intDefIndex);

		setDefFocus();
	}

	/**
	 * Unlike refresh(), this selects index 0 whatever the market's default type is.
	 */
	public void clearText() {
		txtCodeSymbol.setText("");
		txtPrice.setText("");
		txtQuantity.setText("");
		cmbOrderType.setSelectedIndex(0);
		setDefFocus();
	}

	public String getOptionQty() {
		return currentVO.getOptionQty();
	}

	/**
	 * Only a TradingVO is handled; any other response is ignored. Quantity comes through
	 * getOptionQty, which reads currentVO, so the assignment must come first.
	 */
	public void refresh(ResponseVO pResponseVO) {

		if (pResponseVO instanceof TradingVO) {
			TradingVO tradingVO = (TradingVO) pResponseVO;
			currentVO = tradingVO;
			txtCodeSymbol.setText(tradingVO.getSymbol());

			String strPrice = StringUtil.formatPriceValue(tradingVO.getPrice());
			String strQty = StringUtil.formatPriceValue(getOptionQty());

			txtPrice.setText(strPrice);
			txtQuantity.setText(strQty);

			String[] strOrdTypes = null;
			if (hkOptFlag) {
				strOrdTypes = ClientAppLoader.getHKOptOrdTypes();
			} else {
				strOrdTypes = ClientAppLoader.getUSOptOrdTypes();
			}
			// Matches the VO's order-type code against the market's code list, not the display
			// names; no match keeps the current selection, and if codes repeat the last match
			// wins.
			for (int i = 0; i < strOrdTypes.length; i++) {
				if (strOrdTypes[i].equals(tradingVO.getOrderType())) {
					cmbOrderType.setSelectedIndex(i);
				}
			}
			setDefFocus();
		}
	}

	public HashMap getInputValue(String pActionType) {
		// The map carries the order type as its code under "orderType", plus the raw text of the
		// code, price and quantity fields under "symbol", "price2" and "qty".
		HashMap inpMap = new HashMap();
		String strCode = txtCodeSymbol.getText();
		String strPrice = txtPrice.getText();
		String strQty = txtQuantity.getText();
		String strOrdTypeParam = "";
		String[] strOrdTypes = null;
		if (hkOptFlag) {
			strOrdTypes = ClientAppLoader.getHKOptOrdTypes();
		} else {
			strOrdTypes = ClientAppLoader.getUSOptOrdTypes();
		}
		strOrdTypeParam = "orderType";
		// The combo's selected index is used to index the code list, so the combo entries must
		// stay in the same order as that list, and an item must be selected since -1 cannot index
		// the array.
		String strOrderType = strOrdTypes[cmbOrderType.getSelectedIndex()];
		inpMap.put(strOrdTypeParam, strOrderType);
		inpMap.put("symbol", strCode);
		inpMap.put("price2", strPrice);
		inpMap.put("qty", strQty);
		return inpMap;
	}

	/**
	 * Expects "HK_OPTION" or "US_OPTION"; choosing the market already shown returns at once, so
	 * the form is not cleared.
	 */
	public void chgOption(String pActionType) {
		Font hkOptFont = btnHKOption.getFont();
		Font usOptFont = btnUSOption.getFont();
		String[] strOrdTypes = null;
		String[] strOrdTypeNames = null;

		if (pActionType.equals("HK_OPTION")) {
			if (hkOptFlag)
				return; // no need to do anything
			hkOptFlag = true;
			// deriveFont(1) and deriveFont(0) apply the Font.BOLD and Font.PLAIN styles, keeping
			// each button's family and size.
			btnHKOption.setFont(hkOptFont.deriveFont(1));
			btnUSOption.setFont(usOptFont.deriveFont(0));
			lblTitle.setText(msgConf.getUIMessages("TRADING.HK_OPTION_TITLE",
					currentLocale));
			strOrdTypes = ClientAppLoader.getHKOptOrdTypes();
			lblTitle.setText(msgConf.getUIMessages("TRADING.HK_OPTION_TITLE",
					currentLocale));
		} else if (pActionType.equals("US_OPTION")) {
			if (!hkOptFlag)
				return; // no need to do anything
			hkOptFlag = false;
			btnUSOption.setFont(usOptFont.deriveFont(1));
			btnHKOption.setFont(hkOptFont.deriveFont(0));
			lblTitle.setText(msgConf.getUIMessages("TRADING.US_OPTION_TITLE",
					currentLocale));
			strOrdTypes = ClientAppLoader.getUSOptOrdTypes();
			lblTitle.setText(msgConf.getUIMessages("TRADING.US_OPTION_TITLE",
					currentLocale));
		}

		// The new model is set with the listener still attached, and refresh() then selects the
		// market's default type, which runs the price-field logic for the new list and clears the
		// fields.
		strOrdTypeNames = msgConf.getMsgArray("", strOrdTypes, currentLocale);
		cmbOrderType.setModel(new DefaultComboBoxModel<Object>(strOrdTypeNames));
		refresh();

	}

	/**
	 * Only BUY and SELL are checked; every other command returns true. All failures are collected
	 * first and shown in one warning dialog, so the user sees every missing or bad field at once.
	 */
	public boolean validate(String pActionType) {
		if (pActionType.equals("BUY") || pActionType.equals("SELL")) {

			ArrayList msgKeyList = new ArrayList();
			boolean validFlag = true;
			String strCode = txtCodeSymbol.getText();
			String strPrice = txtPrice.getText();
			String strQty = txtQuantity.getText();
			String strOrderType = (String) cmbOrderType.getSelectedItem();

			if (strCode == null || strCode.length() == 0) {
				msgKeyList.add("TRADING.MISSING_CODE");
				validFlag = false;
			}
			if (strQty == null || strQty.length() == 0) {
				msgKeyList.add("TRADING.MISSING_QTY");
				validFlag = false;
			} else {
				try {
					// Quantity must parse as a long: "100" passes, while "1,000" or "10.5" adds
					// QTY_NOT_NUMERIC.
					Long.valueOf(strQty);
				} catch (NumberFormatException e) {
					msgKeyList.add("TRADING.QTY_NOT_NUMERIC");
					validFlag = false;
				}
			}
			// A disabled price field, set for no-price order types by the combo handler, skips
			// every price check.
			if (txtPrice.isEnabled()) {
				if (strPrice != null) {
					strPrice = strPrice.trim();
				}
				if (strPrice == null || strPrice.length() == 0) {
					msgKeyList.add("TRADING.MISSING_PRICE");
					validFlag = false;
				} else {
					try {
						Double.valueOf(strPrice);

						// Decimal places are counted after the first dot, e.g. "12.345" gives 6 -
						// 2 - 1 = 3; a leading-dot price such as ".5" has index 0 and is checked
						// too.
						int intDecimalPlace = strPrice.indexOf(".");
						int intNumOfDec = strPrice.length()
								- intDecimalPlace - 1;
						// Without a dot the index is -1 and the decimal check is skipped;
						// otherwise the count is compared with the active market's limit, e.g.
						// "1.2345" has 4 places and fails a limit of 3.
						if (intDecimalPlace >= 0) {
							if (getHKOptFlag()) {
								// taking hk decimal place limit
								if (intNumOfDec > ClientAppLoader
										.getHKDecimalLimit()) {
									msgKeyList.add("TRADING.INVALID_PRICE");
									validFlag = false;
								}
							} else {
								// taking us decimal place limit
								if (intNumOfDec > ClientAppLoader
										.getUSDecimalLimit()) {
									msgKeyList.add("TRADING.INVALID_PRICE");
									validFlag = false;
								}
							}

						}
					} catch (NumberFormatException e) {
						msgKeyList.add("TRADING.PRICE_NOT_NUMERIC");
						validFlag = false;
					}
				}
			}
			if (strOrderType == null || strOrderType.length() == 0) {
				msgKeyList.add("TRADING.MISSING_ORDERTYPE");
				validFlag = false;
			}
			if (!validFlag) {
				ApplicationService.getInstance().showWarningDialog(null,
						msgKeyList);
				return false;
			}
		}
		return true;
	}

	/**
	 * Deferred with invokeLater so the focus request runs after the current event and pending
	 * field updates; it picks the first empty field of code, quantity and price, and falls back to
	 * the code field when all are filled.
	 */
	public void setDefFocus() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (txtCodeSymbol.getText() == null
						|| txtCodeSymbol.getText().length() == 0) {
					txtCodeSymbol.requestFocus();
				} else if (txtQuantity.getText() == null
						|| txtQuantity.getText().length() == 0) {
					txtQuantity.requestFocus();
				} else if (txtPrice.getText() == null
						|| txtPrice.getText().length() == 0) {
					txtPrice.requestFocus();
				} else {
					txtCodeSymbol.requestFocus();
				}
			}
		});
	}
}
