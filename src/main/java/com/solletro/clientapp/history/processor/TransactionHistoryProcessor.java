/*
 * Parses the history response XML into a TransactionHistoryVO. processXML reads the page and
 * total-page values and collects every RECORD element. transformVOList turns each element into a
 * TransactionHistoryDetailVO and stores the objects in the voList field, which processXML attaches
 * to the result. The base class's request type and return code are copied into the summary object
 * and into each detail object.
 */
package com.solletro.clientapp.history.processor;

import com.solletro.clientapp.history.constant.HistoryConst;
import com.solletro.clientapp.history.vo.TransactionHistoryDetailVO;
import com.solletro.clientapp.history.vo.TransactionHistoryVO;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TransactionHistoryProcessor extends AbstractResponseProcessor {
	/**
	 * Replaced on each transformVOList call and read by processXML right after, so one processor
	 * instance holds only the latest list.
	 */
	private ArrayList voList;
	
	public TransactionHistoryProcessor(String pXML, String pReqType) throws Exception {
		super(pXML, pReqType, HistoryConst.ERR_HISTORY_PREFIX);
	}
	
	public ResponseVO processXML() throws Exception {
		TransactionHistoryVO historyVO = new TransactionHistoryVO(getReqType(), getReturnCode());
		//Node Value
		String strPage = getNodeValue(HistoryConst.XML_HISTORY_PAGE);
		String strTotalPage = getNodeValue(HistoryConst.XML_HISTORY_TOTAL_PAGE);
		// getElementsByTagName searches the whole document in document order, so RECORD elements
		// at any depth are included and the list follows the XML order.
		NodeList historyDetailList  = resultDocument.getElementsByTagName(HistoryConst.XML_HISTORY_RECORD);
		//Create Detail VO
		transformVOList(historyDetailList);
		
		historyVO.setPage(strPage);
		historyVO.setTotalPage(strTotalPage);
		historyVO.setTransactionHistoryDetailVOList(voList);
		
		return historyVO;
	}
	
	/**
	 * processXML depends on this to fill voList. With zero nodes the list is empty, not null. For
	 * three RECORD nodes the loop runs with i = 0, 1, 2 and adds three detail objects in that
	 * order.
	 */
	public void transformVOList(NodeList pNodeList) {
		int nodeLength = pNodeList.getLength();
		voList = new ArrayList();
		for(int i = 0; i <nodeLength; i++){
	        TransactionHistoryDetailVO historyDetailVO = new TransactionHistoryDetailVO(getReqType(), getReturnCode());
	        // The list comes from a tag-name search, which returns only element nodes, so every
	        // item is an Element.
	        Element element = (Element) pNodeList.item(i);
	        
	        // Each value is looked up by child tag name within this record only, not across the
	        // whole document.
	        String strDate = getNodeValue(element, HistoryConst.XML_HISTORY_DATE);
	        String strTransaction = getNodeValue(element, HistoryConst.XML_HISTORY_TRANSACTION);
	        String strSymbol = getNodeValue(element, HistoryConst.XML_HISTORY_SYMBOL);
	        String strPrice = getNodeValue(element, HistoryConst.XML_HISTORY_PRICE);
	        String strQuantity = getNodeValue(element, HistoryConst.XML_HISTORY_QUANTITY);
	        String strAmount = getNodeValue(element, HistoryConst.XML_HISTORY_AMOUNT);
	        String strRemark = getNodeValue(element, HistoryConst.XML_HISTORY_REMARK);
	        String strRemark_chi = getNodeValue(element, HistoryConst.XML_HISTORY_REMARK_CHI);
	        String strRemark_chs = getNodeValue(element, HistoryConst.XML_HISTORY_REMARK_CHS);
	        String strName = getNodeValue(element, HistoryConst.XML_HISTORY_NAME);
	        String strName_chi = getNodeValue(element, HistoryConst.XML_HISTORY_NAME_CHI);
	        String strName_chs = getNodeValue(element, HistoryConst.XML_HISTORY_NAME_CHS);
	        String strCurrency = getNodeValue(element, HistoryConst.XML_HISTORY_CURRENCY);
	        String strDescription = getNodeValue(element, HistoryConst.XML_HISTORY_DESCRIPTION);
	        
	        historyDetailVO.setDate(strDate);
	        historyDetailVO.setSymbol(strSymbol);
	        historyDetailVO.setPrice(strPrice);
	        historyDetailVO.setQuantity(strQuantity);
	        historyDetailVO.setAmount(strAmount);
	        historyDetailVO.setRemark(strRemark);
	        historyDetailVO.setRemark_chi(strRemark_chi);
	        historyDetailVO.setRemark_chs(strRemark_chs);
	        historyDetailVO.setName(strName);
	        historyDetailVO.setName_chi(strName_chi);
	        historyDetailVO.setName_chs(strName_chs);
	        historyDetailVO.setCurrency(strCurrency);
	        historyDetailVO.setDescription(strDescription);
	        
	        voList.add(historyDetailVO);
		}
	}
}
