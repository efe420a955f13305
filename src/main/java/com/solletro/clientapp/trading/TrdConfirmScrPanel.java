/*
 * Shows a read-only summary of a received order, for either a Hong Kong or a US trade, and lets
 * the user dismiss it with one OK button. The constructor builds fixed-position components in
 * initGUI and then calls setText. setText records the locale, applies fonts, redraws the last
 * order and fills the localized captions. refresh(ResponseVO) copies fields from a SendHKTradingVO
 * or SendUSTradingVO into the value labels, colors the panel for buy or sell, and resizes the name
 * area to fit the chosen name. The last order of each market is kept, with a flag for which came
 * last, so a locale change can redraw it.
 */
package com.solletro.clientapp.trading;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.trading.action.ConfirmAction;
import com.solletro.clientapp.trading.vo.SendHKTradingVO;
import com.solletro.clientapp.trading.vo.SendUSTradingVO;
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

/**
 * Holds no editable input, so getInputValue has nothing to return and validate always passes.
 */
public class TrdConfirmScrPanel extends AbstractPanel
{
	/**
	 * Caption labels for the left column; setText fills their text, and all but the title are
	 * right-aligned.
	 */
	private JLabel lblTitle;
	private JLabel lblName;
	private JLabel lblCodeSymbol;
	private JLabel lblTransaction;
	private JLabel lblQuantity;
	private JLabel lblPrice;
	private JLabel lblOrderType;
	private JLabel lblDuration;
	private JLabel lblPlaceOn;
	private JLabel lblReferenceNo;
	/**
	 * The stock name goes in a wrapping, non-editable text area rather than a label, so a long
	 * name can take two lines; refresh moves and resizes it for each order.
	 */
	private JTextArea taNameResult;
	/**
	 * Value labels filled by refresh; all of them, and the name area, are cleared when refresh
	 * gets null.
	 */
	private JLabel lblCodeResult;
	private JLabel lblTransResult;
	private JLabel lblQtyResult;
	private JLabel lblPriceResult;
	private JLabel lblDurationResult;
	private JLabel lblOrderTypeResult;
	private JLabel lblPlaceOnResult;
	private JLabel lblRefNoResult;
	private JLabel lblQuestion;
	private JButton btnOK;

	private MessagesConfigurator msgConf;

	/**
	 * Locale set by setText and read by refresh for message lookups and for choosing which stock
	 * name to show.
	 */
	private Locale currentLocale;
	/**
	 * Last order shown for each market, kept so setText can redraw it after a locale change.
	 */
	private SendHKTradingVO currentHKVO;
	private SendUSTradingVO currentUSVO;
	/**
	 * True when the latest order shown was Hong Kong. Until refresh sees one, setText passes
	 * currentUSVO, which is null before any US order and so just clears the values.
	 */
	private boolean hkMktFlag;

	/**
	 * Offsets added to every x and y set in initGUI and refresh; for example lblPrice sits at x
	 * 10+0 = 10, y 102+2 = 104.
	 */
	int intHIndex = 10;
	int intVIndex = 2;

	public TrdConfirmScrPanel(Locale pLocale, String pModuleName, String pScreenName)
	{
		super(pLocale,pModuleName,pScreenName);
	  // msgConf must be assigned before setText, which looks up every caption. initGUI must run
	  // before setText, because setText sets fonts and texts on the components initGUI creates.
	  msgConf = ClientAppLoader.getMessagesConfigurator();

		initGUI(pLocale);
		setText(pLocale);
	}

	/**
	 * Captions and the buy/sell value use the large bold font, other values and the name area use
	 * the large plain font, and the button uses the plain button font. The name area's font
	 * matters because refresh measures the name in it.
	 */
	private void setFont(Locale pLocale)
	{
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
	* Set the name of each component(label/button)
	* @param pLocale
	*/
	public void setText(Locale pLocale)
	{
		super.setText(pLocale);

		// This and the fonts must be set before the refresh below. refresh looks up every message
		// and chooses the stock name with currentLocale, and measures the name in its font.
		currentLocale = pLocale;
		setFont(pLocale);

	  // Redraws whichever market's order came last; with no order yet this passes null and only
	  // clears the values.
	  if (hkMktFlag)
			refresh(currentHKVO);
		else
			refresh(currentUSVO);

		lblTitle.setText(msgConf.getUIMessages("TRADING.ORDER_RECEIVED", pLocale));
		lblName.setText(msgConf.getUIMessages("TRADING.NAME", pLocale));
		lblCodeSymbol.setText(msgConf.getUIMessages("TRADING.CODE", pLocale));
		lblTransaction.setText(msgConf.getUIMessages("TRADING.TRANSACTION", pLocale));
		lblQuantity.setText(msgConf.getUIMessages("TRADING.QUANTITY", pLocale));
		lblPrice.setText(msgConf.getUIMessages("TRADING.PRICE", pLocale));
		lblOrderType.setText(msgConf.getUIMessages("TRADING.ORDER_TYPE", pLocale));
		lblDuration.setText(msgConf.getUIMessages("TRADING.DURATION", pLocale));
		lblPlaceOn.setText(msgConf.getUIMessages("TRADING.PLACED_ON", pLocale));
		lblReferenceNo.setText(msgConf.getUIMessages("TRADING.REFERENCE_NO", pLocale));
		lblQuestion.setText(msgConf.getUIMessages("TRADING.CONFIRM_MSG", pLocale));
		btnOK.setText(msgConf.getUIMessages("TRADING.OK", pLocale));
	}

	private void initGUI(Locale pLocale)
	{
		// With a null layout every component is placed by the absolute setBounds calls below, so
		// the preferred size has to be given by hand.
		setLayout(null);

		setPreferredSize(new Dimension(710,210));

		lblTitle = new JLabel();
		this.add(lblTitle);

		lblName = new JLabel();
		lblName.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblName);

		lblCodeSymbol = new JLabel();
		lblCodeSymbol.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblCodeSymbol);

		lblTransaction = new JLabel();
		lblTransaction.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblTransaction);

		lblQuantity = new JLabel();
		lblQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblQuantity);

		lblPrice = new JLabel();
		lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblPrice);

		lblOrderType = new JLabel();
		lblOrderType.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblOrderType);

		lblDuration = new JLabel();
		lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblDuration);

		lblPlaceOn = new JLabel();
		lblPlaceOn.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblPlaceOn);

		lblReferenceNo = new JLabel();
		lblReferenceNo.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lblReferenceNo);

		taNameResult = new JTextArea();
		taNameResult.setOpaque(false);
		taNameResult.setEditable(false);
		taNameResult.setLineWrap(true);
		taNameResult.setWrapStyleWord(true);
		this.add(taNameResult);

		lblCodeResult = new JLabel();
		this.add(lblCodeResult);

		lblTransResult = new JLabel();
		this.add(lblTransResult);

		lblQtyResult = new JLabel();
		this.add(lblQtyResult);

		lblPriceResult = new JLabel();
		this.add(lblPriceResult);

		lblDurationResult = new JLabel();
		this.add(lblDurationResult);

		lblOrderTypeResult = new JLabel();
		this.add(lblOrderTypeResult);

		lblPlaceOnResult = new JLabel();
		this.add(lblPlaceOnResult);

		lblRefNoResult = new JLabel();
		this.add(lblRefNoResult);

		lblQuestion = new JLabel();
		lblQuestion.setHorizontalAlignment(SwingConstants.CENTER);
		this.add(lblQuestion);

		btnOK = new JButton();
		this.add(btnOK);

		// Caption rows are 18 pixels apart from y 32 down to y 176. Captions are 120 wide at x 10,
		// and values start at x 145 on the same rows.
		lblTitle.setBounds(intHIndex+3, 1, 207, 20);
		lblName.setBounds(intHIndex+0, 30+intVIndex, 120, 20);
		lblCodeSymbol.setBounds(intHIndex+0, 48+intVIndex, 120, 20);
		lblTransaction.setBounds(intHIndex+0, 66+intVIndex, 120, 20);
		lblQuantity.setBounds(intHIndex+0, 84+intVIndex, 120, 20);
		lblPrice.setBounds(intHIndex+0, 102+intVIndex, 120, 20);
		lblOrderType.setBounds(intHIndex+0, 120+intVIndex, 120, 20);
		lblDuration.setBounds(intHIndex+0, 138+intVIndex, 120, 20);
		lblPlaceOn.setBounds(intHIndex+0, 156+intVIndex, 120, 20);
		lblReferenceNo.setBounds(intHIndex+0, 174+intVIndex, 120, 20);

		// Starting bounds of the name area, 35 high from y 18; refresh replaces them whenever it
		// shows an order.
		taNameResult.setBounds(intHIndex+135, 16+intVIndex, 590, 35);
		lblCodeResult.setBounds(intHIndex+135, 48+intVIndex, 150, 20);
		lblTransResult.setBounds(intHIndex+135, 66+intVIndex, 150, 20);
		lblQtyResult.setBounds(intHIndex+135, 84+intVIndex, 150, 20);
		lblPriceResult.setBounds(intHIndex+135, 102+intVIndex, 150, 20);
		lblOrderTypeResult.setBounds(intHIndex+135, 120+intVIndex, 300, 20);
		lblDurationResult.setBounds(intHIndex+135, 138+intVIndex, 300, 20);
		lblPlaceOnResult.setBounds(intHIndex+135, 156+intVIndex, 120, 20);
		lblRefNoResult.setBounds(intHIndex+135, 174+intVIndex, 260, 20);
		// Question and OK button sit to the right of the value column, with the button's x at
		// 10+80+350+15 = 455.
		lblQuestion.setBounds(intHIndex+80 + 225, 80, 400, 20);
		btnOK.setBounds(intHIndex+80 + 350 + 15, 110, 120, 25);

		// This command becomes strActionType in actionPerformed and the suffix of the logged timer
		// name, giving screen name plus ".OK".
		btnOK.setActionCommand("OK");
		btnOK.addActionListener(this);
	}

	/**
	* Do the action when event occurs
	* @param e
	*/
	public void actionPerformed(ActionEvent e)
	{
		// The timer brackets the whole ConfirmAction call, so the logged time includes its
		// processing.
		PerformanceLogger.startAppTimer();

		String strActionType = e.getActionCommand();
		ConfirmAction confirmAction = new ConfirmAction();
		// No input map is passed, which matches getInputValue returning null for this screen.
		confirmAction.doProcess(null, strActionType);

		PerformanceLogger.stopAppTimer();
		PerformanceLogger.doLog(this.getScreenName() + "." + strActionType);
	}

	/**
	* Only resets the default focus.
	*/
	public void refresh()
	{
		setDefFocus();
	}

	/**
	* refresh the screen
	*
	*/
	public void refresh(ResponseVO pResponseVO)
	{
		// Null clears every value field and returns before setDefFocus. The background,
		// transaction color, saved orders and hkMktFlag stay as they were.
		if (pResponseVO == null)
		{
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
		else
		{
			// A ResponseVO of any other type changes nothing here but still reaches setDefFocus.
			if (pResponseVO instanceof SendHKTradingVO)
			{
				currentHKVO = (SendHKTradingVO) pResponseVO;
				hkMktFlag = true;

				lblCodeResult.setText(currentHKVO.getSymbol());

				String strTransaction = currentHKVO.getBuyOrSell();
				// The raw buy/sell code is used as the message key, so its shown text follows
				// currentLocale.
				lblTransResult.setText(msgConf.getUIMessages(strTransaction, currentLocale));

				// Only the exact code "BUY" picks the buy colors for the panel background and
				// transaction text; any other code is colored as a sell.
				if (currentHKVO.getBuyOrSell().equals("BUY"))
				{
					setBackground(ClientAppConst.buyBackground);
					lblTransResult.setForeground(ClientAppConst.buyFontColor);
				}
				else
				{
					setBackground(ClientAppConst.sellBackground);
					lblTransResult.setForeground(ClientAppConst.sellFontColor);
				}

				String strQty = StringUtil.formatQtyValue(currentHKVO.getQuantity());
				lblQtyResult.setText(strQty);
				// The price is formatted with the localized HKD label. It is built before the
				// order-type check but is shown only for order types that carry a price.
				String strCCY = msgConf.getUIMessages("HKD", currentLocale);
				String strPrice = StringUtil.formatPriceValue(currentHKVO.getPrice(),strCCY);

				lblDurationResult.setText(msgConf.getUIMessages("DAY",currentLocale));
				String strOrderType = currentHKVO.getOrderType();

				lblOrderTypeResult.setText(msgConf.getUIMessages(strOrderType, currentLocale));
				lblPlaceOnResult.setText(currentHKVO.getDate());
				lblRefNoResult.setText(currentHKVO.getReferenceNo());

				// Linear scan of the configured no-price order types. When the list holds this
				// order's type, lblPriceResult shows an empty string instead of strPrice.
				String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
				boolean isNoPriceType = false;
				for (int i=0; i<strNoPriceTypes.length; i++)
				{
					if (strNoPriceTypes[i].equals(strOrderType))
					{
						isNoPriceType = true;
						break;
					}
				}

				if (isNoPriceType)
					lblPriceResult.setText("");
				else
					lblPriceResult.setText(strPrice);

				String strName = null;

				// ZH_CN uses Name_CHS and ZH_HK uses Name_CHI, each only when non-null and
				// non-empty. Every other case falls back to getName, such as ZH_CN with an empty
				// Name_CHS, even if Name_CHI is set.
				if (currentLocale.equals(ClientAppConst.ZH_CN) && (currentHKVO.getName_CHS() != null && currentHKVO.getName_CHS().length() != 0))
				{
					strName = currentHKVO.getName_CHS();
				}
				else
				{
					if (currentLocale.equals(ClientAppConst.ZH_HK) && (currentHKVO.getName_CHI() != null && currentHKVO.getName_CHI().length() != 0))
					{
						strName = currentHKVO.getName_CHI();
					}
					else
					{
						strName = currentHKVO.getName();
					}
				}

				//set the Name, if the length is too long than change the layout
				FontMetrics fm = taNameResult.getFontMetrics(taNameResult.getFont());

				// A name wider than 590 pixels gets a 40-high two-line box, at y 17 wrapping at
				// words for EN_US, and otherwise at y 15 wrapping at any character. A shorter name
				// gets a 20-high box at y 32+2 = 34.
				if (fm.stringWidth(strName) > 590)
				{
					if (currentLocale.equals(ClientAppConst.EN_US))
					{
						taNameResult.setBounds(intHIndex+135, 15+intVIndex, 590, 40);
						taNameResult.setWrapStyleWord(true);
					}
					else
					{
						taNameResult.setBounds(intHIndex+135, 13+intVIndex, 590, 40);
						taNameResult.setWrapStyleWord(false);
					}
				}
				else
				{
					taNameResult.setBounds(intHIndex+135, 32+intVIndex, 590, 20);
				}

				taNameResult.setText(strName);
			}
			else if (pResponseVO instanceof SendUSTradingVO)
			{
				currentUSVO = (SendUSTradingVO) pResponseVO;
				// The last order was US, so a later locale change redraws currentUSVO.
				hkMktFlag = false;

				// Same steps as the Hong Kong branch, except the price is labeled with the
				// localized USD text.
				lblCodeResult.setText(currentUSVO.getSymbol());
				String strTransaction = currentUSVO.getBuyOrSell();
				lblTransResult.setText(msgConf.getUIMessages(strTransaction, currentLocale));

				if (currentUSVO.getBuyOrSell().equals("BUY"))
				{
					setBackground(ClientAppConst.buyBackground);
					lblTransResult.setForeground(ClientAppConst.buyFontColor);
				}
				else
				{
					setBackground(ClientAppConst.sellBackground);
					lblTransResult.setForeground(ClientAppConst.sellFontColor);
				}

				String strQty = StringUtil.formatQtyValue(currentUSVO.getQuantity());
				lblQtyResult.setText(strQty);
				String strCCY = msgConf.getUIMessages("USD", currentLocale);
				String strPrice = StringUtil.formatPriceValue(currentUSVO.getPrice(),strCCY);

				lblDurationResult.setText(msgConf.getUIMessages("DAY",currentLocale));
				String strOrderType = currentUSVO.getOrderType();
				lblOrderTypeResult.setText(msgConf.getUIMessages(strOrderType, currentLocale));
				lblPlaceOnResult.setText(currentUSVO.getDate());
				lblRefNoResult.setText(currentUSVO.getReferenceNo());

				String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
				boolean isNoPriceType = false;
				for (int i=0; i<strNoPriceTypes.length; i++)
				{
					if (strNoPriceTypes[i].equals(strOrderType))
					{
						isNoPriceType = true;
						break;
					}
				}

				if (isNoPriceType)
					lblPriceResult.setText("");
				else
					lblPriceResult.setText(strPrice);

				String strName = null;

				// Same name choice as for Hong Kong orders: the localized name only if non-empty,
				// else getName.
				if (currentLocale.equals(ClientAppConst.ZH_CN) && (currentUSVO.getName_CHS() != null && currentUSVO.getName_CHS().length() != 0))
				{
					strName = currentUSVO.getName_CHS();
				}
				else
				{
					if (currentLocale.equals(ClientAppConst.ZH_HK) && (currentUSVO.getName_CHI() != null && currentUSVO.getName_CHI().length() != 0))
					{
						strName = currentUSVO.getName_CHI();
					}
					else
					{
						strName = currentUSVO.getName();
					}
				}

				//set the Name, if the length is too long than change the layout
				FontMetrics fm = taNameResult.getFontMetrics(taNameResult.getFont());

				// Same 590-pixel rule and box sizes as for Hong Kong orders, measured in the name
				// area's current font.
				if (fm.stringWidth(strName) > 590)
				{
					if (currentLocale.equals(ClientAppConst.EN_US))
					{
						taNameResult.setBounds(intHIndex+135, 15+intVIndex, 590, 40);
						taNameResult.setWrapStyleWord(true);
					}
					else
					{
						taNameResult.setBounds(intHIndex+135, 13+intVIndex, 590, 40);
						taNameResult.setWrapStyleWord(false);
					}
				}
				else
				{
					taNameResult.setBounds(intHIndex+135, 32+intVIndex, 590, 20);
				}

				taNameResult.setText(strName);
			}
		}

		// Reached for every non-null input, so OK gets the focus after each order is shown.
		setDefFocus();
	}

	/**
	 * Nothing is entered on this screen, so no input map is returned.
	 */
	public HashMap getInputValue(String pActionType)
	{
		return null;
	}

	/**
	* No validation is needed on this screen.
	*/
	public boolean validate(String pActionType)
	{
		return true;
	}

	/**
	* Set the default focus to the OK button.
	*/
	public void setDefFocus()
	{
		// invokeLater queues the focus request on the event dispatch thread, so it runs after the
		// current event handling has finished.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				btnOK.requestFocus();
			}
		});
	}
}
