/*
 * Gathers one order's data into a single response object: identifying fields, quantities, price,
 * status, two flags and a list field for fills. The constructor only forwards the request type and
 * return code to ResponseVO. Every other field starts at its Java default, null or false for the
 * two flags, and is filled through setters in any order. No method reads one field to derive
 * another, so the object neither validates nor converts its text values.
 */
package com.solletro.clientapp.orderstatus.vo;

import com.solletro.common.vo.ResponseVO;

public class OrderDetailVO extends ResponseVO {

    /**
     * These start as false, so an object whose setters were never called reports false from both
     * isAllowCancel and isAllowChange.
     */
    private boolean allowCancel;
    private boolean allowChange;
    private String orderId;
    private String productLine;
    private String symbol;
    private String name;
    private String name_chi;
    private String name_chs;
    private String orderDuration;
    /**
     * Quantities are kept as text, so "100" and "100.0" count as different values here and no sum
     * is checked. Setting originalQuantity to "100" and filledQuantity to "40" leaves
     * outstandingQuantity at whatever its setter last stored.
     */
    private String originalQuantity;
    private String filledQuantity;
    private String outstandingQuantity;
    private String reducedQuantity;
    private String canceledQuantity;
    private String buyOrSell;
    private String price;
    private String currency;
    private String orderType;
    private String orderQualifier;
    private String orderStatus;
    private String placementDate;

    /**
     * This is a raw ArrayList with no element type, so the compiler does not check what goes into
     * it and readers must cast each element.
     */
    private java.util.ArrayList filledOrderList;
    /**
     * This is held apart from originalQuantity; neither setter touches the other field.
     */
    private String orderQuantity;

    public String getOrderQuantity() {
        return orderQuantity;
    }
    public void setOrderQuantity(String orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    /**
     * Only the two values handed to ResponseVO are set here; the caller must use the setters for
     * the rest.
     */
    public OrderDetailVO( String pReqType,
                        String pRtnCode)	{
        super(pReqType,
            pRtnCode);
    }

    public boolean isAllowCancel() {
        return allowCancel;
    }
    public void setAllowCancel(boolean allowCancel) {
        this.allowCancel = allowCancel;
    }
    public boolean isAllowChange() {
        return allowChange;
    }
    public void setAllowChange(boolean allowChange) {
        this.allowChange = allowChange;
    }
    public String getBuyOrSell() {
        return buyOrSell;
    }
    public void setBuyOrSell(String buyOrSell) {
        this.buyOrSell = buyOrSell;
    }
    public String getCanceledQuantity() {
        return canceledQuantity;
    }
    public void setCanceledQuantity(String canceledQuantity) {
        this.canceledQuantity = canceledQuantity;
    }
    public String getCurrency() {
        return currency;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public String getFilledQuantity() {
        return filledQuantity;
    }
    public void setFilledQuantity(String filledQuantity) {
        this.filledQuantity = filledQuantity;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getOrderDuration() {
        return orderDuration;
    }
    public void setOrderDuration(String orderDuration) {
        this.orderDuration = orderDuration;
    }
    public String getOrderId() {
        return orderId;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getOrderQualifier() {
        return orderQualifier;
    }
    public void setOrderQualifier(String orderQualifier) {
        this.orderQualifier = orderQualifier;
    }
    public String getOrderStatus() {
        return orderStatus;
    }
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
    public String getOrderType() {
        return orderType;
    }
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
    public String getOriginalQuantity() {
        return originalQuantity;
    }
    public void setOriginalQuantity(String originalQuantity) {
        this.originalQuantity = originalQuantity;
    }
    public String getOutstandingQuantity() {
        return outstandingQuantity;
    }
    public void setOutstandingQuantity(String outstandingQuantity) {
        this.outstandingQuantity = outstandingQuantity;
    }
    public String getPlacementDate() {
        return placementDate;
    }
    public void setPlacementDate(String placementDate) {
        this.placementDate = placementDate;
    }
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getProductLine() {
        return productLine;
    }
    public void setProductLine(String productLine) {
        this.productLine = productLine;
    }
    public String getReducedQuantity() {
        return reducedQuantity;
    }
    public void setReducedQuantity(String reducedQuantity) {
        this.reducedQuantity = reducedQuantity;
    }
    public String getSymbol() {
        return symbol;
    }
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName_chi() {
        return name_chi;
    }
    public void setName_chi(String name_chi) {
        this.name_chi = name_chi;
    }
    public String getName_chs() {
        return name_chs;
    }
    public void setName_chs(String name_chs) {
        this.name_chs = name_chs;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object.
     */
    public java.util.ArrayList getFilledOrderList() {
        return filledOrderList;
    }
    /**
     * Keeps the caller's list reference, so later changes made through that reference are seen
     * through getFilledOrderList. A null argument is stored as is.
     */
    public void setFilledOrderList(java.util.ArrayList filledOrderList) {
        this.filledOrderList = filledOrderList;
    }
}
