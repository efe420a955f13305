/*
 * Handles the button actions of the order cancel flow. Confirming sends a cancel request for the
 * selected order and shows the confirmation screen, declining returns to the order status list,
 * and acknowledging the result reloads that list. doProcess picks the branch from the action type
 * string and keeps a busy indicator on while it runs. An AppException becomes an error dialog, and
 * any other exception is logged and shown as a system error. The shared input map carries the
 * selected order in under SELECTED_VO and carries the cancel result out to the confirmation panel.
 */
package com.solletro.clientapp.orderstatus.action;

import com.solletro.clientapp.orderstatus.OrderCancelConfirmScrPanel;
import com.solletro.clientapp.orderstatus.OrderStatusScrPanel;
import com.solletro.clientapp.orderstatus.handler.OrderCancelHandler;
import com.solletro.clientapp.orderstatus.vo.OrderCancelVO;
import com.solletro.clientapp.orderstatus.vo.OrderDetailVO;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.util.Date;
import java.util.HashMap;

public class OrderCancelAction extends AbstractAction {
	/**
	 * Module name used as the first key in every screen lookup in this class; each screen is
	 * addressed by this module plus a screen name.
	 */
	String strModName = "ORDER_STATUS_MODULE";
	@Override
	public void doProcess(HashMap pInpMap, String pActionType) {
		try {
			// The finally block clears this flag on every path, including early returns from
			// doOrderCancel and both exception handlers.
			appServ.setBusy(true);
			
			// An action type that matches no branch does nothing except toggle the busy flag; a
			// null action type throws inside the try and ends in the system error dialog.
			if(pActionType.equals("CANCEL_REVIEW_CONFIRM")){
				doOrderCancel(pInpMap);
			}else if(pActionType.equals("CANCEL_REVIEW_NO")){
				String strOrderStatusScr = "ORDER_STATUS_SCREEN";
				// Unlike CANCEL_REVIEW_OK, this branch only switches screens and never calls
				// showOrderStatusTable.
				appServ.getMainPanel().showScreen(strModName,strOrderStatusScr,false);
			}else if(pActionType.equals("CANCEL_REVIEW_OK")){
				//refresh order status screen
				String strOrderStatusScr = "ORDER_STATUS_SCREEN";
				OrderStatusScrPanel orderStatusPanel = (OrderStatusScrPanel)appServ.getMainPanel().getTab(strModName).getPanel(strOrderStatusScr);
				// The selection is captured before the screen switch and passed back, so the table
				// is redrawn with the same index selected.
				int intLastSelection = orderStatusPanel.getSelection();
				appServ.getMainPanel().showScreen(strModName,strOrderStatusScr);
				orderStatusPanel.showOrderStatusTable(intLastSelection);
			}
			
		}catch(AppException appEx){
			// The exception's own message is shown as-is, with no parent component for the dialog.
			appServ.showErrorDialog(null, appEx.getMessage());
			return;
		}
		catch(Exception sysEx){
			// Any other exception is logged in full, but the user sees only the generic system
			// error dialog.
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();
			return;
		}
		finally{
			appServ.setBusy(false);
		}
		
	}
	/**
	 * Accepts either an OrderStatusDetailVO or an OrderDetailVO under SELECTED_VO; a null or any
	 * other type returns silently without sending a request. Both branches build the same request,
	 * orderId plus str=CONFIRM, send it through OrderCancelHandler and store the result under
	 * ORDER_CANCEL_VO. They then show the confirm screen and refresh it with the whole map.
	 * Exceptions from the handler propagate to doProcess.
	 */
	private void doOrderCancel(HashMap pInpMap) throws Exception{
		String strReqType = RequestTypeConst.BOCI_ORDER_CANCEL_URL;
		String strOrderCancelConfirmScr = "ORDER_STATUS_CANCEL_CONFIRM";
		String strOrderStatusScr = "ORDER_STATUS_SCREEN";
		//get selected order status detail vo
		ResponseVO responseVO = (ResponseVO)pInpMap.get("SELECTED_VO");
		if(responseVO==null)return;
		OrderStatusDetailVO orderStatusDetailVO = null;
		OrderDetailVO orderDetailVO=null;
		
		if(responseVO instanceof OrderStatusDetailVO)
		{
			orderStatusDetailVO = (OrderStatusDetailVO)responseVO;
		}else if(responseVO instanceof OrderDetailVO)
		{
			orderDetailVO = (OrderDetailVO)responseVO;
		}else{
			return;
		}
		
		// This branch null-checks the status panel before stamping it and, unlike the other
		// branch, never calls updateAllLastUpdateTime.
		if(orderDetailVO != null){
			HashMap inHashMap = new HashMap();
			inHashMap.put("orderId", orderDetailVO.getOrderId());
			inHashMap.put("str", "CONFIRM");
			OrderCancelHandler orderCancelHandler = new OrderCancelHandler(strReqType);
			OrderCancelVO orderCancelVO = (OrderCancelVO) orderCancelHandler.getOrderCancel(inHashMap);
			// The result goes into the caller's map before refresh so the confirm panel can read
			// it from there along with SELECTED_VO.
			pInpMap.put("ORDER_CANCEL_VO", orderCancelVO);
			appServ.getMainPanel().showScreen(strModName,strOrderCancelConfirmScr);
			OrderCancelConfirmScrPanel orderCancelConfirmScrPanel = (OrderCancelConfirmScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderCancelConfirmScr);
			OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel)appServ.getMainPanel().getPanel("ORDER_STATUS_MODULE","ORDER_STATUS_SCREEN");//add last order time
			// The timestamp is set only when the status panel exists.
			if(orderStatusScrPanel != null ){
					orderStatusScrPanel.setLastUpdateDateTime(new Date());
			}
			orderCancelConfirmScrPanel.refresh(pInpMap);
		}else if(orderStatusDetailVO!=null){
			HashMap inHashMap = new HashMap();
			inHashMap.put("orderId", orderStatusDetailVO.getOrderId());
			inHashMap.put("str", "CONFIRM");
			OrderCancelHandler orderCancelHandler = new OrderCancelHandler(strReqType);
			OrderCancelVO orderCancelVO = (OrderCancelVO) orderCancelHandler.getOrderCancel(inHashMap);
			pInpMap.put("ORDER_CANCEL_VO", orderCancelVO);
			appServ.getMainPanel().showScreen(strModName,strOrderCancelConfirmScr);
			OrderCancelConfirmScrPanel orderCancelConfirmScrPanel = (OrderCancelConfirmScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderCancelConfirmScr);
			OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderStatusScr);
			// Here the status panel is used without a null check and, after the stamp, all its
			// last-update times are also refreshed.
			orderStatusScrPanel.setLastUpdateDateTime(new Date());
			orderStatusScrPanel.updateAllLastUpdateTime();
			orderCancelConfirmScrPanel.refresh(pInpMap);
		}
	}
}
