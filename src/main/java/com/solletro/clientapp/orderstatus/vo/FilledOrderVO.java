/*
 * Holds a filled quantity and a filled price as text, on top of the request type and return code
 * that the constructor passes to ResponseVO. Both values stay null until their setters store them.
 */
package com.solletro.clientapp.orderstatus.vo;

import com.solletro.common.vo.ResponseVO;

public class FilledOrderVO extends ResponseVO {

    private String filledQuantity;
    private String filledPrice;

    public FilledOrderVO( String pReqType,
                        String pRtnCode)	{
        super(pReqType,
            pRtnCode);
    }

    public String getFilledPrice() {
        return filledPrice;
    }
    public void setFilledPrice(String filledPrice) {
        this.filledPrice = filledPrice;
    }
    public String getFilledQuantity() {
        return filledQuantity;
    }
    public void setFilledQuantity(String filledQuantity) {
        this.filledQuantity = filledQuantity;
    }


}
