/*
 * Shows a read-only review of one pending HK or US option order and sends the user's choice of
 * Send, Back or Cancel to OptReviewAction. refresh(ResponseVO) stores the value object, picks the
 * HK or US branch by its class and fills the result labels. getInputValue later rebuilds the order
 * map from that stored object, not from the label text. setText must run after initGUI because it
 * restyles and relabels the components initGUI creates. It also re-runs refresh so the current
 * order is redrawn in the new locale.
 */
package com.solletro.clientapp.trading;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.trading.action.OptReviewAction;
import com.solletro.clientapp.trading.vo.ReviewHKOptionVO;
import com.solletro.clientapp.trading.vo.ReviewUSOptionVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class OptReviewScrPanel extends AbstractPanel {

	private JLabel lblQuestion;
	private JPanel rootPanel;
	private JLabel lblTitle;
	private JLabel lblTrans;
	private JLabel lblOrdType;
	private JLabel lblCode;
	private JLabel lblName;
	private JLabel lblDuration;
	private JLabel lblQty;
	private JLabel lblPrice;
	private JTextArea taName;
	private JLabel lblTransResult;
	private JLabel lblCodeResult;
	private JLabel lblQtyResult;
	private JLabel lblPriceResult;
	private JLabel lblDurationResult;
	private JLabel lblOrdTypeResult;
	private JButton btnSendOrder;
	private JButton btnBack;
	private JButton btnCancel;
	private Locale currentLocale;
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	/**
	 * Both value objects are kept, and hkOptFlag says which one is live; switching to the other
	 * market sets the flag but leaves the previous object in place.
	 */
	private ReviewHKOptionVO currentHKVO;
	private ReviewUSOptionVO currentUSVO;
	private boolean hkOptFlag = false;
	/**
	 * Horizontal and vertical offsets added to most absolute bounds, e.g. the code label sits at x
	 * 10+0=10, y 50+2=52 and its value at x 10+135=145.
	 */
	private int intHIndex = 10;
	private int intVIndex = 2;
	/**
	 * Once acceptDuplicate is called, this flag stays true across later refreshes and sends until
	 * resetDuplicateFlag clears it; while true, getInputValue adds "acceptDuplicate" = "true" to
	 * the map.
	 */
	private boolean acceptDupFlag = false;
	
	public void acceptDuplicate(){
		acceptDupFlag = true;
	}
	
	public void resetDuplicateFlag(){
		acceptDupFlag = false;
	}

	//Public constructor
	public OptReviewScrPanel(Locale pLocale,String pModuleName,String pScreenName){
		super(pLocale,pModuleName,pScreenName);
		initGUI();
		// Called here with no order stored yet, so the refresh inside setText takes the null
		// branch and leaves every result field blank.
		setText(pLocale);
	}
	
	//Set text for each screen locale
	public void setText(Locale pLocale){
		super.setText(pLocale);
		setFont(pLocale);
		// The locale is stored before refresh runs because refresh looks up the title, currency,
		// order type and side messages with currentLocale.
		currentLocale = pLocale;
		
		// Redraws whichever order is live so its title, name and values change language along with
		// the static labels below.
		if(hkOptFlag){
			refresh(currentHKVO);	
		}else{
			refresh(currentUSVO);	
		}

		lblTrans.setText(msgConf.getUIMessages("TRADING.TRANSACTION",pLocale));
		lblOrdType.setText(msgConf.getUIMessages("TRADING.ORDER_TYPE",pLocale));
		lblCode.setText(msgConf.getUIMessages("TRADING.CODE",pLocale));
		lblName.setText(msgConf.getUIMessages("TRADING.NAME",pLocale));
		lblDuration.setText(msgConf.getUIMessages("TRADING.DURATION",pLocale));
		lblQty.setText(msgConf.getUIMessages("TRADING.QUANTITY",pLocale));
		lblPrice.setText(msgConf.getUIMessages("TRADING.PRICE",pLocale));
		lblQuestion.setText(msgConf.getUIMessages("TRADING.QUESTION",pLocale));
		btnSendOrder.setText(msgConf.getUIMessages("TRADING.SEND",pLocale));
		btnCancel.setText(msgConf.getUIMessages("TRADING.CANCEL",pLocale));
		btnBack.setText(msgConf.getUIMessages("TRADING.BACK",pLocale));
	}
	
	//Set font
	private void setFont(Locale pLocale){
		// Captions and the Send button use bold fonts; values, Back and Cancel use plain ones,
		// except the side value, which stays bold.
		lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblTrans.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblOrdType.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblCode.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblName.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblDuration.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblQty.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblQuestion.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		btnSendOrder.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
		btnCancel.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		btnBack.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		lblCodeResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblQtyResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblPriceResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		taName.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblDurationResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblOrdTypeResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblTransResult.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
	}
	
	//Initialize GUI
	private void initGUI(){
		rootPanel = new JPanel();
		lblTitle = new JLabel();
		lblTrans = new JLabel();
		lblOrdType = new JLabel();
		lblCode = new JLabel();
		lblName = new JLabel();
		lblDuration = new JLabel();
		lblQty = new JLabel();
		lblPrice = new JLabel();
		lblTransResult = new JLabel();
		lblCodeResult = new JLabel();
		taName = new JTextArea();
		// A non-editable, transparent text area is used for the name instead of a label so long
		// names can wrap onto a second line.
		taName.setOpaque(false);
		taName.setEditable(false);
		taName.setLineWrap(true);
		taName.setWrapStyleWord(true);
		lblQtyResult = new JLabel();
		lblPriceResult = new JLabel();
		lblDurationResult = new JLabel();
		lblOrdTypeResult = new JLabel();
		btnSendOrder = new JButton();
		btnBack = new JButton();
		btnCancel = new JButton();
		lblQuestion= new JLabel();
		
	    //set properties
		rootPanel.setLayout(null);
		// With a null layout, every component needs the explicit setBounds calls below, and this
		// preferred size is what the enclosing BorderLayout reports.
		rootPanel.setPreferredSize(new Dimension(710,210));
		rootPanel.setBackground(Color.WHITE);
		rootPanel.setOpaque(false);
		rootPanel.add(lblTitle);
		lblTrans.setHorizontalAlignment(SwingConstants.RIGHT);
		rootPanel.add(lblTrans);
		lblOrdType.setHorizontalAlignment(SwingConstants.RIGHT);
		rootPanel.add(lblOrdType);
		lblCode.setHorizontalAlignment(SwingConstants.RIGHT);
		rootPanel.add(lblCode);
		lblName.setHorizontalAlignment(SwingConstants.RIGHT);
		rootPanel.add(lblName);
		lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
		rootPanel.add(lblDuration);
		lblQty.setHorizontalAlignment(SwingConstants.RIGHT);
		rootPanel.add(lblQty);
		lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
		rootPanel.add(lblPrice);
		rootPanel.add(lblCodeResult);
		rootPanel.add(taName);
		rootPanel.add(lblQtyResult);
		rootPanel.add(lblPriceResult);
		rootPanel.add(lblDurationResult);
		rootPanel.add(lblTransResult);
		rootPanel.add(lblOrdTypeResult);
		rootPanel.add(lblQuestion);
		rootPanel.add(btnSendOrder);
		rootPanel.add(btnBack);
		rootPanel.add(btnCancel);
		this.setLayout(new BorderLayout());
		this.add(rootPanel,BorderLayout.CENTER);
		
		//Set layout
		btnSendOrder.setMargin(new Insets(2,2,2,2));
		lblTitle.setBounds(13, 1, 207, 20);
		// Caption rows run 20 pixels apart from y 32: name, code, transaction, quantity, price,
		// order type, duration; captions are 120 wide and right-aligned against the values at x
		// 145.
		lblTrans.setBounds(intHIndex+0,70+intVIndex,120,20);
		lblOrdType.setBounds(intHIndex+0,130+intVIndex,120,20);
		lblCode.setBounds(intHIndex+0,50+intVIndex,120,20);
		lblName.setBounds(intHIndex+0,30+intVIndex,120,20);
		lblDuration.setBounds(intHIndex+0,150+intVIndex,120,20);
		lblQty.setBounds(intHIndex+0,90+intVIndex,120,20);
		lblPrice.setBounds(intHIndex+0,110+intVIndex,120,20);
		lblCodeResult.setBounds(intHIndex+135,50+intVIndex,150,20);
		lblTransResult.setBounds(intHIndex+135,70+intVIndex,150,20);
		// This initial 35-pixel-high name box is replaced on every non-null refresh by a 20- or
		// 40-pixel box, depending on the measured name width.
		taName.setBounds(intHIndex+135,16+intVIndex,590,35);
		lblQtyResult.setBounds(intHIndex+135,90+intVIndex,150,20);
		lblPriceResult.setBounds(intHIndex+135,110+intVIndex,150,20);										    
		lblDurationResult.setBounds(intHIndex+135,150+intVIndex,300,20);
		lblOrdTypeResult.setBounds(intHIndex+135,130+intVIndex,300,20);
	    lblQuestion.setBounds(305,85,500,20);
		// The buttons sit to the right of the 150-wide value column, which ends at x 295: Back at
		// x 310, Send at 447 and Cancel at 584, all at y 110.
		btnSendOrder.setBounds(intHIndex+437,110,120,25);
		btnCancel.setBounds(intHIndex+574,110,120,25);
		btnBack.setBounds(intHIndex+300,110,120,25);
		
		//add action listner to buttons
		btnSendOrder.setActionCommand("SEND ORDER");
		// All three buttons report to actionPerformed, which tells them apart only by these action
		// command strings.
		btnSendOrder.addActionListener(this);
		btnCancel.setActionCommand("CANCEL");
		btnCancel.addActionListener(this);
		btnBack.setActionCommand("BACK");
		btnBack.addActionListener(this);
	}
	
	//Actions must be performed for current screen.Action type determined based on the string got
	public void actionPerformed(ActionEvent e){
		// The command is one of "SEND ORDER", "CANCEL" or "BACK" and is passed unchanged to
		// OptReviewAction, which decides what each one does.
		String strActionType = e.getActionCommand();
		if(validate(strActionType)){
			PerformanceLogger.startAppTimer();
			OptReviewAction reviewAction = new OptReviewAction();
			// A new action object is made for each click, and the map comes from the stored value
			// object, so Back and Cancel receive the full order too.
			reviewAction.doProcess(getInputValue(strActionType),strActionType);
			PerformanceLogger.stopAppTimer();
			// The timing is logged under the screen name plus the command, e.g. "<screen>.SEND
			// ORDER".
			PerformanceLogger.doLog(getScreenName()+"."+strActionType);
		}
	}

	public void refresh(){
		setDefFocus();
	}
	
	//Refresh screen with given value object
	public void refresh(ResponseVO pResponseVO){
		// A null object clears the value fields but keeps the title, the stored objects, hkOptFlag
		// and the background.
		if ( pResponseVO == null ) {
			lblCodeResult.setText("");
			taName.setText("");
			lblQtyResult.setText("");
			lblPriceResult.setText("");
			lblDurationResult.setText("");
			lblOrdTypeResult.setText("");
			lblTransResult.setText("");
			return;
		}else if(pResponseVO instanceof ReviewHKOptionVO){
			currentHKVO = (ReviewHKOptionVO) pResponseVO;
			hkOptFlag = true;
			// The title is looked up again on every refresh, so it follows both the market and the
			// current locale.
			lblTitle.setText(msgConf.getUIMessages("TRADING.HK_OPTION_TITLE",currentLocale)); 
			lblCodeResult.setText(currentHKVO.getSymbol());
			// A localised name is drawn in the locale font, which an earlier English name replaced.
			taName.setFont(ClientAppLoader.getLargePlainTextFont(currentLocale));
			String strName = null;
			// A Chinese name is used only when the locale matches and that name is non-empty;
			// otherwise the English name is shown, e.g. a ZH_HK screen with an empty Chinese name
			// falls back to getName.
			if(currentLocale.equals(ClientAppConst.ZH_CN) && currentHKVO.getName_CHS() != null && currentHKVO.getName_CHS().length() !=0 ){
				strName = currentHKVO.getName_CHS();
			}else if (currentLocale.equals(ClientAppConst.ZH_HK) && currentHKVO.getName_CHI() != null && currentHKVO.getName_CHI().length() !=0 ){
				strName = currentHKVO.getName_CHI();
			}else{
				strName = currentHKVO.getName();
				// The English name always gets the EN_US font, whatever the screen locale.
				taName.setFont(ClientAppLoader.getLargePlainTextFont(ClientAppConst.EN_US));
			}
			
			// Width is measured with the font just chosen, since the same name can measure
			// differently in the EN_US font and a Chinese locale font.
			FontMetrics fm = taName.getFontMetrics(taName.getFont());
			// A name wider than the 590-pixel box gets a 40-pixel, two-line box; a narrower one
			// gets a single 20-pixel line at y 32+2=34.
			if(fm.stringWidth(strName) > 590){
				if(currentLocale.equals(ClientAppConst.EN_US)){
					taName.setBounds(intHIndex+135,15+intVIndex,590,40);
					taName.setWrapStyleWord(true);
				}else{
					taName.setBounds(intHIndex+135,13+intVIndex,590,40);
					// Outside EN_US the text wraps at any character rather than at word breaks,
					// and this also applies to an English fallback name on a Chinese screen.
					taName.setWrapStyleWord(false);
				}
			}else{
				taName.setBounds(intHIndex+135,32+intVIndex,590,20);
			}
			
			taName.setText(strName);
			String strQty = StringUtil.formatQtyValue(currentHKVO.getQuantity());
			lblQtyResult.setText(strQty);
			// The currency text comes from the "HKD" message key and is passed to the price
			// formatter.
			String strCCY = msgConf.getUIMessages("HKD",currentLocale);
			String strPrice = StringUtil.formatPriceValue(currentHKVO.getPrice(),strCCY); 
			lblDurationResult.setText(msgConf.getUIMessages("DAY",currentLocale)); 
			String strOrderType = currentHKVO.getOrderType();
			lblOrdTypeResult.setText(msgConf.getUIMessages(strOrderType,currentLocale)); 
			// If the order type appears in the configured list of types without a price, the price
			// line is left blank, though the price is still sent in the input map.
			String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
			boolean isNoPriceType = false;
			
			for(int i=0; i<strNoPriceTypes.length ; i++){
				if(strNoPriceTypes[i].equals(strOrderType)){
					isNoPriceType = true;
					break;
				}
			}
			
			if(isNoPriceType){
				lblPriceResult.setText("");
			}else{
				lblPriceResult.setText(strPrice);
			}

			String strTransaction = currentHKVO.getBuyOrSell();
			lblTransResult.setText(msgConf.getUIMessages(strTransaction,currentLocale)); 
			
			// Only an exact "BUY" gets the buy colours; any other side value gets the sell
			// background and font colour.
			if(currentHKVO.getBuyOrSell().equals("BUY")){
				setBackground(ClientAppConst.buyBackground); 
				lblTransResult.setForeground(ClientAppConst.buyFontColor);
			}else{
				setBackground(ClientAppConst.sellBackground);
				lblTransResult.setForeground(ClientAppConst.sellFontColor);
			}
		}else if(pResponseVO instanceof ReviewUSOptionVO){
			currentUSVO = (ReviewUSOptionVO) pResponseVO;
			// The US branch mirrors the HK one, except for the title key, the "USD" currency key
			// and the Chinese-name getter used for ZH_HK.
			hkOptFlag = false;
			lblTitle.setText(msgConf.getUIMessages("TRADING.US_OPTION_TITLE",currentLocale)); 
			lblCodeResult.setText(currentUSVO.getSymbol());
			// The locale font is set before the name is chosen because the English fallback below
			// overrides it with the EN_US font.
			taName.setFont(ClientAppLoader.getLargePlainTextFont(currentLocale));
			String strName = null;
			if(currentLocale.equals(ClientAppConst.ZH_CN) && currentUSVO.getName_CHS() != null && currentUSVO.getName_CHS().length() !=0 ){
				strName = currentUSVO.getName_CHS();
			}else if (currentLocale.equals(ClientAppConst.ZH_HK) && currentUSVO.getChiName() != null && currentUSVO.getChiName().length() !=0 ){
				strName = currentUSVO.getChiName();
			}else{
				strName = currentUSVO.getName();
				taName.setFont(ClientAppLoader.getLargePlainTextFont(ClientAppConst.EN_US));
			}
			
			FontMetrics fm = taName.getFontMetrics(taName.getFont());
			// The 590-pixel threshold and the 40- or 20-pixel boxes match the HK branch.
			if(fm.stringWidth(strName) > 590){
				if(currentLocale.equals(ClientAppConst.EN_US)){
					taName.setBounds(intHIndex+135,15+intVIndex,590,40);
					taName.setWrapStyleWord(true);
				}else{
					taName.setBounds(intHIndex+135,13+intVIndex,590,40);
					taName.setWrapStyleWord(false);
				}
			}else{
				taName.setBounds(intHIndex+135,32+intVIndex,590,20);
			}
			
			taName.setText(strName);
			String strQty = StringUtil.formatQtyValue(currentUSVO.getQuantity());
			lblQtyResult.setText(strQty);
			String strCCY = msgConf.getUIMessages("USD",currentLocale);
			String strPrice = StringUtil.formatPriceValue(currentUSVO.getPrice(),strCCY); 
			lblDurationResult.setText(msgConf.getUIMessages("DAY",currentLocale)); 
			String strOrderType = currentUSVO.getOrderType();
			lblOrdTypeResult.setText(msgConf.getUIMessages(strOrderType,currentLocale)); 
			// A null list from the loader would fail at the length check here; an empty list means
			// every order type shows its price.
			String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
			boolean isNoPriceType = false;
			
			for(int i=0; i<strNoPriceTypes.length ; i++){
				if(strNoPriceTypes[i].equals(strOrderType)){
					isNoPriceType = true;
					break;
				}
			}
			
			if(isNoPriceType){
				lblPriceResult.setText("");
			}else{
				lblPriceResult.setText(strPrice);
			}

			String strTransaction = currentUSVO.getBuyOrSell();
			lblTransResult.setText(msgConf.getUIMessages(strTransaction,currentLocale)); 
			
			// The panel background and side colour are set on every refresh, so switching between
			// a buy and a sell review recolours the screen.
			if(currentUSVO.getBuyOrSell().equals("BUY")){
				setBackground(ClientAppConst.buyBackground); 
				lblTransResult.setForeground(ClientAppConst.buyFontColor);
			}else{
				setBackground(ClientAppConst.sellBackground);
				lblTransResult.setForeground(ClientAppConst.sellFontColor);
			}
						
		}
		// Reached after either order branch, while the null branch returns before this focus
		// request.
		setDefFocus();
	}

	//Sets the input value object with current screen value
	public HashMap getInputValue(String pActionType){
		// With no order stored for the current market, null is returned; actionPerformed still
		// passes that null on to OptReviewAction.
		if(hkOptFlag && currentHKVO == null){
			return null;
		}
		if(!hkOptFlag && currentUSVO == null){
			return null;
		}
		HashMap inpMap = new HashMap();
		// Both branches put the same seven keys; "name" always holds the English name, even when a
		// Chinese name is displayed.
		if(hkOptFlag){
			inpMap.put("name",currentHKVO.getName());
			inpMap.put("symbol",currentHKVO.getSymbol()); 
			inpMap.put("qty",currentHKVO.getQuantity()); 
			inpMap.put("price",currentHKVO.getPrice()); 
			inpMap.put("buyorsell",currentHKVO.getBuyOrSell()); 
			inpMap.put("orderType",currentHKVO.getOrderType()); 
			inpMap.put("orderQualifier",currentHKVO.getOrderQualifier()); 
		}else{
			inpMap.put("name",currentUSVO.getName());
			inpMap.put("symbol",currentUSVO.getSymbol()); 
			inpMap.put("qty",currentUSVO.getQuantity()); 
			inpMap.put("price",currentUSVO.getPrice()); 
			inpMap.put("buyorsell",currentUSVO.getBuyOrSell()); 
			inpMap.put("orderType",currentUSVO.getOrderType()); 
			inpMap.put("orderQualifier",currentUSVO.getOrderQualifier()); 
		}
		// The "acceptDuplicate" key is added only when the flag is set; otherwise it is left out
		// entirely rather than set to "false".
		if(acceptDupFlag){
			inpMap.put("acceptDuplicate","true");
		}
		return inpMap;
	}
	
	//Validates user input in this screen
    public boolean validate(String pActionType){
		return true;
	}
	
	//Sets default focus in this screen
	public void setDefFocus(){
		// The focus request is queued on the event thread so it runs after the current event and
		// any pending layout changes, leaving focus on Back rather than Send.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				btnBack.requestFocus();
			}
		});
	}
	
}
