/*
 * Holds one currency's balance figures from a cash-holding element. All values are kept as raw
 * strings with no parsing or formatting. The request type and return code are passed to
 * ResponseVO.
 */
package com.solletro.clientapp.balance.vo;

import com.solletro.common.vo.ResponseVO;

public class BalanceDetailVO extends ResponseVO {
	/**
	 * Filled from the CURRENCY attribute, not from a child element.
	 */
	private String currency;
	private String tradeDateBalance;
	private String settlementDateBalance;
	private String marketValue;
	private String portfolioValue;
	/**
	 * Filled from the BUYING_POWER_QUALIFIED_SEC child element.
	 */
	private String buyingPower;
	/**
	 * Filled from the INVESTMENT_POWER child element.
	 */
	private String investmentPower;
	
	/**
	 * BalanceProcessor passes the parent response's type and code, so each detail repeats the
	 * values of its BalanceVO.
	 */
	public BalanceDetailVO(String pReqType, String pRtnCode) {
		super(pReqType, pRtnCode);
	}

	public String getBuyingPower() {
		return buyingPower;
	}

	public void setBuyingPower(String buyingPower) {
		this.buyingPower = buyingPower;
	}

	public String getInvestmentPower() {
		return investmentPower;
	}

	public void setInvestmentPower(String investmentPower) {
		this.investmentPower = investmentPower;
	}

	public String getMarketValue() {
		return marketValue;
	}

	public void setMarketValue(String marketValue) {
		this.marketValue = marketValue;
	}

	public String getPortfolioValue() {
		return portfolioValue;
	}

	public void setPortfolioValue(String portfolioValue) {
		this.portfolioValue = portfolioValue;
	}

	public String getSettlementDateBalance() {
		return settlementDateBalance;
	}

	public void setSettlementDateBalance(String settlementDateBalance) {
		this.settlementDateBalance = settlementDateBalance;
	}

	public String getTradeDateBalance() {
		return tradeDateBalance;
	}

	public void setTradeDateBalance(String tradeDateBalance) {
		this.tradeDateBalance = tradeDateBalance;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}	
	
	
}
