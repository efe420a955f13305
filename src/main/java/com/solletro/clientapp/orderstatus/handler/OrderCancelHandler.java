/*
 * Performs one order cancel request: the caller's parameter map goes to the inherited
 * prepareParameters, send returns the raw response text, and processResponse passes that text with
 * this handler's request type to an OrderCancelProcessor, whose processXML result is returned.
 */
package com.solletro.clientapp.orderstatus.handler;

import com.solletro.clientapp.orderstatus.processor.OrderCancelProcessor;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class OrderCancelHandler extends AbstractConnectionHandler{
	
	public OrderCancelHandler(String pReqType) throws Exception{
		super(pReqType);
	}
	
	protected ResponseVO processResponse(String responseResult) throws Exception{
		OrderCancelProcessor orderCancelProcessor = new OrderCancelProcessor(responseResult, getRequestType());
		return orderCancelProcessor.processXML();
	}
  
	public ResponseVO getOrderCancel(HashMap pParamMap) throws Exception{
		String strResponse = null;
		prepareParameters(pParamMap);
		
		// send takes no arguments, so it is called only after prepareParameters has been given the
		// map.
		strResponse = send();
		return processResponse(strResponse);
	}  
}
