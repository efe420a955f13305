/*
 * Drives the order change flow across three screens: edit, review and confirm. CHANGE_EDIT_REVIEW
 * sends the edited quantity and price as a review request and shows the review screen.
 * CHANGE_REVIEW_CONFIRM sends the change and shows the confirmation, while the other action types
 * move back to the status list or the edit screen. The same input map travels through these steps:
 * the review step stores its result under ORDER_CHANGE_REVIEW_VO and the confirm step reads the
 * order id from it, so review must run on that map before confirm. AppException becomes an error
 * dialog, other exceptions are logged as a system error, and the busy flag is cleared in finally.
 */
package com.solletro.clientapp.orderstatus.action;

import com.solletro.clientapp.orderstatus.OrderChangeConfirmScrPanel;
import com.solletro.clientapp.orderstatus.OrderChangeEditScrPanel;
import com.solletro.clientapp.orderstatus.OrderChangeReviewScrPanel;
import com.solletro.clientapp.orderstatus.OrderStatusScrPanel;
import com.solletro.clientapp.orderstatus.handler.OrderChangeConfirmHandler;
import com.solletro.clientapp.orderstatus.handler.OrderChangeReviewHandler;
import com.solletro.clientapp.orderstatus.vo.OrderChangeReviewVO;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.util.Date;
import java.util.HashMap;

public class OrderChangeAction extends AbstractAction {
	/**
	 * Module name shared by every screen lookup and screen switch in this class.
	 */
	String strModName = "ORDER_STATUS_MODULE";
	@Override
	public void doProcess(HashMap pInpMap, String pActionType) {
		try {
			appServ.setBusy(true);
			
			// An action type that matches no branch does nothing except toggle the busy flag.
			if(pActionType.equals("CHANGE_EDIT_REVIEW")){
				doOrderChangeReview(pInpMap);
			}else if(pActionType.equals("BACK_TO_ORDER_STATUS")){
				String strOrderStatusScr = "ORDER_STATUS_SCREEN";
				appServ.getMainPanel().showScreen(strModName,strOrderStatusScr,false);
			}else if(pActionType.equals("BACK_TO_ORDER_CHANGE_EDIT")){
				//order change edit scr panel 
				String strOrderChangeEditScr = "ORDER_STATUS_CHANGE_EDIT";
				// The edit screen is shown first, then refreshed from the incoming map.
				appServ.getMainPanel().showScreen(strModName,strOrderChangeEditScr);
				OrderChangeEditScrPanel orderChangeEditScrPanel = (OrderChangeEditScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderChangeEditScr);
				orderChangeEditScrPanel.refresh(pInpMap);
			}else if(pActionType.equals("CHANGE_REVIEW_CONFIRM")){
				doOrderChangeConfirm(pInpMap);
			}else if(pActionType.equals("CHANGE_REVIEW_CANCEL")){
				String strOrderStatusScr = "ORDER_STATUS_SCREEN";
				// Behaves exactly like BACK_TO_ORDER_STATUS: a plain screen switch with no table
				// reload.
				appServ.getMainPanel().showScreen(strModName,strOrderStatusScr,false);
			}else if(pActionType.equals("CHANGE_CONFIRM_OK")){
				//refresh order status screen
				String strOrderStatusScr = "ORDER_STATUS_SCREEN";
				OrderStatusScrPanel orderStatusPanel = (OrderStatusScrPanel)appServ.getMainPanel().getTab(strModName).getPanel(strOrderStatusScr);
				// The selection is read before the switch and passed back, so the list is redrawn
				// at the same index.
				int intLastSelection = orderStatusPanel.getSelection();
				appServ.getMainPanel().showScreen(strModName,strOrderStatusScr);
				orderStatusPanel.showOrderStatusTable(intLastSelection);
			}
			
			
		}catch(AppException appEx){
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
	 * Reads the selected order and the NEW_QTY and NEW_PRICE strings, which are forwarded as-is
	 * with no checks here, so either may be null. A missing selection, or one that is not an
	 * OrderStatusDetailVO, returns silently without a request.
	 */
	private void doOrderChangeReview(HashMap pInpMap) throws Exception{
		String strReqType = RequestTypeConst.BOCI_ORDER_CHG_REVW_URL;
		String strOrderChangeReviewScr = "ORDER_STATUS_CHANGE_REVIEW";
		//get selected order status detail vo
		ResponseVO responseVO = (ResponseVO)pInpMap.get("SELECTED_VO");
		String strNewQty = (String)pInpMap.get("NEW_QTY");
		String strNewPrice = (String)pInpMap.get("NEW_PRICE");
		if(responseVO==null)return;
		OrderStatusDetailVO orderStatusDetailVO = null;
		if(responseVO instanceof OrderStatusDetailVO)
		{
			orderStatusDetailVO = (OrderStatusDetailVO)responseVO;
		}else return;
		HashMap inHashMap = new HashMap();
		// These keys and literal values, with str=REVIEW, form the request map passed to the
		// review handler.
		inHashMap.put("orderreview2", "Review Before Sending");
		inHashMap.put("newQnty",strNewQty);
		inHashMap.put("newPrice",strNewPrice);
		inHashMap.put("orderId",orderStatusDetailVO.getOrderId());
		inHashMap.put("str", "REVIEW");
		OrderChangeReviewHandler orderChangeReviewHandler = new OrderChangeReviewHandler(strReqType);
		OrderChangeReviewVO orderChangeReviewVO = (OrderChangeReviewVO)orderChangeReviewHandler.getOrderChangeReview(inHashMap);
		//need to show scr
		appServ.getMainPanel().showScreen(strModName,strOrderChangeReviewScr);
		OrderChangeReviewScrPanel orderChangeReviewScrPanel = (OrderChangeReviewScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderChangeReviewScr);
		// The review result is stored in the caller's map; doOrderChangeConfirm later takes the
		// order id from this entry, not from SELECTED_VO.
		pInpMap.put("ORDER_CHANGE_REVIEW_VO",orderChangeReviewVO);
		orderChangeReviewScrPanel.refresh(pInpMap);
	}

	/**
	 * SELECTED_VO only gates the request here; the order id sent comes from
	 * ORDER_CHANGE_REVIEW_VO. If that entry is absent, the getOrderId call throws and doProcess
	 * shows the system error dialog.
	 */
	private void doOrderChangeConfirm(HashMap pInpMap) throws Exception{
		String strReqType = RequestTypeConst.BOCI_ORDER_CHG_SEND_URL;
		String strOrderChangeConfirmScr = "ORDER_STATUS_CHANGE_CONFIRM";
		String strOrderStatusScr = "ORDER_STATUS_SCREEN";
		//get selected order status detail vo
		ResponseVO responseVO = (ResponseVO)pInpMap.get("SELECTED_VO");
		OrderChangeReviewVO orderChangeReviewVO = (OrderChangeReviewVO)pInpMap.get("ORDER_CHANGE_REVIEW_VO");//get vo
		String strNewQty = (String)pInpMap.get("NEW_QTY");
		String strNewPrice = (String)pInpMap.get("NEW_PRICE");
		if(responseVO==null)return;
		OrderStatusDetailVO orderStatusDetailVO = null;
		if(responseVO instanceof OrderStatusDetailVO)
		{
			orderStatusDetailVO = (OrderStatusDetailVO)responseVO;
		}else return;
		HashMap inHashMap = new HashMap();
		// Same quantity and price keys as the review request, but with a send label in place of
		// the review label and no str entry.
		inHashMap.put("sendValue", "Send Order");
		inHashMap.put("newQnty",strNewQty);
		inHashMap.put("newPrice",strNewPrice);
		inHashMap.put("orderId",orderChangeReviewVO.getOrderId());
		OrderChangeConfirmHandler orderChangeConfirmHandler = new OrderChangeConfirmHandler(strReqType);
		// The handler's return value is discarded; only an exception signals failure, and that
		// skips the timestamp update and the screen switch below.
		orderChangeConfirmHandler.getOrderChangeConfirm(inHashMap);
		OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderStatusScr);
		// The status panel is stamped before the confirm screen is shown, so a later return to the
		// list shows the change time.
		orderStatusScrPanel.setLastUpdateDateTime(new Date());
		orderStatusScrPanel.updateAllLastUpdateTime();
		//need to show scr
		appServ.getMainPanel().showScreen(strModName,strOrderChangeConfirmScr);
		OrderChangeConfirmScrPanel orderChangeConfirmScrPanel = (OrderChangeConfirmScrPanel)appServ.getMainPanel().getPanel(strModName,strOrderChangeConfirmScr);
		// The confirm panel gets the whole map, which still holds the review result and the new
		// quantity and price.
		orderChangeConfirmScrPanel.refresh(pInpMap);
	}
}
