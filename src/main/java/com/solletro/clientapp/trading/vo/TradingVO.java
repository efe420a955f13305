/*
 * Holds the values that prefill the trading input screen: symbol, underlying symbol, price,
 * quantity, order type, buy or sell and option quantity. All are strings stored and returned
 * unchanged by plain accessors, with no checks. The constructor hands the request type and return
 * code to ResponseVO.
 */
package com.solletro.clientapp.trading.vo;

import com.solletro.common.vo.ResponseVO;
/**
 * Values that prefill the trading or option input screen, from a holding, the web page or a
 * review the user goes back from.
 */
public class TradingVO extends ResponseVO {
  private String symbol;
  private String underlyingSymbol;
  private String price;
  private String quantity;
  private String orderType;
  private String buyOrSell;
  /**
   * Option quantity is a separate field from quantity; nothing here keeps the two in step.
   */
  private String optionQty;

  /**
   * Each field stays null until its setter is called, so a reader should expect null for any value
   * left unset.
   */
  public TradingVO(String pReqType, String pRtnCode) {
    super(pReqType, pRtnCode);
  }

  public String getSymbol() {
    return symbol;
  }

  public void setSymbol(String pValue) {
    this.symbol = pValue;
  }

  public String getUnderlyingSymbol() {
    return underlyingSymbol;
  }

  public void setUnderlyingSymbol(String pValue) {
    this.underlyingSymbol = pValue;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String pValue) {
    this.price = pValue;
  }

  public String getQuantity() {
    return quantity;
  }

  public void setQuantity(String pValue) {
    this.quantity = pValue;
  }

  public String getOrderType() {
    return orderType;
  }

  public void setOrderType(String pValue) {
    this.orderType = pValue;
  }

  public String getBuyOrSell() {
    return buyOrSell;
  }

  public void setBuyOrSell(String pValue) {
    this.buyOrSell = pValue;
  }

  public String getOptionQty() {
    return optionQty;
  }

  public void setOptionQty(String pValue) {
    this.optionQty = pValue;
  }
}
