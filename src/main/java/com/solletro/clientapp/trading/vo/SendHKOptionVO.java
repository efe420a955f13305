package com.solletro.clientapp.trading.vo;

/**
 * Response value object for a sent Hong Kong staff-option order; it carries the same fields as a
 * sent Hong Kong stock order but is a separate type.
 */
public class SendHKOptionVO extends SendHKTradingVO {

  public SendHKOptionVO(String pReqType, String pRtnCode) {
    // This adds nothing; all fields come from SendHKTradingVO and ReviewHKTradingVO.
    super(pReqType, pRtnCode);
  }
}
