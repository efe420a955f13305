/*
 * Performs one order status request: the caller's map goes to prepareParameters, send returns the
 * response text, and processResponse hands that text with this handler's request type to an
 * OrderStatusProcessor, whose processXML result is returned.
 */
package com.solletro.clientapp.orderstatus.handler;

import com.solletro.clientapp.orderstatus.processor.OrderStatusProcessor;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class OrderStatusHandler extends AbstractConnectionHandler{
	
	public OrderStatusHandler(String pReqType) throws Exception{
		super(pReqType);
	}
	
	protected ResponseVO processResponse(String responseResult) throws Exception{
		OrderStatusProcessor orderStatusProcessor = new OrderStatusProcessor(responseResult, getRequestType());
		return orderStatusProcessor.processXML();
	}
  
	public ResponseVO getOrderStatus(HashMap pParamMap) throws Exception{
		String strResponse = null;
		prepareParameters(pParamMap);
		
		// send takes no arguments, so it is called only after prepareParameters has been given the
		// map.
		strResponse = send();
		return processResponse(strResponse);
	}  
}
