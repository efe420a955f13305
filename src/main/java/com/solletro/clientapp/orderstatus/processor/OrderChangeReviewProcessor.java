/*
 * Turns an order change review response into an OrderChangeReviewVO holding the request type,
 * return code and ORDER_ID node value; processXML also copies the request type and return code
 * into the two fields.
 */
package com.solletro.clientapp.orderstatus.processor;

import com.solletro.clientapp.orderstatus.vo.OrderChangeReviewVO;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

public class OrderChangeReviewProcessor extends AbstractResponseProcessor {
	String strRtnCode;
	String strReqType;
	
	public OrderChangeReviewProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, "ORDER_STATUS.ERROR_");
	}
	
	public ResponseVO processXML() throws Exception{
		strReqType  = getReqType();
		strRtnCode  = getReturnCode();
		String strOrderId = getNodeValue("ORDER_ID");
		
		OrderChangeReviewVO orderchgReviewVO = new OrderChangeReviewVO(getReqType(),getReturnCode());
		orderchgReviewVO.setOrderId(strOrderId);
		
		return orderchgReviewVO; 
	}

}
