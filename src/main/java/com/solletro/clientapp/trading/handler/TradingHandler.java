package com.solletro.clientapp.trading.handler;

import com.solletro.clientapp.trading.processor.ReviewTradingProcessor;
import com.solletro.clientapp.trading.processor.SendTradingProcessor;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

/**
 * <p>Title: TradingHandler</p>
 * 
 * <p>Description: Handles trading connection  </p>
 */
public class TradingHandler extends AbstractConnectionHandler {

	/**
	 * Constructor
	 */
	public TradingHandler(String pReqType) throws Exception {
		super(pReqType);
	}
	
	/**
	 * Process the response message
	 * @param responseResult - The response from the server
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	protected ResponseVO processResponse(String responseResult) throws Exception {
		ResponseVO vo = null;
		
		// Choose the processor from the request type. Any other request type leaves vo null, so
		// callers get null back.
		if (getRequestType().equals(RequestTypeConst.BOCI_HK_TRADE_REVW_URL)
				|| getRequestType().equals(RequestTypeConst.BOCI_US_TRADE_REVW_URL)) {
			// Review and send replies are parsed by separate processors, each told the request
			// type so it can handle HK and US replies.
			ReviewTradingProcessor reviewProcessor = new ReviewTradingProcessor(responseResult, getRequestType());
			vo = reviewProcessor.processXML();			
		} else if (getRequestType().equals(RequestTypeConst.BOCI_HK_TRADE_SEND_URL)
				|| getRequestType().equals(RequestTypeConst.BOCI_US_TRADE_SEND_URL)) {
			SendTradingProcessor confirmProcessor = new SendTradingProcessor(responseResult, getRequestType());
			vo = confirmProcessor.processXML();
		}
		return vo;		
	}
	
	/**
	 * Send and receive of HK trade transaction
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO sendHKTrade(HashMap pParamMap) throws Exception {
		String strResponse = null;
		
		// Parameters must be prepared before send() so they are part of the request.
		prepareParameters(pParamMap);			
		
		// perform the connection
		strResponse = send();
		
		// process the response
		return processResponse(strResponse);
	}
	
	/**
	 * Send and receive of US trade transaction
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO sendUSTrade(HashMap pParamMap) throws Exception {
		String strResponse = null;
		
		prepareParameters(pParamMap);			
		
		// perform the connection
		strResponse = send();
		
		// process the response
		return processResponse(strResponse);
	}
	
	/**
	 * Send and receive of reviewing US trade transaction
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO reviewUSTrade(HashMap pParamMap) throws Exception {
		String strResponse = null;
		
		prepareParameters(pParamMap);			
		
		// perform the connection
		strResponse = send();
		
		// process the response
		return processResponse(strResponse);
	}
	
	/**
	 * Send and receive of reviewing HK trade transaction
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO reviewHKTrade(HashMap pParamMap) throws Exception {
		String strResponse = null;
		
		prepareParameters(pParamMap);			
		
		// perform the connection
		strResponse = send();
		
		// process the response
		return processResponse(strResponse);
	}
}
