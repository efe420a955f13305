/*
 * Parses a balance XML reply into a BalanceVO that holds two lists of BalanceDetailVO: one from
 * consolidated cash-holding elements and one from the other cash-holding elements. processXML
 * dispatches on the request type, and both balance types share the same parsing. The fields
 * strReqType and strRtnCode are set in processBalanceV2XML and then copied into every detail VO by
 * transformVOList. Because of this shared state, transformVOList relies on them being set first.
 */
package com.solletro.clientapp.balance.processor;

import com.solletro.clientapp.balance.constant.BalanceConst;
import com.solletro.clientapp.balance.vo.BalanceDetailVO;
import com.solletro.clientapp.balance.vo.BalanceVO;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BalanceProcessor extends AbstractResponseProcessor {

	/**
	 * Null until processBalanceV2XML runs; transformVOList copies these values into every detail
	 * it builds.
	 */
	String strRtnCode;
	String strReqType;
	
	public BalanceProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, BalanceConst.ERR_BALANCE_PREFIX);
	}	
	

	@Override
	public ResponseVO processXML() throws Exception {
		//check the request type
		strReqType = getReqType();

		if (strReqType.equals(RequestTypeConst.BOCI_BALANCE_URL) || strReqType.equals(RequestTypeConst.BOCI_BALANCE_V2_URL)) {
			return processBalanceV2XML();
		}
		else return null;
	}
		

	/**
	 * Builds one detail per element, in document order. An empty NodeList gives an empty list,
	 * never null. For example, two CASH_HOLDING elements produce a list of two details.
	 */
	public ArrayList transformVOList(NodeList pNodeList) {
		
		int nodeLength = pNodeList.getLength();
		ArrayList list  = new ArrayList();
		Element ele;
		
		for (int i = 0; i<nodeLength; i++) {
			BalanceDetailVO balanceDetailVO = new BalanceDetailVO(strReqType, strRtnCode);
			// The cast holds because getElementsByTagName returns only element nodes.
			ele = (Element)pNodeList.item(i);
			
			String currency = getAttrValue(ele, BalanceConst.XML_BALANCE_CURRENCY);
			String tradeDateBalance = getNodeValue(ele, BalanceConst.XML_BALANCE_TRADE_DATE_BALANCE);
			String settlementDateBalance = getNodeValue(ele, BalanceConst.XML_BALANCE_SETTLEMENT_DATE_BALANCE);
			String marketValue = getNodeValue(ele, BalanceConst.XML_BALANCE_MARKET_VALUE);
			String portfolioValue = getNodeValue(ele, BalanceConst.XML_BALANCE_PORTFOLIO_VALUE);
			String buyingPower = getNodeValue(ele, BalanceConst.XML_BALANCE_BUYING_POWER_QUALIFIED_SEC);
			String investmentPower = getNodeValue(ele, BalanceConst.XML_BALANCE_INVESTMENT_POWER);
			
			balanceDetailVO.setCurrency(currency);
			balanceDetailVO.setTradeDateBalance(tradeDateBalance);
			balanceDetailVO.setSettlementDateBalance(settlementDateBalance);
			balanceDetailVO.setMarketValue(marketValue);
			balanceDetailVO.setPortfolioValue(portfolioValue);
			balanceDetailVO.setBuyingPower(buyingPower);
			balanceDetailVO.setInvestmentPower(investmentPower);
			
			list.add(balanceDetailVO);
		}
		
		return list;
	}


	public ResponseVO processBalanceV2XML() {
		strReqType = getReqType();
		// Set before either transformVOList call, so every detail carries the same type and code
		// as the parent VO.
		strRtnCode = getReturnCode();
		BalanceVO balanceVO = new BalanceVO(strReqType, strRtnCode);
		
		// Searches the whole document at any depth, not just the root's direct children.
		NodeList conCashHoldList = resultDocument.getElementsByTagName(BalanceConst.XML_BALANCE_CONSOLIDATED_CASH_HOLDING);
		ArrayList conBalanceDetailVOList = transformVOList(conCashHoldList);
		balanceVO.setConBalanceDetailVOList(conBalanceDetailVOList);
		
		NodeList cashHoldList = resultDocument.getElementsByTagName(BalanceConst.XML_BALANCE_CASH_HOLDING);
		ArrayList balanceDetailVOList = transformVOList(cashHoldList);
		balanceVO.setBalanceDetailVOList(balanceDetailVOList);
		
		return balanceVO;
	}

}
