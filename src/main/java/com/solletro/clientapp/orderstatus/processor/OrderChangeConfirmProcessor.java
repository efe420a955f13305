/*
 * Turns an order change confirm response into an OrderChangeConfirmVO holding the request type,
 * return code and ORDER_ID node value; processXML also copies the request type and return code
 * into the two fields.
 */
package com.solletro.clientapp.orderstatus.processor;

import com.solletro.clientapp.orderstatus.vo.OrderChangeConfirmVO;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

public class OrderChangeConfirmProcessor extends AbstractResponseProcessor {
	String strRtnCode;
	String strReqType;
	
	public OrderChangeConfirmProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, "ORDER_STATUS.ERROR_");
	}
	
	public ResponseVO processXML() throws Exception{
		strReqType  = getReqType();
		strRtnCode  = getReturnCode();
		String strOrderId = getNodeValue("ORDER_ID");
		
		OrderChangeConfirmVO orderchgConfirmVO = new OrderChangeConfirmVO(getReqType(),getReturnCode());
		orderchgConfirmVO.setOrderId(strOrderId);
		
		return orderchgConfirmVO; 
	}

}
