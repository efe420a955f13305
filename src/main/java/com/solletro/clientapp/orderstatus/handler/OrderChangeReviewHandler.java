/*
 * Performs one order change review request: prepareParameters receives the caller's map, send
 * fetches the response text, and processResponse parses it through an OrderChangeReviewProcessor
 * built with this handler's request type, returning that processor's ResponseVO.
 */
package com.solletro.clientapp.orderstatus.handler;

import com.solletro.clientapp.orderstatus.processor.OrderChangeReviewProcessor;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class OrderChangeReviewHandler extends AbstractConnectionHandler {
	
	public OrderChangeReviewHandler(String pReqType) throws Exception {
		super(pReqType);
	}
	
	protected ResponseVO processResponse(String responseResult) throws Exception {
		OrderChangeReviewProcessor orderChangeReviewProcessor = new OrderChangeReviewProcessor(responseResult, getRequestType());
		return orderChangeReviewProcessor.processXML();
	}
  
	public ResponseVO getOrderChangeReview(HashMap pParamMap) throws Exception {
		String strResponse = null;
		prepareParameters(pParamMap);
		
		// send takes no arguments, so it is called only after the map has been prepared.
		strResponse = send();
		return processResponse(strResponse);
	}
}
