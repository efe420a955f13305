/*
 * Displays a read-only confirmation of a received option order, for either a Hong Kong or a US
 * option, on a panel with fixed pixel positions. refresh(ResponseVO) copies the order's symbol,
 * side, quantity, price, order type, date, reference number and locale-picked name into the result
 * labels, and remembers the VO and which of the two kinds it was. setText reapplies fonts and
 * localized captions, then re-renders the remembered VO so its values follow the new locale.
 * Pressing OK passes a map holding only the HK/US flag to OptConfirmAction, timed and logged
 * through PerformanceLogger.
 */
package com.solletro.clientapp.trading;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.trading.action.OptConfirmAction;
import com.solletro.clientapp.trading.vo.SendHKOptionVO;
import com.solletro.clientapp.trading.vo.SendUSOptionVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class OptConfirmScrPanel extends AbstractPanel {
	private JLabel lblTitle;
	// Detail
	private JLabel lblName;
	private JLabel lblCodeSymbol;
	private JLabel lblTransaction;
	private JLabel lblQuantity;
	private JLabel lblPrice;
	private JLabel lblOrderType;
	private JLabel lblDuration;
	private JLabel lblPlaceOn;
	private JLabel lblReferenceNo;

	private JTextArea taNameResult; // Varies
	private JLabel lblCodeResult; // Varies
	private JLabel lblTransResult; // Varies (Buy/Sell)
	private JLabel lblQtyResult; // Varies
	private JLabel lblPriceResult; // Varies
	private JLabel lblDurationResult; // always = "DAY"
	private JLabel lblOrderTypeResult; // Varies
	private JLabel lblPlaceOnResult; // Varies
	private JLabel lblRefNoResult; // Varies

	private JLabel lblQuestion;
	private JButton btnOK;

	/**
	 * Shared message lookup used for every caption and for translating value keys such as the
	 * side, order type, currency and duration.
	 */
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	private Locale currentLocale;

	/**
	 * The last VO of each kind shown by refresh; both may be set at once, and hkOptFlag decides
	 * which one setText re-renders and which kind getInputValue reports.
	 */
	private SendHKOptionVO currentHKVO;
	private SendUSOptionVO currentUSVO;
	private boolean hkOptFlag;

	/**
	 * Horizontal and vertical offsets added to most bounds in initGUI and refresh, so the whole
	 * detail block shifts together when either changes.
	 */
	int intHIndex = 10;
	int intVIndex = 2;

	/**
	 * initGUI must run before setText, because setText sets fonts and text on the components that
	 * initGUI creates.
	 */
	public OptConfirmScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
		super(pLocale, pModuleName, pScreenName);
		initGUI(pLocale);
		setText(pLocale);
	}

	/**
	 * Set all the Fonts for this screen according to the current Locale.
	 *
	 */
	private void setFont(Locale pLocale) {
		// Captions and the question are bold and most result values are plain; the transaction
		// result is the one value shown in bold.
		lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblName.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblCodeSymbol.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblTransaction.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblOrderType.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblDuration.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPlaceOn.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblReferenceNo.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));

		lblQuestion.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));

		lblCodeResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblQtyResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblPriceResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblPlaceOnResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblRefNoResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		taNameResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblTransResult.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblOrderTypeResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblDurationResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));

		lblQuestion.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));

		btnOK.setFont(ClientAppLoader.getPlainButtonFont(pLocale));

	}

	/**
	 * Set all the Texts for this screen according to the current Locale.
	 */
	public void setText(Locale pLocale) {
		// Stores the locale before refresh runs, since refresh reads currentLocale to pick the
		// name, currency, duration and order-type texts.
		super.setText(pLocale);
		currentLocale = pLocale;

		// Fonts are applied before refresh so that the name width measured in refresh uses the new
		// locale's font. In the constructor no VO has been shown yet, so hkOptFlag is false and
		// refresh(null) clears every result field.
		setFont(pLocale);

		// trigger the display of value
		if (hkOptFlag)refresh(currentHKVO);
		else refresh(currentUSVO); 

		lblTitle.setText(msgConf.getUIMessages("TRADING.ORDER_RECEIVED",
												pLocale));
		lblName.setText(msgConf.getUIMessages("TRADING.NAME", pLocale));
		lblCodeSymbol.setText(msgConf.getUIMessages("TRADING.CODE", pLocale));
		lblTransaction.setText(msgConf.getUIMessages("TRADING.TRANSACTION",
														pLocale));
		lblQuantity.setText(msgConf.getUIMessages("TRADING.QUANTITY", pLocale));
		lblPrice.setText(msgConf.getUIMessages("TRADING.PRICE", pLocale));
		lblOrderType.setText(msgConf.getUIMessages("TRADING.ORDER_TYPE",
													pLocale));
		lblDuration.setText(msgConf.getUIMessages("TRADING.DURATION", pLocale));
		lblPlaceOn.setText(msgConf.getUIMessages("TRADING.PLACED_ON", pLocale));
		lblReferenceNo.setText(msgConf.getUIMessages("TRADING.REFERENCE_NO",
														pLocale));

		lblQuestion.setText(msgConf.getUIMessages("TRADING.CONFIRM_MSG",
													pLocale));

		btnOK.setText(msgConf.getUIMessages("TRADING.OK", pLocale));
	}

	private void initGUI(Locale pLocale) {
		// set layout
		setLayout(null);
		// With a null layout every child is placed by the explicit setBounds calls below, and the
		// preferred size of 710 by 210 is what a parent layout sees.
		setPreferredSize(new Dimension(710, 210));

		lblTitle = new JLabel();
		add(lblTitle);

		lblName = new JLabel();
		lblName.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblName);
		lblCodeSymbol = new JLabel();
		lblCodeSymbol.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblCodeSymbol);
		lblTransaction = new JLabel();
		lblTransaction.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblTransaction);
		lblQuantity = new JLabel();
		lblQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblQuantity);
		lblPrice = new JLabel();
		lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblPrice);
		lblOrderType = new JLabel();
		lblOrderType.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblOrderType);
		lblDuration = new JLabel();
		lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblDuration);
		lblPlaceOn = new JLabel();
		lblPlaceOn.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblPlaceOn);
		lblReferenceNo = new JLabel();
		lblReferenceNo.setHorizontalAlignment(SwingConstants.RIGHT);
		add(lblReferenceNo);

		// The option name goes in a transparent, non-editable text area rather than a label, so
		// that long names can wrap onto a second row.
		taNameResult = new JTextArea();
		taNameResult.setOpaque(false);
		taNameResult.setEditable(false);
		taNameResult.setLineWrap(true);
		taNameResult.setWrapStyleWord(true);
		add(taNameResult);
		lblCodeResult = new JLabel();
		add(lblCodeResult);
		lblTransResult = new JLabel();
		add(lblTransResult);
		lblQtyResult = new JLabel();
		add(lblQtyResult);
		lblPriceResult = new JLabel();
		add(lblPriceResult);
		lblDurationResult = new JLabel();
		add(lblDurationResult);
		lblOrderTypeResult = new JLabel();
		add(lblOrderTypeResult);
		lblPlaceOnResult = new JLabel();
		add(lblPlaceOnResult);
		lblRefNoResult = new JLabel();
		add(lblRefNoResult);

		lblQuestion = new JLabel();
		lblQuestion.setHorizontalAlignment(SwingConstants.CENTER);
		add(lblQuestion);

		btnOK = new JButton();
		add(btnOK);

		lblTitle.setBounds(13, 1, 207, 20);

		// Captions sit in one 120-pixel-wide column at x = 10 with rows 18 pixels apart; for
		// example, the name caption is at y = 30 + 2 = 32 and the reference number caption at y =
		// 174 + 2 = 176.
		lblName.setBounds(intHIndex + 0, 30 + intVIndex, 120, 20);
		lblCodeSymbol.setBounds(intHIndex + 0, 48 + intVIndex, 120, 20);
		lblTransaction.setBounds(intHIndex + 0, 66 + intVIndex, 120, 20);
		lblQuantity.setBounds(intHIndex + 0, 84 + intVIndex, 120, 20);
		lblPrice.setBounds(intHIndex + 0, 102 + intVIndex, 120, 20);
		lblOrderType.setBounds(intHIndex + 0, 120 + intVIndex, 120, 20);
		lblDuration.setBounds(intHIndex + 0, 138 + intVIndex, 120, 20);
		lblPlaceOn.setBounds(intHIndex + 0, 156 + intVIndex, 120, 20);
		lblReferenceNo.setBounds(intHIndex + 0, 174 + intVIndex, 120, 20);

		// Values start at x = 10 + 135 = 145; the name area's bounds here are only initial,
		// because refresh resets them according to how wide the name is.
		taNameResult.setBounds(intHIndex + 135, 16 + intVIndex, 590, 35);
		lblCodeResult.setBounds(intHIndex + 135, 48 + intVIndex, 150, 20);
		lblTransResult.setBounds(intHIndex + 135, 66 + intVIndex, 150, 20);
		lblQtyResult.setBounds(intHIndex + 135, 84 + intVIndex, 150, 20);
		lblPriceResult.setBounds(intHIndex + 135, 102 + intVIndex, 150, 20);
		lblOrderTypeResult.setBounds(intHIndex + 135, 120 + intVIndex, 300, 20);
		lblDurationResult.setBounds(intHIndex + 135, 138 + intVIndex, 300, 20);
		lblPlaceOnResult.setBounds(intHIndex + 135, 156 + intVIndex, 120, 20);
		lblRefNoResult.setBounds(intHIndex + 135, 174 + intVIndex, 260, 20);

		// The question sits at x = 10 + 80 + 225 = 315, y = 80, and the OK button at x = 10 + 80 +
		// 350 + 15 = 455, y = 110.
		lblQuestion.setBounds(intHIndex + 80 + 225, 80, 400, 20);

		btnOK.setBounds(intHIndex + 80 + 350 + 15, 110, 120, 25);
		btnOK.setActionCommand("OK");
		// The panel is its own listener; the action command "OK" ends up in the performance log
		// key and is passed on to OptConfirmAction.
		btnOK.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {

		// The timer covers building the input map and the entire doProcess call.
		PerformanceLogger.startAppTimer();

		String strActionType = e.getActionCommand(); // for display in performance logger

		// take action
		OptConfirmAction confirmAction = new OptConfirmAction();
		confirmAction.doProcess(getInputValue(e.getActionCommand()),
				strActionType);

		PerformanceLogger.stopAppTimer();
		// The log entry is named as the screen name plus the action command, for example "<screen
		// name>.OK".
		PerformanceLogger.doLog(this.getScreenName() + "." + strActionType);
	}

	public void refresh() {
		// The no-argument refresh leaves the displayed values unchanged and only moves focus back
		// to OK.
		setDefFocus();
	}

	public void refresh(ResponseVO pResponseVO) {
		boolean isNoPriceType;
		String strOrderType;
		String strDetail;
		String strQty;
		String strCCY;
		String strPrice;
		String strName;

		// A null VO clears every result value but keeps the previously stored VOs, hkOptFlag, the
		// background colour and the name area's bounds.
		if (pResponseVO == null) {
			lblCodeResult.setText("");
			lblTransResult.setText("");
			lblQtyResult.setText("");
			lblPriceResult.setText("");
			lblDurationResult.setText("");
			lblOrderTypeResult.setText("");
			lblPlaceOnResult.setText("");
			lblRefNoResult.setText("");
			taNameResult.setText("");
			return;
		}
		
		// Only the two option VO types are rendered; any other ResponseVO changes nothing on
		// screen apart from the focus request at the end.
		if (pResponseVO instanceof SendHKOptionVO) {

		currentHKVO = (SendHKOptionVO) pResponseVO;
		hkOptFlag = true;
		// display values
		lblCodeResult.setText(currentHKVO.getSymbol());

		strDetail = currentHKVO.getBuyOrSell();
		// The side value is used as a message key, so the label shows the localized text for it.
		lblTransResult.setText(msgConf.getUIMessages(strDetail, currentLocale));

		// change font color and BG color
		if (currentHKVO.getBuyOrSell().equals("BUY")) {
			// The buy colours are used only when the side is exactly "BUY"; any other value gets
			// the sell background and font colour.
			this.setBackground(ClientAppConst.buyBackground);
			lblTransResult.setForeground(ClientAppConst.buyFontColor);
		} else {
			this.setBackground(ClientAppConst.sellBackground);
			lblTransResult.setForeground(ClientAppConst.sellFontColor);
		}
		// format qty and price value
		strQty = StringUtil.formatQtyValue(currentHKVO.getQuantity());
		lblQtyResult.setText(strQty);

		// The currency code is localized first, then passed to formatPriceValue together with the
		// price.
		strCCY = msgConf.getUIMessages("HKD", currentLocale);
		strPrice = StringUtil.formatPriceValue(currentHKVO.getPrice(), strCCY);
		// Duration always = DAY
		lblDurationResult.setText(msgConf.getUIMessages("DAY",
														currentLocale));

		// The order type is displayed through its message key, but the raw value is kept for
		// comparison against the no-price list below.
		strOrderType = currentHKVO.getOrderType();
		lblOrderTypeResult.setText(msgConf.getUIMessages(strOrderType,
															currentLocale));

		// Display the price's field according to the order type
		String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
		// The price is hidden when the order type matches any entry in the no-price list from
		// ClientAppLoader; the comparison is exact and case-sensitive, and the loop stops at the
		// first match.
		isNoPriceType = false;
		for (int i = 0; i < strNoPriceTypes.length; i++) {
			if (strNoPriceTypes[i].equals(strOrderType)) {
				isNoPriceType = true;
				break;
			}
		}

		if (isNoPriceType) {
			lblPriceResult.setText("");
		} else {
			lblPriceResult.setText(strPrice);
		}

		lblPlaceOnResult.setText(currentHKVO.getDate());
		lblRefNoResult.setText(currentHKVO.getReferenceNo());

		// Option name
		// select one of the names to display according to the current locale
		if (currentLocale.equals(ClientAppConst.ZH_CN)
				&& currentHKVO.getName_CHS() != null
				&& currentHKVO.getName_CHS().length() != 0) {
			strName = currentHKVO.getName_CHS();
		} else if (currentLocale.equals(ClientAppConst.ZH_HK)
				&& currentHKVO.getName_CHI() != null
				&& currentHKVO.getName_CHI().length() != 0) {
			strName = currentHKVO.getName_CHI();
		} else {
			// Reached for any locale other than ZH_CN or ZH_HK, or when the matching localized
			// name is null or empty.
			strName = currentHKVO.getName();
		}

		// Measures the name in the text area's current font and compares it with 590, which is the
		// area's own width, to decide whether it fits on a single row.
		FontMetrics fm = taNameResult.getFontMetrics(taNameResult.getFont());
		if (fm.stringWidth(strName) > 590) {
			if (currentLocale.equals(ClientAppConst.EN_US)) {
				// For a name too wide for one row, the area becomes 40 pixels high and starts at y
				// = 17 for EN_US, breaking lines between words.
				taNameResult.setBounds(intHIndex + 135, 15 + intVIndex, 590, 40);
				taNameResult.setWrapStyleWord(true);
			} else {
				taNameResult.setBounds(intHIndex + 135, 13 + intVIndex, 590, 40);
				// Other locales start at y = 15 and wrap at any character instead of only at word
				// boundaries.
				taNameResult.setWrapStyleWord(false);
			}
		} else {
			// A name that fits gets one 20-pixel row at y = 34, level with the name caption at y =
			// 32.
			taNameResult.setBounds(intHIndex + 135, 32 + intVIndex, 590, 20);
		}
		taNameResult.setText(strName);
		} else if (pResponseVO instanceof SendUSOptionVO) {
			currentUSVO = (SendUSOptionVO)pResponseVO;
			// This branch repeats the HK steps for a US option; the differences are the stored
			// field, the false flag and the "USD" currency key.
			hkOptFlag = false;
			// display values
			lblCodeResult.setText(currentUSVO.getSymbol());

			strDetail = currentUSVO.getBuyOrSell();
			lblTransResult.setText(msgConf.getUIMessages(strDetail, currentLocale));

			// change font color and BG color
			if (currentUSVO.getBuyOrSell().equals("BUY")) {
				this.setBackground(ClientAppConst.buyBackground);
				lblTransResult.setForeground(ClientAppConst.buyFontColor);
			} else {
				this.setBackground(ClientAppConst.sellBackground);
				lblTransResult.setForeground(ClientAppConst.sellFontColor);
			}
			// format qty and price value
			strQty = StringUtil.formatQtyValue(currentUSVO.getQuantity());
			lblQtyResult.setText(strQty);

			strCCY = msgConf.getUIMessages("USD", currentLocale);
			strPrice = StringUtil.formatPriceValue(currentUSVO.getPrice(), strCCY);
			// Duration always = DAY
			lblDurationResult.setText(msgConf.getUIMessages("DAY",
															currentLocale));

			strOrderType = currentUSVO.getOrderType();
			lblOrderTypeResult.setText(msgConf.getUIMessages(strOrderType,
																currentLocale));

			// Display the price's field according to the order type
			String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
			isNoPriceType = false;
			for (int i = 0; i < strNoPriceTypes.length; i++) {
				if (strNoPriceTypes[i].equals(strOrderType)) {
					isNoPriceType = true;
					break;
				}
			}

			if (isNoPriceType) {
				lblPriceResult.setText("");
			} else {
				lblPriceResult.setText(strPrice);
			}

			lblPlaceOnResult.setText(currentUSVO.getDate());
			lblRefNoResult.setText(currentUSVO.getReferenceNo());

			// Option name
			// select one of the names to display according to the current locale
			if (currentLocale.equals(ClientAppConst.ZH_CN)
					&& currentUSVO.getName_CHS() != null
					&& currentUSVO.getName_CHS().length() != 0) {
				strName = currentUSVO.getName_CHS();
			} else if (currentLocale.equals(ClientAppConst.ZH_HK)
					&& currentUSVO.getName_CHI() != null
					&& currentUSVO.getName_CHI().length() != 0) {
				strName = currentUSVO.getName_CHI();
			} else {
				strName = currentUSVO.getName();
			}

			// Same width rule as the HK branch: names wider than 590 pixels take two rows.
			FontMetrics fm = taNameResult.getFontMetrics(taNameResult.getFont());
			if (fm.stringWidth(strName) > 590) {
				if (currentLocale.equals(ClientAppConst.EN_US)) {
					taNameResult.setBounds(intHIndex + 135, 15 + intVIndex, 590, 40);
					taNameResult.setWrapStyleWord(true);
				} else {
					taNameResult.setBounds(intHIndex + 135, 13 + intVIndex, 590, 40);
					taNameResult.setWrapStyleWord(false);
				}
			} else {
				taNameResult.setBounds(intHIndex + 135, 32 + intVIndex, 590, 20);
			}
			taNameResult.setText(strName);

		} 
		// Runs after both VO branches and also after an unmatched VO type, but not on the early
		// return for null.
		setDefFocus();
	}

	public HashMap getInputValue(String pActionType) {

		HashMap inputMap = new HashMap();
		// The only entry is the HK/US flag from the last rendered VO, and pActionType is ignored;
		// before any VO has been shown, the flag is false.
		inputMap.put("HK_OPTION_FLAG", new Boolean(hkOptFlag));

		return inputMap;
	}

	/**
	 * Validate the Field(s) value.
	 *
	 * @param pActionType value of actionType
	 *
	 * @return true if validation is passed, false otherwise
	 */
	public boolean validate(String pActionType) {
		// The panel has no input fields, so validation always passes.
		return true;
	}

	/**
	 * Set Default Focus.
	 */
	public void setDefFocus() {
		// The focus request is queued on the event dispatch thread, so it runs after the current
		// event's updates have been processed.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				btnOK.requestFocus();
			}
		});
	}
}
