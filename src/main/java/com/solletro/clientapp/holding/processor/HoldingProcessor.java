/*
 * Parses a holdings XML response into a HoldingVO. processXML collects every HOLDINGS_DETAIL
 * element from the base class's parsed document and hands them to transformVOList. That method
 * builds one HoldingDetailVO per element and appends it to the full list and to exactly one
 * category list chosen by its market ID. The six lists are then attached to the HoldingVO by
 * reference.
 */
package com.solletro.clientapp.holding.processor;

import com.solletro.clientapp.holding.constant.HoldingConst;
import com.solletro.clientapp.holding.vo.HoldingDetailVO;
import com.solletro.clientapp.holding.vo.HoldingVO;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HoldingProcessor extends AbstractResponseProcessor {
	/**
	 * Instance lists that are only appended to, so a processor suits a single response;
	 * HoldingHandler creates a fresh one for each response.
	 */
	ArrayList allVOList   = new ArrayList();
	ArrayList hkStockList = new ArrayList();
	ArrayList usStockList = new ArrayList();
	ArrayList hkOptionList = new ArrayList();
	ArrayList usOptionList = new ArrayList();
	ArrayList otherList    = new ArrayList();
	
	public HoldingProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, HoldingConst.ERR_HOLDING_PREFIX);
	}
	
	@Override
	public ResponseVO processXML() throws Exception {
		// The request type and return code come from the base processor; if no detail elements are
		// found the result still carries them, with every list empty.
		HoldingVO holdingVO = new HoldingVO(getReqType(), getReturnCode());		
        //-- Transform XML into holding full list --//
		NodeList holdingDetailList = resultDocument.getElementsByTagName(HoldingConst.XML_HOLDING_DETAIL);
		transformVOList(holdingDetailList);
		
		//-- Set categorized lists to holdingvo --//
		holdingVO.setHoldingDetailVOList(allVOList);
		holdingVO.setHKStockList(hkStockList);
		holdingVO.setUSStockList(usStockList);
		holdingVO.setHKOptionList(hkOptionList);
		holdingVO.setUSOptionList(usOptionList);
		holdingVO.setOtherList(otherList);
		return holdingVO;
	}	
	
	//-- Give ALL list --//
	//-- Categorize ALL list into HK/US Market & HK/US Option--//	
	public void transformVOList(NodeList pNodeList) {

		HoldingDetailVO holdingDetailVO;

		int nodeLength = pNodeList.getLength();
		for (int i = 0; i < nodeLength; i++) {
			// Each detail carries the response's request type and return code, the same pair given
			// to the enclosing HoldingVO.
			holdingDetailVO = new HoldingDetailVO(getReqType(), getReturnCode());
			
			//-- Auto Populate value --//
			Element element                = (Element)pNodeList.item(i);

			//-- Get Each value from each element --//
			String strExchangeId           = getNodeValue(element, 	HoldingConst.XML_HOLDING_EXCHANGE_ID);
			String strMarketId             = getNodeValue(element, 	HoldingConst.XML_HOLDING_MARKET_ID);
			String strProductLine         = getNodeValue(element,     HoldingConst.XML_HOLDING_PRODUCT_LINE);			
			String strSymbol               = getNodeValue(element, 	HoldingConst.XML_HOLDING_SYMBOL);
			String strUnderLyingSymbol     = getNodeValue(element, 	HoldingConst.XML_HOLDING_UNDERLYING);
			String strStockName          = getNodeValue(element, 	HoldingConst.XML_HOLDING_STOCK_NAME);
			String strStockNameChi = getNodeValue(element, 	HoldingConst.XML_HOLDING_STOCK_NAME_CHI);	
			String strStockNameChs = getNodeValue(element, 	HoldingConst.XML_HOLDING_STOCK_NAME_CHS);	
			
			String strCurrency             = getNodeValue(element, 	HoldingConst.XML_HOLDING_CURRENCY);
			String strPrice         = getNodeValue(element, 	HoldingConst.XML_HOLDING_PRICE);
			String strMarketValue         = getNodeValue(element, 	HoldingConst.XML_HOLDING_MARKET_VALUE);
			String strQuantity             = getNodeValue(element, 	HoldingConst.XML_HOLDING_QUANTITY);
			// This tag name equals the quantity tag, and the strike price tag equals the price
			// tag, so those pairs hold identical strings.
			String strVestedQty             = getNodeValue(element, 	HoldingConst.XML_HOLDING_VESTED_QTY);			
			String strUnvestedQty             = getNodeValue(element, 	HoldingConst.XML_HOLDING_UNVESTED_QTY);
			String strStrikePrice             = getNodeValue(element, 	HoldingConst.XML_HOLDING_STRIKE_PRICE);
			
			holdingDetailVO.setExchangeId(strExchangeId);
			holdingDetailVO.setMarketId(strMarketId);
			holdingDetailVO.setProductLine(strProductLine);
			holdingDetailVO.setSymbol(strSymbol);
			holdingDetailVO.setUnderLyingSymbol(strUnderLyingSymbol);
			holdingDetailVO.setStockName(strStockName);
			holdingDetailVO.setStockNameChi(strStockNameChi);
			holdingDetailVO.setStockNameChs(strStockNameChs);
			holdingDetailVO.setCurrency(strCurrency);
			holdingDetailVO.setPrice(strPrice);
			holdingDetailVO.setMarketValue(strMarketValue);
			holdingDetailVO.setQuantity(strQuantity);			
			holdingDetailVO.setVestedQty(strVestedQty);
			holdingDetailVO.setUnvestedQty(strUnvestedQty);
			holdingDetailVO.setStrikePrice(strStrikePrice);

			// Added to the full list before categorising, so every element appears once in
			// allVOList and once in one category list.
			allVOList.add(holdingDetailVO);
			
			// Example: a market ID of us becomes US and goes to the US stock list; Option becomes
			// OPTION and goes to the HK option list; ELN matches none of the four and goes to
			// otherList.
			String strUpperMarketId = strMarketId.toUpperCase();

			//-- Categorize into Sub Holding List --//
			//-- HK Stock --//
			if (strUpperMarketId.equals(HoldingConst.MARKET_ID_HK_STOCK)) {	
				hkStockList.add(holdingDetailVO);
			//-- US Stock --//
			} else if (strUpperMarketId.equals(HoldingConst.MARKET_ID_US_STOCK)) {
				usStockList.add(holdingDetailVO);
			//-- HK Option --//
			} else if (strUpperMarketId.equals(HoldingConst.MARKET_ID_HK_OPTION)) {
				hkOptionList.add(holdingDetailVO);
			//-- US Option --//
			} else if (strUpperMarketId.equals(HoldingConst.MARKET_ID_US_OPTION)) {
				usOptionList.add(holdingDetailVO);
			//-- Other Item --//
			} else {
				otherList.add(holdingDetailVO);
			}
			
		}
		
	}

}
