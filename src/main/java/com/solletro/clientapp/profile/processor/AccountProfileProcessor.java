/*
 * Turns a profile response, given as XML text, into an AccountProfileVO. processXML first copies
 * the request type and return code into a new VO. For the profile-edit request type it returns
 * that VO at once. Otherwise it reads each named response node and stores it through the matching
 * VO setter.
 */
package com.solletro.clientapp.profile.processor;

import com.solletro.clientapp.profile.vo.AccountProfileVO;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.processor.AbstractResponseProcessor;
import com.solletro.common.vo.ResponseVO;

public class AccountProfileProcessor  extends AbstractResponseProcessor {

	/**
	 * The XML text and request type pass to the base class unchanged, and the third argument fixes
	 * the "PROFILE.ERROR_" prefix for this processor.
	 */
	public AccountProfileProcessor(String pXML, String pReqType) throws Exception {
	 	super(pXML, pReqType, "PROFILE.ERROR_");
	}

	/**
	* Process the response XML
	* @return AccountProfileVO
	*/ 
	@Override
	public ResponseVO processXML() throws Exception{
		// The VO is built before the request-type check, so the edit case still returns the
		// request type and return code while every profile field stays null.
		AccountProfileVO accountProfileVO = 
			new AccountProfileVO(getReqType(), getReturnCode());

		// if update account profile, there is no return info
		if(this.getReqType().equals(RequestTypeConst.BOCI_ACCT_PROF_EDIT_URL)){
			return accountProfileVO;
		}
		
		// Nodes are read one name at a time, and each value is stored unchanged, whatever
		// getNodeValue yields for a node the response lacks.
		String strEngName = this.getNodeValue("ENG_NAME");
		String strBankAccNum = this.getNodeValue("BANK_ACCOUNT_NUM");
		String strBankAccName = this.getNodeValue("BANK_ACCOUNT_NAME");
		String strBankAccCur = this.getNodeValue("BANK_ACCOUNT_CURRENCY");
    String strBankAccNotice = this.getNodeValue("BANK_ACCOUNT_NOTICE");

		String strHomeAddr1 = this.getNodeValue("HOME_ADDR1");
		String strHomeAddr2 = this.getNodeValue("HOME_ADDR2");
		String strHomeAddr3 = this.getNodeValue("HOME_ADDR3");

		String strOfficeAddr1 = this.getNodeValue("OFFICE_ADDR1");
		String strOfficeAddr2 = this.getNodeValue("OFFICE_ADDR2");
		String strOfficeAddr3 = this.getNodeValue("OFFICE_ADDR3");

		// The corresponding address is a single node, while the home and office addresses above
		// are split over three nodes each.
		String strCorrespondingAddr = this.getNodeValue("CORRESPONDING_ADDR");

		// The TEL1 to TEL3 nodes fill the separate daytime country, area and number fields, which
		// getDaytimePhone later joins as "(country) area-number". For example, 852, 2 and 1234567
		// give "(852) 2-1234567".
		String strDayPhoneCtyCode = this.getNodeValue("TEL1");
		String strDayPhoneAreaCode = this.getNodeValue("TEL2");
		String strDayPhoneNo = this.getNodeValue("TEL3");

		String strEveningPhoneCtyCode = this.getNodeValue("EVEPHONE1");
		String strEveningPhoneAreaCode = this.getNodeValue("EVEPHONE2");
		String strEveningPhoneNo = this.getNodeValue("EVEPHONE3");

		String strMobileCtyCode = this.getNodeValue("MOBILE1");
		String strMobileAreaCode = this.getNodeValue("MOBILE2");
		String strMobileNo = this.getNodeValue("MOBILE3");

		String strFaxCtyCode = this.getNodeValue("FAX1");
		String strFaxAreaCode = this.getNodeValue("FAX2");
		String strFaxNo = this.getNodeValue("FAX3");

		String strEmail = this.getNodeValue("EMAIL");
		String strLang = this.getNodeValue("PREFER_LANG");
		String strStreamProd = this.getNodeValue("PREFER_STREAM_PROD");

		String strDefAccNo = this.getNodeValue("DEF_ACCOUNT_NUM");
		String strEMPR_Type = this.getNodeValue("EMPR_TYPE");


		// Every node is read before any setter runs, and the setters only store their argument, so
		// reordering these calls changes nothing.
		accountProfileVO.setEnglishName(strEngName);
		accountProfileVO.setBankAccountNum(strBankAccNum);
		accountProfileVO.setBankAccountName(strBankAccName);
		accountProfileVO.setBankAccountCurrency(strBankAccCur);
    accountProfileVO.setBankAccountNotice(strBankAccNotice);
		
		accountProfileVO.setHomeAddress1(strHomeAddr1);
		accountProfileVO.setHomeAddress2(strHomeAddr2);
		accountProfileVO.setHomeAddress3(strHomeAddr3);

		accountProfileVO.setOfficeAddress1(strOfficeAddr1);
		accountProfileVO.setOfficeAddress2(strOfficeAddr2);
		accountProfileVO.setOfficeAddress3(strOfficeAddr3);

		accountProfileVO.setCorrespondingAddr(strCorrespondingAddr);
		
		accountProfileVO.setDaytimePhoneCountryCode(strDayPhoneCtyCode);
		accountProfileVO.setDaytimePhoneAreaCode(strDayPhoneAreaCode);
		accountProfileVO.setDaytimePhoneTelNo(strDayPhoneNo);

		accountProfileVO.setEveningPhoneCountryCode(strEveningPhoneCtyCode);
		accountProfileVO.setEveningPhoneAreaCode(strEveningPhoneAreaCode);
		accountProfileVO.setEveningPhoneTelNo(strEveningPhoneNo);

		accountProfileVO.setMobilePhoneCountryCode(strMobileCtyCode);
		accountProfileVO.setMobilePhoneAreaCode(strMobileAreaCode);
		accountProfileVO.setMobilePhoneTelNo(strMobileNo);

		accountProfileVO.setFaxCountryCode(strFaxCtyCode);
		accountProfileVO.setFaxAreaCode(strFaxAreaCode);
		accountProfileVO.setFaxTelNo(strFaxNo);

		accountProfileVO.setEmail(strEmail);
		accountProfileVO.setPreferLang(strLang);
		accountProfileVO.setPreferStreamProd(strStreamProd);

		accountProfileVO.setDefaultAccountNo(strDefAccNo);
		
		accountProfileVO.setEmpr_type(strEMPR_Type);

        // For a read request the VO carries every field read above, including values for nodes
        // that were absent.
        return accountProfileVO;
	}	
}
