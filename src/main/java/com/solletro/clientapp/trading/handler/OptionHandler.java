package com.solletro.clientapp.trading.handler;

import com.solletro.clientapp.trading.processor.ReviewOptionProcessor;
import com.solletro.clientapp.trading.processor.SendOptionProcessor;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.handler.AbstractConnectionHandler;
import com.solletro.common.vo.ResponseVO;

import java.util.HashMap;

/**
 * <p>Title: OptionHandler</p>
 * 
 * <p>Description: Handles Option connection </p>
 */
public class OptionHandler extends AbstractConnectionHandler {

	/**
	 * Constructor
	 */
	public OptionHandler(String pReqType) throws Exception {
		super(pReqType);
	}
	
	/**
	 * Process the response message
	 * @param responseResult - The response from the server
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	protected ResponseVO processResponse(String responseResult) throws Exception {
		ResponseVO vo = null;
		
		// Choose the processor from the request type. A type that is neither a review nor a send
		// option URL gets no processor, and null is returned.
		if (getRequestType().equals(RequestTypeConst.BOCI_HK_OPTION_REVW_URL)
				|| getRequestType().equals(RequestTypeConst.BOCI_US_OPTION_REVW_URL)) {
			// Review replies and send replies have their own processors, each given the request
			// type so it can tell HK from US.
			ReviewOptionProcessor reviewProcessor = new ReviewOptionProcessor(responseResult, getRequestType());
			vo = reviewProcessor.processXML();			
		} else if (getRequestType().equals(RequestTypeConst.BOCI_HK_OPTION_SEND_URL)
				|| getRequestType().equals(RequestTypeConst.BOCI_US_OPTION_SEND_URL)) {
			SendOptionProcessor confirmProcessor = new SendOptionProcessor(responseResult, getRequestType());
			vo = confirmProcessor.processXML();
		}
		
		return vo;
	}
	
	/**
	 * Send and receive of HK Option transaction
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO sendHKOption(HashMap pParamMap) throws Exception {
		String strResponse = null;

		// Must come before send(); the prepared parameters are what send() uses.
		prepareParameters(pParamMap);

		// perform the connection
		strResponse = send();

		// process the response
		return processResponse(strResponse);
	}
	
	/**
	 * Send and receive of US Option transaction
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO sendUSOption(HashMap pParamMap) throws Exception {
		String strResponse = null;

		prepareParameters(pParamMap);

		// perform the connection
		strResponse = send();

		// process the response
		return processResponse(strResponse);
	}
	
	/**
	 * Send and receive of reviewing HK Option transaction
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO reviewHKOption(HashMap pParamMap) throws Exception {
		String strResponse = null;

		prepareParameters(pParamMap);

		// perform the connection
		strResponse = send();

		// process the response
		return processResponse(strResponse);
	}
	
	/**
	 * Send and receive of reviewing US Option transaction
	 * @param pParamMap - Request parameter map
	 * @return ResponseVO - Object to transfer data to GUI
	 */
	public ResponseVO reviewUSOption(HashMap pParamMap) throws Exception {
		String strResponse = null;

		prepareParameters(pParamMap);

		// perform the connection
		strResponse = send();

		// process the response
		return processResponse(strResponse);
	}
}
