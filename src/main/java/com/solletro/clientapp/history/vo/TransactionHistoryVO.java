/*
 * Holds one page of transaction history: the page number, the total page count and the list of
 * records on that page, all set and read through plain accessors.
 */
package com.solletro.clientapp.history.vo;

import com.solletro.common.vo.ResponseVO;
import java.util.ArrayList;
/**
 * One page of the transaction history: its page number, the page count and the records.
 */
public class TransactionHistoryVO extends ResponseVO {
  /**
   * The page number and total page count are strings and are not checked against each other.
   */
  private String page;
  private String totalPage;
  private ArrayList transactionHistoryDetailVOList;

  public TransactionHistoryVO(String pReqType, String pRtnCode) {
    super(pReqType, pRtnCode);
  }

  public String getPage() {
    return page;
  }

  public void setPage(String pValue) {
    this.page = pValue;
  }

  public String getTotalPage() {
    return totalPage;
  }

  public void setTotalPage(String pValue) {
    this.totalPage = pValue;
  }

  public ArrayList getTransactionHistoryDetailVOList() {
    return transactionHistoryDetailVOList;
  }

  /**
   * Stores the caller's list itself, so later changes to that list are seen here.
   */
  public void setTransactionHistoryDetailVOList(ArrayList pList) {
    this.transactionHistoryDetailVOList = pList;
  }
}
