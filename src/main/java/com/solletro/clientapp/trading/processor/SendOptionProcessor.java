/*
 * Turns an option-order send response into either an HK or a US confirmation value object. The
 * stored request type picks which builder processXML calls. Both builders read the same twelve
 * tags by name, including ORDER_ID and DATE, and differ only in the value object class they fill.
 * Each value object also carries the request type and return code. Request types matching neither
 * send constant give null.
 */
package com.solletro.clientapp.trading.processor;

import com.solletro.clientapp.trading.vo.SendHKOptionVO;
import com.solletro.clientapp.trading.vo.SendUSOptionVO;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

public class SendOptionProcessor extends AbstractResponseProcessor {
	
	public SendOptionProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, "TRADING.ERROR_");
	}

	/**
	 * Dispatch runs by equals on getReqType(), HK constant first. A null request type throws
	 * NullPointerException. An unmatched one returns null, so callers must check for it.
	 */
	public ResponseVO processXML() throws Exception
	{
		String strReqType = this.getReqType();
		if(strReqType.equals(RequestTypeConst.BOCI_HK_OPTION_SEND_URL)) {
			return processHKXML();
		}
		else if(strReqType.equals(RequestTypeConst.BOCI_US_OPTION_SEND_URL)) {
			return processUSXML();
		}
		return null;
	}
	
	/**
	 * Collects all tag values before building the value object, then copies them unchanged as
	 * strings. No numeric or date parsing is done on QUANTITY, PRICE or DATE here.
	 */
	public ResponseVO processHKXML() throws Exception
	{
		String strOrderID = this.getNodeValue("ORDER_ID");
		String strAccountID = this.getNodeValue("ACCOUNT_ID");
		String strSymbol = this.getNodeValue("SYMBOL");
		String strName = this.getNodeValue("NAME");
		String strChiName = this.getNodeValue("NAME_CHI");
		String strChsName = this.getNodeValue("NAME_CHS");
		String strBuyOrSell = this.getNodeValue("BUY_OR_SELL"); 
		String strQuantity = this.getNodeValue("QUANTITY");
		String strPrice = this.getNodeValue("PRICE");
		String strOrderType = this.getNodeValue("ORDER_TYPE");
		String strOrderQual = this.getNodeValue("ORDER_QUALIFIER");
		String strDate = this.getNodeValue("DATE");
		String strReqType = this.getReqType();
		
		SendHKOptionVO confirmVO = new SendHKOptionVO(strReqType, this.getReturnCode());
		confirmVO.setOrderID(strOrderID);
		confirmVO.setAccountID(strAccountID);
		confirmVO.setSymbol(strSymbol);
		confirmVO.setName(strName); 
		confirmVO.setName_CHI(strChiName); 
		confirmVO.setName_CHS(strChsName); 
		confirmVO.setBuyOrSell(strBuyOrSell);
		confirmVO.setQuantity(strQuantity);
		confirmVO.setPrice(strPrice);
		confirmVO.setOrderType(strOrderType);
		confirmVO.setOrderQualifier(strOrderQual);
		confirmVO.setDate(strDate);
		return confirmVO;
	}
	
	/**
	 * Reads exactly the same twelve tags as processHKXML, ORDER_QUALIFIER included. Only the
	 * result type, SendUSOptionVO, differs.
	 */
	public ResponseVO processUSXML() throws Exception
	{
		String strOrderID = this.getNodeValue("ORDER_ID");
		String strAccountID = this.getNodeValue("ACCOUNT_ID");
		String strSymbol = this.getNodeValue("SYMBOL");
		String strName = this.getNodeValue("NAME");
		String strChiName = this.getNodeValue("NAME_CHI");
		String strChsName = this.getNodeValue("NAME_CHS");
		String strBuyOrSell = this.getNodeValue("BUY_OR_SELL");
		String strQuantity = this.getNodeValue("QUANTITY");
		String strPrice = this.getNodeValue("PRICE");
		String strOrderType = this.getNodeValue("ORDER_TYPE");
		String strOrderQual = this.getNodeValue("ORDER_QUALIFIER");
		String strDate= this.getNodeValue("DATE"); 
		String strReqType = this.getReqType();
		
		SendUSOptionVO confirmVO = new SendUSOptionVO(strReqType, this.getReturnCode());
		confirmVO.setOrderID(strOrderID);
		confirmVO.setAccountID(strAccountID);
		confirmVO.setSymbol(strSymbol);
		confirmVO.setName(strName);
		confirmVO.setName_CHI(strChiName); 
		confirmVO.setName_CHS(strChsName); 
		confirmVO.setBuyOrSell(strBuyOrSell);
		confirmVO.setQuantity(strQuantity);
		confirmVO.setPrice(strPrice);
		confirmVO.setOrderType(strOrderType);
		confirmVO.setOrderQualifier(strOrderQual);
		confirmVO.setDate(strDate);
		return confirmVO; 
	}
}
