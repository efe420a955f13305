/*
 * Shows the chosen order read-only, beside three fixed message lines and Yes and No buttons, in an
 * absolute layout. refresh stores the order and fills the value labels, translating texts and
 * choosing the name by locale; setText applies the locale's labels and fonts, then fills the
 * values again. Either button sends its action command and a map holding the stored order to
 * OrderCancelAction, timing the call with PerformanceLogger. Focus starts on No.
 */
package com.solletro.clientapp.orderstatus;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.orderstatus.action.OrderCancelAction;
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
 * Cancel-order review screen: shows the selected order and asks whether to cancel it. Yes sends
 * the cancel request, No goes back to the order status list. Laid out like the change review
 * screen.
 */
public class OrderCancelReviewScrPanel extends AbstractPanel {

    /**
     * Row order of the caption and value labels; each index constant below must match its key's
     * position here.
     */
    private static final String[] CAPTION_KEYS = { "ORDER_STATUS.NAME", "ORDER_STATUS.CODE",
            "ORDER_STATUS.TRANSACTION", "ORDER_STATUS.QUANTITY", "ORDER_STATUS.PRICE",
            "ORDER_STATUS.ORDER_TYPE", "ORDER_STATUS.DURATION", "ORDER_STATUS.PLACED_ON",
            "ORDER_STATUS.REFERENCE_NO" };
    private static final int NAME = 0, CODE = 1, TRANSACTION = 2, QUANTITY = 3, PRICE = 4,
            ORDER_TYPE = 5, DURATION = 6, PLACED_ON = 7, REFERENCE_NO = 8;

    private JLabel lblTitle;
    /**
     * Caption and value arrays are sized from CAPTION_KEYS, so adding a key adds a row.
     */
    private JLabel[] lblCaptions = new JLabel[CAPTION_KEYS.length];
    private JLabel[] lblValues = new JLabel[CAPTION_KEYS.length];
    /**
     * Each of the three message lines takes its text from the key ORDER_STATUS.ORDER_CANCEL_REV_
     * followed by 1, 2 or 3.
     */
    private JLabel[] lblMessages = new JLabel[3];
    private JButton btnYes;
    private JButton btnNo;
    private Locale currentLocale;
    private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
    /**
     * The order shown last; setText and getInputValue both read it.
     */
    private OrderStatusDetailVO orderStatusDetailVO;

    /**
     * initGUI has to run before setText, because setText writes into the labels and buttons that
     * initGUI creates.
     */
    public OrderCancelReviewScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
        super(pLocale, pModuleName, pScreenName);
        initGUI();
        setText(pLocale);
    }

    public void setText(Locale pLocale) {
        super.setText(pLocale);
        currentLocale = pLocale;
        lblTitle.setText(msgConf.getUIMessages("ORDER_STATUS.CANCEL_ORDER", pLocale));
        lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        for (int i = 0; i < CAPTION_KEYS.length; i++) {
            lblCaptions[i].setText(msgConf.getUIMessages(CAPTION_KEYS[i], pLocale));
            lblCaptions[i].setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
            lblValues[i].setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
        }
        // Runs after the loop so the transaction value is bold, overriding the plain font the loop
        // gave it.
        lblValues[TRANSACTION].setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        for (int i = 0; i < lblMessages.length; i++) {
            lblMessages[i].setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_CANCEL_REV_" + (i + 1), pLocale));
            lblMessages[i].setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
        }
        btnYes.setText(msgConf.getUIMessages("ORDER_STATUS.YES", pLocale));
        btnYes.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
        btnNo.setText(msgConf.getUIMessages("ORDER_STATUS.NO", pLocale));
        btnNo.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
        // Refills the values so that name, buy or sell, currency, order type and duration are
        // translated into the new locale.
        if (orderStatusDetailVO != null) refresh(orderStatusDetailVO);
    }

    private void initGUI() {
        // Null layout: every child is placed by setBounds at fixed pixel positions.
        this.setPreferredSize(new Dimension(710, 210));
        this.setBackground(Color.WHITE);
        this.setLayout(null);
        lblTitle = new JLabel();
        lblTitle.setBounds(13, 1, 250, 20);
        this.add(lblTitle);
        for (int i = 0; i < CAPTION_KEYS.length; i++) {
            lblCaptions[i] = new JLabel();
            lblCaptions[i].setHorizontalAlignment(SwingConstants.RIGHT);
            // Rows are 19 pixels apart from y 22, so the ninth row, REFERENCE_NO, is at y 174.
            lblCaptions[i].setBounds(10, 22 + 19 * i, 120, 20);
            this.add(lblCaptions[i]);
            lblValues[i] = new JLabel();
            // The name value is 320 wide; every other value is 160.
            lblValues[i].setBounds(145, 22 + 19 * i, i == NAME ? 320 : 160, 20);
            this.add(lblValues[i]);
        }
        for (int i = 0; i < lblMessages.length; i++) {
            lblMessages[i] = new JLabel();
            // Message lines sit to the right of the values, at x 325 and y 60, 80 and 100.
            lblMessages[i].setBounds(325, 60 + 20 * i, 396, 20);
            this.add(lblMessages[i]);
        }
        // Both buttons are on y 130, at x 462 and 599.
        btnYes = createButton("CANCEL_REVIEW_CONFIRM", 462);
        btnNo = createButton("CANCEL_REVIEW_NO", 599);
    }

    private JButton createButton(String pActionCommand, int pX) {
        JButton button = new JButton();
        button.setMargin(new Insets(2, 2, 2, 2));
        button.setBounds(pX, 130, 120, 25);
        button.setActionCommand(pActionCommand);
        // The panel itself handles the click, in actionPerformed.
        button.addActionListener(this);
        this.add(button);
        return button;
    }

    public void actionPerformed(ActionEvent e) {
        String strActionType = e.getActionCommand();
        PerformanceLogger.startAppTimer();
        // The two buttons differ only in their action command; OrderCancelAction receives that
        // command and decides between cancelling and going back.
        new OrderCancelAction().doProcess(getInputValue(strActionType), strActionType);
        PerformanceLogger.stopAppTimer();
        PerformanceLogger.doLog(getScreenName() + "." + strActionType);
    }

    public void refresh() {
        btnNo.requestFocus();
    }

    /**
     * The cast makes this call the ResponseVO overload rather than call itself.
     */
    public void refresh(OrderStatusDetailVO pOrderStatusDetailVO) {
        refresh((ResponseVO) pOrderStatusDetailVO);
    }

    /**
     * Shows the order; null clears the screen.
     */
    public void refresh(ResponseVO pResponseVO) {
        // A null or another type only clears the value texts and returns; the stored order stays
        // as it was.
        if (!(pResponseVO instanceof OrderStatusDetailVO)) {
            for (int i = 0; i < lblValues.length; i++) lblValues[i].setText("");
            return;
        }
        orderStatusDetailVO = (OrderStatusDetailVO) pResponseVO;
        OrderStatusDetailVO vo = orderStatusDetailVO;
        String strName = vo.getName();
        // For example, in ZH_HK with a non-empty name_chi that name is shown; an empty or null
        // name_chi falls back to the plain name. ZH_CN uses name_chs the same way.
        if (currentLocale.equals(ClientAppConst.ZH_HK) && vo.getName_chi() != null && vo.getName_chi().length() != 0) {
            strName = vo.getName_chi();
        } else if (currentLocale.equals(ClientAppConst.ZH_CN) && vo.getName_chs() != null && vo.getName_chs().length() != 0) {
            strName = vo.getName_chs();
        }
        lblValues[NAME].setText(strName);
        lblValues[CODE].setText(vo.getSymbol());
        String strBuyOrSell = vo.getBuyOrSell();
        // BUY in any letter case is shown blue; every other value is shown red.
        lblValues[TRANSACTION].setForeground(strBuyOrSell.equalsIgnoreCase("BUY") ? Color.BLUE : Color.RED);
        lblValues[TRANSACTION].setText(msgConf.getUIMessages(strBuyOrSell, currentLocale));
        String strQty = vo.getOrderQuantity();
        // When the order quantity is null or empty, the original quantity is shown.
        if (strQty == null || strQty.length() == 0) strQty = vo.getOriginalQuantity();
        lblValues[QUANTITY].setText(StringUtil.formatQtyValue(strQty));
        // The currency code is looked up as a message key, and the result goes into the formatted
        // price.
        String strCcy = msgConf.getUIMessages(vo.getCurrency(), currentLocale);
        lblValues[PRICE].setText(StringUtil.formatPriceValue(vo.getPrice(), strCcy));
        // The price is hidden for order types in the loader's no-price list.
        lblValues[PRICE].setVisible(!isNoPriceOrderType(vo.getOrderType()));
        lblValues[ORDER_TYPE].setText(msgConf.getUIMessages(vo.getOrderType(), currentLocale));
        lblValues[DURATION].setText(msgConf.getUIMessages(vo.getOrderDuration(), currentLocale));
        lblValues[PLACED_ON].setText(StringUtil.formatLastUpdatedDateTime(vo.getPlacementDate()));
        lblValues[REFERENCE_NO].setText(StringUtil.getReferenceNo(vo.getOrderId()));
    }

    /**
     * The map is the same for Yes and No; SELECTED_VO is null until an order has been shown.
     */
    public HashMap getInputValue(String pActionType) {
        HashMap map = new HashMap();
        map.put("SELECTED_VO", orderStatusDetailVO);
        return map;
    }

    /**
     * There is no input to check on this screen.
     */
    public boolean validate(String pActionType) {
        return true;
    }

    public void setDefFocus() {
        // invokeLater puts the focus request after any pending events, for example the ones that
        // make the panel visible.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                btnNo.requestFocus();
            }
        });
    }

    /**
     * Exact, case-sensitive match against the configured types; a null order type matches none and
     * gives false.
     */
    private boolean isNoPriceOrderType(String pOrderType) {
        String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
        for (int i = 0; i < strNoPriceTypes.length; i++) {
            if (strNoPriceTypes[i].equals(pOrderType)) return true;
        }
        return false;
    }
}
