/*
 * Holds the reviewed details of an HK trading order sent back in a response, all as strings:
 * account, symbol, names, side, quantity, price, order type, qualifier and lot size. Nothing is
 * derived or checked; each value is stored as given by its setter and returned as is. The field
 * set matches ReviewHKOptionVO member for member, but no shared base beyond ResponseVO declares
 * it, so a new field has to be added to each class.
 */
package com.solletro.clientapp.trading.vo;

import com.solletro.common.vo.ResponseVO;

public class ReviewHKTradingVO extends ResponseVO {

  private String accountID;
  private String symbol;
  private String name;
  private String name_chi;
  private String name_chs;
  private String buyOrSell;
  private String quantity;
  private String price;
  private String orderType;
  private String orderQualifier;
  /**
   * Lot size appears only in the two HK review classes; the US ones have no such field.
   */
  private String lotSize;

  /**
   * Passes the request type and return code to ResponseVO; order fields begin null.
   */
  public ReviewHKTradingVO(String pReqType, String pRtnCode) {
    super(pReqType, pRtnCode);
  }

  public String getAccountID() {
    return accountID;
  }

  public void setAccountID(String strAcctID) {
    this.accountID = strAcctID;
  }

  public String getBuyOrSell() {
    return buyOrSell;
  }

  public void setBuyOrSell(String strBuyOrSell) {
    this.buyOrSell = strBuyOrSell;
  }

  public String getLotSize() {
    return lotSize;
  }

  public void setLotSize(String strLotSize) {
    this.lotSize = strLotSize;
  }

  public String getName() {
    return name;
  }

  public void setName(String strName) {
    this.name = strName;
  }

  public String getOrderQualifier() {
    return orderQualifier;
  }

  public void setOrderQualifier(String strOrdQual) {
    this.orderQualifier = strOrdQual;
  }

  public String getOrderType() {
    return orderType;
  }

  public void setOrderType(String strOrdType) {
    this.orderType = strOrdType;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String strPrice) {
    this.price = strPrice;
  }

  public String getQuantity() {
    return quantity;
  }

  public void setQuantity(String strQty) {
    this.quantity = strQty;
  }

  public String getName_CHS() {
    return name_chs;
  }

  public void setName_CHS(String strChsName) {
    this.name_chs = strChsName;
  }

  public String getSymbol() {
    return symbol;
  }

  public void setSymbol(String strSymbol) {
    this.symbol = strSymbol;
  }

  public String getName_CHI() {
    return name_chi;
  }

  public void setName_CHI(String strChiName) {
    this.name_chi = strChiName;
  }

}
