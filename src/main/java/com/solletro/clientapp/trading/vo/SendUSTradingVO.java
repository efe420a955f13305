package com.solletro.clientapp.trading.vo;

import com.solletro.common.util.StringUtil;

/**
 * Response value object for a sent order: the fields echoed from the review, plus the order id
 * and placement date the server gave the new order.
 */
public class SendUSTradingVO extends ReviewUSTradingVO {

  /**
   * orderID has no getter; it is read back only as the reference number.
   */
  private String orderID;
  private String date;

  public SendUSTradingVO(String pReqType, String pRtnCode) {
    super(pReqType, pRtnCode);
  }

  public void setOrderID(String strOrderID) {
    this.orderID = strOrderID;
  }

  /**
   * The reference number shown to the user, derived from the order id as on the order status
   * screens.
   */
  public String getReferenceNo() {
    // Before setOrderID is called, this passes null on.
    return StringUtil.getReferenceNo(orderID);
  }

  public String getDate() {
    return date;
  }

  public void setDate(String strDate) {
    this.date = strDate;
  }

}
