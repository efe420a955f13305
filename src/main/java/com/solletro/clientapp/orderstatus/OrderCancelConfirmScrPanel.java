/*
 * Swing panel that shows a read-only summary of an order being cancelled, plus a confirmation
 * message and an OK button. The constructor builds every widget at fixed coordinates in initGUI,
 * then setText applies localized captions and fonts. refresh(HashMap) takes the selected order and
 * the cancel VO from a map and passes the order to refresh(ResponseVO), which fills the value
 * labels from either an OrderDetailVO or an OrderStatusDetailVO. The panel keeps that VO so
 * setText can render it again when the locale changes. Pressing OK sends the "CANCEL_REVIEW_OK"
 * command to a new OrderCancelAction, and PerformanceLogger times the call.
 */
package com.solletro.clientapp.orderstatus;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.orderstatus.action.OrderCancelAction;
import com.solletro.clientapp.orderstatus.vo.OrderCancelVO;
import com.solletro.clientapp.orderstatus.vo.OrderDetailVO;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

public class OrderCancelConfirmScrPanel extends AbstractPanel {

	private JLabel lblTitle;
	private JLabel lblNameOfSecurity;
	private JLabel lblNameOfSecurityValue;
	private JLabel lblSecurityCodeValue;
	private JLabel lblSecurityCode;
	private JLabel lblTransaction;
	private JLabel lblTransactionValue;
	private JLabel lblQuantityValue;
	private JLabel lblQuantity;
	private JLabel lblPrice;
	private JLabel lblPriceValue;
	private JLabel lblOrderTypeValue;
	private JLabel lblOrderType;
	private JLabel lblDuration;
	private JLabel lblDurationValue;
	private JLabel lblPlaceOnValue;
	private JLabel lblPlaceOn;
	private JLabel lblReference;
	private JLabel lblReferenceValue;
	
	private JLabel lblCancelConfirmMessage2;
	private JLabel lblCancelConfirmMessage1;
	private JButton btnOK;

	/**
	 * Set by setText and used by every message lookup in refresh; the constructor calls setText,
	 * so it holds a locale before any refresh can run.
	 */
	private Locale currentLocale;
 	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
 	
 	/**
 	 * After a refresh with one of the two detail types, only that field is non-null and the other
 	 * is reset to null. setText uses whichever one is set to repaint the values; refresh(null)
 	 * clears the labels but leaves both fields as they were.
 	 */
 	private OrderDetailVO orderDetailVO;
 	private OrderStatusDetailVO orderStatusDetailVO;
 	/**
 	 * Supplies only the reference number. It is read when a detail VO is rendered, so it must be
 	 * set before the refresh that displays the order.
 	 */
 	private OrderCancelVO orderCancelVO;
	
	public OrderCancelConfirmScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
		super(pLocale, pModuleName, pScreenName);
		// initGUI must come first, because setText and setFont dereference every label and the
		// button.
		initGUI();
		setText(pLocale);
	}
	
	/* (non-Javadoc)
	 * @see com.solletro.common.ui.AbstractPanel#setText(java.util.Locale)
	 */
	public void setText(Locale pLocale) {
		super.setText(pLocale);
		setFont(pLocale);
		this.currentLocale = pLocale;
	    
	    lblReference.setText(msgConf.getUIMessages("ORDER_STATUS.REFERENCE_NO",pLocale));
	    lblPlaceOn.setText(msgConf.getUIMessages("ORDER_STATUS.PLACED_ON",pLocale));
	    lblDuration.setText(msgConf.getUIMessages("ORDER_STATUS.DURATION",pLocale));
	    lblOrderType.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_TYPE",pLocale));
	    lblPrice.setText(msgConf.getUIMessages("ORDER_STATUS.PRICE",pLocale));
	    lblQuantity.setText(msgConf.getUIMessages("ORDER_STATUS.QUANTITY",pLocale));
	    lblTransaction.setText(msgConf.getUIMessages("ORDER_STATUS.TRANSACTION",pLocale));
	    lblSecurityCode.setText(msgConf.getUIMessages("ORDER_STATUS.CODE",pLocale));
	    lblNameOfSecurity.setText(msgConf.getUIMessages("ORDER_STATUS.NAME",pLocale));
	    lblTitle.setText(msgConf.getUIMessages("ORDER_STATUS.CANCEL_ORDER",pLocale));
	    btnOK.setText(msgConf.getUIMessages("ORDER_STATUS.OK",pLocale));
	    
	    // Values such as duration, order type, transaction and the security name are resolved
	    // through the locale. Without this re-render they would stay in the previous language
	    // after a locale switch.
	    if (orderDetailVO != null)
	    	refresh(orderDetailVO);
	    else if (orderStatusDetailVO != null)
	    	refresh(orderStatusDetailVO);
	}	
	
	private void setFont(Locale pLocale) {
		lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblReference.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPlaceOn.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblDuration.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblOrderType.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblTransaction.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblSecurityCode.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblNameOfSecurity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
	    lblReferenceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
	    lblPlaceOnValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
	    lblDurationValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
	    lblOrderTypeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
	    lblPriceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
	    lblQuantityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
	    // Unlike the other value labels, the transaction value uses the bold font; its colour is
	    // set separately in refresh.
	    lblTransactionValue.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
	    lblSecurityCodeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
	    lblNameOfSecurityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
	    btnOK.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	    lblCancelConfirmMessage1.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
	    lblCancelConfirmMessage2.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
	    
	}
	
	/**
	 * <p>Builds the overall layout of this panel, typically having:<br>
	 * <ul>
	 * 	<li>Presentation Components (e.g. JLabel)</li>
	 * 	<li>Controls (e.g. JButton)<li>
	 * </ul>
	 */
	public void initGUI() {
		// With a null layout every component is placed only by setBounds. Rows sit 19 pixels
		// apart, from y=22 (name) to y=174 (reference), with right-aligned captions at x=10 and
		// width 120 and values at x=145.
		this.setPreferredSize(new Dimension(721, 210));
		this.setBackground(Color.WHITE);
		this.setLayout(null);
		
	    lblReferenceValue = new JLabel();
	    lblReferenceValue.setBounds(145,174,160,20);
	    this.add(lblReferenceValue);
	    
	    lblReference = new JLabel();
        lblReference.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblReference.setBounds(10,174,120,20);
	    this.add(lblReference);
	    
	    lblPlaceOn = new JLabel();
        lblPlaceOn.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblPlaceOn.setBounds(10,155,120,20);
	    this.add(lblPlaceOn);
	    
	    lblPlaceOnValue = new JLabel();
	    lblPlaceOnValue.setBounds(145,155,160,20);
	    this.add(lblPlaceOnValue);
	    
	    lblDurationValue = new JLabel();
	    lblDurationValue.setBounds(145,136,160,20);
	    this.add(lblDurationValue);
	    
	    lblDuration = new JLabel();
        lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblDuration.setBounds(10,136,120,20);
	    this.add(lblDuration);
	    
	    lblOrderType = new JLabel();
        lblOrderType.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblOrderType.setBounds(10,117,120,20);
	    this.add(lblOrderType);
	    
	    lblOrderTypeValue = new JLabel();
	    lblOrderTypeValue.setBounds(145,117,160,20);
	    this.add(lblOrderTypeValue);
	    
	    lblPriceValue = new JLabel();
	    lblPriceValue.setBounds(145,98,160,20);
	    this.add(lblPriceValue);
	    
	    lblPrice = new JLabel();
        lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblPrice.setBounds(10,98,120,20);
	    this.add(lblPrice);
	    
	    lblQuantity = new JLabel();
        lblQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblQuantity.setBounds(10,79,120,20);
	    this.add(lblQuantity);
	    
	    lblQuantityValue = new JLabel();
	    lblQuantityValue.setBounds(145,79,160,20);
	    this.add(lblQuantityValue);
	    
	    lblTransactionValue = new JLabel();
	    lblTransactionValue.setForeground(Color.BLUE);
	    lblTransactionValue.setBounds(145,60,160,20);
	    this.add(lblTransactionValue);
	    
	    lblTransaction = new JLabel();
        lblTransaction.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblTransaction.setBounds(10,60,120,20);
	    this.add(lblTransaction);
	    
	    lblSecurityCode = new JLabel();
        lblSecurityCode.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblSecurityCode.setBounds(10,41,120,20);
	    this.add(lblSecurityCode);
	    
	    lblSecurityCodeValue = new JLabel();
	    lblSecurityCodeValue.setBounds(145,41,160,20);
	    this.add(lblSecurityCodeValue);
	    
	    lblNameOfSecurityValue = new JLabel();
	    // The security name gets twice the width of the other value fields (320 instead of 160),
	    // because names are longer than codes or numbers.
	    lblNameOfSecurityValue.setBounds(145,22,320,20);
	    this.add(lblNameOfSecurityValue);
	    
	    lblNameOfSecurity = new JLabel();
        lblNameOfSecurity.setHorizontalAlignment(SwingConstants.RIGHT);
	    lblNameOfSecurity.setBounds(10,22,120,20);
	    this.add(lblNameOfSecurity);
	    
	    lblTitle = new JLabel();
	    lblTitle.setBounds(13,1,125,20);
	    this.add(lblTitle);		

	    
	    
	    btnOK = new JButton();
	    btnOK.setMargin(new Insets(2,2,2,2));
	    btnOK.setBounds(435,130,120,25);
	    
	    // This command string becomes the action type passed to OrderCancelAction.doProcess. It
	    // also forms the suffix of the performance log key.
	    btnOK.setActionCommand("CANCEL_REVIEW_OK");
	    // The panel itself handles the click, so actionPerformed below is the only path from this
	    // button into the cancel action.
	    btnOK.addActionListener(this);
	    this.add(btnOK);	
	    
	    lblCancelConfirmMessage1 = new JLabel();	    
	    lblCancelConfirmMessage1.setBounds(325, 80, 396, 20);
	    this.add(lblCancelConfirmMessage1);
	    
	    lblCancelConfirmMessage2 = new JLabel();	    
	    lblCancelConfirmMessage2.setBounds(325, 100, 396, 20);
	    this.add(lblCancelConfirmMessage2);
	    
	}
	
	/**
	 * @see com.solletro.common.ui.AbstractPanel#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {			
		PerformanceLogger.startAppTimer();
		String strActionType = e.getActionCommand();
		OrderCancelAction orderCancelAction = new OrderCancelAction();
		// getInputValue in this class returns null, so doProcess always receives a null map and
		// only the action type tells it what to do.
		orderCancelAction.doProcess(getInputValue(strActionType), strActionType);
		PerformanceLogger.stopAppTimer();
		// The log key joins the screen name from the constructor with the command. For example, a
		// screen named "X" logs "X.CANCEL_REVIEW_OK".
		PerformanceLogger.doLog(getScreenName() + "." + strActionType);
	}
	
	/**
	 * @see com.solletro.common.ui.AbstractPanel#refresh()
	 */
	public void refresh() {
		btnOK.requestFocus();
	}
	
	/**
	 * @see com.solletro.common.ui.AbstractPanel#refresh(HashMap)
	 */
	public void refresh(HashMap pInHashMap) {
		// Nothing happens unless the map holds an entry under "SELECTED_VO". Only an
		// OrderStatusDetailVO selection is acted on; any other ResponseVO leaves the panel and
		// orderCancelVO unchanged.
		ResponseVO responseVO = (ResponseVO) pInHashMap.get("SELECTED_VO");
    	if (responseVO == null) return;
    	OrderStatusDetailVO orderStatusDetailVO = null;
    			
		if (responseVO instanceof OrderStatusDetailVO) {
			orderStatusDetailVO = (OrderStatusDetailVO)responseVO;
			// orderCancelVO is stored before the delegated refresh, so the reference number is
			// available when the labels are filled.
			orderCancelVO = (OrderCancelVO) pInHashMap.get("ORDER_CANCEL_VO");
			refresh(responseVO);		
			return;
		}		
	}
	
	/**
	 * @see com.solletro.common.ui.AbstractPanel#refresh(ResponseVO)
	 */
	public void refresh(ResponseVO pResponseVO) {
		// A null response blanks the nine value labels only. The confirmation messages, the price
		// label's visibility and the stored VOs keep their earlier state.
		if (pResponseVO == null) {
		    lblReferenceValue.setText("");
		    lblPlaceOnValue.setText("");
		    lblDurationValue.setText("");
		    lblOrderTypeValue.setText("");
		    lblPriceValue.setText("");
		    lblQuantityValue.setText("");
		    lblTransactionValue.setText("");
		    lblSecurityCodeValue.setText("");
		    lblNameOfSecurityValue.setText("");
	        
        } else if (pResponseVO instanceof OrderDetailVO) {
        	orderDetailVO = (OrderDetailVO) pResponseVO;
        	orderStatusDetailVO = null;
        	
        	// Without a cancel VO the reference label keeps whatever text it showed before,
        	// instead of being cleared.
        	if (orderCancelVO != null)
        		lblReferenceValue.setText(StringUtil.getReferenceNo(orderCancelVO.getOrderId()));
        	
        	String strPlaceOnDate = orderDetailVO.getPlacementDate();
        	// The formatter receives the raw placement date; a null result becomes an empty string
        	// so the label never shows "null".
        	strPlaceOnDate = StringUtil.formatLastUpdatedDateTime(orderDetailVO.getPlacementDate());
        	strPlaceOnDate = strPlaceOnDate == null ? "" : strPlaceOnDate;
        	lblPlaceOnValue.setText(strPlaceOnDate);
        	
        	// Duration and order type codes are used directly as message keys, so the label shows
        	// their localized text.
        	lblDurationValue.setText(msgConf.getUIMessages(orderDetailVO.getOrderDuration(), currentLocale));
        	lblOrderTypeValue.setText(msgConf.getUIMessages(orderDetailVO.getOrderType(), currentLocale));
        	
        	// Hide the price for order types that carry no price
        	if(isNoPriceOrderType(orderDetailVO.getOrderType())) {
        		// Hiding the label does not skip formatting: the price is still formatted and set
        		// below, and becomes visible again when a priced order is shown.
        		lblPriceValue.setVisible(false);
        	} else {
        		lblPriceValue.setVisible(true);
        	}
        	
        	// The currency code is localized before it is passed to the price formatter together
        	// with the price.
        	String strCcy = msgConf.getUIMessages(orderDetailVO.getCurrency(), currentLocale);
        	String strPrice = StringUtil.formatPriceValue(orderDetailVO.getPrice(), strCcy);
        	
        	// When the order quantity is null or empty, the original quantity is shown instead.
        	String strTempQty = orderDetailVO.getOrderQuantity();
        	if (strTempQty == null || strTempQty.length() == 0) {
        		strTempQty = orderDetailVO.getOriginalQuantity();
        	}
        	String strQty = StringUtil.formatQtyValue(strTempQty);

        	lblPriceValue.setText(strPrice);
    	    lblQuantityValue.setText(strQty);
    	    
    	    String strBuyOrSell = orderDetailVO.getBuyOrSell();    
    	    // strBuyOrSell must be non-null. A value other than BUY or SELL (case-insensitive)
    	    // keeps the label's previous colour, which starts as blue.
    	    if (strBuyOrSell.equalsIgnoreCase("BUY")) {
    			lblTransactionValue.setForeground(Color.BLUE);
    	    } else if (strBuyOrSell.equalsIgnoreCase("SELL")) {
    			lblTransactionValue.setForeground(Color.RED);
    	    }
    	    lblTransactionValue.setText(msgConf.getUIMessages(strBuyOrSell, currentLocale));
    	    
    	    lblSecurityCodeValue.setText(orderDetailVO.getSymbol());    	    
    	    String strNameEng = orderDetailVO.getName();
    	    String strNameChs = orderDetailVO.getName_chs();
    	    String strNameChi = orderDetailVO.getName_chi();
    	    // Name choice: ZH_HK with a non-empty Chinese name shows name_chi, and ZH_CN with a
    	    // non-empty name shows name_chs. Every other case shows the English name; for example,
    	    // ZH_CN with an empty name_chs falls back to English.
    	    if (currentLocale.equals(ClientAppConst.ZH_HK) && strNameChi != null && strNameChi.length() != 0) {
				lblNameOfSecurityValue.setText(strNameChi);
			} else if (currentLocale.equals(ClientAppConst.ZH_CN) && strNameChs != null && strNameChs.length() != 0) {
				lblNameOfSecurityValue.setText(strNameChs);
			} else {    			
				lblNameOfSecurityValue.setText(strNameEng);
			}
    	    
    	    lblCancelConfirmMessage1.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_CANCEL_CFM_1", currentLocale));
    	    
    	    String strTmp = msgConf.getUIMessages("ORDER_STATUS.ORDER_CANCEL_CFM_2", currentLocale);
    	    // The time string comes from the order status screen and may be empty; then the
    	    // sentence ends with just ".".
    	    String strLastUpdateTime = getOrderCancelLastUpdateDateTimeStr() + ".";   	    
    	    // If the CFM_2 text is blank, only the time is shown, for example "10:30."; otherwise
    	    // a space joins them, giving "text 10:30.". The message lookup must return a non-null
    	    // string for trim to work.
    	    strTmp = strTmp.trim().length() == 0 ? strLastUpdateTime : strTmp + " " + strLastUpdateTime;    	    
    	    lblCancelConfirmMessage2.setText(strTmp);
    	    
        } else if (pResponseVO instanceof OrderStatusDetailVO) {
        	// This branch mirrors the OrderDetailVO branch field for field. Any change to one
        	// branch has to be made to the other as well, or the two order shapes will render
        	// differently.
        	orderStatusDetailVO = (OrderStatusDetailVO) pResponseVO;
        	orderDetailVO = null;
        	
        	if (orderCancelVO != null)
            	lblReferenceValue.setText(StringUtil.getReferenceNo(orderCancelVO.getOrderId()));
        	
        	String strPlaceOnDate = orderStatusDetailVO.getPlacementDate();
        	// As above, a null formatted date becomes an empty label, not "null".
        	strPlaceOnDate = StringUtil.formatLastUpdatedDateTime(orderStatusDetailVO.getPlacementDate());
        	strPlaceOnDate = strPlaceOnDate == null ? "" : strPlaceOnDate;
        	lblPlaceOnValue.setText(strPlaceOnDate);
        	lblDurationValue.setText(msgConf.getUIMessages(orderStatusDetailVO.getOrderDuration(), currentLocale));
        	lblOrderTypeValue.setText(msgConf.getUIMessages(orderStatusDetailVO.getOrderType(), currentLocale));
        	
        	// Hide the price for order types that carry no price
        	if(isNoPriceOrderType(orderStatusDetailVO.getOrderType())) {
        		lblPriceValue.setVisible(false);
        	} else {
        		lblPriceValue.setVisible(true);
        	}
        	
        	String strCcy = msgConf.getUIMessages(orderStatusDetailVO.getCurrency(), currentLocale);
        	String strPrice = StringUtil.formatPriceValue(orderStatusDetailVO.getPrice(), strCcy);
        	lblPriceValue.setText(strPrice);
        	String strTempQty = orderStatusDetailVO.getOrderQuantity();
        	
        	if (strTempQty == null || strTempQty.length() == 0) {
        		strTempQty = orderStatusDetailVO.getOriginalQuantity();
        	}
        	
        	String strQty = StringUtil.formatQtyValue(strTempQty);
    	    lblQuantityValue.setText(strQty);
    	            	    
    	    String strBuyOrSell = orderStatusDetailVO.getBuyOrSell();
    	    // Same colour rule as the other branch: BUY is blue, SELL is red, and anything else
    	    // keeps the current colour.
    	    if (strBuyOrSell.equalsIgnoreCase("BUY")) {
    			lblTransactionValue.setForeground(Color.BLUE);
    	    } else if (strBuyOrSell.equalsIgnoreCase("SELL")) {
    			lblTransactionValue.setForeground(Color.RED);
    	    }
    	    
    	    lblTransactionValue.setText(msgConf.getUIMessages(strBuyOrSell, currentLocale));    	    
    	    lblSecurityCodeValue.setText(orderStatusDetailVO.getSymbol());    	    
    	    
    	    String strNameEng = orderStatusDetailVO.getName();
    	    String strNameChs = orderStatusDetailVO.getName_chs();
    	    String strNameChi = orderStatusDetailVO.getName_chi();
    	    
    	    // Same locale-based name choice as the OrderDetailVO branch, with the English name as
    	    // the fallback.
    	    if (currentLocale.equals(ClientAppConst.ZH_HK) && strNameChi != null && strNameChi.length() != 0) {
				lblNameOfSecurityValue.setText(strNameChi);
			} else if (currentLocale.equals(ClientAppConst.ZH_CN) && strNameChs != null && strNameChs.length() != 0) {
				lblNameOfSecurityValue.setText(strNameChs);
			} else {    			
				lblNameOfSecurityValue.setText(strNameEng);
			}
    	    
    	    lblCancelConfirmMessage1.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_CANCEL_CFM_1", currentLocale));
    	    
    	    String strTmp = msgConf.getUIMessages("ORDER_STATUS.ORDER_CANCEL_CFM_2", currentLocale);
    	    String strLastUpdateTime = getOrderCancelLastUpdateDateTimeStr() + ".";    	    
    	    strTmp = strTmp.trim().length() == 0 ? strLastUpdateTime : strTmp + " " + strLastUpdateTime;    	    
    	    lblCancelConfirmMessage2.setText(strTmp);
    		
    	}  	
	    
	}
	
	/**
	 * @see com.solletro.common.ui.AbstractPanel#getInputValue(String)
	 */
	public HashMap getInputValue(String pActionType) {
		// No input is collected on this screen, so the action is always called with null.
		return null;
	}
	
	/**
	 * @see com.solletro.common.ui.AbstractPanel#validate(String)
	 */
	public boolean validate(String pActionType) {
		// No input exists to check, so validation always passes.
		return true;
	}
		
	/**
	 * Table events do not affect this panel, so it ignores them.
	 */
	public void tableChanged(TableModelEvent e) {
	}		
	
	public String getOrderCancelLastUpdateDateTimeStr() {
		String strLastUpdateTime = "";
		    	
		ApplicationService appServ = ApplicationService.getInstance();
		// The time is taken from the order status screen panel registered under these module and
		// screen keys. The cast assumes that registration holds an OrderStatusScrPanel.
		OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel) appServ.getMainPanel().getPanel("ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN");
		if (orderStatusScrPanel != null) {
			// When that panel is not registered, the empty default is returned and the
			// confirmation text ends up as just ".".
			strLastUpdateTime = orderStatusScrPanel.getOrderCancelLastUpdateDateTimeStr();
		}
		return strLastUpdateTime;
	}
	
	public void setDefFocus() {
		// invokeLater runs the focus request after the pending Swing events, such as showing the
		// panel; refresh() instead requests focus at once.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				btnOK.requestFocus();			
			}
		});
	}
	
	private boolean isNoPriceOrderType(String pOrderType) {
		
		boolean returnFlag = false;
		// The configured list must be non-null. An empty list means no order type ever hides the
		// price.
		String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
		for (int i=0; i<strNoPriceTypes.length; i++) {
			// The match is exact and case-sensitive. A null pOrderType never matches, because
			// String.equals(null) is false, so the price stays visible.
			if (strNoPriceTypes[i].equals(pOrderType)) {
				returnFlag = true;
				break;
			}
		}
		
		return returnFlag;
	}
}
