/*
 * Result of one balance request, holding the two lists of BalanceDetailVO that BalanceProcessor
 * builds. Both lists are null until their setters are called.
 */
package com.solletro.clientapp.balance.vo;

import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

public class BalanceVO extends ResponseVO {
	private ArrayList balanceDetailVOList;
	/**
	 * Filled from CONSOLIDATED_CASH_HOLDING elements; the other list comes from CASH_HOLDING
	 * elements.
	 */
	private ArrayList conBalanceDetailVOList;
	
	public BalanceVO(String pReqType, String pRtnCode) {
		super(pReqType, pRtnCode);
	}

	public ArrayList getBalanceDetailVOList() {
		return balanceDetailVOList;
	}

	public void setBalanceDetailVOList(ArrayList balanceDetailVOList) {
		this.balanceDetailVOList = balanceDetailVOList;
	}

	public ArrayList getConBalanceDetailVOList() {
		return conBalanceDetailVOList;
	}

	public void setConBalanceDetailVOList(ArrayList conBalanceDetailVOList) {
		this.conBalanceDetailVOList = conBalanceDetailVOList;
	}
}
