package com.solletro.common.vo;

/**
 * This is a value object to retain the request type and return code
 */

public class ResponseVO
{
  /**
   * Both fields are set only in the constructor, so the object never changes.
   */
  private String strReqType;
  private String strRtnCode;
  
  public ResponseVO(String pReqType, String pRtnCode)
  {
    strReqType = pReqType;
    strRtnCode = pRtnCode;
  }
  
  public String getReqType()
  {
    return strReqType;
  }
  
  public String getRtnCode()
  {
    return strRtnCode;
  }
}
