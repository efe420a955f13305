/*
 * Shows a read-only review of one pending stock order, either for the HK or the US market, and
 * sends the user's choice from its buttons to ReviewAction. refresh(ResponseVO) copies a review VO
 * into the value labels, keeps it as the current order of its market, and colours the panel by buy
 * or sell. setText re-renders the kept order in a new locale, so refresh must be able to run again
 * on the same VO. When a button is pressed, getInputValue builds a map from the VO of the last
 * market shown plus the duplicate-acceptance flag, and actionPerformed passes it with the button's
 * command to ReviewAction.doProcess under a performance timer.
 */
package com.solletro.clientapp.trading;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.trading.action.ReviewAction;
import com.solletro.clientapp.trading.vo.ReviewHKTradingVO;
import com.solletro.clientapp.trading.vo.ReviewUSTradingVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Panel state is the last HK and US review VOs, a flag that says which of them is shown, the
 * locale in use and a flag that lets the next order be sent as a duplicate.
 */
public class TrdReviewScrPanel extends AbstractPanel {
    private JLabel lblQuestion;
    private JLabel lblTitle;
    private JLabel lblTrans;
    private JLabel lblOrdType;
    private JLabel lblCode;
    private JLabel lblName;
    private JLabel lblDuration;
    private JLabel lblQty;
    private JLabel lblPrice;
    
    /**
     * A text area is used instead of a label so that a long security name can wrap onto a second
     * line. refresh resizes it for each order.
     */
    private JTextArea taNameResult;
    private JLabel lblTransResult;
    private JLabel lblCodeResult;
    private JLabel lblQtyResult;
    private JLabel lblPriceResult;
    private JLabel lblDurationResult;
    private JLabel lblOrdTypeResult;
    
    private JButton btnSendOrder;
    private JButton btnBack;
    private JButton btnCancel;
    
    /**
     * Set by setText before it calls refresh, because refresh reads this locale for every message
     * and font lookup.
     */
    private Locale currentLocale;
    
    private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
    /**
     * Both VOs are kept at once, and hkMktFlag decides which one refresh on a locale change and
     * getInputValue read.
     */
    private ReviewHKTradingVO currentHKVO;
    private ReviewUSTradingVO currentUSVO;

    /**
     * Starts false, so the setText call in the constructor refreshes with the still-null
     * currentUSVO and clears every value label.
     */
    private boolean hkMktFlag=false;
    /**
     * Offsets added to the absolute bounds. For example, the value column starts at x = 10 + 125 +
     * 10 = 145, and the code row sits at y = 50 + 2 = 52.
     */
    private int intHIndex = 10;
    private int intVIndex = 2;
    /**
     * Once set, the flag stays on for every later order until resetDuplicateFlag is called. While
     * it is on, getInputValue adds an acceptDuplicate entry.
     */
    private boolean acceptDupFlag = false;
    
    /**
     * Marks the next requests built by getInputValue as allowed to repeat an earlier order.
     */
    public void acceptDuplicate() {
        acceptDupFlag = true;
    }
    
    /**
     * Turns duplicate acceptance off again, so the acceptDuplicate key is left out of the input
     * map.
     */
    public void resetDuplicateFlag() {
        acceptDupFlag = false;
    }
	/**
	* Creates an instance of TrdReviewScrPanel
	*/
    public TrdReviewScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
        // initGUI must run before setText, because setText and setFont call methods on the
        // components that initGUI creates.
        super(pLocale, pModuleName, pScreenName);
        initGUI();
        setText(pLocale);
    }

    /**
     * Re-applies fonts and captions for a new locale, and re-renders the current order so that its
     * translated values and localized name follow the locale.
     */
    public void setText(Locale pLocale) {
		    super.setText(pLocale);
        setFont(pLocale);
        // Must come before refresh, which looks up messages and the name font with currentLocale.
        currentLocale = pLocale;
        if (hkMktFlag){
            refresh(currentHKVO);
        }else{
            refresh(currentUSVO);
        }    
        // Set Text on GUI Component
        lblTrans.setText(msgConf.getUIMessages("TRADING.TRANSACTION", pLocale));
        lblOrdType.setText(msgConf.getUIMessages("TRADING.ORDER_TYPE", pLocale));
        lblCode.setText(msgConf.getUIMessages("TRADING.CODE", pLocale));
        lblName.setText(msgConf.getUIMessages("TRADING.NAME", pLocale));
        lblDuration.setText(msgConf.getUIMessages("TRADING.DURATION", pLocale));
        lblQty.setText(msgConf.getUIMessages("TRADING.QUANTITY", pLocale));
        lblPrice.setText(msgConf.getUIMessages("TRADING.PRICE", pLocale));
        lblQuestion.setText(msgConf.getUIMessages("TRADING.QUESTION", pLocale));
        btnSendOrder.setText(msgConf.getUIMessages("TRADING.SEND", pLocale));
        btnCancel.setText(msgConf.getUIMessages("TRADING.CANCEL", pLocale));
        btnBack.setText(msgConf.getUIMessages("TRADING.BACK", pLocale));
	}

  /**
   * Gives headings the large bold font and values the large plain font, except the buy/sell value,
   * which stays bold. Only Send Order gets a bold button font. refresh later overrides the name
   * area's font to match the language of the name it shows.
   */
  private void setFont(Locale pLocale){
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
      taNameResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      lblDurationResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      lblOrdTypeResult.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      lblTransResult.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));      
  }  

	/**
	* Init GUI
	*/
    private void initGUI() {
        // Create GUI component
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
        taNameResult = new JTextArea();
        // Not opaque, so the buy or sell background colour set by refresh shows through behind the
        // name. It is not editable because the review is read-only.
        taNameResult.setOpaque(false);
        taNameResult.setEditable(false);
        taNameResult.setLineWrap(true);
        taNameResult.setWrapStyleWord(true);
        lblQtyResult = new JLabel();
        lblPriceResult = new JLabel();
        lblDurationResult = new JLabel();
        lblOrdTypeResult = new JLabel();
        
        btnSendOrder = new JButton();
        btnBack = new JButton();
        btnCancel = new JButton();
        lblQuestion = new JLabel();

				// Add GUI component to screen
        setLayout(null);
        // Fixed 710x210 size, which the absolute bounds below are laid out to fit.
        setPreferredSize(new Dimension(710, 210));
        setBackground(Color.white);
        add(lblTitle);
        
        lblTrans.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblTrans);
        
        lblOrdType.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblOrdType);
        
        lblCode.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblCode);
        
        lblName.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblName);
        
        lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblDuration);

        lblQty.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblQty);
        
        lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
        add(lblPrice); 
        
        add(lblCodeResult);
        add(taNameResult);
        add(lblQtyResult);
        add(lblPriceResult);
        add(lblDurationResult);
        add(lblTransResult);
        add(lblOrdTypeResult);
        
        add(lblQuestion);
        add(btnSendOrder);
        add(btnBack);
        add(btnCancel);
        // Set visual characteristics on the GUI component
        btnSendOrder.setMargin(new Insets(2,2,2,2));
		// Set position on the screen
        lblTitle.setBounds(13, 1, 207, 20);
        // Captions sit in a right-aligned column 120 wide at x = 10, with rows 20 pixels apart.
        // Top to bottom the order is name (30), code (50), transaction (70), quantity (90), price
        // (110), order type (130) and duration (150), each plus 2.
        lblTrans.setBounds(intHIndex+0, 70+intVIndex, 120, 20);
        lblOrdType.setBounds(intHIndex+0, 130+intVIndex, 120, 20);
        lblCode.setBounds(intHIndex+0, 50+intVIndex, 120, 20);
        lblName.setBounds(intHIndex+0, 30+intVIndex, 120, 20);
        lblDuration.setBounds(intHIndex+0, (130+20)+intVIndex, 120, 20);
        lblQty.setBounds(intHIndex+0, 90+intVIndex, 120, 20);
        lblPrice.setBounds(intHIndex+0, 110+intVIndex, 120, 20);
        
        lblCodeResult.setBounds(intHIndex+125+10, 50+intVIndex, 150, 20);
        lblTransResult.setBounds(intHIndex+125+10, 70+intVIndex, 150, 20);
        // Starting bounds only, since refresh replaces them with a one-line or two-line box
        // depending on the width of the name.
        taNameResult.setBounds(intHIndex+125+10, 16+intVIndex, 600, 35);
        lblQtyResult.setBounds(intHIndex+125+10, 90+intVIndex, 150, 20);
        lblPriceResult.setBounds(intHIndex+125+10, 110+intVIndex, 150, 20);
        lblDurationResult.setBounds(intHIndex+125+10, (130+20)+intVIndex, 300, 20);
        lblOrdTypeResult.setBounds(intHIndex+125+10, 130+intVIndex, 300, 20);

        // The question and the three buttons are placed by absolute coordinates to the right of
        // the value column. Back is at x 310, Send Order at x 447 and Cancel at x 584, all at y
        // 110.
        lblQuestion.setBounds(305, 85, 500, 20);
        btnSendOrder.setBounds(intHIndex+437, 110, 120, 25);
        btnCancel.setBounds(intHIndex+574, 110,  120, 25);
        btnBack.setBounds(intHIndex+300, 110,  120, 25);
		// Register event
        btnSendOrder.setActionCommand("SEND ORDER");
        btnSendOrder.addActionListener(this);
        
        btnCancel.setActionCommand("CANCEL");
        btnCancel.addActionListener(this);
        
        btnBack.setActionCommand("BACK");
        btnBack.addActionListener(this);
    }

	/**
	* Method to perform action 
	* @param e Event that has occured
	*/
    public void actionPerformed(ActionEvent e) {
        // The command is one of SEND ORDER, CANCEL or BACK, as set in initGUI.
        String strActionType = e.getActionCommand();
        // validate returns true for every command, so every button press reaches ReviewAction.
        if (validate(strActionType)) {
              PerformanceLogger.startAppTimer();
              ReviewAction reviewAction = new ReviewAction();
              // getInputValue returns null when the market shown has no order yet, and
              // ReviewAction then receives that null map.
              reviewAction.doProcess(getInputValue(strActionType), strActionType);
              PerformanceLogger.stopAppTimer();
              // The log name joins the screen name and the command, for example "<screen>.SEND
              // ORDER".
              PerformanceLogger.doLog(getScreenName() + "." + strActionType);
        }
	  }

	/**
	* Refresh screen
	*/
    public void refresh() {
	      // Refresh with no new data only moves focus back to the Back button.
	      setDefFocus();
	  }

    /**
     * Fills the value labels from an HK or US review VO and remembers it as that market's current
     * order. Any other VO type changes nothing but focus.
     */
    public void refresh(ResponseVO pResponseVO) {
        // Null clears only the value texts. The title, background and transaction colour from the
        // previous order stay as they were.
        if (pResponseVO == null){
            lblCodeResult.setText("");
            taNameResult.setText("");
            lblQtyResult.setText("");
            lblPriceResult.setText("");
            lblDurationResult.setText("");
            lblOrdTypeResult.setText("");
            lblTransResult.setText("");
            return;
        }
        // HK order. The US branch below repeats the same steps and differs only in the title key,
        // the USD currency key and which VO field it stores.
        if (pResponseVO instanceof ReviewHKTradingVO){
            currentHKVO = (ReviewHKTradingVO) pResponseVO;          
            hkMktFlag = true;
            lblTitle.setText(msgConf.getUIMessages("TRADING.HK_MARKET", currentLocale));
            lblCodeResult.setText(currentHKVO.getSymbol());
            // A localized name is drawn in the locale font, which an earlier English name replaced.
            taNameResult.setFont(ClientAppLoader.getLargePlainTextFont(currentLocale));
            
            String strName = "";
            // The name is chosen by locale. ZH_CN uses the simplified name, and ZH_HK uses the
            // traditional one, when it is non-empty. Otherwise the default name is used with the
            // EN_US font.
            if (currentLocale.equals(ClientAppConst.ZH_CN) && (currentHKVO.getName_CHS() != null) && (currentHKVO.getName_CHS().length()!=0)) {
                strName = currentHKVO.getName_CHS();
            } else if (currentLocale.equals(ClientAppConst.ZH_HK) && (currentHKVO.getName_CHI() != null) && (currentHKVO.getName_CHI().length()!=0)){
                strName = currentHKVO.getName_CHI();
            } else {
                strName = currentHKVO.getName();
                // The font is put back to the locale's one at the next order shown.
                taNameResult.setFont(ClientAppLoader.getLargePlainTextFont(ClientAppConst.EN_US));
            }
            //Check multiple line
            FontMetrics fm = taNameResult.getFontMetrics(taNameResult.getFont());
            // The width is measured in the font just chosen. A name wider than 590 pixels gets a
            // 40-high box a little higher up, and a shorter one gets a single 20-high line at y
            // 34. English wraps at word boundaries. Other locales wrap at any character, since
            // such names may have no spaces.
            if (fm.stringWidth(strName) > 590) {
                if (currentLocale.equals(ClientAppConst.EN_US)) {
                    taNameResult.setBounds(intHIndex+125+10, 15+intVIndex, 590, 40);
                    taNameResult.setWrapStyleWord(true);
                } else {
                    taNameResult.setBounds(intHIndex+125+10, 13+intVIndex, 590, 40);
                    taNameResult.setWrapStyleWord(false);
                }
            } else {
                taNameResult.setBounds(intHIndex+125+10, 32+intVIndex, 590, 20);
            }
            taNameResult.setText(strName);
            // Quantity and price are formatted by StringUtil, and the price takes the currency
            // text from the HKD message key.
            String strQty = StringUtil.formatQtyValue(currentHKVO.getQuantity());
            lblQtyResult.setText(strQty);
            String strCCY = msgConf.getUIMessages("HKD", currentLocale);            
            String strPrice = StringUtil.formatPriceValue(currentHKVO.getPrice(), strCCY);
            // Duration is always shown as the DAY message, whatever the VO holds.
            lblDurationResult.setText(msgConf.getUIMessages("DAY", currentLocale));
            String strOrderType = currentHKVO.getOrderType();
            // The order type code is used directly as the message key, so its display text comes
            // from the message bundle.
            lblOrdTypeResult.setText(msgConf.getUIMessages(strOrderType, currentLocale));
            // Order types listed by ClientAppLoader.getNoPriceOrdTypes show an empty price. The
            // formatted price is still computed but is not displayed.
            String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
            boolean isNoPriceType = false;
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
            String strTransaction = currentHKVO.getBuyOrSell();
            lblTransResult.setText(msgConf.getUIMessages(strTransaction, currentLocale));            
            // Only the exact string BUY gets the buy colours. Any other value is drawn with the
            // sell background and font colour.
            if (currentHKVO.getBuyOrSell().equals("BUY")) {
                setBackground(ClientAppConst.buyBackground);
                lblTransResult.setForeground(ClientAppConst.buyFontColor);
            } else {
                setBackground(ClientAppConst.sellBackground);
                lblTransResult.setForeground(ClientAppConst.sellFontColor);
            }
        }else if (pResponseVO instanceof ReviewUSTradingVO){
            // US order, handled like the HK branch above but titled with TRADING.US_MARKET and
            // priced in USD.
            currentUSVO = (ReviewUSTradingVO) pResponseVO;
            hkMktFlag = false;
            lblTitle.setText(msgConf.getUIMessages("TRADING.US_MARKET", currentLocale));
            lblCodeResult.setText(currentUSVO.getSymbol());
            taNameResult.setFont(ClientAppLoader.getLargePlainTextFont(currentLocale));
            
            String strName = "";
            if (currentLocale.equals(ClientAppConst.ZH_CN) && (currentUSVO.getName_CHS() != null) && (currentUSVO.getName_CHS().length()!=0)) {
                strName = currentUSVO.getName_CHS();
            } else if (currentLocale.equals(ClientAppConst.ZH_HK) && (currentUSVO.getName_CHI() != null) && (currentUSVO.getName_CHI().length()!=0)){
                strName = currentUSVO.getName_CHI();
            } else {
                strName = currentUSVO.getName();
                taNameResult.setFont(ClientAppLoader.getLargePlainTextFont(ClientAppConst.EN_US));
            }
            //Check multiple line
            FontMetrics fm = taNameResult.getFontMetrics(taNameResult.getFont());
            if (fm.stringWidth(strName) > 590) {
                if (currentLocale.equals(ClientAppConst.EN_US)) {
                    taNameResult.setBounds(intHIndex+125+10, 15+intVIndex, 590, 40);
                    taNameResult.setWrapStyleWord(true);
                } else {
                    taNameResult.setBounds(intHIndex+125+10, 13+intVIndex, 590, 40);
                    taNameResult.setWrapStyleWord(false);
                }
            } else {
                taNameResult.setBounds(intHIndex+125+10, 32+intVIndex, 590, 20);
            }
            taNameResult.setText(strName);
            String strQty = StringUtil.formatQtyValue(currentUSVO.getQuantity());
            lblQtyResult.setText(strQty);
            String strCCY = msgConf.getUIMessages("USD", currentLocale);
            String strPrice = StringUtil.formatPriceValue(currentUSVO.getPrice(), strCCY);
            lblDurationResult.setText(msgConf.getUIMessages("DAY", currentLocale));
            String strOrderType = currentUSVO.getOrderType();            
            lblOrdTypeResult.setText(msgConf.getUIMessages(strOrderType, currentLocale));
            String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
            boolean isNoPriceType = false;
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
            String strTransaction = currentUSVO.getBuyOrSell();
            lblTransResult.setText(msgConf.getUIMessages(strTransaction, currentLocale));                        
            if (currentUSVO.getBuyOrSell().equals("BUY")) {
                setBackground(ClientAppConst.buyBackground);
                lblTransResult.setForeground(ClientAppConst.buyFontColor);
            } else {
                setBackground(ClientAppConst.sellBackground);
                lblTransResult.setForeground(ClientAppConst.sellFontColor);
            }
        }
        // Runs after either branch so that Back holds focus after the screen is filled.
        setDefFocus();
    }

	/**
	* Get input value to be passed to action
	* @return HashMap
	*/
	  public HashMap getInputValue(String pActionType) {
        // Only the VO of the market last shown is checked. A null VO gives a null map instead of
        // an empty one.
        if (hkMktFlag){
            if (currentHKVO == null) return null;
        }else{
            if (currentUSVO == null) return null;
        }    
        HashMap inpMap = new HashMap();
        // The HK and US maps use different keys. HK also sends name and orderQualifier and uses
        // the key orderType, while US uses ordtype. Whoever reads the map must expect the set that
        // matches the market.
        if (hkMktFlag){
            inpMap.put("name", currentHKVO.getName());
            inpMap.put("symbol", currentHKVO.getSymbol());
            inpMap.put("qty", currentHKVO.getQuantity());
            inpMap.put("price", currentHKVO.getPrice());
            inpMap.put("buyorsell", currentHKVO.getBuyOrSell());
            inpMap.put("orderType", currentHKVO.getOrderType());
            inpMap.put("orderQualifier", currentHKVO.getOrderQualifier());
        }else{
            inpMap.put("symbol", currentUSVO.getSymbol());
            inpMap.put("qty", currentUSVO.getQuantity());
            inpMap.put("price", currentUSVO.getPrice());
            inpMap.put("buyorsell", currentUSVO.getBuyOrSell());
            inpMap.put("ordtype", currentUSVO.getOrderType());
        }
        // The flag is sent as the string "true", and the key is left out entirely when the flag is
        // off.
        if (acceptDupFlag) {
            inpMap.put("acceptDuplicate", "true");
        }
	      return inpMap;        
    }

	/**
	* Validate screen
	* @return boolean
	*/
    public boolean validate(String pActionType) {
	      // There is nothing to validate on a read-only review, so every action is allowed.
	      return true;
	  }

	/**
	* Set the default focus for the screen
	*/
    public void setDefFocus() {
        // Focus is requested later on the event thread, after the current event and any pending
        // layout, so that Back rather than Send Order ends up with the default focus.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                btnBack.requestFocus();
            }
        });
	  }
}
