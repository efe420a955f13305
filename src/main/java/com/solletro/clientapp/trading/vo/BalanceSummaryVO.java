/*
 * Carries a balance summary reply as three strings, a currency code and two buying-power figures,
 * alongside the request type and return code handed to ResponseVO.
 */
package com.solletro.clientapp.trading.vo;

import com.solletro.common.vo.ResponseVO;

public class BalanceSummaryVO extends ResponseVO {

  private String ccyCode;
  private String conBuyPower;
  private String buyPowerQualSec;

  public String getBuyPowerQualSec() {
    return buyPowerQualSec;
  }

  public void setBuyPowerQualSec(String buyPowerQualSec) {
    this.buyPowerQualSec = buyPowerQualSec;
  }
  
  public String getConBuyPower() {
    return conBuyPower;
  }
  
  public void setConBuyPower(String conBuyPower) {
    this.conBuyPower = conBuyPower;
  }
  
  public String getCcyCode() {
    return ccyCode;
  }
  
  public void setCcyCode(String ccyCode) {
    this.ccyCode = ccyCode;
  }
  
  /**
   * Sets only the inherited pair; the three fields stay null until their setters run.
   */
  public BalanceSummaryVO(String pReqType, String pRtnCode) {
    super(pReqType, pRtnCode);
  }

}
