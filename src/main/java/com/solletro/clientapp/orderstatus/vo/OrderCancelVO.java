/*
 * Adds one order id to the request type and return code given to ResponseVO. getOrderId returns
 * null until setOrderId stores a value.
 */
package com.solletro.clientapp.orderstatus.vo;

import com.solletro.common.vo.ResponseVO;

public class OrderCancelVO extends ResponseVO {

    private String orderId;

    public OrderCancelVO( String pReqType,
                        String pRtnCode)	{
        super(pReqType,
            pRtnCode);
    }

    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
