/*
 * Performs one order detail request: the caller's map goes to prepareParameters, send fetches the
 * response text, and processResponse hands that text with this handler's request type to an
 * OrderDetailProcessor, returning the ResponseVO it builds.
 */
package com.solletro.clientapp.orderstatus.handler;

import com.solletro.clientapp.orderstatus.processor.OrderDetailProcessor;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class OrderDetailHandler extends AbstractConnectionHandler {
	
	
	public OrderDetailHandler(String pReqType) throws Exception {
		super(pReqType);
	}
	
	protected ResponseVO processResponse(String responseResult) throws Exception {
		OrderDetailProcessor orderDetailProcessor = new OrderDetailProcessor(responseResult, getRequestType());
		return orderDetailProcessor.processXML();
	}
  
	public ResponseVO getOrderDetail(HashMap pParamMap) throws Exception {
		String strResponse = null;
		prepareParameters(pParamMap);
		
		// send takes no arguments, so it is called only after the map has been prepared.
		strResponse = send();
		return processResponse(strResponse);
	}
}
