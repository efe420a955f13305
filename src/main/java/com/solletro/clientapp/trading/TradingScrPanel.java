/*
 * A Swing order-entry form that collects a symbol, quantity, price and order type and passes them
 * to TradingAction for buy, sell and quote commands, in one of two markets chosen by hkMktFlag.
 * initGUI builds the absolutely positioned components, with this panel as every listener, and
 * setText then fills the captions and rebuilds the order-type combo from the market's codes,
 * translated through the message configurator. actionPerformed greys out the price field for order
 * types that take no price, and otherwise runs validate before handing getInputValue's map to
 * TradingAction. The combo's index links the translated names to the raw codes: getInputValue,
 * refresh and refresh(ResponseVO) all rely on both lists having the same order.
 */
package com.solletro.clientapp.trading;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.trading.action.TradingAction;
import com.solletro.clientapp.trading.vo.TradingVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.ui.JTextFieldLimit;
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

public class TradingScrPanel extends AbstractPanel{
	private JLabel	lblTitle;
	private JLabel	lblHeader;
	private JButton btnShowBalance;
	private JButton btnHKMarket;
	private JButton btnUSMarket;
	private JLabel 	lblCodeSymbol;
	private JLabel 	lblQuantity;
	private JLabel 	lblPrice;
	private JLabel 	lblOrderType;
	private JTextField txtCodeSymbol;
	private JTextField txtQuantity;
	private JTextField txtPrice;
	private JComboBox cmbOrderType;
	private JButton btnGetQuote;
	private JButton btnBuy;
	private JButton btnSell;
	private JButton btnClear;
	private JPanel borderPanel;
	/**
	 * Resolved once, when the panel is constructed, and shared by caption building, order-type
	 * translation and price-field matching.
	 */
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	private Locale currentLocale;
	/**
	 * Selects the order-type list, the symbol length limit, the decimal limit, the default order
	 * type and the map key used for the order type. It starts true, so the first setText builds
	 * the HK list.
	 */
	private boolean hkMktFlag = true;     //true = default hk market. false = us market
	
	/**
	 * initGUI must run before setText, because setText dereferences every component it creates.
	 */
	public TradingScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
		super(pLocale, pModuleName, pScreenName);
		initGUI();
		setText(pLocale);
	}

	/**
	 * Relabels every control for a locale and rebuilds the order-type combo. The combo listener is
	 * detached while the model is replaced and the selection restored, so actionPerformed does not
	 * run on a half-built list. currentLocale is stored here for later use by actionPerformed and
	 * chgMarket.
	 */
	public void setText(Locale pLocale) {
		super.setText(pLocale);
		cmbOrderType.removeActionListener(this);
		setFont(pLocale);
		currentLocale = pLocale;
		
		btnShowBalance.setText(msgConf.getUIMessages("TRADING.SHOW_BALANCE", pLocale));
		// The quote button is always created but is only added to the panel when quotes are
		// allowed, so it is labelled under the same test.
		if(ClientAppLoader.allowGetQuote()){
			btnGetQuote.setText(msgConf.getUIMessages("TRADING.GETQUOTE", pLocale));
		}
		btnHKMarket.setText(msgConf.getUIMessages("TRADING.HK_MARKET", pLocale));
		btnUSMarket.setText(msgConf.getUIMessages("TRADING.US_MARKET", pLocale));
		lblCodeSymbol.setText(msgConf.getUIMessages("TRADING.CODE", pLocale));
		lblQuantity.setText(msgConf.getUIMessages("TRADING.QUANTITY", pLocale));
		lblPrice.setText(msgConf.getUIMessages("TRADING.PRICE", pLocale));
		lblOrderType.setText(msgConf.getUIMessages("TRADING.ORDER_TYPE", pLocale));
		
		btnSell.setText(msgConf.getUIMessages("TRADING.SELL", pLocale));
		btnBuy.setText(msgConf.getUIMessages("TRADING.BUY", pLocale));
		btnClear.setText(msgConf.getUIMessages("TRADING.CLEAR_ORDER", pLocale));
		
		String[] strOrdTypes = null;
		String[] strOrdTypeNames = null;
		if(hkMktFlag){
			strOrdTypes = ClientAppLoader.getHKMktOrdTypes();
			lblTitle.setText(msgConf.getUIMessages("TRADING.HK_MARKET_TITLE", pLocale));
		}else{
			strOrdTypes = ClientAppLoader.getUSMktOrdTypes();
			lblTitle.setText(msgConf.getUIMessages("TRADING.US_MARKET_TITLE", pLocale));
		}
		// Each code is translated in place, so the name at index i belongs to the code at index i
		// of strOrdTypes.
		strOrdTypeNames = msgConf.getMsgArray("", strOrdTypes, pLocale);
		// The old index is reapplied to the rebuilt model, so a locale change keeps the same order
		// type selected; this relies on the translated list keeping the same order and length as
		// before. The first call, on an empty combo, keeps the new model's first entry.
		int intOldSelection = cmbOrderType.getSelectedIndex();
		cmbOrderType.setModel(new DefaultComboBoxModel<String>(strOrdTypeNames));
		if (intOldSelection >= 0)
			cmbOrderType.setSelectedIndex(intOldSelection);
		cmbOrderType.addActionListener(this);
	}
	
	/**
	 * Applies the locale's fonts, and makes the active market's button bold and the other plain so
	 * the current market is visible.
	 */
	private void setFont(Locale pLocale){

		btnShowBalance.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		if(ClientAppLoader.allowGetQuote()){
			btnGetQuote.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		}
		lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblCodeSymbol.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblOrderType.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		btnSell.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
		btnBuy.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
		btnClear.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		cmbOrderType.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		
		if(hkMktFlag){
			btnHKMarket.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
			btnUSMarket.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		}else{
			btnHKMarket.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
			btnUSMarket.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
		}
	}

	/**
	 * Uses a null layout, so every component has fixed pixel bounds. Each button carries an action
	 * command that actionPerformed and validate compare against, for example "BUY" or "GETQUOTE".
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
		
		btnHKMarket = new JButton();
		btnHKMarket.setBounds(20, 9, 120, 22);
		btnHKMarket.setActionCommand("HK_MARKET");
		btnHKMarket.addActionListener(this);
		add(btnHKMarket);
		
		btnUSMarket = new JButton();
		btnUSMarket.setBounds(140, 9, 120, 22);
		btnUSMarket.setActionCommand("US_MARKET");
		btnUSMarket.addActionListener(this);
		add(btnUSMarket);
		
		lblTitle = new JLabel();
		lblTitle.setBounds(40, 38, 600, 30);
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
		// Limits the symbol to 5 characters for the HK market, which is the default; chgMarket
		// replaces this document with a 10-character one for the US market.
		txtCodeSymbol.setDocument(new JTextFieldLimit(5));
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

		// The combo starts empty, and setText fills it. Its action events carry no useful command,
		// so actionPerformed identifies them by their source instead.
		cmbOrderType = new JComboBox();
		cmbOrderType.setBounds(255, 143, 200, 20);
		cmbOrderType.addActionListener(this);
		add(cmbOrderType);

		btnGetQuote = new JButton();
		btnGetQuote.setBounds(465, 67, 120, 22);
		btnGetQuote.setActionCommand("GETQUOTE");
		btnGetQuote.addActionListener(this);
		if(ClientAppLoader.allowGetQuote()){
			add(btnGetQuote);
		}
		
		btnBuy = new JButton();
		btnBuy.setBounds(145, 173, 120, 25);
		btnBuy.setActionCommand("BUY");
		btnBuy.addActionListener(this);
		btnBuy.setForeground(ClientAppConst.buyFontColor);
		add(btnBuy);
		
		btnSell = new JButton();
		btnSell.setBounds(290, 173, 120, 25);
		btnSell.setActionCommand("SELL");
		btnSell.addActionListener(this);
		btnSell.setForeground(ClientAppConst.sellFontColor);
		add(btnSell);

		btnClear = new JButton();
		btnClear.setBounds(435, 173, 120, 25);
		btnClear.setActionCommand("CLEAR");
		btnClear.addActionListener(this);
		add(btnClear);

		// Added last and left non-opaque, so it draws only an etched frame around the form, from
		// the title down to the buttons.
		borderPanel = new JPanel();
		borderPanel.setOpaque(false);
		borderPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		borderPanel.setBounds(20, 38, 700, 165);
		add(borderPanel);
	}

	public boolean getHKMktFlag(){
		return hkMktFlag;
	}
	
	/**
	 * Combo events only update the price field and then return. Every other command goes through
	 * validate, and is sent to TradingAction only if validate returns true.
	 */
	public void actionPerformed(ActionEvent e) {
		
		String strActionType = e.getActionCommand();
		
		if (e.getSource().equals(cmbOrderType)){
			//set price field to read-only for order types which do not require this info
			try{
				txtPrice.setEnabled(true);
				txtPrice.setBackground(Color.WHITE);
				// The no-price codes are translated with the current locale, so the match is on
				// the displayed name rather than on the code.
				String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
				String[] strTypeNames = msgConf.getMsgArray("", strNoPriceTypes, currentLocale);
				String strSelectedType = (String) cmbOrderType.getSelectedItem();
				for(int i=0; i<strTypeNames.length; i++){
					if(strSelectedType.equals(strTypeNames[i])){	
						txtPrice.setText("");
						txtPrice.setEnabled(false);
						txtPrice.setBackground(Color.LIGHT_GRAY);
						break;
					}
				}
				// Exceptions here are swallowed, for example a null selected item while the model
				// is being replaced, leaving the price field enabled; a combo change never sends.
				return;
			}catch(Exception ex){
				return;
			}
		}
		
		// validate returns true for any command other than BUY, SELL and GETQUOTE, so the market,
		// balance and clear commands also reach TradingAction, without field checks.
		if(validate(strActionType)){
	
			// The timer surrounds only doProcess, and the timing is logged under the screen name
			// plus the command, for example "TRADING_SCREEN.BUY".
			PerformanceLogger.startAppTimer();
			TradingAction tradingAction = new TradingAction();
			tradingAction.doProcess(getInputValue(strActionType), strActionType);
			PerformanceLogger.stopAppTimer();
			PerformanceLogger.doLog(getScreenName() + "." + strActionType);
		}
	}

	/**
	 * Clears the three text fields, selects the market's configured default order type and
	 * re-enables both order buttons. Selecting the index fires the combo listener, which resets
	 * the price field's enabled state to match that type.
	 */
	public void refresh(){
		txtCodeSymbol.setText("");
		txtPrice.setText("");
		txtQuantity.setText("");
		int intDefIndex = 0;
		if(hkMktFlag){
			intDefIndex = ClientAppLoader.getDefaultOrdTypeIndex("HK_MARKET");
		}else {	
			intDefIndex = ClientAppLoader.getDefaultOrdTypeIndex("US_MARKET");
		}
		cmbOrderType.setSelectedIndex(intDefIndex);
		btnBuy.setEnabled(true);
		btnSell.setEnabled(true);
		
		setDefFocus();
	}

	public void clearText()
	{
		refresh();
	}
	
	/**
	 * Refills the form from a TradingVO; the cast throws ClassCastException if another ResponseVO
	 * is passed. The price and quantity both go through formatPriceValue before display.
	 */
	public void refresh(ResponseVO pResponseVO){
		TradingVO tradingVO = (TradingVO)pResponseVO;
		txtCodeSymbol.setText(tradingVO.getSymbol());
		String strPrice = StringUtil.formatPriceValue(tradingVO.getPrice());
		String strQty = StringUtil.formatPriceValue(tradingVO.getQuantity());
		txtPrice.setText(strPrice);
		txtQuantity.setText(strQty);
		
		String[] strOrdTypes = null;
		if(hkMktFlag){
			strOrdTypes = ClientAppLoader.getHKMktOrdTypes();
		}else{
			strOrdTypes = ClientAppLoader.getUSMktOrdTypes();
		}
		// The order-type code is looked up in the untranslated list, and the matching index is
		// selected in the translated combo. If no code matches, the previous selection stays.
		for(int i=0; i < strOrdTypes.length; i++){
			if(strOrdTypes[i].equals(tradingVO.getOrderType())){
				cmbOrderType.setSelectedIndex(i);
			}
		}
		
		// A "BUY" response locks the Sell button and a "SELL" response locks the Buy button. A
		// null or other value leaves both buttons as they were.
		if(tradingVO.getBuyOrSell() != null){
			if(tradingVO.getBuyOrSell().equals("BUY")){
				btnSell.setEnabled(false);
				btnBuy.setEnabled(true);
			}else if(tradingVO.getBuyOrSell().equals("SELL")){
				btnBuy.setEnabled(false);
				btnSell.setEnabled(true);
			}
		}
		setDefFocus();
	}

	/**
	 * Builds the request parameters from the raw field text, without trimming it. The order type
	 * is sent as its code, not its displayed name, under "orderType" for HK or "ordtype" for US.
	 */
	public HashMap getInputValue(String pActionType){
		HashMap inpMap = new HashMap();
		String strCode = txtCodeSymbol.getText();
		String strPrice = txtPrice.getText();
		String strQty = txtQuantity.getText();
		
		String strOrdTypeParam = "";
		String[] strOrdTypes = null;
		if(hkMktFlag){
			strOrdTypes = ClientAppLoader.getHKMktOrdTypes();
			strOrdTypeParam = "orderType";
		}else{
			strOrdTypes = ClientAppLoader.getUSMktOrdTypes();
			strOrdTypeParam = "ordtype";
		}
		String strOrderType = strOrdTypes[cmbOrderType.getSelectedIndex()];
		
		inpMap.put(strOrdTypeParam, strOrderType);   //orderType or ordtype
		inpMap.put("symbol", strCode);
		inpMap.put("price2", strPrice);
		inpMap.put("qty", strQty);
	
		return inpMap;
	}

	/**
	 * Does nothing if the requested market is already active. Otherwise it swaps the symbol
	 * document, which empties the field, and flips the flag. It then derives the bold and plain
	 * fonts from the buttons' current fonts, rebuilds the combo for the new market's codes, and
	 * calls refresh to reset the fields and the default order type.
	 */
	public void chgMarket(String pActionType){
		Font hkMktFont = btnHKMarket.getFont();
		Font usMktFont = btnUSMarket.getFont();
		String[] strOrdTypes = null;
		String[] strOrdTypeNames = null;
		if(pActionType.equals("HK_MARKET")){
			if(hkMktFlag){
				return;
			}else{
				txtCodeSymbol.setDocument(new JTextFieldLimit(5));
				hkMktFlag = true;
				btnHKMarket.setFont(hkMktFont.deriveFont(Font.BOLD));
				btnUSMarket.setFont(usMktFont.deriveFont(Font.PLAIN));
				lblTitle.setText(msgConf.getUIMessages("TRADING.HK_MARKET_TITLE", currentLocale));
				strOrdTypes = ClientAppLoader.getHKMktOrdTypes();
				lblTitle.setText(msgConf.getUIMessages("TRADING.HK_MARKET_TITLE", currentLocale));
			}
		}else if(pActionType.equals("US_MARKET")){
			if(!hkMktFlag){
				return;
			}else{
				txtCodeSymbol.setDocument(new JTextFieldLimit(10)); //default fixed at 10
				hkMktFlag = false;
				btnUSMarket.setFont(usMktFont.deriveFont(Font.BOLD));
				btnHKMarket.setFont(hkMktFont.deriveFont(Font.PLAIN));
				lblTitle.setText(msgConf.getUIMessages("TRADING.US_MARKET_TITLE", currentLocale));
				strOrdTypes = ClientAppLoader.getUSMktOrdTypes();
				lblTitle.setText(msgConf.getUIMessages("TRADING.US_MARKET_TITLE", currentLocale));
			}
		}
		strOrdTypeNames = msgConf.getMsgArray("", strOrdTypes, currentLocale);
		// Unlike setText, this keeps the combo listener attached, so the default selection set by
		// refresh updates the price field.
		cmbOrderType.setModel(new DefaultComboBoxModel<String>(strOrdTypeNames));
		
		refresh();
	}

	/**
	 * For BUY and SELL it checks every field and collects one message key per failure, so a single
	 * warning dialog lists them all. GETQUOTE checks only the symbol, and any other command
	 * passes.
	 */
	public boolean validate(String pActionType){
		if(pActionType.equals("BUY") || pActionType.equals("SELL")){
		
		  	ArrayList msgKeyList = new ArrayList();
		  	boolean validFlag = true;
		  	String strCode = txtCodeSymbol.getText();
			String strPrice = txtPrice.getText();
			String strQty = txtQuantity.getText();
			String strOrderType = (String) cmbOrderType.getSelectedItem();
			
			if ((strCode == null) || (strCode.length() == 0)){
				msgKeyList.add("TRADING.MISSING_CODE");
				validFlag = false;
			}
	
			if ((strQty == null) || (strQty.length() == 0)){
				msgKeyList.add("TRADING.MISSING_QTY");
				validFlag = false;
			}else{
				try{
					// Long.valueOf accepts a sign, so "-5" passes, while "1.5" or "1,000" are
					// reported as not numeric.
					Long.valueOf(strQty);
				}catch(NumberFormatException e){
					msgKeyList.add("TRADING.QTY_NOT_NUMERIC");
					validFlag = false;
				}    
			}
		  
		    // The price is checked only while the field is enabled, that is, when the selected
		    // order type takes a price.
		    if(txtPrice.isEnabled()){
				if(strPrice != null){
					strPrice = strPrice.trim();
				}
				if ((strPrice == null) || (strPrice.length() == 0)){
					msgKeyList.add("TRADING.MISSING_PRICE");
					validFlag = false;
				}else{
					try{
						Double.valueOf(strPrice);
						
						// Decimal places counted after the first dot, e.g. "12.345" gives index 2
						// and 6-2-1 = 3 places. A leading dot such as ".5" has index 0 and is
						// counted too.
						int intDecimalPlace = strPrice.indexOf(".");
						int intNumOfDec = strPrice.length() - intDecimalPlace - 1;
						// Without a dot the computed count is meaningless, for example "100" gives
						// index -1 and a count of 3, so it is ignored here. With an HK limit of 3,
						// "1.2345" has 4 places and is rejected.
						if(intDecimalPlace >= 0){         //contain decimal place
							if(getHKMktFlag()){          //hk stock
								if(intNumOfDec > ClientAppLoader.getHKDecimalLimit()){
									msgKeyList.add("TRADING.INVALID_PRICE");
									validFlag = false;
								}
							}else if(intNumOfDec > ClientAppLoader.getUSDecimalLimit()){
								msgKeyList.add("TRADING.INVALID_PRICE");
								validFlag = false;
							}
						}
					}catch(NumberFormatException e){
						msgKeyList.add("TRADING.PRICE_NOT_NUMERIC");
						validFlag = false;
					}
				}
		    }
			
			if ((strOrderType == null) || (strOrderType.length() == 0)){
				msgKeyList.add("TRADING.MISSING_ORDERTYPE");
				validFlag = false;
			}
			
			if(!validFlag){
				ApplicationService.getInstance().showWarningDialog(null, msgKeyList);
				return false;
			}
		}else if(pActionType.equals("GETQUOTE")){
	
		  	ArrayList msgKeyList = new ArrayList();
		  	boolean validFlag = true;
		  	String strCode = txtCodeSymbol.getText();
			
			if ((strCode == null) || (strCode.length() == 0)){
				msgKeyList.add("TRADING.MISSING_CODE");
				validFlag = false;
			}

			if(!validFlag){
				ApplicationService.getInstance().showWarningDialog(null, msgKeyList);
				return false;
			}
		}
		
		return true;
  }
	
  /**
   * Focus is requested through invokeLater, so it happens after the current event finishes. It
   * goes to the first empty field among symbol, quantity and price, and to the symbol when all
   * three are filled.
   */
  public void setDefFocus() {
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
			if(txtCodeSymbol.getText() == null || txtCodeSymbol.getText().length() == 0){
				txtCodeSymbol.requestFocus();
			}else if(txtQuantity.getText() == null || txtQuantity.getText().length() == 0){
				txtQuantity.requestFocus();
			}else if(txtPrice.getText() == null || txtPrice.getText().length() == 0){
				txtPrice.requestFocus();
			}else{
				txtCodeSymbol.requestFocus();
			}
          }
      });
  }
}
