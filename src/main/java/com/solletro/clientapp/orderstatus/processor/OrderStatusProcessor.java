/*
 * Builds an OrderStatusVO from every ORDER element in the response. transformVOList turns each
 * into an OrderStatusDetailVO, appends it to allVOList and, based on its upper-cased MARKET_ID, to
 * at most one of four market lists; processXML then hands those same five list objects to the VO.
 * The lists are instance fields that are never cleared, so a second processXML call on the same
 * processor would append every order again.
 */
package com.solletro.clientapp.orderstatus.processor;

import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.clientapp.orderstatus.vo.OrderStatusVO;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrderStatusProcessor extends AbstractResponseProcessor {
	
	/**
	 * Holds every order in document order, whatever its market id.
	 */
	ArrayList allVOList    = new ArrayList();
	/**
	 * The market lists share their VO objects with allVOList, so a change to one detail VO shows
	 * in both lists.
	 */
	ArrayList hkStockList   = new ArrayList();
	ArrayList usStockList   = new ArrayList();
	ArrayList hkOptionList   = new ArrayList();
	ArrayList usOptionList   = new ArrayList();
		
	public OrderStatusProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, "ORDER_STATUS.ERROR_");
	}

	public ResponseVO processXML() throws Exception{
		OrderStatusVO orderStatusVO = new OrderStatusVO(getReqType(),getReturnCode());
		// Searches the whole parsed document, so ORDER elements at any depth are included, in
		// document order.
		NodeList orderStatusDetailList = resultDocument.getElementsByTagName("ORDER");
		transformVOList(orderStatusDetailList);

		orderStatusVO.setOrderStatusDetailVOList(this.allVOList);

		orderStatusVO.setHkStockList(this.hkStockList);
		orderStatusVO.setUsStockList(this.usStockList);
		orderStatusVO.setHkOptionList(this.hkOptionList);
		orderStatusVO.setUsOptionList(this.usOptionList);

		return orderStatusVO; 
	}
	
	public void transformVOList(NodeList pNodeList) {
		int nodeLength = pNodeList.getLength();
		
		for(int i = 0; i < nodeLength; i ++) {
			
			// Each detail VO carries the whole response's request type and return code, not
			// per-order values.
			OrderStatusDetailVO orderStatusDetailVO = new OrderStatusDetailVO(getReqType(),getReturnCode());
			Element element = ((Element) pNodeList.item(i));
			String strMarketId		= getNodeValue(element, "MARKET_ID");
			String strProductLine		= getNodeValue(element, "PRODUCT_LINE");
			String strSymbol		= getNodeValue(element, "SYMBOL");
			String strName			= getNodeValue(element, "NAME");
			String strName_CHI		= getNodeValue(element, "NAME_CHI");
			String strName_CHS		= getNodeValue(element, "NAME_CHS");
			String strOrderDuration		= getNodeValue(element, "ORDER_DURATION");
			String strOriginalQuantity	= getNodeValue(element, "ORIGINAL_QUANTITY");
			String strFilledQuantity	= getNodeValue(element, "FILLED_QUANTITY");
			String strOutstandingQuantity	= getNodeValue(element, "OUTSTANDING_QUANTITY");
			String strReducedQuantity	= getNodeValue(element, "REDUCED_QUANTITY");
			String strCanceledQuantity	= getNodeValue(element, "CANCELED_QUANTITY");
			String strBuyOrSell		= getNodeValue(element, "BUY_OR_SELL");
			String strPrice			= getNodeValue(element, "PRICE");
			String strCurrency		= getNodeValue(element, "CURRENCY");
			String strOrderType		= getNodeValue(element, "ORDER_TYPE");
			String strOrderQualifier	= getNodeValue(element, "ORDER_QUALIFIER");
			String strOrderStatus		= getNodeValue(element, "ORDER_STATUS");
			String strPlacementDate		= getNodeValue(element, "PLACEMENT_DATE");
			String strOrderQuantity		= getNodeValue(element, "ORDER_QUANTITY");
			//For Boolean Fields, False will be assigned if the Attribute does not exist OR if the value is "FALSE"
			String strAllowCancel				= getAttrValue(element, "ALLOW_CANCEL");
			  boolean allowCancelFlag;
			  // Only the exact string "TRUE" counts; "True" or "yes" gives false just as a missing
			  // attribute does.
			  if (strAllowCancel == null || !"TRUE".equals(strAllowCancel))
				  allowCancelFlag = false;
			  else
				  allowCancelFlag = true;
			 
			  String strAllowChange = getAttrValue(element, "ALLOW_CHANGE");
			  boolean allowChangeFlag;
			  // The same exact-match rule applies to ALLOW_CHANGE.
			  if (strAllowChange == null || !"TRUE".equals(strAllowChange))
				  allowChangeFlag = false;
			  else
				  allowChangeFlag = true;
			  
			// ORDER_ID, like the two flags, comes from an attribute of the ORDER element, while
			// the other fields come from getNodeValue.
			String strOrderId						= getAttrValue(element, "ORDER_ID");
		

			orderStatusDetailVO.setMarketId(strMarketId);
			orderStatusDetailVO.setProductLine(strProductLine);
			orderStatusDetailVO.setSymbol(strSymbol);
			orderStatusDetailVO.setName(strName);
			orderStatusDetailVO.setName_chi(strName_CHI);
			orderStatusDetailVO.setName_chs(strName_CHS);
			orderStatusDetailVO.setOrderDuration(strOrderDuration);
			orderStatusDetailVO.setOriginalQuantity(strOriginalQuantity);
			orderStatusDetailVO.setFilledQuantity(strFilledQuantity);
			orderStatusDetailVO.setOutstandingQuantity(strOutstandingQuantity);
			orderStatusDetailVO.setReducedQuantity(strReducedQuantity);
			orderStatusDetailVO.setCanceledQuantity(strCanceledQuantity);
			orderStatusDetailVO.setBuyOrSell(strBuyOrSell);
			orderStatusDetailVO.setPrice(strPrice);
			orderStatusDetailVO.setCurrency(strCurrency);
			orderStatusDetailVO.setOrderType(strOrderType);
			orderStatusDetailVO.setOrderQualifier(strOrderQualifier);
			orderStatusDetailVO.setOrderStatus(strOrderStatus);
			orderStatusDetailVO.setPlacementDate(strPlacementDate);
			orderStatusDetailVO.setAllowCancel(allowCancelFlag);
			orderStatusDetailVO.setAllowChange(allowChangeFlag);
			orderStatusDetailVO.setOrderId(strOrderId);
			orderStatusDetailVO.setOrderQuantity(strOrderQuantity);
			

			// Added before market routing, so an order whose market id matches none of the four
			// names, for example "SG", still appears in the full list.
			allVOList.add(orderStatusDetailVO);

			// Upper-casing makes the match case-insensitive: "hk" becomes "HK" and goes to
			// hkStockList, and "usOption" becomes "USOPTION" and goes to usOptionList.
			String strUpperMarketId       = strMarketId.toUpperCase();
			if (strUpperMarketId.equals("HK")){
				
				hkStockList.add(orderStatusDetailVO);
			}else if (strUpperMarketId.equals("US")){
		
				usStockList.add(orderStatusDetailVO);
			}else if (strUpperMarketId.equals("OPTION")){
			
				// A market id of OPTION routes to hkOptionList.
				hkOptionList.add(orderStatusDetailVO);
			}else if (strUpperMarketId.equals("USOPTION")){
				
				usOptionList.add(orderStatusDetailVO);
			}
		}
		
	}

}
