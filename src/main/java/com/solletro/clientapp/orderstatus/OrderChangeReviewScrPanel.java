/*
 * Swing review screen for an order change that shows one order's security, side, new quantity, new
 * price, order type, duration, placement time and reference, with Back, Confirm and Cancel
 * buttons. A caller passes a map to refresh(HashMap), which stores the order detail, the review
 * object and the new quantity and price strings, then fills the value labels through
 * refresh(ResponseVO) and updateNewInputValue. A button press hands the same stored state back to
 * a new OrderChangeAction via getInputValue, keyed by the button's action command. setText
 * relabels everything for a locale and, once an order is held, redraws its values so translated
 * codes follow the new locale. The labels exist only after initGUI, and currentLocale is set only
 * by setText, so the constructor runs them in that order before any refresh.
 */
package com.solletro.clientapp.orderstatus;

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
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Uses absolute positioning: each label pair is a right-aligned caption at x=10 and a value at
 * x=145, rows 19 pixels apart from y=22 down to y=174.
 */
public class OrderChangeReviewScrPanel extends AbstractPanel {

    private JLabel lblMessage2;
    private JLabel lblMessage;
    private JButton btnCancel;
    private JButton btnConfirm;
    private JButton btnBack;
    private JLabel lblTitle;
    private JLabel lblNameOfSecurity;
    private JLabel lblNameOfSecurityValue;
    private JLabel lblSecurityCodeValue;
    private JLabel lblSecurityCode;
    private JLabel lblTransaction;
    private JLabel lblTransactionValue;
    private JLabel lblNewQuantityValue;
    private JLabel lblNewQuantity;
    private JLabel lblNewPrice;
    private JLabel lblNewPriceValue;
    private JLabel lblOrderTypeValue;
    private JLabel lblOrderType;
    private JLabel lblDuration;
    private JLabel lblDurationValue;
    private JLabel lblPlaceOnValue;
    private JLabel lblPlaceOn;
    private JLabel lblReference;
    private JLabel lblReferenceValue;

    /**
     * Locale of the last setText call; used to translate currency, duration, order type and side
     * codes and to pick which security name to show.
     */
    private Locale currentLocale;
    private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
    /**
     * Order last shown; set only inside refresh(ResponseVO) and never cleared, even when that
     * method is passed null.
     */
    private OrderStatusDetailVO orderStatusDetailVO;
    private OrderChangeReviewVO orderChangeReviewVO;
    /**
     * Raw currency code and new price and quantity strings from the incoming map, formatted only
     * for display and returned unchanged by getInputValue.
     */
    private String strCcy;
    private String strNewPrice;
    private String strNewQty;

    /**
     * initGUI must come first because setText and setFont dereference every label and button it
     * creates.
     */
    public OrderChangeReviewScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
        super(pLocale, pModuleName, pScreenName);
        initGUI();
        setText(pLocale);
    }

    public void setText(Locale pLocale) {
        super.setText(pLocale);
        setFont(pLocale);
        currentLocale = pLocale;

        lblReference.setText(msgConf.getUIMessages("ORDER_STATUS.REFERENCE_NO", pLocale));
        lblPlaceOn.setText(msgConf.getUIMessages("ORDER_STATUS.PLACED_ON", pLocale));
        lblDuration.setText(msgConf.getUIMessages("ORDER_STATUS.DURATION", pLocale));
        lblOrderType.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_TYPE", pLocale));
        lblNewPrice.setText(msgConf.getUIMessages("ORDER_STATUS.NEW_PRICE", pLocale));
        lblNewQuantity.setText(msgConf.getUIMessages("ORDER_STATUS.NEW_QUANTITY", pLocale));
        lblTransaction.setText(msgConf.getUIMessages("ORDER_STATUS.TRANSACTION", pLocale));
        lblSecurityCode.setText(msgConf.getUIMessages("ORDER_STATUS.CODE", pLocale));
        lblNameOfSecurity.setText(msgConf.getUIMessages("ORDER_STATUS.NAME", pLocale));
        lblTitle.setText(msgConf.getUIMessages("ORDER_STATUS.CHANGE_ORDER", pLocale));

        btnCancel.setText(msgConf.getUIMessages("ORDER_STATUS.CANCEL", pLocale));
        btnConfirm.setText(msgConf.getUIMessages("ORDER_STATUS.CONFIRM", pLocale));
        btnBack.setText(msgConf.getUIMessages("ORDER_STATUS.BACK", pLocale));

        // second line: optional REV_2 text followed by REV_3
        String strTmp = msgConf.getUIMessages("ORDER_STATUS.ORDER_CHANGE_REV_1", pLocale);
        String strTmp3 = msgConf.getUIMessages("ORDER_STATUS.ORDER_CHANGE_REV_3", pLocale);
        lblMessage.setText(strTmp);
        strTmp = msgConf.getUIMessages("ORDER_STATUS.ORDER_CHANGE_REV_2", pLocale);
        // Trimming means a whitespace-only REV_2 also counts as empty; e.g. REV_2 of " " and REV_3
        // of "Proceed?" gives just "Proceed?", while REV_2 of "Please check." gives "Please check.
        // Proceed?".
        strTmp = strTmp.trim().length() == 0? strTmp3 : strTmp + " " + strTmp3;
        lblMessage2.setText(strTmp);

        // During construction no order is held yet, so this is skipped; on a later locale switch
        // it redraws the translated values with the new currentLocale.
        if (orderStatusDetailVO != null) refresh(orderStatusDetailVO);
        requestFocus();
    }

    private void setFont(Locale pLocale) {
        lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblReference.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblPlaceOn.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblDuration.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblOrderType.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblNewPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblNewQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblTransaction.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblSecurityCode.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblNameOfSecurity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblReferenceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblPlaceOnValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblDurationValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblOrderTypeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblNewPriceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblNewQuantityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        // The side value is the one value label in bold, matching its blue or red colouring set in
        // refresh(ResponseVO).
        lblTransactionValue.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblSecurityCodeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        lblNameOfSecurityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        btnCancel.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
        btnConfirm.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
        btnBack.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
        lblMessage.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        lblMessage2.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
    }

    public void initGUI() {
        this.setPreferredSize(new Dimension(710,210));
        this.setBackground(Color.WHITE);
        // With a null layout nothing resizes; every component's position and size comes solely
        // from its setBounds call below.
        this.setLayout(null);
        {
            lblReferenceValue = new JLabel();
            lblReferenceValue.setBounds(145,174,160,20);
            this.add(lblReferenceValue);
        }
        {
            lblReference = new JLabel();
            lblReference.setHorizontalAlignment(SwingConstants.RIGHT);
            lblReference.setBounds(10,174,120,20);
            this.add(lblReference);
        }
        {
            lblPlaceOn = new JLabel();
            lblPlaceOn.setHorizontalAlignment(SwingConstants.RIGHT);
            lblPlaceOn.setBounds(10,155,120,20);
            this.add(lblPlaceOn);
        }
        {
            lblPlaceOnValue = new JLabel();
            lblPlaceOnValue.setBounds(145,155,160,20);
            this.add(lblPlaceOnValue);
        }
        {
            lblDurationValue = new JLabel();
            lblDurationValue.setBounds(145,136,160,20);
            this.add(lblDurationValue);
        }
        {
            lblDuration = new JLabel();
            lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
            lblDuration.setBounds(10,136,120,20);
            this.add(lblDuration);
        }
        {
            lblOrderType = new JLabel();
            lblOrderType.setHorizontalAlignment(SwingConstants.RIGHT);
            lblOrderType.setBounds(10,117,120,20);
            this.add(lblOrderType);
        }
        {
            lblOrderTypeValue = new JLabel();
            lblOrderTypeValue.setBounds(145,117,160,20);
            this.add(lblOrderTypeValue);
        }
        {
            lblNewPriceValue = new JLabel();
            lblNewPriceValue.setBounds(145,98,160,20);
            this.add(lblNewPriceValue);
        }
        {
            lblNewPrice = new JLabel();
            lblNewPrice.setHorizontalAlignment(SwingConstants.RIGHT);
            lblNewPrice.setBounds(10,98,120,20);
            this.add(lblNewPrice);
        }
        {
            lblNewQuantity = new JLabel();
            lblNewQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
            lblNewQuantity.setBounds(10,79,120,20);
            this.add(lblNewQuantity);
        }
        {
            lblNewQuantityValue = new JLabel();
            lblNewQuantityValue.setBounds(145,79,160,20);
            this.add(lblNewQuantityValue);
        }
        {
            lblTransactionValue = new JLabel();
            lblTransactionValue.setForeground(Color.BLUE);
            lblTransactionValue.setBounds(145,60,160,20);
            this.add(lblTransactionValue);
        }
        {
            lblTransaction = new JLabel();
            lblTransaction.setHorizontalAlignment(SwingConstants.RIGHT);
            lblTransaction.setBounds(10,60,120,20);
            this.add(lblTransaction);
        }
        {
            lblSecurityCode = new JLabel();
            lblSecurityCode.setHorizontalAlignment(SwingConstants.RIGHT);
            lblSecurityCode.setBounds(10,41,120,20);
            this.add(lblSecurityCode);
        }
        {
            lblSecurityCodeValue = new JLabel();
            lblSecurityCodeValue.setBounds(145,41,160,20);
            this.add(lblSecurityCodeValue);
        }
        {
            lblNameOfSecurityValue = new JLabel();
            lblNameOfSecurityValue.setBounds(145,22,320,20);
            this.add(lblNameOfSecurityValue);
        }
        {
            lblNameOfSecurity = new JLabel();
            lblNameOfSecurity.setHorizontalAlignment(SwingConstants.RIGHT);
            lblNameOfSecurity.setBounds(10,22,120,20);
            this.add(lblNameOfSecurity);
        }
        {
            lblTitle = new JLabel();
            lblTitle.setBounds(13,1,125,20);
            this.add(lblTitle);
        }
        {
            btnBack = new JButton();
            btnBack.setMargin(new Insets(2, 2, 2, 2));
            btnBack.setBounds(325,130,120,25);
            btnBack.setActionCommand("BACK_TO_ORDER_CHANGE_EDIT");
            // Each button sends its own action command to this panel's actionPerformed, which
            // passes it on as the action type.
            btnBack.addActionListener(this);
            this.add(btnBack);
        }
        {
            btnConfirm = new JButton();
            btnConfirm.setMargin(new Insets(2, 2, 2, 2));
            // Buttons share y=130 and width 120 and sit 137 pixels apart starting at x=325, to the
            // right of the detail column.
            btnConfirm.setBounds(462,130,120,25);
            btnConfirm.setActionCommand("CHANGE_REVIEW_CONFIRM");
            btnConfirm.addActionListener(this);
            this.add(btnConfirm);
        }
        {
            btnCancel = new JButton();
            btnCancel.setMargin(new Insets(2, 2, 2, 2));
            btnCancel.setBounds(599,130,120,25);
            btnCancel.setActionCommand("CHANGE_REVIEW_CANCEL");
            btnCancel.addActionListener(this);
            this.add(btnCancel);
        }
        {
            lblMessage = new JLabel();
            // The two message lines sit one above the other (y=80 and y=100) above the buttons;
            // their text is built in setText.
            lblMessage.setBounds(325,80,396,20);
            this.add(lblMessage);
        }
        {
            lblMessage2 = new JLabel();
            lblMessage2.setBounds(325,100,396,20);
            this.add(lblMessage2);
        }
    }

    public void actionPerformed(ActionEvent e) {

        String strActionType = e.getActionCommand();
        // Timing wraps the whole doProcess call, and the log entry is named screen name plus
        // action command, e.g. a Confirm press logs under the screen name followed by
        // ".CHANGE_REVIEW_CONFIRM".
        PerformanceLogger.startAppTimer();
        // A fresh OrderChangeAction is made on each event, so no action state carries over between
        // presses.
        OrderChangeAction orderChangeAction = new OrderChangeAction();
        orderChangeAction.doProcess(getInputValue(strActionType),strActionType);

        PerformanceLogger.stopAppTimer();
        PerformanceLogger.doLog(getScreenName() + "." + strActionType);
    }

    /**
     * Refresh the screen, moves focus to the Confirm button
     */
    public void refresh() {
        // Only moves focus; the displayed values are left as they are.
        btnConfirm.requestFocus();
    }

    /**
     *
     * @param pInHashMap put pResponseVO in pInHashMap with key "SELECTED_VO"
     */
    public void refresh(HashMap pInHashMap) {
        // The entry is cast to ResponseVO, so any other type under "SELECTED_VO" throws
        // ClassCastException; a missing entry just leaves the screen unchanged.
        ResponseVO responseVO = (ResponseVO) pInHashMap.get("SELECTED_VO");
        if (responseVO == null) return;

        // This local shadows the field; the field itself is set only by the refresh(responseVO)
        // call below.
        OrderStatusDetailVO orderStatusDetailVO = null;

        if (responseVO instanceof OrderStatusDetailVO) {
            orderStatusDetailVO = (OrderStatusDetailVO) responseVO;

            // Read before the redraw because refresh(ResponseVO) uses this object for the
            // reference label.
            orderChangeReviewVO = (OrderChangeReviewVO) pInHashMap.get("ORDER_CHANGE_REVIEW_VO");

            strNewQty = (String) pInHashMap.get("NEW_QTY");
            strNewPrice = (String) pInHashMap.get("NEW_PRICE");
            // Currency must be stored before updateNewInputValue, which translates strCcy to build
            // the price text.
            strCcy = orderStatusDetailVO.getCurrency();
            updateNewInputValue();
            refresh(responseVO);

            // Reads the field, which is non-null only after refresh(responseVO) above has assigned
            // it, so this check must stay after that call; the price text is still set, only
            // hidden.
            if(isNoPriceOrderType(this.orderStatusDetailVO.getOrderType())) {
                lblNewPriceValue.setVisible(false);
            } else {
                lblNewPriceValue.setVisible(true);
            }

        } else {
            return;
        }
    }

    public void updateNewInputValue(){
        // The currency code is itself used as a message key, so the symbol or label shown follows
        // currentLocale.
        String strTmpCcy = msgConf.getUIMessages(strCcy, currentLocale);

        String strPrice = StringUtil.formatPriceValue(strNewPrice, strTmpCcy);
        String strQty = StringUtil.formatQtyValue(strNewQty);

        lblNewPriceValue.setText(strPrice);
        lblNewQuantityValue.setText(strQty);
    }

    /**
     * Refresh with the given value object
     *
     * @param pResponseVO response vo
     */
    public void refresh(ResponseVO pResponseVO) {

        // A null argument blanks all nine value labels but keeps the stored order, quantity, price
        // and review object, so getInputValue still returns them.
        if (pResponseVO == null) {
            lblReferenceValue.setText("");
            lblPlaceOnValue.setText("");
            lblDurationValue.setText("");
            lblOrderTypeValue.setText("");
            lblNewPriceValue.setText("");
            lblNewQuantityValue.setText("");
            lblTransactionValue.setText("");
            lblSecurityCodeValue.setText("");
            lblNameOfSecurityValue.setText("");

        } else if (pResponseVO instanceof OrderStatusDetailVO){
            orderStatusDetailVO = (OrderStatusDetailVO) pResponseVO;

            // With no review object the reference label keeps whatever text it had before.
            if(orderChangeReviewVO != null){
            lblReferenceValue.setText(StringUtil.getReferenceNo(orderChangeReviewVO.getOrderId()));
            }
            String strPlaceOnDate = orderStatusDetailVO.getPlacementDate();
            strPlaceOnDate = StringUtil.formatLastUpdatedDateTime(orderStatusDetailVO.getPlacementDate());
            // A null result from the date formatter becomes an empty label rather than being
            // passed to setText.
            strPlaceOnDate = strPlaceOnDate == null ? "" : strPlaceOnDate;
            lblPlaceOnValue.setText(strPlaceOnDate);
            // Duration and order type arrive as codes and are shown through the message catalog in
            // the current locale.
            lblDurationValue.setText(msgConf.getUIMessages(orderStatusDetailVO.getOrderDuration(), currentLocale));
            lblOrderTypeValue.setText(msgConf.getUIMessages(orderStatusDetailVO.getOrderType(), currentLocale));

            // Also called from refresh(HashMap) before this method; running it here keeps price
            // and quantity in step after a locale switch via setText.
            updateNewInputValue();

            String strBuyOrSell = orderStatusDetailVO.getBuyOrSell();

            // Case-insensitive, so "buy" or "Sell" also match; any other value keeps the previous
            // colour, which starts as blue from initGUI.
            if (strBuyOrSell.equalsIgnoreCase("BUY"))
                lblTransactionValue.setForeground(Color.BLUE);
            else if (strBuyOrSell.equalsIgnoreCase("SELL"))
                lblTransactionValue.setForeground(Color.RED);

            lblTransactionValue.setText(msgConf.getUIMessages(strBuyOrSell, currentLocale));
            lblSecurityCodeValue.setText(orderStatusDetailVO.getSymbol());

            String strNameEng = orderStatusDetailVO.getName();
            String strNameChs = orderStatusDetailVO.getName_chs();
            String strNameChi = orderStatusDetailVO.getName_chi();

            // Locale-specific names are used only when non-empty; e.g. locale ZH_CN with
            // getName_chs returning "" falls through to getName.
            if (currentLocale.equals(ClientAppConst.ZH_HK) && !(strNameChi == null || strNameChi.length() == 0)) {
                lblNameOfSecurityValue.setText(strNameChi);
            } else if (currentLocale.equals(ClientAppConst.ZH_CN) && !(strNameChs == null || strNameChs.length() == 0)) {
                lblNameOfSecurityValue.setText(strNameChs);
            } else {
                lblNameOfSecurityValue.setText(strNameEng);
            }

        }
    }

    /**
     * Return input value HashMap
     *
     * @param pActionType action type
     * @return HashMap object
     */
    public HashMap getInputValue(String pActionType) {
        // pActionType is ignored; every action receives the same four entries, under the keys
        // refresh(HashMap) reads, and any of them may be null if no order has been loaded.
        HashMap map = new HashMap();
        map.put("SELECTED_VO", orderStatusDetailVO);
        map.put("NEW_QTY", strNewQty);
        map.put("NEW_PRICE", strNewPrice);
        map.put("ORDER_CHANGE_REVIEW_VO", orderChangeReviewVO);

        return map;
    }

    /**
     * The method to check validity
     *
     * @param pActionType action type
     * @return boolean
     */
    public boolean validate(String pActionType) {
        // No checks are made here; every action type passes.
        return true;
    }

    /**
     * Set default focus, Back as default focused button
     */
    public void setDefFocus() {
        // Queued on the event dispatch thread so the request runs after events already pending;
        // this default focus is Back, whereas refresh() focuses Confirm.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                btnBack.requestFocus();
            }
        });
    }

    /**
     * Exact, case-sensitive match against the configured list; a null order type or an empty list
     * gives false, and the loop stops at the first hit.
     */
    private boolean isNoPriceOrderType(String pOrderType) {

        boolean returnFlag = false;
        String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
        for (int i = 0; i < strNoPriceTypes.length; i++) {
            if (strNoPriceTypes[i].equals(pOrderType)) {
                    returnFlag = true;
                    break;
            }
        }
        return returnFlag;
    }

}
