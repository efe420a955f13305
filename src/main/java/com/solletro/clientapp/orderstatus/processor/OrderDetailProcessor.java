/*
 * Turns a single-order detail response into an OrderDetailVO. processXML copies nineteen node
 * values such as SYMBOL, PRICE and the quantity fields straight into the VO, reads ORDER_ID and
 * the two permission flags from attributes of the first ORDER element, and then collects every
 * FILLED_ORDER element into a list of FilledOrderVOs. transformVOList depends on the request type
 * and return code that processXML stores in fields first.
 */
package com.solletro.clientapp.orderstatus.processor;

import com.solletro.clientapp.orderstatus.vo.FilledOrderVO;
import com.solletro.clientapp.orderstatus.vo.OrderDetailVO;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrderDetailProcessor extends AbstractResponseProcessor {
 /**
  * Filled by processXML before transformVOList runs, so every FilledOrderVO shares the parent
  * response's request type and return code.
  */
 String strRtnCode;
 String strReqType;
 
 public OrderDetailProcessor(String pXML, String pReqType) throws Exception {
  super(pXML, pReqType, "ORDER_STATUS.ERROR_");
 }

 public ResponseVO processXML() throws Exception{
  strReqType  = getReqType();
  strRtnCode  = getReturnCode();
  String strProductLine = getNodeValue("PRODUCT_LINE");
  String strSymbol		= getNodeValue("SYMBOL");
  String strName		= getNodeValue("NAME");
  String strName_chi		= getNodeValue("NAME_CHI");
  String strName_chs		= getNodeValue("NAME_CHS");
  String strOrderDuration	= getNodeValue("ORDER_DURATION");
  String strOriginalQuantity	= getNodeValue("ORIGINAL_QUANTITY");
  String strFilledQuantity	= getNodeValue("FILLED_QUANTITY");
  String strOutstandingQuantity    = getNodeValue("OUTSTANDING_QUANTITY");
  String strReducedQuantity	= getNodeValue("REDUCED_QUANTITY");
  String strCanceledQuantity	= getNodeValue("CANCELED_QUANTITY");
  String strBuyOrSell		= getNodeValue("BUY_OR_SELL");
  String strPrice		= getNodeValue("PRICE");
  String strCurrency		= getNodeValue("CURRENCY");
  String strOrderType		= getNodeValue("ORDER_TYPE");
  String strOrderQualifier	= getNodeValue("ORDER_QUALIFIER");
  String strOrderStatus		= getNodeValue("ORDER_STATUS");
  String strPlacementDate	= getNodeValue("PLACEMENT_DATE");
  String strOrderQuantity	= getNodeValue("ORDER_QUANTITY");
  
  
  OrderDetailVO orderDetailVO = new OrderDetailVO(getReqType(),getReturnCode());
  orderDetailVO.setProductLine(strProductLine);
  orderDetailVO.setSymbol(strSymbol);
  orderDetailVO.setName(strName);
  orderDetailVO.setName_chi(strName_chi);
  orderDetailVO.setName_chs(strName_chs);
  orderDetailVO.setOrderDuration(strOrderDuration);
  orderDetailVO.setOriginalQuantity(strOriginalQuantity);
  orderDetailVO.setFilledQuantity(strFilledQuantity);
  orderDetailVO.setOutstandingQuantity(strOutstandingQuantity);
  orderDetailVO.setReducedQuantity(strReducedQuantity);
  orderDetailVO.setCanceledQuantity(strCanceledQuantity);
  orderDetailVO.setBuyOrSell(strBuyOrSell);
  orderDetailVO.setPrice(strPrice);
  orderDetailVO.setCurrency(strCurrency);
  orderDetailVO.setOrderType(strOrderType);
  orderDetailVO.setOrderQualifier(strOrderQualifier);
  orderDetailVO.setOrderStatus(strOrderStatus);
  orderDetailVO.setPlacementDate(strPlacementDate);
  orderDetailVO.setOrderQuantity(strOrderQuantity);
  
  // Only the first ORDER element in the document is read, so in a response with several ORDER
  // elements the id and both flags come from the earliest one.
  NodeList orderList = resultDocument.getElementsByTagName("ORDER");
  Element element = (Element)orderList.item(0);
  String strOrderId = getAttrValue(element, "ORDER_ID");
  String strAllowCancel = getAttrValue(element, "ALLOW_CANCEL");
  //For Boolean Fields, False will be assigned if the value is empty OR "FALSE"
  boolean allowCancelFlag;
  // The match is exact and case-sensitive: "TRUE" gives true, while "true", "Y" or a missing
  // attribute all give false.
  if (strAllowCancel == null || !"TRUE".equals(strAllowCancel))
	  allowCancelFlag = false;
  else
	  allowCancelFlag = true;
 
  String strAllowChange = getAttrValue(element, "ALLOW_CHANGE");
  boolean allowChangeFlag;
  // Same exact "TRUE" rule as ALLOW_CANCEL.
  if (strAllowChange == null || !"TRUE".equals(strAllowChange))
	  allowChangeFlag = false;
  else
	  allowChangeFlag = true;

  orderDetailVO.setOrderId(strOrderId);
  orderDetailVO.setAllowCancel(allowCancelFlag);
  orderDetailVO.setAllowChange(allowChangeFlag);
  
  // getElementsByTagName on the document gathers FILLED_ORDER elements at any depth, in document
  // order.
  NodeList filledList = resultDocument.getElementsByTagName("FILLED_ORDER");
  ArrayList filledOrderList = transformVOList(filledList);
  // If there are FILLED_ORDER records, create a List of FilledOrderVO
  if(filledList.getLength() > 0) {
	  // With no FILLED_ORDER element the VO's filled order list is left untouched rather than set
	  // to an empty list.
	  filledOrderList = transformVOList(filledList);
	  orderDetailVO.setFilledOrderList(filledOrderList);
  }
  return orderDetailVO; 
 }
 
 /**
  * Reads FILLED_QUANTITY and FILLED_PRICE under each element; two FILLED_ORDER nodes give a
  * two-item list in node order, zero nodes an empty list.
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
