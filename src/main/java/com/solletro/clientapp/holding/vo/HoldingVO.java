/*
 * Response value object that carries a client's holdings as separate untyped lists: one full
 * detail list, plus lists for Hong Kong and US stocks, Hong Kong and US options, and an other
 * category. The response type and return code go to the ResponseVO constructor. Every list starts
 * null until its setter is called, so readers must handle null for any list that was never filled.
 */
package com.solletro.clientapp.holding.vo;

import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

public class HoldingVO extends ResponseVO {
	/**
	 * Fields are package-private raw ArrayLists, so this class does not fix the element type of
	 * any list.
	 */
	ArrayList holdingDetailVOList;
    ArrayList hkStockList;
    ArrayList usStockList;
    ArrayList hkOptionList;
    ArrayList usOptionList;
    ArrayList otherList;
    
	public HoldingVO(String pReqType, String pRtnCode) {
        super(pReqType, pRtnCode);
	}
	
    public ArrayList getHoldingDetailVOList() {
        return this.holdingDetailVOList;
    }

    public void setHoldingDetailVOList(ArrayList holdingDetailVOList) {
        this.holdingDetailVOList = holdingDetailVOList;
    }
    
    public ArrayList getHkOptionList() {
        return this.hkOptionList;
    }

    public void setHKOptionList(ArrayList hkOptionList) {
        this.hkOptionList = hkOptionList;
    }
    
    public ArrayList getHkStockList() {
        return this.hkStockList;
    }

    public void setHKStockList(ArrayList hkStockList) {
        this.hkStockList = hkStockList;
    }

    public ArrayList getOtherList() {
        return this.otherList;
    }

    public void setOtherList(ArrayList otherList) {
        this.otherList = otherList;
    }

    public ArrayList getUsOptionList() {
        return this.usOptionList;
    }
	
    public void setUSOptionList(ArrayList usOptionList) {
        this.usOptionList = usOptionList;
    }

    public ArrayList getUsStockList() {
        return this.usStockList;
    }

    public void setUSStockList(ArrayList usStockList) {
        this.usStockList = usStockList;
    }
}
