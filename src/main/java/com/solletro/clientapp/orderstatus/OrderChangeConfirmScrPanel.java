/*
 * Shows a read-only confirmation of a changed order: the security, buy or sell side, old and new
 * quantity and price, order type, duration, placement time, reference number, two confirmation
 * message lines and an OK button. The constructor lays out fixed-position labels in initGUI, then
 * setText fills localized captions and fonts. refresh(HashMap) stores the order detail, review
 * object and raw new quantity and price from the map, then delegates to refresh(ResponseVO), which
 * fills every value label. Pressing OK hands the stored order and new values, collected by
 * getInputValue, to OrderChangeAction.
 */
package com.solletro.clientapp.orderstatus;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.orderstatus.action.OrderChangeAction;
import com.solletro.clientapp.orderstatus.vo.OrderChangeReviewVO;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * This panel displays order change confirmation detail.
 */
public class OrderChangeConfirmScrPanel extends AbstractPanel {

    private JLabel lblMessage;
    private JButton btnOK;
    private JLabel lblTitle;
    private JLabel lblNameOfSecurity;
    private JLabel lblNameOfSecurityValue;
    private JLabel lblSecurityCodeValue;
    private JLabel lblSecurityCode;
    private JLabel lblTransaction;
    private JLabel lblTransactionValue;
    private JLabel lblNewQuantityValue;
    private JLabel lblNewQuantity;
    private JLabel lblQuantityValue;
    private JLabel lblQuantity;
    private JLabel lblNewPrice;
    private JLabel lblNewPriceValue;
    private JLabel lblPrice;
    private JLabel lblPriceValue;
    private JLabel lblOrderType;
    private JLabel lblOrderTypeValue;
    private JLabel lblDuration;
    private JLabel lblDurationValue;
    private JLabel lblPlaceOn;
    private JLabel lblPlaceOnValue;
    private JLabel lblReference;
    private JLabel lblReferenceValue;
    /**
     * Set only by setText and read by every refresh and by updateNewInputValue, so it is null
     * until setText has run; the constructor guarantees that ordering.
     */
    private Locale currentLocale;
    private JLabel lblMessage2;

    private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
    /**
     * Last order shown; setText redraws it after a locale change, and getInputValue sends it back
     * when OK is pressed.
     */
    private OrderStatusDetailVO orderStatusDetailVO;
    /**
     * Source of the reference number; while null the reference label keeps whatever text it
     * already had.
     */
    private OrderChangeReviewVO orderChangeReviewVO;

    /**
     * These three raw strings are set only by refresh(HashMap), formatted only at display time,
     * and sent unchanged to the action on OK.
     */
    private String strCcy;
    private String strNewPrice;
    private String strNewQty;

    /**
     * Constructor
     *
     * @param pLocale the all locale set object
     * @param pModuleName the module name
     * @param pScreenName the screen name
     */
    public OrderChangeConfirmScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
        super(pLocale, pModuleName, pScreenName);
        // initGUI must come first because setText dereferences the labels it creates.
        initGUI();
        setText(pLocale);
    }

    /**
     * Set the all the components text display of the panel with locale set
     *
     * @param pLocale the all locale set object
     */
    public void setText(Locale pLocale) {
        super.setText(pLocale);
        setFont(pLocale);
        // Stored before the refresh below so that the redrawn values and translated codes use the
        // new locale, not the previous one.
        currentLocale = pLocale;
        lblReference.setText(msgConf.getUIMessages("ORDER_STATUS.REFERENCE_NO", pLocale));
        lblPlaceOn.setText(msgConf.getUIMessages("ORDER_STATUS.PLACED_ON", pLocale));
        lblDuration.setText(msgConf.getUIMessages("ORDER_STATUS.DURATION", pLocale));
        lblOrderType.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_TYPE", pLocale));
        lblNewPrice.setText(msgConf.getUIMessages("ORDER_STATUS.NEW_PRICE", pLocale));
        lblPrice.setText(msgConf.getUIMessages("ORDER_STATUS.PRICE", pLocale));
        lblNewQuantity.setText(msgConf.getUIMessages("ORDER_STATUS.NEW_QUANTITY", pLocale));
        lblQuantity.setText(msgConf.getUIMessages("ORDER_STATUS.QUANTITY", pLocale));
        lblTransaction.setText(msgConf.getUIMessages("ORDER_STATUS.TRANSACTION", pLocale));
        lblSecurityCode.setText(msgConf.getUIMessages("ORDER_STATUS.CODE", pLocale));
        lblNameOfSecurity.setText(msgConf.getUIMessages("ORDER_STATUS.NAME", pLocale));
        lblTitle.setText(msgConf.getUIMessages("ORDER_STATUS.CHANGE_ORDER", pLocale));
        btnOK.setText(msgConf.getUIMessages("ORDER_STATUS.OK", pLocale));

        // Before the first order is shown the field is null and only captions and fonts change;
        // afterwards the values are rebuilt so translated codes such as duration and order type
        // follow the new language.
        if (orderStatusDetailVO != null) {
            refresh(orderStatusDetailVO);
        }
        requestFocus();
    }

    /**
     * Set font style for the locale
     *
     * @param pLocale the all locale set object
     */
    private void setFont(Locale pLocale) {
        lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblReference.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblPlaceOn.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblDuration.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblOrderType.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblNewPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblNewQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblTransaction.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblSecurityCode.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblNameOfSecurity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));

        lblReferenceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblPlaceOnValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblDurationValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblOrderTypeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblNewPriceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblNewQuantityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblPriceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblQuantityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        // The transaction value is the only value label given the bold font, matching its colored
        // buy/sell text.
        lblTransactionValue.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblSecurityCodeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblNameOfSecurityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        btnOK.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
        lblMessage.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblMessage2.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
    }

    /**
     * Initiate GUI
     */
    public void initGUI() {
        this.setPreferredSize(new java.awt.Dimension(710, 218));
        this.setBackground(Color.WHITE);
        // With a null layout every component is placed by the absolute bounds below, so moving a
        // row means changing its coordinates by hand.
        this.setLayout(null);

        // Rows start at y=22 and step 16 pixels; eleven rows end with the reference row at 22 +
        // 10*16 = 182, whose 20-pixel height finishes at 202 inside the 218-pixel panel. Captions
        // sit right-aligned at x=10 (width 120) and values start at x=145.
        int intYPosDiff = 16;
        int intYPos = 22;
        lblNameOfSecurity = new JLabel();
        lblNameOfSecurity.setHorizontalAlignment(SwingConstants.RIGHT);
        lblNameOfSecurity.setBounds(10, intYPos, 120, 20);
        this.add(lblNameOfSecurity);

        lblNameOfSecurityValue = new JLabel();
        lblNameOfSecurityValue.setBounds(145, intYPos, 320, 20);
        this.add(lblNameOfSecurityValue);

        intYPos += intYPosDiff;
        lblSecurityCodeValue = new JLabel();
        lblSecurityCodeValue.setBounds(145, intYPos, 160, 20);
        this.add(lblSecurityCodeValue);

        lblSecurityCode = new JLabel();
        lblSecurityCode.setHorizontalAlignment(SwingConstants.RIGHT);
        lblSecurityCode.setBounds(10, intYPos, 120, 20);
        this.add(lblSecurityCode);

        intYPos += intYPosDiff;
        lblTransaction = new JLabel();
        lblTransaction.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTransaction.setBounds(10, intYPos, 120, 20);
        this.add(lblTransaction);

        lblTransactionValue = new JLabel();
        // Blue is only the starting color; refresh recolors this label by order side.
        lblTransactionValue.setForeground(Color.BLUE);
        lblTransactionValue.setBounds(145, intYPos, 160, 20);
        this.add(lblTransactionValue);

        intYPos += intYPosDiff;
        lblQuantityValue = new JLabel();
        lblQuantityValue.setBounds(145, intYPos, 160, 20);
        this.add(lblQuantityValue);

        lblQuantity = new JLabel();
        lblQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
        lblQuantity.setBounds(10, intYPos, 120, 20);
        this.add(lblQuantity);

        intYPos += intYPosDiff;
        lblNewQuantityValue = new JLabel();
        lblNewQuantityValue.setBounds(145, intYPos, 160, 20);
        this.add(lblNewQuantityValue);

        lblNewQuantity = new JLabel();
        lblNewQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
        lblNewQuantity.setBounds(10, intYPos, 120, 20);
        this.add(lblNewQuantity);

        intYPos += intYPosDiff;
        lblPrice = new JLabel();
        lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPrice.setBounds(10, intYPos, 120, 20);
        this.add(lblPrice);

        lblPriceValue = new JLabel();
        lblPriceValue.setBounds(145, intYPos, 160, 20);
        this.add(lblPriceValue);

        intYPos += intYPosDiff;
        lblNewPrice = new JLabel();
        lblNewPrice.setHorizontalAlignment(SwingConstants.RIGHT);
        lblNewPrice.setBounds(10, intYPos, 120, 20);
        this.add(lblNewPrice);

        lblNewPriceValue = new JLabel();
        lblNewPriceValue.setBounds(145, intYPos, 160, 20);
        this.add(lblNewPriceValue);

        intYPos += intYPosDiff;
        lblOrderTypeValue = new JLabel();
        lblOrderTypeValue.setBounds(145, intYPos, 160, 20);
        this.add(lblOrderTypeValue);

        lblOrderType = new JLabel();
        lblOrderType.setHorizontalAlignment(SwingConstants.RIGHT);
        lblOrderType.setBounds(10, intYPos, 120, 20);
        this.add(lblOrderType);

        intYPos += intYPosDiff;
        lblDuration = new JLabel();
        lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
        lblDuration.setBounds(10, intYPos, 120, 20);
        this.add(lblDuration);

        lblDurationValue = new JLabel();
        lblDurationValue.setBounds(145, intYPos, 160, 20);
        this.add(lblDurationValue);

        intYPos += intYPosDiff;
        lblPlaceOnValue = new JLabel();
        lblPlaceOnValue.setBounds(145, intYPos, 160, 20);
        this.add(lblPlaceOnValue);

        lblPlaceOn = new JLabel();
        lblPlaceOn.setHorizontalAlignment(SwingConstants.RIGHT);
        lblPlaceOn.setBounds(10, intYPos, 120, 20);
        this.add(lblPlaceOn);

        intYPos += intYPosDiff;
        lblReference = new JLabel();
        lblReference.setHorizontalAlignment(SwingConstants.RIGHT);
        lblReference.setBounds(10, intYPos, 120, 20);
        this.add(lblReference);

        lblReferenceValue = new JLabel();
        lblReferenceValue.setBounds(145, intYPos, 160, 20);
        this.add(lblReferenceValue);

        lblTitle = new JLabel();
        lblTitle.setBounds(13, 1, 125, 20);
        this.add(lblTitle);

        btnOK = new JButton();
        btnOK.setMargin(new java.awt.Insets(2, 2, 2, 2));
        btnOK.setBounds(435, 130, 120, 25);
        // The command string is both the action type passed to OrderChangeAction and the suffix of
        // the performance log key.
        btnOK.setActionCommand("CHANGE_CONFIRM_OK");
        btnOK.addActionListener(this);
        this.add(btnOK);

        // Both message lines sit at x=325, to the right of the value column, and stack at y=80 and
        // y=100 above the OK button at y=130.
        lblMessage = new JLabel();
        lblMessage.setBounds(325, 80, 396, 20);
        this.add(lblMessage);
        
        lblMessage2 = new JLabel();
        lblMessage2.setBounds(325, 100, 396, 20);
        this.add(lblMessage2);
    }

    /**
     * The action listener for the components
     *
     * @param e The action that will be performed.
     */
    public void actionPerformed(ActionEvent e) {
        // The timer spans building the request map and the whole action, so the logged time
        // includes the processing done by OrderChangeAction.
        PerformanceLogger.startAppTimer();
        String strActionType = e.getActionCommand();
        // A fresh action object is created per event; no action state carries over between clicks.
        OrderChangeAction orderChangeAction = new OrderChangeAction();
        orderChangeAction.doProcess(getInputValue(strActionType), strActionType);
        PerformanceLogger.stopAppTimer();
        PerformanceLogger.doLog(super.getScreenName() + "." + strActionType);
    }

    /**
     * Sets the focus to the OK button.
     */
    public void refresh() {
        btnOK.requestFocus();
    }

    /**
     * Refreshes the screen with new display information.
     *
     * @param pInHashMap the hash map value
     */
    public void refresh(HashMap pInHashMap) {
        // The cast means any non-ResponseVO stored under this key raises ClassCastException; a
        // missing entry simply leaves the screen unchanged.
        ResponseVO responseVO = (ResponseVO) pInHashMap.get("SELECTED_VO");
        if (responseVO == null) {
            return;
        }
        OrderStatusDetailVO orderStatusDetailVO = null;
        // Only an order detail is handled; any other ResponseVO subtype is ignored and nothing is
        // stored.
        if (responseVO instanceof OrderStatusDetailVO) {
            orderStatusDetailVO = (OrderStatusDetailVO) responseVO;
            // The review object and new values must be stored before the refresh call below,
            // because that method reads these fields rather than the map; absent map entries
            // become nulls here.
            orderChangeReviewVO = (OrderChangeReviewVO) pInHashMap.get("ORDER_CHANGE_REVIEW_VO");
            strNewQty = (String) pInHashMap.get("NEW_QTY");
            strNewPrice = (String) pInHashMap.get("NEW_PRICE");
            strCcy = orderStatusDetailVO.getCurrency();
            // refresh(ResponseVO) also calls updateNewInputValue, so the new price and quantity
            // are formatted with the fields just set.
            updateNewInputValue();
            refresh(responseVO);
            return;
        }
    }

    /**
     * Shows the new price and new quantity values.
     */
    public void updateNewInputValue()
    {
        // The currency code is looked up as a message key in the current locale, and the result is
        // what formatPriceValue receives for the price display.
        String strTmpCcy = msgConf.getUIMessages(strCcy, currentLocale);
        String strPrice = StringUtil.formatPriceValue(strNewPrice, strTmpCcy);
        String strQty = StringUtil.formatQtyValue(strNewQty);
        lblNewPriceValue.setText(strPrice);
        lblNewQuantityValue.setText(strQty);
    }

    /**
     * Refreshes the screen with new display information.
     *
     * @param pResponseVO the VO object
     */
    public void refresh(ResponseVO pResponseVO) {
        // A null argument clears only the value labels; the message lines, price visibility and
        // transaction color keep their earlier state.
        if (pResponseVO == null) {
            lblReferenceValue.setText("");
            lblPlaceOnValue.setText("");
            lblDurationValue.setText("");
            lblOrderTypeValue.setText("");
            lblNewPriceValue.setText("");
            lblNewQuantityValue.setText("");
            lblPriceValue.setText("");
            lblQuantityValue.setText("");
            lblTransactionValue.setText("");
            lblSecurityCodeValue.setText("");
            lblNameOfSecurityValue.setText("");
        } else if (pResponseVO instanceof OrderStatusDetailVO) {
            orderStatusDetailVO = (OrderStatusDetailVO) pResponseVO;

            if (orderChangeReviewVO != null) {
                // getReferenceNo builds the displayed reference from the order id held by the
                // review object, not by the order detail.
                lblReferenceValue.setText(StringUtil.getReferenceNo(orderChangeReviewVO.getOrderId()));
            }

            String strPlaceOnDate = orderStatusDetailVO.getPlacementDate();

            // Overwrites the raw date read just above, so only the formatted value is displayed; a
            // null result is shown as empty text.
            strPlaceOnDate = StringUtil.formatLastUpdatedDateTime(
                        orderStatusDetailVO.getPlacementDate());
            strPlaceOnDate = (strPlaceOnDate == null) ? "" : strPlaceOnDate;
            lblPlaceOnValue.setText(strPlaceOnDate);

            // Duration and order type arrive as codes and are displayed through the message
            // configuration, so an unmapped code shows whatever getUIMessages returns for it.
            lblDurationValue.setText(msgConf.getUIMessages(orderStatusDetailVO.getOrderDuration(), currentLocale));
            lblOrderTypeValue.setText(msgConf.getUIMessages(orderStatusDetailVO.getOrderType(), currentLocale));

            // For order types listed by getNoPriceOrdTypes both price values are hidden while
            // their captions stay visible; visibility is reset on every refresh so a later priced
            // order shows them again.
            if (isNoPriceOrderType(orderStatusDetailVO.getOrderType())) {
                lblPriceValue.setVisible(false);
                lblNewPriceValue.setVisible(false);
            } else {
                lblPriceValue.setVisible(true);
                lblNewPriceValue.setVisible(true);
            }

            // Called here so the new price visibility and values are refreshed together each time
            // an order is drawn.
            updateNewInputValue();

            String strTmpCcy = msgConf.getUIMessages(orderStatusDetailVO.getCurrency(), currentLocale);
            String strPrice = StringUtil.formatPriceValue(orderStatusDetailVO.getPrice(), strTmpCcy);
            // When the current order quantity is null or empty the original quantity is shown
            // instead; for example an empty order quantity with original "500" displays the
            // formatted "500".
            String strTempQty = orderStatusDetailVO.getOrderQuantity();
            if ((strTempQty == null) || (strTempQty.length() == 0)) {
                strTempQty = orderStatusDetailVO.getOriginalQuantity();
            }
            String strQty = StringUtil.formatQtyValue(strTempQty);
            lblPriceValue.setText(strPrice);
            lblQuantityValue.setText(strQty);

            String strBuyOrSell = orderStatusDetailVO.getBuyOrSell();

            // Case-insensitive match: "buy" turns the text blue, "sell" red, and any other value
            // leaves the previous color in place.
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
            // Name choice by locale: in ZH_HK a non-empty traditional name wins, in ZH_CN a
            // non-empty simplified name wins, and in every other case, including an empty Chinese
            // name, the English name is shown.
            if (currentLocale.equals(ClientAppConst.ZH_HK) && (strNameChi != null)
                        && (strNameChi.length() != 0)) {
                lblNameOfSecurityValue.setText(strNameChi);
            } else if (currentLocale.equals(ClientAppConst.ZH_CN) && (strNameChs != null)
                        && (strNameChs.length() != 0)) {
                lblNameOfSecurityValue.setText(strNameChs);
            } else {
                lblNameOfSecurityValue.setText(strNameEng);
            }

            lblMessage.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_CHANGE_CFM_1", currentLocale));

            // The second line appends the last-update time and a period; with message "M" and time
            // "T" it reads "M T.", a blank message gives just "T.", and an empty time still leaves
            // the trailing period.
            String strTmp = msgConf.getUIMessages("ORDER_STATUS.ORDER_CHANGE_CFM_2", currentLocale);
            String strLastUpdateTime = getOrderChangeLastUpdateDateTimeStr() + ".";
            strTmp = (strTmp.trim().length() == 0) ? strLastUpdateTime : strTmp + " " + strLastUpdateTime;
            lblMessage2.setText(strTmp);
        }
    }

    /**
     * Get request value from UI components
     *
     * @param pActionType The action type
     * @return It returns the hashMap with input value
     */
    public HashMap getInputValue(String pActionType) {
        // Uses the same keys refresh(HashMap) reads, so the action receives exactly the order and
        // raw new values this screen was given; the action type is not used.
        HashMap map = new HashMap();
        map.put("SELECTED_VO", orderStatusDetailVO);
        map.put("NEW_QTY", strNewQty);
        map.put("NEW_PRICE", strNewPrice);
        return map;
    }

    /**
     * Validates the UI components
     *
     * @param pActionType The action type
     * @return always true
     */
    public boolean validate(String pActionType) {
        return true;
    }

    /**
     * Gets the order change last update date time from the order status screen.
     * @return the last update date time, or an empty string if the screen is not found
     */
    public String getOrderChangeLastUpdateDateTimeStr() {
        String strLastUpdateTime = "";
        ApplicationService appServ = ApplicationService.getInstance();
        // Fetches the panel registered under the order status module and screen from the main
        // panel and casts it, so a different panel type registered there would raise
        // ClassCastException; a null lookup yields the empty string.
        OrderStatusScrPanel orderStatusScrPanel = ((OrderStatusScrPanel) (appServ
                    .getMainPanel().getPanel("ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN")));
        if(orderStatusScrPanel != null){
            strLastUpdateTime = orderStatusScrPanel.getOrderChangeLastUpdateDateTimeStr(); 
        }
        return strLastUpdateTime;
    }
    
    /**
     * Sets the default focus to the default button
     */
    public void setDefFocus() {
        // Deferring the focus request to the event queue lets it run after pending layout and
        // visibility events, when the button can actually accept focus.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                btnOK.requestFocus();               
            }
        });
    }
    
    /**
     * Checks if the order type is one of the configured order types without price.
     * @return true if pOrderType is a no-price order type
     */
   private boolean isNoPriceOrderType(String pOrderType){
        boolean returnFlag =false;
        // Linear scan of the configured list with exact, case-sensitive equals called on each
        // entry, so a null order type never matches and returns false.
        String[] strNoPriceTypes =  ClientAppLoader.getNoPriceOrdTypes();
        for(int i=0;i<strNoPriceTypes.length;i++){           
           if(strNoPriceTypes[i].equals(pOrderType)){
               returnFlag = true;
               break;
           }
        }
        return returnFlag;
    }
}
