/*
 * Fetches account holdings over the connection set up by the base class for the given request
 * type, and turns the response string into a HoldingVO through a new HoldingProcessor.
 */
package com.solletro.clientapp.holding.handler;

import com.solletro.clientapp.holding.processor.HoldingProcessor;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

public class HoldingHandler extends AbstractConnectionHandler {
	
	public HoldingHandler(String pReqType) throws Exception {
		super(pReqType);
	}
	
	@Override
	protected ResponseVO processResponse(String responseResult) throws Exception {
		HoldingProcessor holdingProcessor = new HoldingProcessor(responseResult, getRequestType());
		return holdingProcessor.processXML();
	}

	public ResponseVO getAccountHolding(HashMap pParamMap) throws Exception {
	
		String strResponse = null;
		// Parameters must be prepared before send.
		prepareParameters(pParamMap);
		strResponse        = send();
				
		return processResponse(strResponse);
	}

}
