/*
 * Holds one account holding as text fields set and read through plain accessors, with no parsing
 * or checks. The constructor hands the request type and return code to ResponseVO. The stock name
 * comes in three variants: plain, Chi and Chs. Besides the symbol and price fields, there are
 * vested, unvested and strike-price fields.
 */
package com.solletro.clientapp.holding.vo;

import com.solletro.common.vo.ResponseVO;
/**
 * One holding of the account: a stock, a staff option or another product.
 */
public class HoldingDetailVO extends ResponseVO {
  /**
   * Exchange id and product line can be set but this class has no getter for them.
   */
  private String exchangeId;
  private String marketId;
  private String productLine;
  private String symbol;
  /**
   * A second symbol kept apart from symbol; the two are never linked or compared here.
   */
  private String underLyingSymbol;
  private String stockName;
  private String stockNameChi;
  private String stockNameChs;
  private String currency;
  private String price;
  /**
   * Market value is stored as given, not computed from price and quantity.
   */
  private String marketValue;
  private String quantity;
  /**
   * Vested and unvested quantities are separate strings; nothing here checks that they add up to
   * quantity.
   */
  private String vestedQty;
  private String unvestedQty;
  private String strikePrice;

  /**
   * Each field stays null until its setter is called.
   */
  public HoldingDetailVO(String pReqType, String pRtnCode) {
    super(pReqType, pRtnCode);
  }

  public void setExchangeId(String pValue) {
    this.exchangeId = pValue;
  }

  public String getMarketId() {
    return marketId;
  }

  public void setMarketId(String pValue) {
    this.marketId = pValue;
  }

  public void setProductLine(String pValue) {
    this.productLine = pValue;
  }

  public String getSymbol() {
    return symbol;
  }

  public void setSymbol(String pValue) {
    this.symbol = pValue;
  }

  public String getUnderLyingSymbol() {
    return underLyingSymbol;
  }

  public void setUnderLyingSymbol(String pValue) {
    this.underLyingSymbol = pValue;
  }

  public String getStockName() {
    return stockName;
  }

  public void setStockName(String pValue) {
    this.stockName = pValue;
  }

  public String getStockNameChi() {
    return stockNameChi;
  }

  public void setStockNameChi(String pValue) {
    this.stockNameChi = pValue;
  }

  public String getStockNameChs() {
    return stockNameChs;
  }

  public void setStockNameChs(String pValue) {
    this.stockNameChs = pValue;
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String pValue) {
    this.currency = pValue;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String pValue) {
    this.price = pValue;
  }

  public String getMarketValue() {
    return marketValue;
  }

  public void setMarketValue(String pValue) {
    this.marketValue = pValue;
  }

  public String getQuantity() {
    return quantity;
  }

  public void setQuantity(String pValue) {
    this.quantity = pValue;
  }

  public String getVestedQty() {
    return vestedQty;
  }

  public void setVestedQty(String pValue) {
    this.vestedQty = pValue;
  }

  public String getUnvestedQty() {
    return unvestedQty;
  }

  public void setUnvestedQty(String pValue) {
    this.unvestedQty = pValue;
  }

  public String getStrikePrice() {
    return strikePrice;
  }

  public void setStrikePrice(String pValue) {
    this.strikePrice = pValue;
  }
}
