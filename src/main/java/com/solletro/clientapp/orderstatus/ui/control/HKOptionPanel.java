/*
 * Shows one table of option orders taken from an OrderStatusVO, under a header holding a title, a
 * last-updated caption and a refresh button. The constructor builds the widgets, then calls
 * setText to apply locale text, column names, renderers and widths, then hides the caption and
 * button. refresh turns each detail VO into a 9-cell row whose last cell carries the VO itself.
 * When a Go cell is edited, tableChanged passes that VO and the cell's action string to
 * OrderStatusAction. setText and refresh detach the panel as model listener while they rewrite the
 * model, and setText replays the stored response so a locale switch retranslates existing rows.
 */
package com.solletro.clientapp.orderstatus.ui.control;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.orderstatus.OrderStatusScrPanel;
import com.solletro.clientapp.orderstatus.action.OrderStatusAction;
import com.solletro.clientapp.orderstatus.constant.OrderStatusConst;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.clientapp.orderstatus.vo.OrderStatusVO;
import com.solletro.common.ui.control.CMTableModel;
import com.solletro.common.ui.control.CMTableSorter;
import com.solletro.common.ui.control.NameRenderer;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

public class HKOptionPanel extends JPanel implements TableModelListener, ActionListener {

	private JPanel headerPanel;
	private JPanel leftPanel;
	private JPanel rightPanel;
	private JTable tblHKOption;
	private CMTableModel tmHKOption;
	private JScrollPane hkOptionSclPane;
	private JLabel lblHKOptionTitle;
	private JLabel lblLastUpdatedTimeText;
	private JLabel lblLastUpdatedTimeValue;
	private JButton btnRefresh;

	private GoRenderer goRenderer;
	private GoEditor goEditor;
	private NameRenderer nameRenderer;
	private NameRenderer ccyRenderer;
	private com.solletro.common.ui.control.StringRenderer stringRenderer;
	private com.solletro.common.ui.control.StringRenderer numericRenderer;
	private com.solletro.common.ui.control.StringRenderer codeRenderer;

	/**
	 * Detail VOs from the last OrderStatusVO given to refresh.
	 */
	private ArrayList orderStatusDetailVOList;
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	/**
	 * Last response given to refresh, or null after a clear; setText replays it.
	 */
	private ResponseVO responseVO;

	/**
	 * Set by setText; refresh and updateLastUpdateTime use it for message lookups, so setText must
	 * run before either.
	 */
	private Locale currLocale;

	public HKOptionPanel(Locale pLocale) {
		// initGUI must come first because setText configures the renderers, labels and table it
		// creates.
		this.initGUI(pLocale);
		this.setText(pLocale);

		this.setVisibleLblBtn(false);
	}

	private void initGUI(Locale pLocale) {
		
		headerPanel = new JPanel();
		hkOptionSclPane = new JScrollPane();

		tblHKOption = new JTable();
		// Data writes and the listener stay on this model even when applyTableSorter puts a sorter
		// in front of it.
		tmHKOption = new CMTableModel(); // used to construct table data

		goRenderer = new GoRenderer(pLocale);
		goEditor = new GoEditor(pLocale);
		nameRenderer = new NameRenderer(pLocale);
		ccyRenderer = new NameRenderer(pLocale);

		stringRenderer = new com.solletro.common.ui.control.StringRenderer(); // for table font
		numericRenderer = new com.solletro.common.ui.control.StringRenderer(); // for table font
		codeRenderer = new com.solletro.common.ui.control.StringRenderer();
		ccyRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		numericRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		codeRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		

		tblHKOption.setModel(tmHKOption);
		// May replace the table's model with a sorter wrapping tmHKOption.
		this.applyTableSorter(tblHKOption, tmHKOption);
		tblHKOption.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		tblHKOption.setCellSelectionEnabled(false);
		tmHKOption.addTableModelListener(this);
		// Makes the Go column editable so goEditor can write an action string into it.
		tmHKOption.setEditableCol(OrderStatusConst.COL_IDX_GO);

		hkOptionSclPane.setViewportView(tblHKOption);
		hkOptionSclPane.getViewport().setOpaque(false);
		hkOptionSclPane.setOpaque(false);
		EtchedBorder cbevel = new EtchedBorder(EtchedBorder.LOWERED);
		hkOptionSclPane.setBorder(cbevel);
		// Fixes the pane height to MAX_DISPLAY_ROW rows plus the header.
		this.setTableHeight();

		lblHKOptionTitle = new JLabel();
		lblHKOptionTitle.setBounds(5, 0, 120, 20);
		lblLastUpdatedTimeText = new JLabel();
		lblLastUpdatedTimeText.setBounds(370, 0, 250, 20);

		lblLastUpdatedTimeValue = new JLabel();
		lblLastUpdatedTimeValue.setBounds(400, 0, 150, 20);
		
	
		btnRefresh = new JButton();
		btnRefresh.setBounds(617, 0, 100, 20);
		btnRefresh.setActionCommand("REFRESH");
		btnRefresh.addActionListener(this);

		headerPanel.setBackground(Color.WHITE);
		headerPanel.setLayout(new BoxLayout(headerPanel,BoxLayout.X_AXIS));
		// Width 0 leaves width to BorderLayout; NORTH uses only the 25-pixel preferred height.
		headerPanel.setPreferredSize(new Dimension(0, 25));
		
		leftPanel = new JPanel();
		leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPanel.add(lblHKOptionTitle);
		leftPanel.setOpaque(false);
		
		rightPanel = new JPanel();
		rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		rightPanel.setOpaque(false);
		rightPanel.add(lblLastUpdatedTimeText);
		
		// BoxLayout X_AXIS lays these out left to right: title, caption, then the button.
		headerPanel.add(leftPanel);
		headerPanel.add(rightPanel);
		headerPanel.add(btnRefresh);
		
		setLayout(new BorderLayout());
		
        this.setOpaque(false);
		this.add(headerPanel,BorderLayout.NORTH);
	    this.add(hkOptionSclPane,BorderLayout.CENTER);
	}

	/**
	 * The renderers are shared by several columns, so each font set here applies to every column
	 * using that renderer.
	 */
	private void setFont(Locale pLocale) {

		lblHKOptionTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblLastUpdatedTimeText.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblLastUpdatedTimeValue.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		tblHKOption.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		stringRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		codeRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		btnRefresh.setFont(ClientAppLoader.getPlainButtonFont(pLocale));

	}

	public void setText(Locale pLocale) {
		
		currLocale = pLocale;

		// Detached so the structure change below does not reach tableChanged, which reads a single
		// cell at the event's row and column.
		tmHKOption.removeTableModelListener(this);

		goRenderer.setText(pLocale);
		goEditor.setText(pLocale);
		nameRenderer.setText(pLocale);
		ccyRenderer.setText(pLocale);

		lblHKOptionTitle.setText(msgConf.getUIMessages("ORDER_STATUS.HKOPTION",pLocale));
		
		// Uses currLocale, so it must follow the assignment above.
		this.updateLastUpdateTime();
		
		btnRefresh.setText(msgConf.getUIMessages("ORDER_STATUS.REFRESH",pLocale));
		this.setFont(pLocale);

		// Nine columns; the last has a blank title and holds the row's OrderStatusDetailVO.
		String[] strHKOptionColName = new String[ 9];

		strHKOptionColName[0] = msgConf.getUIMessages("ORDER_STATUS.COL_DATE_TIME",pLocale);
		strHKOptionColName[1] = msgConf.getUIMessages("ORDER_STATUS.COL_TRANS_TYPE",pLocale);
		strHKOptionColName[2] = msgConf.getUIMessages("ORDER_STATUS.COL_QTY",pLocale);
		strHKOptionColName[3] = msgConf.getUIMessages("ORDER_STATUS.COL_NAME",pLocale);
		strHKOptionColName[4] = msgConf.getUIMessages("ORDER_STATUS.COL_CODE",pLocale);
		strHKOptionColName[5] = msgConf.getUIMessages("ORDER_STATUS.COL_PRICE",pLocale);
		strHKOptionColName[6] = msgConf.getUIMessages("ORDER_STATUS.COL_STATUS",pLocale);
		strHKOptionColName[7] = msgConf.getUIMessages("ORDER_STATUS.COL_GO",pLocale);
		strHKOptionColName[8] = "";

		

		tmHKOption.setColumnName(strHKOptionColName); // HKOption table
		tmHKOption.fireTableStructureChanged();

		// Runs after the structure change so renderers and widths attach to the table's current
		// columns; the width array is indexed by column and needs an entry for each one.
		for (int i = 0; i < tblHKOption.getColumnCount(); i++) {// initialize table column
			TableColumn column = tblHKOption.getColumnModel().getColumn(i);
			// Column 3 holds the three-name String[] built in refresh.
			if (i == 3) {
				column.setCellRenderer(nameRenderer);
			} else if (i == 2 || i == 5) {
				column.setCellRenderer(numericRenderer);
			} else if (i == 1 || i == 4) {
				column.setCellRenderer(codeRenderer);
			} else if (i == OrderStatusConst.COL_IDX_GO) {
				column.setMinWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKOPTION[i]);
				column.setMaxWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKOPTION[i]);
				column.setCellRenderer(goRenderer);
				column.setCellEditor(goEditor);
			} else if (i == OrderStatusConst.COL_IDX_VO) {
				column.setMinWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKOPTION[i]);
				column.setMaxWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKOPTION[i]);
			} else {
				column.setCellRenderer(stringRenderer);
			}

			column.setPreferredWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKOPTION[i]);
		}

		tmHKOption.addTableModelListener(this);

		// Rebuilds the rows so their translated cells follow the new locale.
		if (responseVO != null) {
			this.refresh(responseVO);
		}

	}

	/**
	 * A null response clears the table and forgets the stored response; an OrderStatusVO rebuilds
	 * every row; any other ResponseVO type leaves both the table and responseVO unchanged.
	 */
	public void refresh(ResponseVO pResponseVO) {

		String strTmpDate = "";
	
		// Detached for the same reason as in setText: the bulk data change must not be handled as
		// a Go-cell edit.
		tmHKOption.removeTableModelListener(this);

		if (pResponseVO == null) {
			responseVO = pResponseVO;
			Object[][] strTableData = new Object[0][9];
			tmHKOption.setData(strTableData);
			tmHKOption.fireTableDataChanged();
			
			hkOptionSclPane.getViewport().setViewPosition(new Point(0, 0));
			this.setTableHeight();
			
	
		} else if (pResponseVO instanceof OrderStatusVO) {
			
		    responseVO = pResponseVO;
		    OrderStatusVO orderStatusVO = (OrderStatusVO) pResponseVO;
		    orderStatusDetailVOList = orderStatusVO.getHkOptionList();
			Object[][] strTableData = new Object[orderStatusDetailVOList.size()][9];
			
			for (int i = 0; i < orderStatusDetailVOList.size(); i++) {
			
				OrderStatusDetailVO orderStatusDetailVO = (OrderStatusDetailVO) orderStatusDetailVOList.get(i);
	
				// Order is English, then the two Chinese forms, so a renderer can choose one by
				// locale.
				String[] strName = { 
					orderStatusDetailVO.getName(), 
				    orderStatusDetailVO.getName_chi(),
					orderStatusDetailVO.getName_chs()
			       };	
				
				strTmpDate = StringUtil.formatTableDateTime(orderStatusDetailVO.getPlacementDate());
				// A null result from the formatter becomes an empty cell.
				strTableData[i][0] = strTmpDate == null ? "" : strTmpDate;
				String strQty = StringUtil.formatQtyValue(orderStatusDetailVO.getOrderQuantity());
				String strPrice   = StringUtil.formatPriceValue(orderStatusDetailVO.getPrice());
						
				// The buy/sell code is used directly as a message key.
				strTableData[i][1] = msgConf.getUIMessages(orderStatusDetailVO.getBuyOrSell(), currLocale);
				strTableData[i][2] = strQty;
				strTableData[i][3] = strName;
				strTableData[i][4] = orderStatusDetailVO.getSymbol();
				
				// Orders whose type is in this list show a blank price instead of the formatted
				// one.
				String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
				boolean isNoPriceType = false;
	    		for (int j = 0; j < strNoPriceTypes.length; j++) {
					if (strNoPriceTypes[j].equals(orderStatusDetailVO.getOrderType())){
						isNoPriceType = true;
						break;
					}	
				}
				if (isNoPriceType){
				   strTableData[i][5] = ""; 
				}else {
				   strTableData[i][5] = strPrice; 	
				}
				
				// If the lookup returns the key itself, the text is treated as missing and the raw
				// status is shown, for example "FILLED" when "ORDER_STATUS.FILLED" comes back
				// unchanged.
				String strOrderStatusKey = "ORDER_STATUS."+orderStatusDetailVO.getOrderStatus();
				String strOrderStatusValue = msgConf.getUIMessages(strOrderStatusKey, currLocale);

				if (strOrderStatusValue.equals(strOrderStatusKey)){
					strTableData[i][6] = orderStatusDetailVO.getOrderStatus();
				}else {
					strTableData[i][6] = strOrderStatusValue;
				}
				
				
				// The Go cell starts empty; tableChanged ignores empty values, so writing it here
				// triggers nothing.
				strTableData[i][7] = ""; 
				strTableData[i][8] = orderStatusDetailVO;     // last column holds the selected vo
			}

			tmHKOption.setData(strTableData);
			tmHKOption.fireTableDataChanged();
			
	    	// Scrolls back to the top after new data.
	    	hkOptionSclPane.getViewport().setViewPosition(new Point(0, 0));
			this.setTableHeight();

		}
		tmHKOption.addTableModelListener(this);
	}

	/**
	 * Handles edits of the Go column: the edited cell's value is cast to String and read as an
	 * action name.
	 */
	public void tableChanged(TableModelEvent e) {

		PerformanceLogger.startAppTimer();
		
		int intSelectedCol = e.getColumn();
		int intSelectedRow = e.getFirstRow();

		String strActionType = (String) tmHKOption.getValueAt(intSelectedRow, intSelectedCol);

		if (strActionType==null || strActionType.length() ==0) return;

		// Only these three actions send the row's VO to OrderStatusAction; other non-empty values
		// are only logged.
		if (strActionType.equals("CHANGE_EDIT") 
				|| strActionType.equals("CANCEL_REVIEW")
				|| strActionType.equals("DETAIL")) {
		   OrderStatusDetailVO orderStatusDetailVO = null;
		   Object obj = tmHKOption.getValueAt(intSelectedRow, OrderStatusConst.COL_IDX_VO);
		   // Stops if the row's last column does not hold a detail VO.
		   if (!(obj instanceof OrderStatusDetailVO)) return;
		   
		   orderStatusDetailVO = (OrderStatusDetailVO) obj;

		   OrderStatusAction orderStatusAction = new OrderStatusAction();
		   orderStatusAction.doProcess(getInputValue(orderStatusDetailVO), strActionType);

		   // Clears the editor after the action has been handed off.
		   goEditor.resetValue();
		   
		}
		 
		PerformanceLogger.stopAppTimer();	
		PerformanceLogger.doLog("ORDER_STATUS_SCREEN."+strActionType);
	}

	/**
	 * Leaves the plain model in place when OrderStatusConst.sortedCols is null; otherwise only the
	 * listed columns can be sorted.
	 */
	private void applyTableSorter(JTable pTable, CMTableModel pTableModel) {

		int[] sortedCols = OrderStatusConst.sortedCols;
		if (sortedCols == null) {
			return;
		}

		CMTableSorter tableSorter = new CMTableSorter(pTableModel);
		// Column dragging is turned off, so the view column indices used in setText keep matching
		// the model.
		pTable.getTableHeader().setReorderingAllowed(false);

		for (int i = 0; i < sortedCols.length; i++) {
			tableSorter.addAllowSortColumn(sortedCols[i]);
		}

		pTable.setModel(tableSorter);
		tableSorter.setTableHeader(pTable.getTableHeader());

	}
	
	/**
	 * OrderStatusAction receives the selected VO under the key "SELECTED_VO".
	 */
	private HashMap getInputValue(ResponseVO pResponseVO) {
		HashMap map = new HashMap();
		map.put("SELECTED_VO", pResponseVO);
		
		return map;
	}
	
	public void setVisibleLblBtn(boolean pFlag){
		lblLastUpdatedTimeText.setVisible(pFlag);
		btnRefresh.setVisible(pFlag);
	}
	
	/**
	 * Builds "caption  time   " from the order status screen panel; the text stays empty when the
	 * service or that panel is absent.
	 */
	public void updateLastUpdateTime() {

		String strBlank = "   ";
		String strResult = "";

		ApplicationService appServ = ApplicationService.getInstance();
		if (appServ != null) {
			OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel) appServ.getMainPanel().getPanel(
					"ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN");
			if (orderStatusScrPanel != null) {
				strResult = msgConf.getUIMessages("ORDER_STATUS.LAST_UPDATED_TIME",currLocale) 
							+ "  " + orderStatusScrPanel.getOrderStatusLastUpdateDateTimeStr() + strBlank;
			}
		}
		lblLastUpdatedTimeText.setText(strResult);
	}
	
	/**
	 * Only btnRefresh registers this listener, so the command here is "REFRESH", sent with an
	 * empty input map.
	 */
	public void actionPerformed(ActionEvent e) {
		
		PerformanceLogger.startAppTimer();
		String strActionType = e.getActionCommand();
		
		OrderStatusAction orderStatusAction = new OrderStatusAction();
	    orderStatusAction.doProcess(getInputValue(strActionType), strActionType);
		PerformanceLogger.stopAppTimer();	
		PerformanceLogger.doLog("ORDER_STATUS_SCREEN."+strActionType);
	}
	
	/**
	 * Ignores its argument and returns a new empty map.
	 */
	public HashMap getInputValue(String pActionType) {
		return new HashMap();
	}

	public void setTableHeight() {
		// For example, 16-pixel rows, 10 display rows and a 20-pixel header give 16*10 + 20 + 4 =
		// 184 pixels.
		int intTableHeight = (tblHKOption.getRowHeight() * OrderStatusConst.MAX_DISPLAY_ROW) +	(tblHKOption.getTableHeader().getPreferredSize().height) +	4;

		hkOptionSclPane.setPreferredSize(new Dimension(0, intTableHeight));
		hkOptionSclPane.setMinimumSize(new Dimension(0, intTableHeight));
	}



}
