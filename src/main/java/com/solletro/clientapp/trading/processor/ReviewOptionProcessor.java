/*
 * Turns an option-order review XML response into either an HK or a US value object, chosen by the
 * request type the processor was built with. processXML compares that type against two constants
 * and delegates to one builder. Each builder reads tags by name through the base class's
 * getNodeValue and copies them, still as strings, into a new value object seeded with the request
 * type and return code. Any other request type yields null.
 */
package com.solletro.clientapp.trading.processor;

import com.solletro.clientapp.trading.vo.ReviewHKOptionVO;
import com.solletro.clientapp.trading.vo.ReviewUSOptionVO;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

public class ReviewOptionProcessor extends AbstractResponseProcessor {
	public ReviewOptionProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, "TRADING.ERROR_");
	}

	/**
	 * Reads eleven tags, LOT_SIZE included. No numeric parsing of quantity, price or lot size
	 * happens here.
	 */
	public ResponseVO processHKXML() {
		String strAcctID = this.getNodeValue("ACCOUNT_ID");
		String strSymbol = this.getNodeValue("SYMBOL");
		String strName = this.getNodeValue("NAME");
		String strChiName = this.getNodeValue("NAME_CHI");
		String strChsName = this.getNodeValue("NAME_CHS");
		String strBuyOrSell = this.getNodeValue("BUY_OR_SELL");
		String strQty = this.getNodeValue("QUANTITY");
		String strPrice = this.getNodeValue("PRICE");
		String strOrdType = this.getNodeValue("ORDER_TYPE");
		String strOrdQual = this.getNodeValue("ORDER_QUALIFIER");
		String strLotSize = this.getNodeValue("LOT_SIZE");
		String strReqType = this.getReqType();
		
		ReviewHKOptionVO reviewVO = new ReviewHKOptionVO(strReqType, this.getReturnCode());
		reviewVO.setAccountID(strAcctID);
		reviewVO.setSymbol(strSymbol);
		reviewVO.setName(strName);
		reviewVO.setName_CHI(strChiName);
		reviewVO.setName_CHS(strChsName);
		reviewVO.setBuyOrSell(strBuyOrSell);
		reviewVO.setQuantity(strQty);
		reviewVO.setPrice(strPrice);
		reviewVO.setOrderType(strOrdType);
		reviewVO.setOrderQualifier(strOrdQual);
		reviewVO.setLotSize(strLotSize);
		return reviewVO;
	}
	
	/**
	 * Reads the same tags as processHKXML except LOT_SIZE, giving ten values. NAME_CHI goes
	 * through setChiName on this value object, not setName_CHI.
	 */
	public ResponseVO processUSXML() {
		String strAcctID = this.getNodeValue("ACCOUNT_ID");
		String strSymbol = this.getNodeValue("SYMBOL");
		String strName = this.getNodeValue("NAME");
		String strChiName = this.getNodeValue("NAME_CHI");
		String strChsName = this.getNodeValue("NAME_CHS");
		String strBuyOrSell = this.getNodeValue("BUY_OR_SELL");
		String strQty = this.getNodeValue("QUANTITY");
		String strPrice = this.getNodeValue("PRICE");
		String strOrdType = this.getNodeValue("ORDER_TYPE");
		String strOrdQual = this.getNodeValue("ORDER_QUALIFIER");
		String strReqType = this.getReqType();
		
		ReviewUSOptionVO reviewVO = new ReviewUSOptionVO(strReqType, this.getReturnCode());
		reviewVO.setAccountID(strAcctID);
		reviewVO.setSymbol(strSymbol);
		reviewVO.setName(strName);
		reviewVO.setChiName(strChiName);
		reviewVO.setName_CHS(strChsName);
		reviewVO.setBuyOrSell(strBuyOrSell);
		reviewVO.setQuantity(strQty);
		reviewVO.setPrice(strPrice);
		reviewVO.setOrderType(strOrdType);
		reviewVO.setOrderQualifier(strOrdQual);
		return reviewVO;
	}
	
	/**
	 * Calls equals on the stored request type, so a null request type throws NullPointerException
	 * instead of reaching the null return. The HK constant is checked first.
	 */
	public ResponseVO processXML() throws Exception {
		String strReqType = this.getReqType();
		if(strReqType.equals(RequestTypeConst.BOCI_HK_OPTION_REVW_URL)) {
			return processHKXML();
		}
		else if(strReqType.equals(RequestTypeConst.BOCI_US_OPTION_REVW_URL)) {
			return processUSXML();
		}
		// Reached for every request type other than the two option-review constants, so callers
		// must handle a null result.
		return null;
	}
}
