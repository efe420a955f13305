/*
 * Reads a login or change-password XML reply, already held by the parent in resultDocument, into a
 * LoginVO carrying the customer ID, language, AASTOCKS_LOGIN value, account numbers and primary
 * account number. A logout reply returns null without touching the document. The response type and
 * return code from the parent go into the LoginVO constructor.
 */
package com.solletro.clientapp.authentication.processor;

import com.solletro.clientapp.authentication.vo.LoginVO;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LoginProcessor extends AbstractResponseProcessor {

	ArrayList acctNoList = new ArrayList();
	String strPriAcctNo;
	
	public LoginProcessor(String pXML, String pReqType, String pErrMsgPrefix) throws Exception
	{
		super(pXML, pReqType, pErrMsgPrefix);
	}
	
	@Override
	public ResponseVO processXML() throws Exception
	{
		String strReqType = getReqType();
		String strRespType = getRespType();
		
		// Returning here means logout replies need no ACCOUNT element.
		if(strReqType.equals(RequestTypeConst.BOCI_LOGOUT_URL))			
			return null;
		
		String strCustID = getNodeValue("CUST_ID");
		String strLang = getNodeValue("LANG");
		String strAAStocks_Login =  getNodeValue("AASTOCKS_LOGIN");
		
		NodeList acctNodes = resultDocument.getElementsByTagName("ACCOUNT");
		// At least one ACCOUNT element is required; otherwise parsing fails with an exception.
		if(acctNodes==null || acctNodes.getLength() <= 0)
			throw new Exception("Missing ACCOUNT Element!");
		
		processAcctNodes(acctNodes);
		
		LoginVO loginVO = new LoginVO(strRespType, getReturnCode());
		loginVO.setAcctNoList(acctNoList);
		loginVO.setCustID(strCustID);
		loginVO.setLang(strLang);
		loginVO.setPriAcctNo(strPriAcctNo);
		loginVO.setAAStock_Login(strAAStocks_Login);
		return loginVO;
	}
	
	private void processAcctNodes(org.w3c.dom.NodeList pAcctNodes)
	{
		// Only the first ACCOUNT element is read; ACCOUNT_NO entries under later ones are ignored.
		Node acctNode = pAcctNodes.item(0);
		Element acctElmt = (Element)acctNode;
		
		//get account_no node
		NodeList acctNoNodes = acctElmt.getElementsByTagName("ACCOUNT_NO");
		for(int j=0;j<acctNoNodes.getLength();j++)
		{
			String strAttrValue = getAttrValue(acctNoNodes.item(j), "PRIMARY");
			String strAcctNo = getNodeValue(acctNoNodes.item(j));
			// Case-sensitive; e.g. A1 marked TRUE and A2 marked FALSE give the list [A1, A2] and
			// primary A1. If several are TRUE the last wins, and if none is, strPriAcctNo stays
			// null.
			if(strAttrValue.equals("TRUE"))
				strPriAcctNo = strAcctNo;
			
			acctNoList.add(strAcctNo);
		}
	}
}
