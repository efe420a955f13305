/*
 * Holds the values LoginProcessor extracts from a login reply, on top of the type and return code
 * kept by ResponseVO. The fields are filled through setters after construction and stay null until
 * set.
 */
package com.solletro.clientapp.authentication.vo;

import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

public class LoginVO extends ResponseVO {
	
	ArrayList acctNoList;
	String strPriAcctNo;
	String strCustID;
	String strLang;
	String strAAStock_Login;
	
	public String getAAStock_Login() {
		return strAAStock_Login;
	}

	public void setAAStock_Login(String aaStock_Login) {
		strAAStock_Login = aaStock_Login;
	}

	/**
	 * LoginProcessor passes the reply's response type as pReqType.
	 */
	public LoginVO(String pReqType, String pRtnCode)
	{
		super(pReqType, pRtnCode);
	}
	
	public ArrayList getAcctNoList() {
		return acctNoList;
	}
	/**
	 * Stores the given list itself, so later changes to that list show through getAcctNoList.
	 */
	public void setAcctNoList(ArrayList acctNoList) {
		this.acctNoList = acctNoList;
	}

	
	public String getCustID() {
		return strCustID;
	}

	public void setCustID(String strCustID) {
		this.strCustID = strCustID;
	}

	public String getLang() {
		return strLang;
	}

	public void setLang(String strLang) {
		this.strLang = strLang;
	}

	public String getPriAcctNo() {
		return strPriAcctNo;
	}

	public void setPriAcctNo(String strPriAcctNo) {
		this.strPriAcctNo = strPriAcctNo;
	}
}
