/*
 * Holds one transaction-history record as text fields that plain getters and setters store and
 * return unchanged, with no parsing or checks. The constructor hands the request type and return
 * code to ResponseVO. Name and remark each come in three parallel variants: plain, _chi and _chs.
 */
package com.solletro.clientapp.history.vo;

import com.solletro.common.vo.ResponseVO;
/**
 * One record of the transaction history.
 */
public class TransactionHistoryDetailVO extends ResponseVO {
  /**
   * Date, price, quantity and amount are strings, so any formatting or arithmetic is left to
   * whoever reads them.
   */
  private String date;
  private String symbol;
  private String price;
  private String quantity;
  private String amount;
  private String remark;
  /**
   * The _chi and _chs fields are alternate texts of remark, as name_chi and name_chs are of name;
   * nothing in this class picks one over another.
   */
  private String remark_chi;
  private String remark_chs;
  private String name;
  private String name_chi;
  private String name_chs;
  private String currency;
  private String description;

  /**
   * Both arguments go straight to ResponseVO. Each record field stays null until its setter is
   * called.
   */
  public TransactionHistoryDetailVO(String pReqType, String pRtnCode) {
    super(pReqType, pRtnCode);
  }

  public String getDate() {
    return date;
  }

  public void setDate(String pValue) {
    this.date = pValue;
  }

  public String getSymbol() {
    return symbol;
  }

  public void setSymbol(String pValue) {
    this.symbol = pValue;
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

  public String getAmount() {
    return amount;
  }

  public void setAmount(String pValue) {
    this.amount = pValue;
  }

  public String getRemark() {
    return remark;
  }

  public void setRemark(String pValue) {
    this.remark = pValue;
  }

  public String getRemark_chi() {
    return remark_chi;
  }

  public void setRemark_chi(String pValue) {
    this.remark_chi = pValue;
  }

  public String getRemark_chs() {
    return remark_chs;
  }

  public void setRemark_chs(String pValue) {
    this.remark_chs = pValue;
  }

  public String getName() {
    return name;
  }

  public void setName(String pValue) {
    this.name = pValue;
  }

  public String getName_chi() {
    return name_chi;
  }

  public void setName_chi(String pValue) {
    this.name_chi = pValue;
  }

  public String getName_chs() {
    return name_chs;
  }

  public void setName_chs(String pValue) {
    this.name_chs = pValue;
  }

  public void setCurrency(String pValue) {
    this.currency = pValue;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String pValue) {
    this.description = pValue;
  }
}
