/*
 * Turns a trade-order send response into either an HK or a US confirmation value object, selected
 * in processXML by comparing the stored request type with two constants. Each builder reads tags
 * by name through getNodeValue and copies them as strings into a value object seeded with the
 * request type and return code. HK reads twelve tags and US reads eleven, because the US builder
 * omits ORDER_QUALIFIER. Unmatched request types yield null.
 */
package com.solletro.clientapp.trading.processor;

import com.solletro.clientapp.trading.vo.SendHKTradingVO;
import com.solletro.clientapp.trading.vo.SendUSTradingVO;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

public class SendTradingProcessor extends AbstractResponseProcessor {
	
	public SendTradingProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, "TRADING.ERROR_");
	}

	/**
	 * Calls equals on the stored request type, so null throws NullPointerException. Any type other
	 * than the HK or US trade-send constant returns null, which callers must check for.
	 */
	public ResponseVO processXML() throws Exception
	{
		String strReqType = this.getReqType();
		if(strReqType.equals(RequestTypeConst.BOCI_HK_TRADE_SEND_URL)) {
			return processHKXML();
		}
		else if(strReqType.equals(RequestTypeConst.BOCI_US_TRADE_SEND_URL)) {
			return processUSXML();
		}
		return null;
	}
	
	/**
	 * Reads twelve tags, from ORDER_ID through DATE, and sets all of them on SendHKTradingVO
	 * without converting any value.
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
		
		SendHKTradingVO confirmVO = new SendHKTradingVO(strReqType, this.getReturnCode());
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
	 * Reads eleven tags. ORDER_QUALIFIER is neither read nor set here, unlike the HK builder and
	 * both option-send builders.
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
		String strDate= this.getNodeValue("DATE"); 
		String strReqType = this.getReqType();
		
		SendUSTradingVO confirmVO = new SendUSTradingVO(strReqType, this.getReturnCode());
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
		confirmVO.setDate(strDate);
		return confirmVO;
	}
}
