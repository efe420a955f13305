/*
 * Turns a trade-order review XML response into either an HK or a US value object, chosen by
 * comparing the stored request type with two constants in processXML. Each builder reads tags by
 * name through getNodeValue and copies the strings into a new value object that also carries the
 * request type and return code. The HK builder reads more tags than the US one. An unmatched
 * request type yields null.
 */
package com.solletro.clientapp.trading.processor;

import com.solletro.clientapp.trading.vo.ReviewHKTradingVO;
import com.solletro.clientapp.trading.vo.ReviewUSTradingVO;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

public class ReviewTradingProcessor extends AbstractResponseProcessor {
	public ReviewTradingProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, "TRADING.ERROR_");
	}

	/**
	 * Reads eleven tags, including ORDER_QUALIFIER and LOT_SIZE, which the US builder does not
	 * read.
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
		
		ReviewHKTradingVO reviewVO = new ReviewHKTradingVO(strReqType, this.getReturnCode());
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
	 * Reads nine tags. ORDER_QUALIFIER and LOT_SIZE are not read, so those fields are never set on
	 * the US value object.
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
		String strReqType = this.getReqType();
		
		ReviewUSTradingVO reviewVO = new ReviewUSTradingVO(strReqType, this.getReturnCode());
		reviewVO.setAccountID(strAcctID);
		reviewVO.setSymbol(strSymbol);
		reviewVO.setName(strName);
		reviewVO.setName_CHI(strChiName);
		reviewVO.setName_CHS(strChsName);
		reviewVO.setBuyOrSell(strBuyOrSell);
		reviewVO.setQuantity(strQty);
		reviewVO.setPrice(strPrice);
		reviewVO.setOrderType(strOrdType);
		return reviewVO;
	}
	
	/**
	 * A null request type makes equals throw NullPointerException. Any request type other than the
	 * two trade-review constants falls through to return null.
	 */
	public ResponseVO processXML() throws Exception {
		String strReqType = this.getReqType();
		if(strReqType.equals(RequestTypeConst.BOCI_HK_TRADE_REVW_URL)) {
			return processHKXML();
		}
		else if(strReqType.equals(RequestTypeConst.BOCI_US_TRADE_REVW_URL)) {
			return processUSXML();
		}
		return null;
	}
}
