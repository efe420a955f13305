/*
 * Handles the order status list. GO and REFRESH fetch the order list and redraw the table, while
 * CHANGE_EDIT, CANCEL_REVIEW and DETAIL open the edit, cancel review or detail screen for the
 * order under SELECTED_VO. doProcess dispatches on the action type and keeps the busy flag set
 * until finally. Each helper rechecks its own action type and returns early on a mismatch. When GO
 * or REFRESH fails with an AppException, the table is reset through doRefreshOrderStatusTable
 * before the error dialog is shown.
 */
package com.solletro.clientapp.orderstatus.action;

import com.solletro.clientapp.orderstatus.OrderCancelReviewScrPanel;
import com.solletro.clientapp.orderstatus.OrderChangeEditScrPanel;
import com.solletro.clientapp.orderstatus.OrderDetailScrPanel;
import com.solletro.clientapp.orderstatus.OrderStatusScrPanel;
import com.solletro.clientapp.orderstatus.handler.OrderDetailHandler;
import com.solletro.clientapp.orderstatus.handler.OrderStatusHandler;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.util.Date;
import java.util.HashMap;

public class OrderStatusAction extends AbstractAction {
	/**
	 * Sends the caller's whole map as the request, then stamps the panel, refreshes it with the
	 * response and redraws the table at the current selection. If the fetch throws, none of the
	 * panel updates happen.
	 */
	private void doRefreshOrderStatus(HashMap pInpMap,String pActionType) throws Exception{
		if(pActionType.equals("GO") || pActionType.equals("REFRESH")){
			
			String strReqType = RequestTypeConst.BOCI_ORDER_STATUS_URL;
			String strModName = "ORDER_STATUS_MODULE";
			String strScrName = "ORDER_STATUS_SCREEN";
			OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel)appServ.getMainPanel().getPanel(strModName,strScrName);
			
			// This entry is written into the caller's map, so it is still there after the call
			// returns.
			pInpMap.put("submit_ref", "xxx");
			OrderStatusHandler orderStatusHandler = new OrderStatusHandler(strReqType);
			ResponseVO responseVO = orderStatusHandler.getOrderStatus(pInpMap);
			orderStatusScrPanel.setLastUpdateDateTime(new Date());
			orderStatusScrPanel.updateAllLastUpdateTime();
			orderStatusScrPanel.refresh(responseVO);
			// The selection is read after refresh and passed straight back, so the redrawn table
			// keeps that index.
			int intSelectedIndex = orderStatusScrPanel.getSelection();
			orderStatusScrPanel.showOrderStatusTable(intSelectedIndex);
		}
		
	}
	@Override
	public void doProcess(HashMap pInpMap, String pActionType) {
		try {
			appServ.setBusy(true);
			if(pActionType.equals("GO") || pActionType.equals("REFRESH")){
				doRefreshOrderStatus(pInpMap,pActionType);
			}else if (pActionType.equals("CHANGE_EDIT")){
				doOrderChangeEdit(pInpMap,pActionType);
			}else if(pActionType.equals("CANCEL_REVIEW")){
				doOrderCancelReview(pInpMap, pActionType);
			}else if(pActionType.equals("DETAIL")){
				doOrderDetail(pInpMap,pActionType);
			}
		}catch(AppException appEx){
			// A failed fetch still leaves the panel refreshed, with null data, before the message
			// is shown; other action types skip this reset.
			if(pActionType.equals("GO") || pActionType.equals("REFRESH")){
				doRefreshOrderStatusTable();
			}
			appServ.showErrorDialog(null, appEx.getMessage());
			return;
		}
		catch(Exception sysEx){
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();
			return;
		}
		finally{
			appServ.setBusy(false);

		}

	}

	/**
	 * The selected value is cast to OrderStatusDetailVO, so any other ResponseVO type throws and
	 * ends in the system error dialog. The order id is sent under the str key, and the detail
	 * panel is looked up first, then shown, then refreshed with the response.
	 */
	private void doOrderDetail(HashMap pInpMap, String pActionType) throws Exception{
		if(!pActionType.equals("DETAIL"))return;
		String strReqType = RequestTypeConst.BOCI_ORDER_DETAIL_URL;
		String strModName = "ORDER_STATUS_MODULE";
		String strOrderDetailScrName = "ORDER_STATUS_DETAIL";
		OrderStatusDetailVO orderStatusDetailVO = (OrderStatusDetailVO)pInpMap.get("SELECTED_VO");
		if(orderStatusDetailVO == null)return;
		HashMap inHashMap = new HashMap();
		inHashMap.put("str", orderStatusDetailVO.getOrderId());
		OrderDetailHandler orderDetailHandler = new OrderDetailHandler(strReqType);
		ResponseVO responseVO = orderDetailHandler.getOrderDetail(inHashMap);
		OrderDetailScrPanel orderDetailScrPanel = (OrderDetailScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderDetailScrName);
		appServ.getMainPanel().showScreen(strModName,strOrderDetailScrName);
		orderDetailScrPanel.refresh(responseVO);
		
	}
	/**
	 * No server call is made; the cancel review panel is shown and then refreshed directly from
	 * the selected order.
	 */
	private void doOrderCancelReview(HashMap pInpMap, String pActionType) throws Exception{
		if(!pActionType.equals("CANCEL_REVIEW"))return;
		String strModName = "ORDER_STATUS_MODULE";
		String strOrderCancelReviewScrName = "ORDER_STATUS_CANCEL_REVIEW";
		OrderStatusDetailVO orderStatusDetailVO = (OrderStatusDetailVO)pInpMap.get("SELECTED_VO");
		if(orderStatusDetailVO == null)return;
		OrderCancelReviewScrPanel orderCancelReviewScrPanel = (OrderCancelReviewScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderCancelReviewScrName);
		appServ.getMainPanel().showScreen(strModName,strOrderCancelReviewScrName);
		orderCancelReviewScrPanel.refresh(orderStatusDetailVO);
	}
	/**
	 * No server call is made; the edit panel is filled from the selected order, and
	 * CHANGE_EDIT_REVIEW in OrderChangeAction later sends the edited values.
	 */
	private void doOrderChangeEdit(HashMap pInpMap, String pActionType) throws Exception{
		if(!pActionType.equals("CHANGE_EDIT"))return;
		String strModName = "ORDER_STATUS_MODULE";
		String strOrderChangeEditScrName = "ORDER_STATUS_CHANGE_EDIT";
		OrderStatusDetailVO orderStatusDetailVO = (OrderStatusDetailVO)pInpMap.get("SELECTED_VO");
		if(orderStatusDetailVO == null)return;
		OrderChangeEditScrPanel orderChangeEditScrPanel = (OrderChangeEditScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderChangeEditScrName);
		appServ.getMainPanel().showScreen(strModName,strOrderChangeEditScrName);
		orderChangeEditScrPanel.refresh(orderStatusDetailVO);
	}

	/**
	 * Public, and also called from doProcess after an AppException. It refreshes the status panel
	 * with null and redraws the table at its current selection.
	 */
	public void doRefreshOrderStatusTable(){
		String strModName = "ORDER_STATUS_MODULE";
		String strScrName = "ORDER_STATUS_SCREEN";
		OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel)appServ.getMainPanel().getPanel(strModName,strScrName);
		orderStatusScrPanel.refresh(null);
		orderStatusScrPanel.showOrderStatusTable(orderStatusScrPanel.getSelection());
	}
}
