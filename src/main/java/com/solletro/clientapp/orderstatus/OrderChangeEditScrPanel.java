/*
 * Swing panel for changing the quantity and price of an existing order. The left side shows
 * read-only details of the selected order, and the right side holds two edit fields and three
 * buttons, all routed through actionPerformed. An order detail enters through refresh(HashMap) or
 * refresh(ResponseVO) and is kept in orderStatusDetailVO, which validate and getInputValue later
 * read, so a detail must be loaded before Review is pressed. Review validates the fields and then
 * hands a map of the order and the new values to OrderChangeAction; setText relabels the screen
 * for a locale and re-renders any loaded order.
 */
package com.solletro.clientapp.orderstatus;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.orderstatus.action.OrderChangeAction;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.ui.control.LimitDocument;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class OrderChangeEditScrPanel extends AbstractPanel {

  private JLabel lblEnterChangesBelow;
  private JLabel lblNewQuantity;
  private JLabel lblNewPrice;
  private JTextField txtNewQuantity;
  private JTextField txtNewPrice;
  private JButton btnClearChange;
  private JButton btnReview;
  private JButton btnBack;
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

  /**
   * Locale used by refresh to translate order codes; it is assigned in setText, which the
   * constructor calls before any refresh can run.
   */
  private Locale currentLocale;
  /**
   * Resolved at field initialisation, so it is ready before the constructor body calls initGUI and
   * setText.
   */
  private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
  /**
   * Order being edited; stays null until a refresh receives an OrderStatusDetailVO, and validate
   * and getInputValue dereference it without a null check.
   */
  private OrderStatusDetailVO orderStatusDetailVO;
  /**
   * Message keys gathered by validate for the warning dialog.
   */
  private ArrayList msgKeyList;

  /**
   * @param pLocale
   */
  public OrderChangeEditScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
    super(pLocale, pModuleName, pScreenName);
    // initGUI must run before setText, because setText and setFont call methods on every component
    // it creates.
    initGUI();
    setText(pLocale);
  }

  /**
   * method to set the text of the screen
   * @param pLocale Locale
   */
  public void setText(Locale pLocale) {
    super.setText(pLocale);
    setFont(pLocale);
    // Set before the refresh below, because refresh(ResponseVO) reads currentLocale to translate
    // codes.
    currentLocale = pLocale;
    lblReference.setText(msgConf.getUIMessages("ORDER_STATUS.REFERENCE_NO", pLocale));
    lblPlaceOn.setText(msgConf.getUIMessages("ORDER_STATUS.PLACED_ON", pLocale));
    lblDuration.setText(msgConf.getUIMessages("ORDER_STATUS.DURATION", pLocale));
    lblOrderType.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_TYPE", pLocale));
    lblPrice.setText(msgConf.getUIMessages("ORDER_STATUS.PRICE", pLocale));
    lblQuantity.setText(msgConf.getUIMessages("ORDER_STATUS.QUANTITY", pLocale));
    lblTransaction.setText(msgConf.getUIMessages("ORDER_STATUS.TRANSACTION", pLocale));
    lblSecurityCode.setText(msgConf.getUIMessages("ORDER_STATUS.CODE", pLocale));
    lblNameOfSecurity.setText(msgConf.getUIMessages("ORDER_STATUS.NAME", pLocale));
    lblTitle.setText(msgConf.getUIMessages("ORDER_STATUS.CHANGE_ORDER", pLocale));
    lblEnterChangesBelow.setText(msgConf.getUIMessages("ORDER_STATUS.ENTER_CHANGES_BELOW", pLocale));
    lblNewQuantity.setText(msgConf.getUIMessages("ORDER_STATUS.ENTER_NEW_QUANTITY", pLocale));
    lblNewPrice.setText(msgConf.getUIMessages("ORDER_STATUS.ENTER_NEW_PRICE", pLocale));
    btnClearChange.setText(msgConf.getUIMessages("ORDER_STATUS.CLEAR_CHANGE", pLocale));
    btnReview.setText(msgConf.getUIMessages("ORDER_STATUS.REVIEW", pLocale));
    btnBack.setText(msgConf.getUIMessages("ORDER_STATUS.BACK_TO_ORDER_STATUS", pLocale));
    // Re-rendering the loaded order makes the translated values (duration, order type, buy or
    // sell, currency, security name) follow the new locale, not only the static labels.
    if (orderStatusDetailVO != null) {
      refresh(orderStatusDetailVO);
    }
  }

  /**
   * method to set the font of the screen
   * @param pLocale Locale
   */
  private void setFont(Locale pLocale) {
    // Captions use the bold font and values the plain font, except the transaction value, which is
    // bold and also coloured in refresh.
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
    lblTransactionValue.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
    lblSecurityCodeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
    lblNameOfSecurityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
    lblEnterChangesBelow.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
    lblNewQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
    lblNewPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
    txtNewQuantity.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
    txtNewPrice.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
    btnClearChange.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
    btnReview.setFont(ClientAppLoader.getBoldButtonFont(pLocale));
    btnBack.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
  }


  /**
   * initiate the GUI for the screen
   */
  public void initGUI() {
    // Null layout means every component is placed by absolute bounds. The left column puts
    // right-aligned captions at x 10 and values at x 145, with rows 19 pixels apart, for example
    // name at y 22, code at 41, up to reference at 174.
    this.setPreferredSize(new Dimension(710, 210));
    this.setBackground(Color.WHITE);
    this.setLayout(null);


    lblReferenceValue = new JLabel();
    lblReferenceValue.setBounds(145, 174, 160, 20);

    add(lblReferenceValue);

    lblReference = new JLabel();
    lblReference.setHorizontalAlignment(SwingConstants.RIGHT);
    lblReference.setBounds(10, 174, 120, 20);

    add(lblReference);

    lblPlaceOn = new JLabel();
    lblPlaceOn.setHorizontalAlignment(SwingConstants.RIGHT);
    lblPlaceOn.setBounds(10, 155, 120, 20);

    add(lblPlaceOn);

    lblPlaceOnValue = new JLabel();
    lblPlaceOnValue.setBounds(145, 155, 160, 20);

    add(lblPlaceOnValue);

    lblDurationValue = new JLabel();
    lblDurationValue.setBounds(145, 136, 160, 20);

    add(lblDurationValue);

    lblDuration = new JLabel();
    lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
    lblDuration.setBounds(10, 136, 120, 20);

    add(lblDuration);

    lblOrderType = new JLabel();
    lblOrderType.setHorizontalAlignment(SwingConstants.RIGHT);
    lblOrderType.setBounds(10, 117, 120, 20);

    add(lblOrderType);

    lblOrderTypeValue = new JLabel();
    lblOrderTypeValue.setBounds(145, 117, 160, 20);

    add(lblOrderTypeValue);

    lblPriceValue = new JLabel();
    lblPriceValue.setBounds(145, 98, 160, 20);

    add(lblPriceValue);

    lblPrice = new JLabel();
    lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
    lblPrice.setBounds(10, 98, 120, 20);

    add(lblPrice);

    lblQuantity = new JLabel();
    lblQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
    lblQuantity.setBounds(10, 79, 120, 20);
    add(lblQuantity);
    lblQuantityValue = new JLabel();
    lblQuantityValue.setBounds(145, 79, 160, 20);
    add(lblQuantityValue);

    lblTransactionValue = new JLabel();
    lblTransactionValue.setForeground(Color.BLUE);
    lblTransactionValue.setBounds(145, 60, 160, 20);
    add(lblTransactionValue);
    lblTransaction = new JLabel();
    lblTransaction.setHorizontalAlignment(SwingConstants.RIGHT);
    lblTransaction.setBounds(10, 60, 120, 20);
    add(lblTransaction);

    lblSecurityCode = new JLabel();
    lblSecurityCode.setHorizontalAlignment(SwingConstants.RIGHT);
    lblSecurityCode.setBounds(10, 41, 120, 20);
    add(lblSecurityCode);

    lblSecurityCodeValue = new JLabel();
    lblSecurityCodeValue.setBounds(145, 41, 160, 20);
    add(lblSecurityCodeValue);
    lblNameOfSecurityValue = new JLabel();
    // Only the security name value is 320 wide rather than 160.
    lblNameOfSecurityValue.setBounds(145, 22, 320, 20);
    add(lblNameOfSecurityValue);

    lblNameOfSecurity = new JLabel();
    lblNameOfSecurity.setHorizontalAlignment(SwingConstants.RIGHT);
    lblNameOfSecurity.setBounds(10, 22, 120, 20);
    add(lblNameOfSecurity);

    lblTitle = new JLabel();

    lblTitle.setBounds(13, 1, 125, 20);
    add(lblTitle);

    btnBack = new JButton();
    btnBack.setMargin(new Insets(2, 2, 2, 2));
    btnBack.setBounds(300, 150, 130, 25);
    // Action command strings are matched in actionPerformed and validate and passed on to
    // OrderChangeAction, so renaming one means changing it in all those places.
    btnBack.setActionCommand("BACK_TO_ORDER_STATUS");
    btnBack.addActionListener(this);
    add(btnBack);

    btnReview = new JButton();
    btnReview.setBounds(447, 150, 120, 25);
    btnReview.setActionCommand("CHANGE_EDIT_REVIEW");
    btnReview.addActionListener(this);
    add(btnReview);

    btnClearChange = new JButton();
    btnClearChange.setBounds(584, 150, 120, 25);
    btnClearChange.setActionCommand("CHANGE_EDIT_CLEAR");
    btnClearChange.addActionListener(this);
    add(btnClearChange);

    txtNewPrice = new JTextField();
    txtNewPrice.setBounds(510, 120, 180, 20);
    // Each field gets its own LimitDocument built with 18. setDocument replaces the field's
    // document, which happens here before any text is set.
    txtNewPrice.setDocument(new LimitDocument(18));
    add(txtNewPrice);

    txtNewQuantity = new JTextField();
    txtNewQuantity.setBounds(510, 95, 180, 20);
    txtNewQuantity.setDocument(new LimitDocument(18));
    add(txtNewQuantity);

    lblNewPrice = new JLabel();
    lblNewPrice.setBounds(325, 120, 125, 20);
    add(lblNewPrice);

    lblNewQuantity = new JLabel();
    lblNewQuantity.setBounds(325, 95, 170, 20);
    add(lblNewQuantity);

    lblEnterChangesBelow = new JLabel();
    lblEnterChangesBelow.setBounds(325, 65, 325, 20);
    add(lblEnterChangesBelow);
  }

  /**
   * handling the button actions
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    // Clear is handled locally. Every other command, such as Review or Back, goes through validate
    // and then OrderChangeAction.
    String strActionType = e.getActionCommand();
    if (strActionType.equals("CHANGE_EDIT_CLEAR")) {
      if (orderStatusDetailVO != null) {
        // Clearing restores the quantity to the order's outstanding quantity rather than emptying
        // it, while the price is emptied.
        txtNewQuantity.setText(orderStatusDetailVO.getOutstandingQuantity());
      } else {
        txtNewQuantity.setText("");
      }
      txtNewPrice.setText("");
      txtNewQuantity.requestFocus();
    } else {
      // validate checks fields only for CHANGE_EDIT_REVIEW, so other commands always proceed. The
      // call is timed and logged under the screen name plus the command, for example
      // "<screen>.CHANGE_EDIT_REVIEW"; when validation fails there is no action and no log.
      if (validate(strActionType)) {
        PerformanceLogger.startAppTimer();

        OrderChangeAction orderChangeAction = new OrderChangeAction();
        orderChangeAction.doProcess(getInputValue(strActionType), strActionType);

        PerformanceLogger.stopAppTimer();
        PerformanceLogger.doLog(getScreenName() + "." + strActionType);
      }
    }
  }

  /**
   * refresh to clear the price and quantity
   */
  public void refresh() {
    // Both fields are cleared. The focus request is queued with invokeLater, so it runs after
    // pending events, such as the panel becoming visible.
    txtNewPrice.setText("");
    txtNewQuantity.setText("");
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        txtNewQuantity.requestFocus();
      }
    });
  }

  /**
   * refresh to set the HashMap to OrderStatusDetailVO
   * @param pInHashMap HashMap
   */
  public void refresh(HashMap pInHashMap) {
    // Reads the same three keys that getInputValue writes. A missing SELECTED_VO makes the method
    // return without change, and a value that is not a ResponseVO makes the cast throw.
    ResponseVO responseVO = (ResponseVO) pInHashMap.get("SELECTED_VO");
    if (responseVO == null) return;
    if (responseVO instanceof OrderStatusDetailVO) {
      orderStatusDetailVO = (OrderStatusDetailVO) responseVO;
      String strNewQty = (String) pInHashMap.get("NEW_QTY");
      String strNewPrice = (String) pInHashMap.get("NEW_PRICE");
      // Price text is restored only for priced order types; for no-price types the disabled field
      // keeps its current text.
      if (!isNoPriceOrderType(orderStatusDetailVO.getOrderType())) {
        txtNewPrice.setText(strNewPrice);
      }
      // The order matters: refresh fills the quantity with the outstanding quantity only when the
      // field is empty, and setting the quantity afterwards makes the map's NEW_QTY win either
      // way.
      refresh(responseVO);
      txtNewQuantity.setText(strNewQty);
    }
  }

  /**
   * method to refresh the screen with the ResponseVO, clearing it when null
   * @param pResponseVO ResponseVO
   */
  public void refresh(ResponseVO pResponseVO) {
    // A null argument blanks every value and both fields but leaves orderStatusDetailVO unchanged.
    // A non-null value that is not an OrderStatusDetailVO changes nothing.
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
      txtNewPrice.setText("");
      txtNewQuantity.setText("");

    } else {

      if (pResponseVO instanceof OrderStatusDetailVO) {
        orderStatusDetailVO = (OrderStatusDetailVO) pResponseVO;
        lblReferenceValue.setText(StringUtil.getReferenceNo(orderStatusDetailVO.getOrderId()));

        String strPlaceOnDate = orderStatusDetailVO.getPlacementDate();
        strPlaceOnDate = StringUtil.formatLastUpdatedDateTime(orderStatusDetailVO.getPlacementDate());
        // A placement date that formats to null is shown as an empty label.
        strPlaceOnDate = strPlaceOnDate == null ? "" : strPlaceOnDate;
        lblPlaceOnValue.setText(strPlaceOnDate);
        // Duration and order type codes are used as message keys, so the labels show localized
        // text.
        lblDurationValue.setText(msgConf.getUIMessages(orderStatusDetailVO.getOrderDuration(), currentLocale));
        lblOrderTypeValue.setText(msgConf.getUIMessages(orderStatusDetailVO.getOrderType(), currentLocale));
        // For no-price order types, the price value is hidden and the new-price field is disabled
        // and greyed. Otherwise all three are restored, because one panel instance shows different
        // orders in turn.
        if (isNoPriceOrderType(orderStatusDetailVO.getOrderType())) {
          lblPriceValue.setVisible(false);
          txtNewPrice.setEnabled(false);
          txtNewPrice.setBackground(Color.LIGHT_GRAY);
        } else {
          lblPriceValue.setVisible(true);
          txtNewPrice.setEnabled(true);
          txtNewPrice.setBackground(Color.WHITE);
        }
        // The currency code is translated first and then passed to formatPriceValue with the
        // price.
        String strCcy = msgConf.getUIMessages(orderStatusDetailVO.getCurrency(), currentLocale);
        String strPrice = StringUtil.formatPriceValue(orderStatusDetailVO.getPrice(), strCcy);
        String strQty;
        String strTempQty = orderStatusDetailVO.getOrderQuantity();
        // Falls back to the original quantity when the order quantity is null or empty.
        if (strTempQty == null || strTempQty.length() == 0) {
          strTempQty = orderStatusDetailVO.getOriginalQuantity();
        }
        strQty = StringUtil.formatQtyValue(strTempQty);

        lblPriceValue.setText(strPrice);
        lblQuantityValue.setText(strQty);

        // BUY turns the text blue and SELL turns it red, ignoring case. Any other value keeps the
        // previous colour. The value must be non-null because equalsIgnoreCase is called on it.
        String strBuyOrSell = orderStatusDetailVO.getBuyOrSell();
        if (strBuyOrSell.equalsIgnoreCase("BUY")) {
          lblTransactionValue.setForeground(Color.BLUE);
        } else if (strBuyOrSell.equalsIgnoreCase("SELL")) {
          lblTransactionValue.setForeground(Color.RED);
        }
        lblTransactionValue.setText(msgConf.getUIMessages(strBuyOrSell, currentLocale));
        lblSecurityCodeValue.setText(orderStatusDetailVO.getSymbol());

        // Pre-fills only an empty field, so a quantity the user typed or refresh(HashMap) restored
        // is kept.
        if (txtNewQuantity.getText().length() == 0) {
          txtNewQuantity.setText(orderStatusDetailVO.getOutstandingQuantity());
        }

        String strNameEng = orderStatusDetailVO.getName();
        String strNameChs = orderStatusDetailVO.getName_chs();
        String strNameChi = orderStatusDetailVO.getName_chi();
        // ZH_HK uses name_chi and ZH_CN uses name_chs when non-empty; every other case, for
        // example ZH_CN with an empty name_chs, uses the English name.
        if (currentLocale.equals(ClientAppConst.ZH_HK) && strNameChi != null && strNameChi.length() != 0) {
          lblNameOfSecurityValue.setText(strNameChi);
        } else if (currentLocale.equals(ClientAppConst.ZH_CN) && strNameChs != null && strNameChs.length() != 0) {
          lblNameOfSecurityValue.setText(strNameChs);
        } else {
          lblNameOfSecurityValue.setText(strNameEng);
        }

      }
    }
  }

  /**
   * method to get the variables
   * @param pActionType String
   * @return HashMap
   */
  public HashMap getInputValue(String pActionType) {
    // Builds the map that OrderChangeAction receives. It requires a loaded orderStatusDetailVO
    // because the order type is read below.
    HashMap map = new HashMap();

    map.put("SELECTED_VO", orderStatusDetailVO);
    map.put("NEW_QTY", txtNewQuantity.getText());

    // No-price order types send the order's existing price, so whatever text sits in the disabled
    // price field is ignored.
    if (isNoPriceOrderType(orderStatusDetailVO.getOrderType())) {
      map.put("NEW_PRICE", orderStatusDetailVO.getPrice());
    } else {
      map.put("NEW_PRICE", txtNewPrice.getText());
    }

    return map;
  }

  /**
   * check whether the order type is one without a price
   * @param pOrderType String
   * @return boolean
   */
  private boolean isNoPriceOrderType(String pOrderType) {
    // Linear search over the configured no-price order types using exact, case-sensitive equals. A
    // null order type or an empty list gives false.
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

  /**
   * validate the Quantity and Price
   * @param pActionType String
   * @return boolean
   */
  public boolean validate(String pActionType) {
    // Only Review is validated; every other command returns true without showing a dialog.
    if (pActionType.equals("CHANGE_EDIT_REVIEW")) {

      // A fresh list per validation keeps keys from an earlier attempt out of this dialog.
      msgKeyList = new ArrayList();
      boolean validFlag = true;
      String strNewQty = txtNewQuantity.getText();
      String strNewPrice = txtNewPrice.getText();
      // The quantity must parse as a long, so "100" and "-5" pass here, while "1.5" or "1,000" add
      // QTY_NOT_NUMERIC.
      if (strNewQty == null || strNewQty.length() == 0) {
        msgKeyList.add("ORDER_STATUS.MISSING_QTY");
        validFlag = false;
      } else {
        try {
          Long.parseLong(strNewQty);
        } catch (NumberFormatException e) {
          msgKeyList.add("ORDER_STATUS.QTY_NOT_NUMERIC");
          validFlag = false;
        }
      }

      // Price checks are skipped entirely for no-price order types.
      if (!isNoPriceOrderType(orderStatusDetailVO.getOrderType())) {
        if (strNewPrice == null || strNewPrice.length() == 0) {
          msgKeyList.add("ORDER_STATUS.MISSING_PRICE");
          validFlag = false;
        } else {
          try {
            // The price must first parse as a double. The decimal count is the number of
            // characters after the first point, for example "12.345" gives 6 - 2 - 1 = 3.
            Double.parseDouble(strNewPrice);

            int intDecimalPlace = strNewPrice.indexOf(".");
            // a price without a decimal point has no decimal places
            int intNumOfDec = intDecimalPlace < 0 ? 0 : strNewPrice.length() - intDecimalPlace - 1;
            // The market id must be non-null. Upper-casing it lets "hk" match "HK".
            String strUpperMarketId = orderStatusDetailVO.getMarketId().toUpperCase();
            int intDecPointLimit = -1;

            // HK and OPTION use the HK limit, and US and USOPTION use the US limit. Any other
            // market leaves -1, which skips the decimal-place check.
            if (strUpperMarketId.equals("HK")) {
              intDecPointLimit = ClientAppLoader.getHKDecimalLimit();
            } else if (strUpperMarketId.equals("US")) {
              intDecPointLimit = ClientAppLoader.getUSDecimalLimit();
            } else if (strUpperMarketId.equals("OPTION")) {
              intDecPointLimit = ClientAppLoader.getHKDecimalLimit();
            } else if (strUpperMarketId.equals("USOPTION")) {
              intDecPointLimit = ClientAppLoader.getUSDecimalLimit();
            }

            if (intDecPointLimit != -1) {
              // For example, with a limit of 3, "12.3456" has 4 decimals and adds INVALID_PRICE.
              if (intNumOfDec > intDecPointLimit) {
                msgKeyList.add("ORDER_STATUS.INVALID_PRICE");
                validFlag = false;
              }
            }
          } catch (NumberFormatException e) {
            // Reached only when parseDouble rejects the text; the decimal check above is skipped
            // in that case.
            msgKeyList.add("ORDER_STATUS.PRICE_NOT_NUMERIC");
            validFlag = false;
          }
        }
      }

      //show warning Dialog
      if (!validFlag) {
        // All collected keys appear in one dialog, for example MISSING_QTY together with
        // PRICE_NOT_NUMERIC, shown with a null parent.
        ApplicationService.getInstance().showWarningDialog(null, msgKeyList);
        return false;
      }
    }

    return true;
  }

  /**
   * set the focus of new Quantity textfield
   */
  public void setDefFocus() {
    // Focus is queued with invokeLater so the request runs after pending Swing events.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        txtNewQuantity.requestFocus();
      }
    });
  }
}
