/*
 * Bundles several lists of order results in one ResponseVO: a detail list and four further lists,
 * each set independently. The constructor only forwards the request type and return code, and each
 * list is null until its setter stores one. The lists are raw ArrayLists held by reference, so
 * nothing ties them together or checks what they contain.
 */
package com.solletro.clientapp.orderstatus.vo;

import com.solletro.common.vo.ResponseVO;

import java.util.ArrayList;

public class OrderStatusVO extends ResponseVO {

    /**
     * The getters return these same references, so a caller adding to a returned list changes the
     * list this object holds.
     */
    private java.util.ArrayList orderStatusDetailVOList;
    private java.util.ArrayList hkStockList;
    private java.util.ArrayList usStockList;
    private java.util.ArrayList hkOptionList;
    private java.util.ArrayList usOptionList;



    public OrderStatusVO( String pReqType,
                        String pRtnCode)	{
        super(pReqType,
            pRtnCode);
    }

    public ArrayList getHkOptionList() {
        return hkOptionList;
    }

    public void setHkOptionList(ArrayList hkOptionList) {
        this.hkOptionList = hkOptionList;
    }

    public ArrayList getHkStockList() {
        return hkStockList;
    }

    public void setHkStockList(ArrayList hkStockList) {
        this.hkStockList = hkStockList;
    }

    public ArrayList getUsOptionList() {
        return usOptionList;
    }
    public void setUsOptionList(java.util.ArrayList usOptionList) {
        this.usOptionList = usOptionList;
    }
    public ArrayList getUsStockList() {
        return usStockList;
    }
    public void setUsStockList(ArrayList usStockList) {
        this.usStockList = usStockList;
    }

public void setOrderStatusDetailVOList(java.util.ArrayList orderStatusDetailVOList) {
        this.orderStatusDetailVOList = orderStatusDetailVOList;
    }
    public java.util.ArrayList getOrderStatusDetailVOList() {
        return orderStatusDetailVOList;
    }

}
