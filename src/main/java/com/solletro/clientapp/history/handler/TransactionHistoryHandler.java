/*
 * Sends the history request and turns the reply into a ResponseVO. getTransactionHistory hands
 * over the parameters, sends the request, and passes the raw response text and request type to a
 * new TransactionHistoryProcessor.
 */
package com.solletro.clientapp.history.handler;

import com.solletro.clientapp.history.processor.TransactionHistoryProcessor;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class TransactionHistoryHandler extends AbstractConnectionHandler{

	public TransactionHistoryHandler(String pReqType) throws Exception {
		super(pReqType);
	}

	protected ResponseVO processResponse(String responseResult) throws Exception{
		TransactionHistoryProcessor historyProcessor = new TransactionHistoryProcessor(responseResult, getRequestType());
		return historyProcessor.processXML();
	} 

	public ResponseVO getTransactionHistory(HashMap pParamMap) throws Exception{
		String strResponse = null;
		// Order matters: the map is handed over before send() is called.
		prepareParameters(pParamMap); 
		strResponse = send();
		return processResponse(strResponse);
	}

}
