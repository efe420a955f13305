/*
 * Builds a balance summary value object from a parsed XML response. The request type and return
 * code come from the base class, the currency comes from an attribute of the first
 * CONSOLIDATED_CASH_HOLDING element in the inherited resultDocument, and two buying-power values
 * are read by tag name. All values stay strings.
 */
package com.solletro.clientapp.trading.processor;

import com.solletro.clientapp.trading.vo.BalanceSummaryVO;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

import org.w3c.dom.NodeList;

public class BalanceSummaryProcessor extends AbstractResponseProcessor {
	public BalanceSummaryProcessor(String pXML, String pReqType) throws Exception {
		// The third argument is the prefix this processor hands to the base class; the trading
		// processors pass "TRADING.ERROR_" instead.
		super(pXML, pReqType, "BALANCE.ERROR_");
	}
	
	public ResponseVO processXML() throws Exception {
		String strReqType = null;
		String strRtnCode = null;
		String strCcyCode = null;
		String strConBuyPower = null;
		String strBuyPowerQualSec = null;
		NodeList conNodes;
		
		strReqType = getReqType();
		strRtnCode = getReturnCode();
		BalanceSummaryVO balSummaryVO = new BalanceSummaryVO(strReqType, strRtnCode);
		
		conNodes = resultDocument.getElementsByTagName("CONSOLIDATED_CASH_HOLDING");
		// Only the first matching element is read. When there is none, the currency becomes an
		// empty string rather than null.
		if(conNodes != null && conNodes.getLength() > 0)
			strCcyCode = getAttrValue(conNodes.item(0), "CURRENCY");
		else
			strCcyCode = "";
		
		strConBuyPower = this.getNodeValue("CONSOLIDATED_BUYING_POWER");
		strBuyPowerQualSec = this.getNodeValue("BUYING_POWER_QUALIFIED_SEC");
		
		balSummaryVO.setCcyCode(strCcyCode);
		balSummaryVO.setConBuyPower(strConBuyPower);
		balSummaryVO.setBuyPowerQualSec(strBuyPowerQualSec);
		return balSummaryVO;
	}
}
