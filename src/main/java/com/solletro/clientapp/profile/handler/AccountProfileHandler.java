/*
 * Runs one account-profile exchange: the caller's parameter map goes to prepareParameters, send
 * returns the raw response text, and processResponse turns that text into a ResponseVO through
 * AccountProfileProcessor. The get and update methods run identical steps, so the operation
 * performed follows the request type fixed at construction, not the method called.
 */
package com.solletro.clientapp.profile.handler;

import com.solletro.clientapp.profile.processor.AccountProfileProcessor;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

/**
 *
 * AccountProfileHandler:
 *
 * Sends requests to get/update Account Profile.
 *
 */
public class AccountProfileHandler extends AbstractConnectionHandler {

  public AccountProfileHandler(String pReqType) throws Exception {
 	super(pReqType);
  }

  /**
   * Process the response and return it as AccountProfileVO.
   */
  @Override
  protected ResponseVO processResponse(String responseResult) throws Exception{
    AccountProfileProcessor acctProfileProcessor = new
        AccountProfileProcessor(responseResult, getRequestType());
    return acctProfileProcessor.processXML();
  }

  /**
   * Get Account Profile
   * @return AccountProfileVO
   */
  public ResponseVO getAccountProfile(HashMap pParamMap) throws Exception{
    String strResponse =  null;
    // Parameters are prepared before send so the outgoing request carries this call's map.
    prepareParameters(pParamMap);
    strResponse = send();
    return processResponse(strResponse);
  }

  /**
   * Update Account Profile
   * @return AccountProfileVO
   */
  public ResponseVO updateAccountProfile(HashMap pParamMap) throws Exception {
    String strResponse =  null;
    prepareParameters(pParamMap);
    strResponse = send();
    return processResponse(strResponse);
  }
}
