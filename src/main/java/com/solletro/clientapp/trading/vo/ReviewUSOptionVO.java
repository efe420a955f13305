/*
 * Holds the reviewed details of a US option order in a response as strings: account, symbol, three
 * name forms, side, quantity, price, order type and qualifier, with no lot size. Values are stored
 * and returned unchanged through their accessors after the constructor fills the inherited request
 * type and return code.
 */
package com.solletro.clientapp.trading.vo;

import com.solletro.common.vo.ResponseVO;

public class ReviewUSOptionVO extends ResponseVO {

  private String accountID;
  private String symbol;
  private String name;
  /**
   * Unlike the other review classes, this name form is read and written through getChiName and
   * setChiName, not getName_CHI, so code that moves between review types must use the matching
   * accessor.
   */
  private String strChiName;
  private String name_chs;
  private String buyOrSell;
  private String quantity;
  private String price;
  private String orderType;
  private String orderQualifier;

  public ReviewUSOptionVO(String pReqType, String pRtnCode) {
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

  public String getName() {
    return name;
  }

  public void setName(String strName) {
    this.name = strName;
  }

  public String getOrderType() {
    return orderType;
  }

  public void setOrderType(String strOrdType) {
    this.orderType = strOrdType;
  }

  public String getOrderQualifier() {
    return orderQualifier;
  }

  public void setOrderQualifier(String strOrdQual) {
    this.orderQualifier = strOrdQual;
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

  public String getChiName() {
    return strChiName;
  }

  public void setChiName(String strChiName) {
    this.strChiName = strChiName;
  }
}
