/*
 * Sends a balance request and turns the reply text into a BalanceVO. getBalance prepares
 * parameters from the map, sends, and then parses the response with BalanceProcessor. Only the two
 * balance request types are parsed; any other type yields null.
 */
package com.solletro.clientapp.balance.handler;

import com.solletro.clientapp.balance.processor.BalanceProcessor;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class BalanceHandler extends AbstractConnectionHandler {
	public BalanceHandler(String pReqType) throws Exception {
		super(pReqType);
	}

	@Override
	protected ResponseVO processResponse(String pResponseResult) throws Exception {
		// The request type comes from the constructor, so a handler built with any other type
		// returns null here instead of throwing.
		if (getRequestType().equals(RequestTypeConst.BOCI_BALANCE_V2_URL) ||  getRequestType().equals(RequestTypeConst.BOCI_BALANCE_URL)) {
			BalanceProcessor balanceProcessor = new BalanceProcessor(pResponseResult, getRequestType());
			return balanceProcessor.processXML();
		} else return null;		
	}

	/**
	 * Parameters are prepared before send so that the request carries the map's values, including
	 * the extra fields the action added.
	 */
	public ResponseVO getBalance(HashMap pParamMap) throws Exception {
		String strResponse = null;
		prepareParameters(pParamMap);		
		strResponse = send();		
		return processResponse(strResponse);
	}
}
