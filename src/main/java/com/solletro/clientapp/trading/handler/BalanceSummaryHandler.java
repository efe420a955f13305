package com.solletro.clientapp.trading.handler;

import com.solletro.clientapp.trading.processor.BalanceSummaryProcessor;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

/**
 * <p>Title: BalanceSummaryHandler</p>
 * 
 * <p>Description: Handles connection for getting 
 *                 Show Balance summary </p>
 */
public class BalanceSummaryHandler extends AbstractConnectionHandler {

	/**
	 * Constructor
	 */
	public BalanceSummaryHandler(String pReqType ) throws Exception {		
		super(pReqType);
	}
	
	/**
	 * Process the response message
	 * @param pResponseResult - The response from the server
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	protected ResponseVO processResponse(String pResponseResult) throws Exception {
		// The request type is passed on so the processor can tell which request produced this
		// reply.
		BalanceSummaryProcessor balSummaryProc = new BalanceSummaryProcessor(pResponseResult, getRequestType());
		return balSummaryProc.processXML();
	}
	
	/**
	 * Send and receive Balance Summary Connection
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO getBalanceSummary(HashMap pParamMap) throws Exception {
		String strResponse = null;
		
		// Parameters must be set before send(), since send() sends whatever has been prepared.
		prepareParameters(pParamMap);			
		
		// perform the connection
		strResponse = send();
		
		// process the response
		return processResponse(strResponse);
	}		
}
