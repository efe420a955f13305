package com.solletro.clientapp.profile.vo;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.vo.ResponseVO;

import java.util.Locale;

/**
 * Holds the account profile from a fetch reply; on an edit reply only the request type and return
 * code from ResponseVO are set.
 */
public class AccountProfileVO extends ResponseVO {
	private String englishName;
	private String bankAccountNum;
	private String bankAccountName;
	private String bankAccountCurrency;
  private String bankAccountNotice;
	private String homeAddress1;
	private String homeAddress2;
	private String homeAddress3;
	private String officeAddress1;
	private String officeAddress2;
	private String officeAddress3;
	private String correspondingAddr;
	private String daytimePhoneCountryCode;
	private String daytimePhoneAreaCode;
	private String daytimePhoneTelNo;

	/**
	 * The empr_type field is declared further down; Java allows a member to be used before its
	 * declaration.
	 */
	public String getEmpr_type() {
		return empr_type;
	}

	public void setEmpr_type(String empr_type) {
		this.empr_type = empr_type;
	}

	private String eveningPhoneCountryCode;
	private String eveningPhoneAreaCode;
	private String eveningPhoneTelNo;
	private String mobilePhoneCountryCode;
	private String mobilePhoneAreaCode;
	private String mobilePhoneTelNo;
	private String faxCountryCode;
	private String faxAreaCode;
	private String faxTelNo;
	private String email;
	private String preferLang;
	private String preferStreamProd;
	private String defaultAccountNo;
	private String empr_type;

	public AccountProfileVO(String pReqType, String pRtnCode){
            super(pReqType, pRtnCode);
	}

	/**
	 * @return Returns the bankAccountCurrency.
	 */
	public String getBankAccountCurrency() {
		return bankAccountCurrency;
	}

	/**
	 * @param bankAccountCurrency The bankAccountCurrency to set.
	 */
	public void setBankAccountCurrency(String bankAccountCurrency) {
		this.bankAccountCurrency = bankAccountCurrency;
	}

	/**
	 * @return Returns the bankAccountName.
	 */
	public String getBankAccountName() {
		return bankAccountName;
	}
	
	/**
	 * Masks the first five characters of the bank account number for display, then adds the
	 * currency label if a currency is set. Example: "1234567890" with currency "HKD" gives
	 * "*****67890 (x)", where x is the UI message for "HKD" in pLocale. A null or blank number
	 * gives "", plus any currency part.
	 */
	public String getDisplayBankAccNo(Locale pLocale){
	  String strBankAccNo = this.bankAccountNum;
	  MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	  // A number that is only whitespace counts as empty, so no stars are shown for it.
	  if(strBankAccNo == null || strBankAccNo.trim().equals("")){
	    strBankAccNo = ""; 
	  }
	  else{
	    // With five characters or fewer every character is masked, so "1234" becomes "****"; the
	    // length shown still matches the real length.
	    if(strBankAccNo.length() <= 5){
	      strBankAccNo = "";
	      for(int i=0;i<this.bankAccountNum.length();i++){
	        strBankAccNo += "*"; 
	      }  
	    }
	    else{
	      // Here the length is at least 6, so substring(5) always keeps at least one character.
	      strBankAccNo = "*****"+strBankAccNo.substring(5, strBankAccNo.length()); 
	    }	  
	  }
	  
	  // append the currency if one is set
    if(this.bankAccountCurrency!=null && this.bankAccountCurrency.length()!=0){
      strBankAccNo += (" ("
        +msgConf.getUIMessages(this.bankAccountCurrency, pLocale)
        +")");
    }	  
	  return strBankAccNo;
	}

	/**
	 * @param bankAccountName The bankAccountName to set.
	 */
	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}
	
	/**
	 * @return Returns the bankAccountNotice.
	 */
	public String getBankAccountNotice() {
		return bankAccountNotice;
	}
	
	/**
	 * @param bankAccountNotice The bankAccountNotice to set.
	 */
	public void setBankAccountNotice(String bankAccountNotice) {
		this.bankAccountNotice = bankAccountNotice;
	}

	/**
	 * @return Returns the bankAccountNum.
	 */
	public String getBankAccountNum() {
		return bankAccountNum;
	}

	/**
	 * @param bankAccountNum The bankAccountNum to set.
	 */
	public void setBankAccountNum(String bankAccountNum) {
		this.bankAccountNum = bankAccountNum;
	}

	/**
	 * @return Returns the daytimePhoneAreaCode.
	 */
	public String getDaytimePhoneAreaCode() {
		return daytimePhoneAreaCode;
	}

	/**
	 * @param daytimePhoneAreaCode The daytimePhoneAreaCode to set.
	 */
	public void setDaytimePhoneAreaCode(String daytimePhoneAreaCode) {
		this.daytimePhoneAreaCode = daytimePhoneAreaCode;
	}

	/**
	 * @return Returns the daytimePhoneCountryCode.
	 */
	public String getDaytimePhoneCountryCode() {
		return daytimePhoneCountryCode;
	}

	/**
	 * @param daytimePhoneCountryCode The daytimePhoneCountryCode to set.
	 */
	public void setDaytimePhoneCountryCode(String daytimePhoneCountryCode) {
		this.daytimePhoneCountryCode = daytimePhoneCountryCode;
	}

	/**
	 * @return Returns the daytimePhoneTelNo.
	 */
	public String getDaytimePhoneTelNo() {
		return daytimePhoneTelNo;
	}
	
	/**
	 * Builds "(country) area-number" and drops any prefix part that is null or empty. Example:
	 * ("852", "", "12345678") gives "(852) 12345678"; ("1", "212", "5551234") gives "(1)
	 * 212-5551234". pTelNo is not checked, so a null number becomes the text "null" at the end.
	 */
	private String formatPhoneNo(String pCountry, String pArea, String pTelNo){
	  String strPhone = "";
    if(pCountry!=null && pCountry.length()!=0){
      strPhone += ("("+pCountry+") ");
    }
    if(pArea!=null && pArea.length()!=0){
      strPhone += (pArea+"-");
    }
    strPhone+=pTelNo;
    return strPhone;
	}
	
	/**
	 * Each display getter passes country, area and number in that order, matching the
	 * TEL1/TEL2/TEL3 style order the processor reads them in.
	 */
	public String getDaytimePhone(){
    return formatPhoneNo(this.daytimePhoneCountryCode, 
      this.daytimePhoneAreaCode, this.daytimePhoneTelNo);
	}
	
	public String getEveningPhone(){
    return formatPhoneNo(this.eveningPhoneCountryCode, 
      this.eveningPhoneAreaCode, this.eveningPhoneTelNo);
	}
	
    public String getMobilePhone(){
    return formatPhoneNo(this.mobilePhoneCountryCode, 
      this.mobilePhoneAreaCode, this.mobilePhoneTelNo);
  }
    
    public String getFaxNo()
    {
    return formatPhoneNo(this.faxCountryCode,
                         this.faxAreaCode, this.faxTelNo);
  }

	/**
	 * @param daytimePhoneTelNo The daytimePhoneTelNo to set.
	 */
	public void setDaytimePhoneTelNo(String daytimePhoneTelNo) {
		this.daytimePhoneTelNo = daytimePhoneTelNo;
	}

	/**
	 * @return Returns the defaultAccountNo.
	 */
	public String getDefaultAccountNo() {
		return defaultAccountNo;
	}

	/**
	 * @param defaultAccountNo The defaultAccountNo to set.
	 */
	public void setDefaultAccountNo(String defaultAccountNo) {
		this.defaultAccountNo = defaultAccountNo;
	}

	/**
	 * @return Returns the email.
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email The email to set.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return Returns the englishName.
	 */
	public String getEnglishName() {
		return englishName;
	}

	/**
	 * @param englishName The englishName to set.
	 */
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	/**
	 * @return Returns the eveningPhoneAreaCode.
	 */
	public String getEveningPhoneAreaCode() {
		return eveningPhoneAreaCode;
	}

	/**
	 * @param eveningPhoneAreaCode The eveningPhoneAreaCode to set.
	 */
	public void setEveningPhoneAreaCode(String eveningPhoneAreaCode) {
		this.eveningPhoneAreaCode = eveningPhoneAreaCode;
	}

	/**
	 * @return Returns the eveningPhoneCountryCode.
	 */
	public String getEveningPhoneCountryCode() {
		return eveningPhoneCountryCode;
	}

	/**
	 * @param eveningPhoneCountryCode The eveningPhoneCountryCode to set.
	 */
	public void setEveningPhoneCountryCode(String eveningPhoneCountryCode) {
		this.eveningPhoneCountryCode = eveningPhoneCountryCode;
	}

	/**
	 * @return Returns the eveningPhoneTelNo.
	 */
	public String getEveningPhoneTelNo() {
		return eveningPhoneTelNo;
	}

	/**
	 * @param eveningPhoneTelNo The eveningPhoneTelNo to set.
	 */
	public void setEveningPhoneTelNo(String eveningPhoneTelNo) {
		this.eveningPhoneTelNo = eveningPhoneTelNo;
	}

	/**
	 * @return Returns the faxAreaCode.
	 */
	public String getFaxAreaCode() {
		return faxAreaCode;
	}

	/**
	 * @param faxAreaCode The faxAreaCode to set.
	 */
	public void setFaxAreaCode(String faxAreaCode) {
		this.faxAreaCode = faxAreaCode;
	}

	/**
	 * @return Returns the faxCountryCode.
	 */
	public String getFaxCountryCode() {
		return faxCountryCode;
	}

	/**
	 * @param faxCountryCode The faxCountryCode to set.
	 */
	public void setFaxCountryCode(String faxCountryCode) {
		this.faxCountryCode = faxCountryCode;
	}

	/**
	 * @return Returns the faxTelNo.
	 */
	public String getFaxTelNo() {
		return faxTelNo;
	}

	/**
	 * @param faxTelNo The faxTelNo to set.
	 */
	public void setFaxTelNo(String faxTelNo) {
		this.faxTelNo = faxTelNo;
	}

	/**
	 * @return Returns the homeAddress1.
	 */
	public String getHomeAddress1() {
		return homeAddress1;
	}

	/**
	 * @param homeAddress1 The homeAddress1 to set.
	 */
	public void setHomeAddress1(String homeAddress1) {
		this.homeAddress1 = homeAddress1;
	}

	/**
	 * @return Returns the homeAddress2.
	 */
	public String getHomeAddress2() {
		return homeAddress2;
	}

	/**
	 * @param homeAddress2 The homeAddress2 to set.
	 */
	public void setHomeAddress2(String homeAddress2) {
		this.homeAddress2 = homeAddress2;
	}

	/**
	 * @return Returns the homeAddress3.
	 */
	public String getHomeAddress3() {
		return homeAddress3;
	}

	/**
	 * @param homeAddress3 The homeAddress3 to set.
	 */
	public void setHomeAddress3(String homeAddress3) {
		this.homeAddress3 = homeAddress3;
	}

	/**
	 * @return Returns the preferLang.
	 */
	public String getPreferLang() {
		return preferLang;
	}

	/**
	 * @param lang The preferLang to set.
	 */
	public void setPreferLang(String lang) {
		this.preferLang = lang;
	}

	/**
	 * @return Returns the mobilePhoneAreaCode.
	 */
	public String getMobilePhoneAreaCode() {
		return mobilePhoneAreaCode;
	}

	/**
	 * @param mobilePhoneAreaCode The mobilePhoneAreaCode to set.
	 */
	public void setMobilePhoneAreaCode(String mobilePhoneAreaCode) {
		this.mobilePhoneAreaCode = mobilePhoneAreaCode;
	}

	/**
	 * @return Returns the mobilePhoneCountryCode.
	 */
	public String getMobilePhoneCountryCode() {
		return mobilePhoneCountryCode;
	}

	/**
	 * @param mobilePhoneCountryCode The mobilePhoneCountryCode to set.
	 */
	public void setMobilePhoneCountryCode(String mobilePhoneCountryCode) {
		this.mobilePhoneCountryCode = mobilePhoneCountryCode;
	}

	/**
	 * @return Returns the mobilePhoneTelNo.
	 */
	public String getMobilePhoneTelNo() {
		return mobilePhoneTelNo;
	}

	/**
	 * @param mobilePhoneTelNo The mobilePhoneTelNo to set.
	 */
	public void setMobilePhoneTelNo(String mobilePhoneTelNo) {
		this.mobilePhoneTelNo = mobilePhoneTelNo;
	}

	/**
	 * @return Returns the correspondingAddr.
	 */
	public String getCorrespondingAddr() {
		return correspondingAddr;
	}

	/**
	 * @param correspondingAddr The correspondingAddr to set.
	 */
	public void setCorrespondingAddr(String correspondingAddr) {
		this.correspondingAddr = correspondingAddr;
	}

	/**
	 * @return Returns the officeAddress1.
	 */
	public String getOfficeAddress1() {
		return officeAddress1;
	}

	/**
	 * @param officeAddress1 The officeAddress1 to set.
	 */
	public void setOfficeAddress1(String officeAddress1) {
		this.officeAddress1 = officeAddress1;
	}

	/**
	 * @return Returns the officeAddress2.
	 */
	public String getOfficeAddress2() {
		return officeAddress2;
	}

	/**
	 * @param officeAddress2 The officeAddress2 to set.
	 */
	public void setOfficeAddress2(String officeAddress2) {
		this.officeAddress2 = officeAddress2;
	}

	/**
	 * @return Returns the officeAddress3.
	 */
	public String getOfficeAddress3() {
		return officeAddress3;
	}

	/**
	 * @param officeAddress3 The officeAddress3 to set.
	 */
	public void setOfficeAddress3(String officeAddress3) {
		this.officeAddress3 = officeAddress3;
	}
	/**
	 * @return Returns the preferStreamProd.
	 */
	public String getPreferStreamProd() {
		return preferStreamProd;
	}
	/**
	 * @param preferStreamProd The preferStreamProd to set.
	 */
	public void setPreferStreamProd(String preferStreamProd) {
		this.preferStreamProd = preferStreamProd;
	}
}
