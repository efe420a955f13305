/*
 * Turns an order cancel response into an OrderCancelVO carrying the request type, return code and
 * the ORDER_ID node value. processXML also stores the request type and return code in two fields,
 * which transformVOList reuses when it turns each element of a given NodeList into a FilledOrderVO
 * holding FILLED_QUANTITY and FILLED_PRICE.
 */
package com.solletro.clientapp.orderstatus.processor;

import com.solletro.clientapp.orderstatus.vo.FilledOrderVO;
import com.solletro.clientapp.orderstatus.vo.OrderCancelVO;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrderCancelProcessor extends AbstractResponseProcessor {
 /**
  * Set by processXML and null until it has run; each FilledOrderVO built by transformVOList copies
  * both values.
  */
 String strRtnCode;
 String strReqType;
 
 public OrderCancelProcessor(String pXML, String pReqType) throws Exception {
  super(pXML, pReqType, "ORDER_STATUS.ERROR_");
 }

 public ResponseVO processXML() throws Exception{
  strReqType  = getReqType();
  strRtnCode  = getReturnCode();
  String strOrderId = getNodeValue("ORDER_ID");
  
  OrderCancelVO orderCancelVO = new OrderCancelVO(getReqType(),getReturnCode());
  orderCancelVO.setOrderId(strOrderId);
  
  return orderCancelVO; 
 }
 
 /**
  * An empty NodeList gives an empty list; three elements give three FilledOrderVOs in node order.
  */
 public ArrayList transformVOList(NodeList pNodeList) {
  int nodeLength = pNodeList.getLength();
  ArrayList list = new ArrayList();

  for(int i = 0; i < nodeLength; i ++) {
   FilledOrderVO filledOrderVO = new FilledOrderVO(strReqType, strRtnCode);
   
   Element element = ((Element) pNodeList.item(i));
   String strFilledQuantity   = getNodeValue(element, "FILLED_QUANTITY");
   String strFilledPrice   = getNodeValue(element, "FILLED_PRICE");
   
   filledOrderVO.setFilledQuantity(strFilledQuantity);
   filledOrderVO.setFilledPrice(strFilledPrice);
   
   list.add(filledOrderVO);
  }
  
  return list;
 }
}
