/*
 * Holds the seven screens of the order status module: list, detail, cancel review and confirm, and
 * change edit, review and confirm. Each screen is registered under the same key it is given as its
 * screen name. When a screen is shown, the shared account number field is disabled on the detail,
 * cancel and change screens and enabled on any other key. The panel is switched only after that.
 */
package com.solletro.clientapp.orderstatus;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.common.ui.AbstractTabSclPane;

import java.util.Locale;

public class OrderStatusTabSclPane extends AbstractTabSclPane
{
	private OrderStatusScrPanel orderStatusPanel;
	private OrderDetailScrPanel orderDetailPanel;
	private OrderCancelReviewScrPanel orderCancelReviewPanel;
	private OrderCancelConfirmScrPanel orderCancelConfirmPanel;
	private OrderChangeEditScrPanel orderChangeEditPanel;
	private OrderChangeReviewScrPanel orderChangeReviewPanel;
	private OrderChangeConfirmScrPanel orderChangeConfirmPanel;

	public OrderStatusTabSclPane (Locale pLocale)
	{
		super(pLocale);
		
		// The first argument is the module name that getModuleName returns. The second must equal
		// the key passed to addPanel below, because showScreen looks up panels by that key.
		orderStatusPanel = new OrderStatusScrPanel (pLocale, "ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN");
		orderDetailPanel = new OrderDetailScrPanel (pLocale, "ORDER_STATUS_MODULE", "ORDER_STATUS_DETAIL");
		orderCancelReviewPanel = new OrderCancelReviewScrPanel (pLocale, "ORDER_STATUS_MODULE", "ORDER_STATUS_CANCEL_REVIEW");
		orderCancelConfirmPanel = new OrderCancelConfirmScrPanel (pLocale, "ORDER_STATUS_MODULE", "ORDER_STATUS_CANCEL_CONFIRM");
		orderChangeEditPanel = new OrderChangeEditScrPanel (pLocale, "ORDER_STATUS_MODULE", "ORDER_STATUS_CHANGE_EDIT");
		orderChangeReviewPanel = new OrderChangeReviewScrPanel(pLocale, "ORDER_STATUS_MODULE", "ORDER_STATUS_CHANGE_REVIEW");
		orderChangeConfirmPanel = new OrderChangeConfirmScrPanel(pLocale, "ORDER_STATUS_MODULE", "ORDER_STATUS_CHANGE_CONFIRM");
		
		addPanel("ORDER_STATUS_SCREEN", orderStatusPanel);
		addPanel("ORDER_STATUS_DETAIL", orderDetailPanel);
		addPanel("ORDER_STATUS_CANCEL_REVIEW", orderCancelReviewPanel);
		addPanel("ORDER_STATUS_CANCEL_CONFIRM", orderCancelConfirmPanel);
		addPanel("ORDER_STATUS_CHANGE_EDIT", orderChangeEditPanel);
		addPanel("ORDER_STATUS_CHANGE_REVIEW", orderChangeReviewPanel);
		addPanel("ORDER_STATUS_CHANGE_CONFIRM", orderChangeConfirmPanel);
	}
	
	public void showDefaultScr()
	{
		// The order status list screen is the one shown by default.
		showScreen("ORDER_STATUS_SCREEN");
	}
	
	public void showScreen(String pStrScreen, boolean pRefreshPanel)
	{
		ApplicationService appServ = ApplicationService.getInstance();
		// When ApplicationService returns null, the account field is left as it is and the screen
		// is still switched. A null pStrScreen throws a NullPointerException at the first equals
		// call.
		if (appServ != null)
		{
			if (pStrScreen.equals("ORDER_STATUS_CANCEL_REVIEW") ||
					pStrScreen.equals("ORDER_STATUS_CANCEL_CONFIRM") ||
					pStrScreen.equals("ORDER_STATUS_CHANGE_EDIT") ||
					pStrScreen.equals("ORDER_STATUS_CHANGE_REVIEW") ||
					pStrScreen.equals("ORDER_STATUS_CHANGE_CONFIRM") ||
					pStrScreen.equals("ORDER_STATUS_DETAIL"))
				appServ.enableAcctNo(false);
			else
				appServ.enableAcctNo(true);
		}
		// The account field is set before the panel is switched.
		super.showScreen(pStrScreen, pRefreshPanel);
	}
	
	public String getModuleName()
	{
		return "ORDER_STATUS_MODULE";
	}
}
