/*
 * Swing panel that shows one order's details beside a table of its non-zero fills, with a button
 * that leads back to the order list. The constructor builds every component at fixed positions
 * through initGUI, then setText applies localized texts, fonts, table headers and the cell
 * renderer, and finishes by calling refresh with the stored order. refresh(ResponseVO) clears all
 * value labels for null, or fills them and rebuilds the fill table from an OrderDetailVO, and
 * remembers it in orderDetailVO. The locale saved by setText drives every lookup in refresh. The
 * back button's action command goes through actionPerformed to OrderDetailAction.
 */
package com.solletro.clientapp.orderstatus;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.orderstatus.action.OrderDetailAction;
import com.solletro.clientapp.orderstatus.vo.FilledOrderVO;
import com.solletro.clientapp.orderstatus.vo.OrderDetailVO;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.ui.control.CMTableModel;
import com.solletro.common.ui.control.StringRenderer;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

public class OrderDetailScrPanel extends AbstractPanel implements TableModelListener {

	private JTable tblFilledOrder;
	private CMTableModel tmFilledOrder;
	private JScrollPane orderDetailScrollPane;
	private JButton btnBack;
	private JLabel lblTitle;
	private JLabel lblNameOfSecurity;
	private JLabel lblNameOfSecurityValue;
	private JLabel lblSecurityCodeValue;
	private JLabel lblSecurityCode;
	private JLabel lblTransaction;
	private JLabel lblTransactionValue;
	private JLabel lblQuantityValue;
	private JLabel lblQuantity;
	private JLabel lblPrice;
	private JLabel lblPriceValue;
	private JLabel lblOrderTypeValue;
	private JLabel lblOrderType;
	private JLabel lblDuration;
	private JLabel lblDurationValue;
	private JLabel lblPlaceOnValue;
	private JLabel lblPlaceOn;
	private JLabel lblReference;
	private JLabel lblReferenceValue;
	private JLabel lblStatusValue;
	private JLabel lblStatus;
	private JLabel lblFilledOrderDetails;
	private JLabel lblFilledQty;
	private JLabel lblFilledQtyValue;
	
	/**
	 * Saved by setText and read by refresh for message lookups, name choice and label placement;
	 * it stays null until setText runs.
	 */
	private Locale currentLocale;
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	/**
	 * Order last shown by refresh; setText redraws it after a locale change, and while it is null
	 * the value labels are cleared.
	 */
	private OrderDetailVO orderDetailVO;
	
	/**
	 * Right-aligning renderer set on both fill columns; it must be reapplied whenever the table's
	 * columns are rebuilt.
	 */
	private StringRenderer numericRenderer;
	
	/** Creates the order detail panel */
	public OrderDetailScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
		// initGUI has to run before setText, because setText dereferences every label, the table
		// model and the renderer that initGUI creates.
		super(pLocale, pModuleName, pScreenName);
		initGUI();
		setText(pLocale);
	}
	
	/**
	 * Besides fonts and localized captions, this rebuilds the fill table headers and redraws the
	 * current order, so it serves both first setup and any later locale switch.
	 */
	public void setText(Locale pLocale) {
		super.setText(pLocale);
		this.setFont(pLocale);
		this.currentLocale = pLocale;
		
		lblStatus.setText(msgConf.getUIMessages("ORDER_STATUS.STATUS",pLocale));
		lblReference.setText(msgConf.getUIMessages("ORDER_STATUS.REFERENCE_NO",pLocale));
		lblPlaceOn.setText(msgConf.getUIMessages("ORDER_STATUS.PLACED_ON",pLocale));
		lblDuration.setText(msgConf.getUIMessages("ORDER_STATUS.DURATION",pLocale));
		lblOrderType.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_TYPE",pLocale));
		lblPrice.setText(msgConf.getUIMessages("ORDER_STATUS.PRICE",pLocale));
		lblQuantity.setText(msgConf.getUIMessages("ORDER_STATUS.QUANTITY",pLocale));
		lblTransaction.setText(msgConf.getUIMessages("ORDER_STATUS.TRANSACTION",pLocale));
		lblSecurityCode.setText(msgConf.getUIMessages("ORDER_STATUS.CODE",pLocale));
		lblNameOfSecurity.setText(msgConf.getUIMessages("ORDER_STATUS.NAME",pLocale));
		lblTitle.setText(msgConf.getUIMessages("ORDER_STATUS.ORDER_DETAILS",pLocale));
		btnBack.setText(msgConf.getUIMessages("ORDER_STATUS.BACK_TO_ORDER_STATUS",pLocale));
		lblFilledOrderDetails.setText(msgConf.getUIMessages("ORDER_STATUS.FILLED_ORDER_DETAILS",pLocale));
		lblFilledQty.setText(msgConf.getUIMessages("ORDER_STATUS.TOTAL_EXECUTED_QUANTITY",pLocale));
				
		// The listener is detached while the structure changes and attached again afterwards, the
		// same pattern refresh uses around its data update.
		this.tmFilledOrder.removeTableModelListener(this);
		String[] columnNames = { msgConf.getUIMessages("ORDER_STATUS.COL_FILLED_QTY",currentLocale),
								msgConf.getUIMessages("ORDER_STATUS.COL_FILLED_PRICE",currentLocale)};

		tmFilledOrder.setColumnName(columnNames);
		// A structure change makes the JTable build new columns, which lose any renderer already
		// set, so the loop below must come after this call.
		tmFilledOrder.fireTableStructureChanged();

		for(int i=0;i<tblFilledOrder.getColumnCount();i++) {
			TableColumn column = tblFilledOrder.getColumnModel().getColumn(i);
			column.setCellRenderer(numericRenderer);
		}
		this.tmFilledOrder.addTableModelListener(this);
		
		// Redraws the stored order in the new locale; during construction orderDetailVO is still
		// null, so this clears the value labels.
		refresh(orderDetailVO);
	}
	
	/**
	 * Captions use the large bold font and values the large plain font, except the transaction
	 * value, which is bold too; the table header and its cells use the small plain font.
	 */
	private void setFont(Locale pLocale) {
		lblTitle.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblStatus.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblReference.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPlaceOn.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblDuration.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblOrderType.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblPrice.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblQuantity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblTransaction.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));		
		lblSecurityCode.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblNameOfSecurity.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblFilledOrderDetails.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
		lblFilledQty.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));	

		lblStatusValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblReferenceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblPlaceOnValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblDurationValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblOrderTypeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblPriceValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblQuantityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblTransactionValue.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));

		lblSecurityCodeValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblNameOfSecurityValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
		lblFilledQtyValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));

		btnBack.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		
		tblFilledOrder.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		
		numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}
    
	/**
	 * Uses absolute positioning: captions sit right-aligned at x 10, values at x 145, and each row
	 * is 18 pixels below the one before, starting at y 22, so the rows fall at 22, 40, 58 and so
	 * on down to status at 184. The fill table, its title, the total quantity and the back button
	 * occupy the right-hand side from x 335.
	 */
	public void initGUI(){
		
		tblFilledOrder = new JTable();
		tmFilledOrder = new CMTableModel();
		tblFilledOrder.setModel(tmFilledOrder);
		tblFilledOrder.getTableHeader().setReorderingAllowed(false);
		// setText and refresh detach this listener before their model changes and reattach it
		// afterwards.
		tmFilledOrder.addTableModelListener(this);
		
		orderDetailScrollPane = new JScrollPane();
		orderDetailScrollPane.setViewportView(tblFilledOrder);
		orderDetailScrollPane.getViewport().setOpaque(false);
		orderDetailScrollPane.setOpaque(false);
		orderDetailScrollPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		orderDetailScrollPane.setBackground(Color.WHITE);
		orderDetailScrollPane.setBounds(335, 43, 325, 110);
		this.add(orderDetailScrollPane);

		numericRenderer = new StringRenderer();
		numericRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		
		this.setPreferredSize(new Dimension(710, 218));
		this.setBackground(Color.WHITE);
		// With a null layout the panel uses the bounds given to each child, including the scroll
		// pane added above.
		this.setLayout(null);

		int intYPosDiff = 18;
		int intYPos = 22;
		
		lblNameOfSecurity = new JLabel();
		lblNameOfSecurity.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNameOfSecurity.setBounds(10, intYPos, 120, 20);
		this.add(lblNameOfSecurity);
		
		lblNameOfSecurityValue = new JLabel();
		lblNameOfSecurityValue.setBounds(145, intYPos, 320, 20);
		this.add(lblNameOfSecurityValue);

		intYPos = intYPos  + intYPosDiff;
		
		lblSecurityCodeValue = new JLabel();
		lblSecurityCodeValue.setBounds(145, intYPos, 160, 20);
		this.add(lblSecurityCodeValue);
		
		lblSecurityCode = new JLabel();
		lblSecurityCode.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSecurityCode.setBounds(10, intYPos, 120, 20);
		this.add(lblSecurityCode);
		
		intYPos = intYPos  + intYPosDiff;
		lblTransaction = new JLabel();
		lblTransaction.setHorizontalAlignment(SwingConstants.RIGHT);
		lblTransaction.setBounds(10, intYPos, 120, 20);
		this.add(lblTransaction);
	
		lblTransactionValue = new JLabel();
		lblTransactionValue.setForeground(Color.BLUE);
		lblTransactionValue.setBounds(145, intYPos, 160, 20);
		this.add(lblTransactionValue);
		
		intYPos = intYPos  + intYPosDiff;
		lblQuantityValue = new JLabel();
		lblQuantityValue.setBounds(145, intYPos, 160, 20);
		this.add(lblQuantityValue);
		
		lblQuantity = new JLabel();
		lblQuantity.setHorizontalAlignment(SwingConstants.RIGHT);
		lblQuantity.setBounds(10, intYPos, 120, 20);
		this.add(lblQuantity);
		
		intYPos = intYPos  + intYPosDiff;
		lblPrice = new JLabel();
		lblPrice.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPrice.setBounds(10, intYPos, 120, 20);
		this.add(lblPrice);
		
		lblPriceValue = new JLabel();
		lblPriceValue.setBounds(145, intYPos, 160, 20);
		this.add(lblPriceValue);
		
		intYPos = intYPos  + intYPosDiff;
		lblOrderTypeValue = new JLabel();
		lblOrderTypeValue.setBounds(145, intYPos, 160, 20);
		this.add(lblOrderTypeValue);
		
		lblOrderType = new JLabel();
		lblOrderType.setHorizontalAlignment(SwingConstants.RIGHT);
		lblOrderType.setBounds(10, intYPos, 120, 20);
		this.add(lblOrderType);
		
		intYPos = intYPos  + intYPosDiff;
		lblDuration = new JLabel();
		lblDuration.setHorizontalAlignment(SwingConstants.RIGHT);
		lblDuration.setBounds(10, intYPos, 120, 20);
		this.add(lblDuration);
		
		lblDurationValue = new JLabel();
		lblDurationValue.setBounds(145, intYPos, 160, 20);
		this.add(lblDurationValue);
		
		intYPos = intYPos  + intYPosDiff;
		lblPlaceOnValue = new JLabel();
		lblPlaceOnValue.setBounds(145, intYPos, 160, 20);
		this.add(lblPlaceOnValue);
		
		lblPlaceOn = new JLabel();
		lblPlaceOn.setHorizontalAlignment(SwingConstants.RIGHT);
		lblPlaceOn.setBounds(10, intYPos, 120, 20);
		this.add(lblPlaceOn);
		
		intYPos = intYPos  + intYPosDiff;
		lblReference = new JLabel();
		lblReference.setHorizontalAlignment(SwingConstants.RIGHT);
		lblReference.setBounds(10, intYPos, 120, 20);
		this.add(lblReference);
		
		lblReferenceValue = new JLabel();
		lblReferenceValue.setBounds(145, intYPos, 160, 20);
		this.add(lblReferenceValue);
		
		intYPos = intYPos  + intYPosDiff;
		lblStatusValue = new JLabel();
		lblStatusValue.setBounds(145, intYPos, 250, 20);
		this.add(lblStatusValue);
		
		lblStatus = new JLabel();
		lblStatus.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStatus.setBounds(10, intYPos, 120, 20);
		this.add(lblStatus);
		
		lblTitle = new JLabel();
		lblTitle.setBounds(13, 1, 125, 20);
		this.add(lblTitle);

		lblFilledOrderDetails = new JLabel();
		lblFilledOrderDetails.setBounds(435, 20, 125, 20);
		lblFilledOrderDetails.setHorizontalAlignment(SwingConstants.CENTER);
		this.add(lblFilledOrderDetails);
		
		lblFilledQty = new JLabel();
		lblFilledQty.setBounds(335, 153, 170, 20);
		this.add(lblFilledQty);
		
		lblFilledQtyValue = new JLabel();
		lblFilledQtyValue.setBounds(520, 153, 125, 20);
		this.add(lblFilledQtyValue);
		
		btnBack = new JButton();
		btnBack.setMargin(new Insets(2, 2, 2, 2));
		btnBack.setBounds(440, 175, 130, 25);
		// The command string becomes strActionType in actionPerformed, where it is passed to
		// OrderDetailAction and used in the timing log key.
		btnBack.setActionCommand("BACK_TO_ORDER_STATUS");
		btnBack.addActionListener(this);
		this.add(btnBack);		
	}
	

	/**
	 * Action Method
	 * @param e
	 */
	public void actionPerformed(ActionEvent e) {
		// The timer wraps the whole action; the log entry is named screen name plus command, for
		// example "<screen>.BACK_TO_ORDER_STATUS".
		PerformanceLogger.startAppTimer();
		String strActionType = e.getActionCommand();
	
		OrderDetailAction orderDetailAction = new OrderDetailAction();
		// getInputValue returns null for every command, so doProcess receives no input map.
		orderDetailAction.doProcess(getInputValue(strActionType),strActionType);
		
		PerformanceLogger.stopAppTimer();
		PerformanceLogger.doLog(this.getScreenName()+"."+strActionType);
	}
	
	/**
	 * Only moves focus to the back button, queued with invokeLater so it runs on the event thread
	 * after events already pending.
	 */
	public void refresh() {
		SwingUtilities.invokeLater(
			new Runnable(){ 
				public void run() { 
					btnBack.requestFocus();
			}});
	}
	
	/**
	 * A null argument only clears the value labels and keeps orderDetailVO and the table as they
	 * were; an argument that is not an OrderDetailVO changes nothing. In every case the total
	 * quantity label is repositioned at the end.
	 */
	public void refresh(ResponseVO pResponseVO) {
		if(pResponseVO == null) {
			lblStatusValue.setText("");
			lblReferenceValue.setText("");
			lblPlaceOnValue.setText("");
			lblDurationValue.setText("");
			lblOrderTypeValue.setText("");
			lblPriceValue.setText("");
			lblQuantityValue.setText("");
			lblTransactionValue.setText("");
			lblSecurityCodeValue.setText("");
			lblNameOfSecurityValue.setText("");
			lblFilledQtyValue.setText("");
			} 
		else if(pResponseVO instanceof OrderDetailVO) {
			orderDetailVO = (OrderDetailVO)pResponseVO;
			// For example, status "X" gives the key "ORDER_STATUS.X".
			String strOrderStatusKey = "ORDER_STATUS."+orderDetailVO.getOrderStatus();
			String strOrderStatusValue = msgConf.getUIMessages(strOrderStatusKey,currentLocale);
			// no translated message: show the raw status
			if(strOrderStatusValue.equals(strOrderStatusKey))
				lblStatusValue.setText(orderDetailVO.getOrderStatus());
			else
				lblStatusValue.setText(strOrderStatusValue);
			lblReferenceValue.setText(StringUtil.getReferenceNo(orderDetailVO.getOrderId()));
			
			String strPlaceOnDate = orderDetailVO.getPlacementDate();
			strPlaceOnDate = StringUtil.formatLastUpdatedDateTime(orderDetailVO.getPlacementDate());
			// A placement date that cannot be formatted comes back null and is shown as empty
			// text.
			strPlaceOnDate = (strPlaceOnDate == null) ? "" : strPlaceOnDate;
			lblPlaceOnValue.setText(strPlaceOnDate);
			lblDurationValue.setText(msgConf.getUIMessages(orderDetailVO.getOrderDuration(),currentLocale));
			lblOrderTypeValue.setText(msgConf.getUIMessages(orderDetailVO.getOrderType(),currentLocale));

			
			// The currency code is translated once here and reused for the order price and every
			// fill price below.
			String strCcy = msgConf.getUIMessages(orderDetailVO.getCurrency(),currentLocale);
			
			String strPrice = StringUtil.formatPriceValue(orderDetailVO.getPrice(),strCcy);
			String strTempQty = orderDetailVO.getOrderQuantity();
			// When the order quantity is null or empty, the original quantity is formatted and
			// shown instead.
			if(strTempQty == null || strTempQty.length() == 0)
				strTempQty = orderDetailVO.getOriginalQuantity();
				
			String strQty = StringUtil.formatQtyValue(strTempQty);
			
			String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
			boolean isNoPriceType = false;
			// A match against any type in the configured no-price list blanks the price; since
			// equals is called on the list entry, a null order type never matches.
			for(int j=0;j<strNoPriceTypes.length;j++) {
				if(strNoPriceTypes[j].equals(orderDetailVO.getOrderType())) {
					isNoPriceType = true;
					break;
				}
			}
			if(isNoPriceType)
				lblPriceValue.setText("");
			else
				lblPriceValue.setText(strPrice);
			lblQuantityValue.setText(strQty);
			
			String strBuyOrSell = orderDetailVO.getBuyOrSell();
			// Buy is blue and sell red; any other value keeps whatever color the label already
			// had, which is blue after initGUI.
			if(strBuyOrSell.equalsIgnoreCase("BUY"))
				lblTransactionValue.setForeground(Color.BLUE);
			else if(strBuyOrSell.equalsIgnoreCase("SELL"))
				lblTransactionValue.setForeground(Color.RED);
				
			lblTransactionValue.setText(msgConf.getUIMessages(strBuyOrSell,currentLocale));
			lblSecurityCodeValue.setText(orderDetailVO.getSymbol());
			lblFilledQtyValue.setText(StringUtil.formatQtyValue(orderDetailVO.getFilledQuantity()));
			String strNameEng = orderDetailVO.getName();
			String strNameChs = orderDetailVO.getName_chs();
			String strNameChi = orderDetailVO.getName_chi();
			// The name from getName_chi is used for ZH_HK and the one from getName_chs for ZH_CN,
			// each only when non-empty; otherwise getName is shown.
			if(currentLocale.equals(ClientAppConst.ZH_HK) && (strNameChi != null && strNameChi.length() != 0))
				lblNameOfSecurityValue.setText(strNameChi);
			else if(currentLocale.equals(ClientAppConst.ZH_CN) && (strNameChs != null && strNameChs.length() != 0))
				lblNameOfSecurityValue.setText(strNameChs);
			else
				lblNameOfSecurityValue.setText(strNameEng);			
			// Detached so the data replacement and change events below do not reach this panel;
			// reattached once the table is rebuilt.
			this.tmFilledOrder.removeTableModelListener(this);

			// count the filled entries, skipping those with zero quantity
			ArrayList filledOrderList = orderDetailVO.getFilledOrderList();
			// This first pass only counts rows to size the array, so its zero test must stay
			// identical to the one in the second pass, or rows would be left null or the index
			// would overrun.
			int filledOrderListSize=0;
			if (filledOrderList != null && !filledOrderList.isEmpty()) {
				
				for(int i=0;i<filledOrderList.size();i++) {
					FilledOrderVO filledOrderVO = (FilledOrderVO)filledOrderList.get(i);
					boolean bZeroQty = false;
					try{
						// A quantity that fails to parse throws, bZeroQty stays false, and the
						// entry still counts. For example, quantities "100", "0" and "abc" give a
						// size of 2, with rows for "100" and "abc".
						double doubleValue = (Double.parseDouble(filledOrderVO.getFilledQuantity()));
						if(doubleValue == 0)
							bZeroQty = true;
					}
					catch(Exception e){
					}
					if(!bZeroQty)
						filledOrderListSize++;
				}
			}
			// With no fills, or only zero ones, this is a zero-row array, so the table is emptied.
			Object[][] strTableData = new Object[filledOrderListSize][2];
			
			
			if(filledOrderListSize>0) {
				int iCurrentIndex=0;
				for(int i=0;i<filledOrderList.size();i++) {
					FilledOrderVO filledOrderVO = (FilledOrderVO)filledOrderList.get(i);
					boolean bZeroQty = false;
					try{
						double doubleValue = (Double.parseDouble(filledOrderVO.getFilledQuantity()));
						if(doubleValue == 0)
							bZeroQty = true;
					}
					catch(Exception e){
					}
					if(!bZeroQty) {
						String strFilledPrice = StringUtil.formatPriceValue(filledOrderVO.getFilledPrice(),strCcy);
						String strFilledQty = StringUtil.formatQtyValue(filledOrderVO.getFilledQuantity());
						// Column 0 holds the quantity and column 1 the price, matching the header
						// order set in setText; the index advances only after both cells of a row
						// are written.
						strTableData[iCurrentIndex][1]=strFilledPrice;
						strTableData[iCurrentIndex++][0]=strFilledQty;
					}
				}			
			}
			
			this.tmFilledOrder.setData(strTableData);
			
			TableColumn colPrice = this.tblFilledOrder.getColumnModel().getColumn(0);
			TableColumn colQty = this.tblFilledOrder.getColumnModel().getColumn(1);
			// Each column prefers half the viewport width; a 320-pixel viewport gives 160 each.
			colPrice.setPreferredWidth(this.orderDetailScrollPane.getViewport().getWidth()/2);
			colQty.setPreferredWidth(this.orderDetailScrollPane.getViewport().getWidth()/2);

			// Scrolls back to the first fill so a new order is not shown partly scrolled.
			this.orderDetailScrollPane.getVerticalScrollBar().setValue(0);
			
			this.tmFilledOrder.fireTableDataChanged();
			this.tmFilledOrder.addTableModelListener(this);
		}
		
		// Runs after both the null and the order branch: the value sits at x 520 for the EN_US
		// locale and moves to x 430 for any other.
		if(currentLocale == ClientAppConst.EN_US)
			lblFilledQtyValue.setLocation(520, 153);
		else
			lblFilledQtyValue.setLocation(430, 153);
	}
	
	/**
	 * Always returns null; actionPerformed passes this result to OrderDetailAction.
	 */
	public HashMap getInputValue(String pActionType) {
		return null;
	}

	/**
	 * Accepts every action type.
	 */
	public boolean validate(String pActionType) {
		return true;
	}
	/**
	 * Does nothing, so the listener detach and reattach steps only keep change events from
	 * reaching this empty handler.
	 */
	public void tableChanged(TableModelEvent e) {
		
	}
	/**
	 * Does the same as refresh(): queues focus onto the back button on the event thread.
	 */
	public void setDefFocus(){
		SwingUtilities.invokeLater(
		    new Runnable(){ 
		        public void run() { 
		            btnBack.requestFocus();
		    }});
	}
}
