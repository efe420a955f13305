/*
 * Builds the order status screen: a header row with a market selector and a Go button, above a
 * vertical stack of four market panels and two remark lines. Go, or refresh(), sends the account
 * number through OrderStatusAction.doProcess. refresh(ResponseVO) passes the reply to every market
 * panel. showOrderStatusTable then decides which panels are shown. The selector's last chosen
 * index is kept in lastSelectedIndex, so a locale change or focus reset can restore it. The last
 * update time is kept so the panels can read it back as formatted text.
 */
package com.solletro.clientapp.orderstatus;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.orderstatus.action.OrderStatusAction;
import com.solletro.clientapp.orderstatus.constant.OrderStatusConst;
import com.solletro.clientapp.orderstatus.ui.control.HKMarketPanel;
import com.solletro.clientapp.orderstatus.ui.control.HKOptionPanel;
import com.solletro.clientapp.orderstatus.ui.control.USMarketPanel;
import com.solletro.clientapp.orderstatus.ui.control.USOptionPanel;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class OrderStatusScrPanel extends AbstractPanel implements ActionListener
{
	private JPanel headerPanel;	
	private JPanel orderStatusPanel;
	
	private JComboBox cmbOrderStatus;
	private JButton btnGo;

	private HKMarketPanel hkMarketPanel;
	private USMarketPanel usMarketPanel;
	private HKOptionPanel hkOptionPanel;
	private USOptionPanel usOptionPanel;
	
	/**
	 * -1 means nothing has been chosen yet; getSelection turns it into the All entry.
	 */
	private int lastSelectedIndex = -1;
	private Date lastUpdateDateTime;
	private JLabel lblQtyRemark;
 	private JLabel lblQtyRemark2;
	
	public OrderStatusScrPanel(Locale pLocale, String pModuleName, String pScreenName)
	{
		super(pLocale, pModuleName, pScreenName);
		// initGUI must run first, because setText calls methods on labels, panels and the combo
		// box that initGUI creates; with the order reversed it would throw a NullPointerException.
		initGUI(pLocale);
		setText(pLocale);
	}

	public int getSelection()
	{
		// The selector's index is used directly as an OrderStatusConst CMB_IDX value, so until the
		// user picks one, All is reported.
		if (lastSelectedIndex == -1)
			return OrderStatusConst.CMB_IDX_ALL;
		else
			return lastSelectedIndex;
	}
	

	public void setText(Locale pLocale)
	{
		super.setText(pLocale);
		setFont(pLocale);

		MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
		
		lblQtyRemark.setText(msgConf.getUIMessages("ORDER_STATUS.QTY_REMARK1", pLocale));
 		lblQtyRemark2.setText(msgConf.getUIMessages("ORDER_STATUS.QTY_REMARK2", pLocale));

		hkMarketPanel.setText(pLocale);
		usMarketPanel.setText(pLocale);
		hkOptionPanel.setText(pLocale);
		usOptionPanel.setText(pLocale);
		
		btnGo.setText(msgConf.getUIMessages("ORDER_STATUS.GO", pLocale));
		// A new DefaultComboBoxModel selects its first item, so the user's choice is lost here and
		// restored just below. The combo index is compared with the CMB_IDX constants, so this
		// label order is what ties each label to its market.
		cmbOrderStatus.setModel(new DefaultComboBoxModel<>(new String[] {
				msgConf.getUIMessages("ORDER_STATUS.ALL", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.HKMARKET", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.USMARKET", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.HKOPTION", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.USOPTION", pLocale)
		}));
		
		if (lastSelectedIndex != -1)
			cmbOrderStatus.setSelectedIndex(lastSelectedIndex);
	}
	
	private void setFont(Locale pLocale)
	{
		btnGo.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		cmbOrderStatus.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblQtyRemark.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
		lblQtyRemark2.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
	}
	
	private void initGUI(Locale pLocale)
	{
		// The size is left to the container; the fixed heights come from the header and gap
		// panels.
		setPreferredSize(null);
		
		initHeaderPanel();
		initOrderStatusPanel(pLocale);
		
		setLayout (new BorderLayout());
		add (headerPanel, BorderLayout.NORTH);
		add (orderStatusPanel, BorderLayout.CENTER);
		
	}
	
	private void initOrderStatusPanel(Locale pLocale)
	{
		orderStatusPanel = new JPanel();
		
		hkMarketPanel = new HKMarketPanel(pLocale);
		usMarketPanel = new USMarketPanel(pLocale);
		hkOptionPanel = new HKOptionPanel(pLocale);
		usOptionPanel = new USOptionPanel(pLocale);
		
		JPanel gapPanel = new JPanel();
		gapPanel.setOpaque(false);
		// The two remark labels use absolute bounds at y 5 and y 19, each 20 pixels high, so the
		// lower one ends at 19 + 20 = 39, which matches this height.
		gapPanel.setPreferredSize(new Dimension (0, 39));
		gapPanel.setLayout(null);
		
		lblQtyRemark = new JLabel();
	  	lblQtyRemark.setBounds(5, 5, 720, 20);
	  	lblQtyRemark2 = new JLabel();
	  	lblQtyRemark2.setBounds(5, 19, 720, 20);

		gapPanel.add(lblQtyRemark);
		gapPanel.add(lblQtyRemark2);
		
		orderStatusPanel.setOpaque(false);
		orderStatusPanel.setLayout(new BoxLayout(orderStatusPanel, BoxLayout.Y_AXIS));
		orderStatusPanel.add(hkMarketPanel);
		orderStatusPanel.add(usMarketPanel);
		orderStatusPanel.add(hkOptionPanel);
		orderStatusPanel.add(usOptionPanel);
		orderStatusPanel.add(gapPanel);
	}
	
	private void initHeaderPanel()
	{
		headerPanel = new JPanel();
		cmbOrderStatus = new JComboBox();
		btnGo = new JButton();
		
		// Null layout: the combo box spans x 2 to 152 and the button spans x 155 to 177, and both
		// fit inside the 25-pixel height. Width 0 works because BorderLayout.NORTH stretches the
		// panel across.
		headerPanel.setLayout(null);
		headerPanel.setOpaque(false);
		headerPanel.setPreferredSize(new Dimension (0, 25));
		
		cmbOrderStatus.setBounds(2, 2, 150, 20);
		cmbOrderStatus.setBorder(new LineBorder(new Color (128, 128, 192), 1, false));
		headerPanel.add(cmbOrderStatus);
		
		btnGo.setMargin(new Insets(0, 0, 0, 0));
		btnGo.setBounds(155, 2, 22, 20);
		// "GO" is also the action type that refresh() sends, so both paths produce the same
		// request.
		btnGo.setActionCommand("GO");
		btnGo.addActionListener(this);
		headerPanel.add(btnGo);
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		PerformanceLogger.startAppTimer();
		// The index is stored before the request runs, so a later setText or setDefFocus restores
		// this choice.
		lastSelectedIndex = cmbOrderStatus.getSelectedIndex();
		
		String strActionType = e.getActionCommand();

		// Create the order status action and perform the order status
		OrderStatusAction orderStatusAction = new OrderStatusAction();
		orderStatusAction.doProcess(getInputValue(strActionType), strActionType);
		
		PerformanceLogger.stopAppTimer();
		// The timing is logged under the screen name plus the action command, for example a screen
		// name followed by ".GO".
		PerformanceLogger.doLog(getScreenName() + "." + strActionType);
	}
	
	/**
	 * Shows only the panel for the chosen market, or all four for All. In every case exactly one
	 * panel gets setVisibleLblBtn(true); for All that is the HK market panel. An index that
	 * matches no constant still updates the combo box and lastSelectedIndex but leaves visibility
	 * as it was.
	 */
	public void showOrderStatusTable(int pCmbIndex)
	{
		lastSelectedIndex = pCmbIndex;
		cmbOrderStatus.setSelectedIndex(pCmbIndex);
		
		if (pCmbIndex == OrderStatusConst.CMB_IDX_ALL)
		{
			hkMarketPanel.setVisible(true);
			usMarketPanel.setVisible(true);
			hkOptionPanel.setVisible(true);
			usOptionPanel.setVisible(true);
			
			hkMarketPanel.setVisibleLblBtn(true);
			usMarketPanel.setVisibleLblBtn(false);
			hkOptionPanel.setVisibleLblBtn(false);
			usOptionPanel.setVisibleLblBtn(false);
		}
		else if (pCmbIndex == OrderStatusConst.CMB_IDX_HKMARKET)
		{
			hkMarketPanel.setVisible(true);
			usMarketPanel.setVisible(false);
			hkOptionPanel.setVisible(false);
			usOptionPanel.setVisible(false);

			hkMarketPanel.setVisibleLblBtn(true);
			usMarketPanel.setVisibleLblBtn(false);
			hkOptionPanel.setVisibleLblBtn(false);
			usOptionPanel.setVisibleLblBtn(false);
		}
		else if (pCmbIndex == OrderStatusConst.CMB_IDX_USMARKET)
		{
			hkMarketPanel.setVisible(false);
			usMarketPanel.setVisible(true);
			hkOptionPanel.setVisible(false);
			usOptionPanel.setVisible(false);

			hkMarketPanel.setVisibleLblBtn(false);
			usMarketPanel.setVisibleLblBtn(true);
			hkOptionPanel.setVisibleLblBtn(false);
			usOptionPanel.setVisibleLblBtn(false);
		}
		else if (pCmbIndex == OrderStatusConst.CMB_IDX_HKOPTION)
		{
			hkMarketPanel.setVisible(false);
			usMarketPanel.setVisible(false);
			hkOptionPanel.setVisible(true);
			usOptionPanel.setVisible(false);

			hkMarketPanel.setVisibleLblBtn(false);
			usMarketPanel.setVisibleLblBtn(false);
			hkOptionPanel.setVisibleLblBtn(true);
			usOptionPanel.setVisibleLblBtn(false);
		}
		else if (pCmbIndex == OrderStatusConst.CMB_IDX_USOPTION)
		{
			hkMarketPanel.setVisible(false);
			usMarketPanel.setVisible(false);
			hkOptionPanel.setVisible(false);
			usOptionPanel.setVisible(true);

			hkMarketPanel.setVisibleLblBtn(false);
			usMarketPanel.setVisibleLblBtn(false);
			hkOptionPanel.setVisibleLblBtn(false);
			usOptionPanel.setVisibleLblBtn(true);
		}
	}
	
	/**
	 * This resets only the selector and the stored index; panel visibility changes only when
	 * showOrderStatusTable is called.
	 */
	public void resetSelection()
	{
		if (cmbOrderStatus != null)
		{
			lastSelectedIndex = OrderStatusConst.CMB_IDX_ALL;
			cmbOrderStatus.setSelectedIndex(lastSelectedIndex); 
		}
	}

	/**
	 * Sends the same request as the Go button, but without timing or logging, and it leaves
	 * lastSelectedIndex unchanged.
	 */
	public void refresh()
	{
		// Create the order status action and refresh the order list
		OrderStatusAction orderStatusAction = new OrderStatusAction();
		orderStatusAction.doProcess(getInputValue("GO"), "GO");

		//set default focus
		setDefFocus();
	}	
	
	public void refresh(ResponseVO pResponseVO)
	{
		// On a null reply the stored time is cleared and every panel's time display is updated
		// before the panels refresh, so the display getters return "" at that point. The panels
		// still receive the null.
		if (pResponseVO == null)
		{
			lastUpdateDateTime = null;
			updateAllLastUpdateTime();
		}
		
		hkMarketPanel.refresh(pResponseVO);
		usMarketPanel.refresh(pResponseVO);
		hkOptionPanel.refresh(pResponseVO);
		usOptionPanel.refresh(pResponseVO);
		
		//set default focus
		setDefFocus();
	}	
	
	/**
	 * The action type is ignored; every request carries only the current account number and a
	 * fixed submit value.
	 */
	public HashMap getInputValue(String pActionType)
	{
		HashMap inpMap = new HashMap();

		String strAcctNo = ApplicationService.getInstance().getAccountNo();
		
		inpMap.put("select2", strAcctNo);
		inpMap.put("submit_go", "Go");
		
		return inpMap;
	}
	
	public boolean validate(String pActionType)
	{
		// No input check is done for any action type.
		return true;
	}
	
	public void setLastUpdateDateTime(Date pLastUpdateDateTime)
	{
		lastUpdateDateTime = pLastUpdateDateTime;
	}
	
	public String getOrderCancelLastUpdateDateTimeStr()
	{
		if (lastUpdateDateTime == null)
			return "";
		return StringUtil.formatOrderCancelLastUpdatedDateTime(lastUpdateDateTime);
	}
	
	/**
	 * Order change uses the same timestamp format as order cancel.
	 */
	public String getOrderChangeLastUpdateDateTimeStr()
	{
		return getOrderCancelLastUpdateDateTimeStr();
	}
	
	public String getOrderStatusLastUpdateDateTimeStr()
	{
		if (lastUpdateDateTime == null)
			return "";
		return StringUtil.formatLastUpdatedDateTime(lastUpdateDateTime);
	}
	
	public void updateAllLastUpdateTime()
	{
		if (hkMarketPanel != null)
			hkMarketPanel.updateLastUpdateTime();
		if (usMarketPanel != null)
			usMarketPanel.updateLastUpdateTime();
		if (hkOptionPanel != null)
			hkOptionPanel.updateLastUpdateTime();
		if (usOptionPanel != null)
			usOptionPanel.updateLastUpdateTime();
	}
	
	/**
	 * invokeLater defers this until the current event finishes. Then the combo box gets focus and
	 * shows the stored selection, or All if none was chosen.
	 */
	public void setDefFocus()
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				cmbOrderStatus.requestFocus();
				cmbOrderStatus.setSelectedIndex(getSelection());
			}
		});
	}
}
