/*
 * Builds a Swing panel that lists the US option entries of an OrderStatusVO in a table, under a
 * header with a title, a USD note, a last-updated label and a refresh button. The constructor
 * builds the widgets, then setText applies locale text, fonts and per-column renderers, and
 * refresh turns each OrderStatusDetailVO into one table row. When a cell in the Go column changes,
 * tableChanged reads the row's hidden VO and hands it to OrderStatusAction. Both setText and
 * refresh detach this panel as model listener while they rewrite the model, so their own updates
 * never dispatch actions. The last response is kept so that a locale change can rebuild the rows.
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
import com.solletro.common.ui.control.StringRenderer;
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

public class USOptionPanel extends JPanel implements TableModelListener, ActionListener {
	
	private JPanel headerPanel;
	private JPanel leftPanel;
	private JPanel rightPanel;
	private JTable tblUSOption;
	private CMTableModel tmUSOption;
	private JScrollPane usOptionSclPane;
	private JLabel lblUSOptionTitle;
	private JLabel lblPriceDispInUSD;
	private JLabel lblLastUpdatedTimeText;
    private JLabel lblLastUpdatedTimeValue;
    private JButton btnRefresh;
    
	private GoRenderer goRenderer;
	private GoEditor goEditor;
	private NameRenderer nameRenderer;
	private NameRenderer ccyRenderer;
	private StringRenderer stringRenderer;
	private StringRenderer numericRenderer;
	private StringRenderer codeRenderer;
	/**
	 * Holds the detail list from the last OrderStatusVO passed to refresh, one element per table
	 * row in the same order.
	 */
	private ArrayList orderStatusDetailVOList;
	
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	
	/**
	 * Last response passed to refresh; setText re-renders it after relabelling, and a null
	 * response clears it.
	 */
	private ResponseVO responseVO;
	
	/**
	 * Locale last passed to setText; refresh and updateLastUpdateTime read it for message lookups,
	 * so setText must run before them.
	 */
	private Locale currLocale;

	//Constructors
	public USOptionPanel(Locale pLocale) {
		// initGUI has to run first because setText writes into the labels, renderers and table
		// model that it creates.
		initGUI(pLocale);
		setText(pLocale);
		//    for other last-updated related labels/button
		setVisibleLblBtn(false);
	}
	
	private void initGUI(Locale pLocale) {
		headerPanel = new JPanel();	
		usOptionSclPane = new JScrollPane();	
		tblUSOption = new JTable();
		tmUSOption = new CMTableModel();
		goRenderer = new GoRenderer(pLocale);
		goEditor = new GoEditor(pLocale);
		nameRenderer = new NameRenderer(pLocale);
		ccyRenderer = new NameRenderer(pLocale);
		stringRenderer = new StringRenderer();
		numericRenderer = new StringRenderer();
		codeRenderer = new StringRenderer();
		
		ccyRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		numericRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		codeRenderer.setHorizontalAlignment(SwingConstants.CENTER);

		tblUSOption.setModel(tmUSOption);
		// When OrderStatusConst.sortedCols is null the table keeps tmUSOption as its model;
		// otherwise a sorter wrapping it is installed.
		applyTableSorter(tblUSOption, tmUSOption);
		tblUSOption.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		tblUSOption.setCellSelectionEnabled(false);
		// This panel listens on the underlying model, not on the sorter, so the row and column
		// numbers in tableChanged are model indexes.
		tmUSOption.addTableModelListener(this);
		// Marks the Go column as the editable one in the model; tableChanged relies on edits
		// arriving only from that column.
		tmUSOption.setEditableCol(OrderStatusConst.COL_IDX_GO);
		
        usOptionSclPane.setViewportView(tblUSOption);
		usOptionSclPane.getViewport().setOpaque(false);
		usOptionSclPane.setOpaque(false);
		usOptionSclPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		
        // Sized before any rows exist, so the scroll pane keeps a fixed height whatever the row
        // count.
        setTableHeight();

		lblUSOptionTitle = new JLabel();
		lblUSOptionTitle.setBounds(5,0,120,20);
        lblPriceDispInUSD = new JLabel();
        lblPriceDispInUSD.setBounds(120,0,200,20);
		lblLastUpdatedTimeText = new JLabel();
        lblLastUpdatedTimeText.setBounds(370,0,250,20);
        lblLastUpdatedTimeValue = new JLabel();
        lblLastUpdatedTimeValue.setBounds(400,0,150,20);
        btnRefresh = new JButton();
        btnRefresh.setBounds(617,0,100,20);
        btnRefresh.setActionCommand("REFRESH");
        btnRefresh.addActionListener(this);

        headerPanel.setBackground(Color.WHITE);
        // The left and right flow panels and the button share the header's width from left to
        // right.
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
        headerPanel.setPreferredSize(new Dimension(0,25));
        leftPanel = new JPanel();
        leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPanel.add(lblUSOptionTitle);
		leftPanel.add(lblPriceDispInUSD);
        leftPanel.setOpaque(false);
		rightPanel = new JPanel();
		rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		rightPanel.setOpaque(false);
		rightPanel.add(lblLastUpdatedTimeText);
        headerPanel.add(leftPanel);
        headerPanel.add(rightPanel);
        headerPanel.add(btnRefresh);
        
		this.setLayout(new BorderLayout());
		this.setOpaque(false);
		this.add(headerPanel, java.awt.BorderLayout.NORTH);
        this.add(usOptionSclPane, java.awt.BorderLayout.CENTER);
	}
	
	private void setFont(Locale pLocale) {
		lblUSOptionTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblLastUpdatedTimeText.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblPriceDispInUSD.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblLastUpdatedTimeValue.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		tblUSOption.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		stringRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		codeRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		btnRefresh.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	}
	
	public void setText(Locale pLocale) {
		currLocale = pLocale;
		// Removed so the structure change and the renderer setup below do not reach tableChanged;
		// it is added again near the end.
		tmUSOption.removeTableModelListener(this);
	
		goRenderer.setText(pLocale);
		goEditor.setText(pLocale);
		nameRenderer.setText(pLocale);
		ccyRenderer.setText(pLocale);
		lblUSOptionTitle.setText(msgConf.getUIMessages("ORDER_STATUS.USOPTION", pLocale));
		lblPriceDispInUSD.setText("(" + msgConf.getUIMessages("ORDER_STATUS.PRICE_DISP_IN_USD", pLocale) + ")");
		// Runs after currLocale is set above, so the label prefix uses the new locale.
		updateLastUpdateTime();   
		btnRefresh.setText(msgConf.getUIMessages("ORDER_STATUS.REFRESH", pLocale));
		setFont(pLocale);
		// Column order here must match the cell indexes that refresh fills: 0 date, 1 buy/sell, 2
		// quantity, 3 name, 4 symbol, 5 price, 6 status, 7 Go, 8 the row's VO with a blank header.
		String[] strUSOptionColName = {
					msgConf.getUIMessages("ORDER_STATUS.COL_DATE_TIME", pLocale),
					msgConf.getUIMessages("ORDER_STATUS.COL_TRANS_TYPE", pLocale),	
					msgConf.getUIMessages("ORDER_STATUS.COL_QTY", pLocale),				
					msgConf.getUIMessages("ORDER_STATUS.COL_NAME", pLocale),
					msgConf.getUIMessages("ORDER_STATUS.COL_CODE", pLocale),
					msgConf.getUIMessages("ORDER_STATUS.COL_PRICE", pLocale),	
					msgConf.getUIMessages("ORDER_STATUS.COL_STATUS", pLocale),
					msgConf.getUIMessages("ORDER_STATUS.COL_GO", pLocale),	
					""};	
		
		tmUSOption.setColumnName(strUSOptionColName);
		// The columns are configured again after this call, so renderers, editor and widths are
		// assigned afresh on each locale change.
		tmUSOption.fireTableStructureChanged();   
   
		// The width array is indexed by view position, which stays equal to model position because
		// applyTableSorter disables header reordering.
		for (int i=0; i<tblUSOption.getColumnCount(); i++) {
			TableColumn column = tblUSOption.getColumnModel().getColumn(i);
	  
			if (i == 3) {
				column.setCellRenderer(nameRenderer);
			} 
			else if (i == 2
					|| i == 5) {			
				column.setCellRenderer(numericRenderer);
			}
			else if (i == 1
					|| i == 4) {			
				column.setCellRenderer(codeRenderer);
			}
          	else if (i == OrderStatusConst.COL_IDX_GO) {
          		// Equal min and max widths pin the Go column so resizing other columns cannot
          		// change it.
          		column.setMinWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USOPTION[i]);
          		column.setMaxWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USOPTION[i]);
             	column.setCellRenderer(goRenderer);
             	column.setCellEditor(goEditor);	
          	}
			else if (i == OrderStatusConst.COL_IDX_VO) {
          		// The VO column gets a pinned width from the same array and no renderer from this
          		// method.
          		column.setMinWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USOPTION[i]);
          		column.setMaxWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USOPTION[i]);             		
			}
			else {
				column.setCellRenderer(stringRenderer);
			}
	
			column.setPreferredWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USOPTION[i]);
		}
  
		tmUSOption.addTableModelListener(this);

		// Rebuilds the rows with the new locale, since buy/sell and status texts were looked up
		// with the old one.
		if (responseVO != null) {
			refresh(responseVO);
		}
	}

	public void refresh(ResponseVO pResponseVO) {
		String strTmpDate = "";
		tmUSOption.removeTableModelListener(this);
		
		if (pResponseVO == null) {
			responseVO = pResponseVO;
		
			// A null response leaves an empty table that still has all nine columns.
			Object[][] strTableData = new Object[0][9];
    
			tmUSOption.setData(strTableData);
			tmUSOption.fireTableDataChanged();
			
			usOptionSclPane.getViewport().setViewPosition(new Point(0,0));    
      
			setTableHeight();        
		}
		else if (pResponseVO instanceof OrderStatusVO) {
			responseVO = pResponseVO;
			OrderStatusVO orderStatusVO = (OrderStatusVO) pResponseVO;
			
			orderStatusDetailVOList = orderStatusVO.getUsOptionList();
			Object[][] strTableData = new Object[orderStatusDetailVOList.size()][9];	
			
			for (int i=0; i<orderStatusDetailVOList.size(); i++) {  
				OrderStatusDetailVO orderStatusDetailVO = (OrderStatusDetailVO) orderStatusDetailVOList.get(i);
                // The cell stores all three name variants; nameRenderer receives the whole array
                // as the cell value.
                String[] strName = {
                		orderStatusDetailVO.getName(), 
                		orderStatusDetailVO.getName_chi(), 
                		orderStatusDetailVO.getName_chs()
                };                
 
				strTmpDate = StringUtil.formatTableDateTime(orderStatusDetailVO.getPlacementDate());	
				// A null from formatTableDateTime becomes an empty cell so the string renderer
				// gets no null.
				strTableData[i][0] = (strTmpDate == null) ? "" : strTmpDate;	
				// The buy/sell code is itself used as the message key.
				strTableData[i][1] = msgConf.getUIMessages(orderStatusDetailVO.getBuyOrSell(), currLocale);
				String strQty = StringUtil.formatQtyValue(orderStatusDetailVO.getOrderQuantity());
				String strPrice = StringUtil.formatPriceValue(orderStatusDetailVO.getPrice());
				strTableData[i][2] = strQty;  
				strTableData[i][3] = strName; 
				strTableData[i][4] =  orderStatusDetailVO.getSymbol();
				// Order types listed by ClientAppLoader.getNoPriceOrdTypes show a blank price; for
				// example, if the row's order type equals one of them, column 5 is "" while
				// quantity is still shown.
				String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
				boolean isNoPriceType = false;
				for (int j = 0; j < strNoPriceTypes.length; j++) {
					if (strNoPriceTypes[j].equals(orderStatusDetailVO.getOrderType())) {
						isNoPriceType = true; 
						break;
					}				
				}			
				if (isNoPriceType) {
					strTableData[i][5] = "";
				}
				else {
					strTableData[i][5] = strPrice;       
				}
				String strOrderStatusKey = "ORDER_STATUS." + orderStatusDetailVO.getOrderStatus();
				String strOrderStatusValue = msgConf.getUIMessages(strOrderStatusKey, currLocale);
				// The code treats a lookup that returns the key unchanged as untranslated: for
				// status X, key "ORDER_STATUS.X" coming back as itself makes the cell show the raw
				// "X".
				if (strOrderStatusValue.equals(strOrderStatusKey)) {
					strTableData[i][6] = orderStatusDetailVO.getOrderStatus();
				}
				else {
					strTableData[i][6] = strOrderStatusValue;
				}
           
				// Starts empty; tableChanged returns early on an empty cell, so only a value
				// written by the Go editor triggers an action.
				strTableData[i][7] = "";
        
				//Hidden column
				strTableData[i][8] = orderStatusDetailVO;  
			}

			tmUSOption.setData(strTableData);
			tmUSOption.fireTableDataChanged();
			
			// Scrolls back to the first row after each reload.
			usOptionSclPane.getViewport().setViewPosition(new Point(0,0));		
			
			setTableHeight();
		}
		tmUSOption.addTableModelListener(this);
	}
	
	//TMODEL LISTENER ==================================
	public void tableChanged(TableModelEvent e) {
		PerformanceLogger.startAppTimer();
		
		int intSelectedCol = e.getColumn();		
		int intSelectedRow = e.getFirstRow();
		
		// Reads the value just written to the changed cell; only the three action names below are
		// dispatched, and any other non-empty value is only logged.
		String strActionType = (String) tmUSOption.getValueAt(intSelectedRow, intSelectedCol);
		
		if (strActionType == null || strActionType.length() == 0) {	
			return; // only listen for Go button clicked
		}
		else if (strActionType.equals("CHANGE_EDIT") || strActionType.equals("CANCEL_REVIEW") || strActionType.equals("DETAIL")) {
			OrderStatusDetailVO orderStatusDetailVO = null;
			Object obj = tmUSOption.getValueAt(intSelectedRow, OrderStatusConst.COL_IDX_VO);
			// A row whose hidden column holds no OrderStatusDetailVO is ignored without
			// dispatching.
			if (obj instanceof OrderStatusDetailVO) {
				orderStatusDetailVO = (OrderStatusDetailVO) obj;
			}
			else {
				return;			
			}
			
			OrderStatusAction orderStatusAction = new OrderStatusAction();
			// The action receives a map holding the row's VO under "SELECTED_VO" together with the
			// action name.
			orderStatusAction.doProcess(getInputValue(orderStatusDetailVO), strActionType);
			// Runs after the action has been processed.
			goEditor.resetValue();
		}
		PerformanceLogger.stopAppTimer();
		// The log tag is the action name, for example "ORDER_STATUS_SCREEN.DETAIL".
		PerformanceLogger.doLog("ORDER_STATUS_SCREEN." + strActionType);
	}

	private void applyTableSorter(JTable pTable, CMTableModel pTableModel) {
		int[] sortedCols = OrderStatusConst.sortedCols;
		
		if (sortedCols == null) {
			return;
		}
    
		CMTableSorter tableSorter = new CMTableSorter(pTableModel);

		// Fixed column order keeps header positions aligned with model indexes and with the width
		// array used in setText.
		pTable.getTableHeader().setReorderingAllowed(false);
	
		for (int i=0; i<sortedCols.length; i++) {
			// Only the indexes listed in OrderStatusConst.sortedCols can be sorted.
			tableSorter.addAllowSortColumn(sortedCols[i]);
		}
  
		// From here the table views the data through the sorter, while refresh keeps writing data
		// into tmUSOption.
		pTable.setModel(tableSorter);
		tableSorter.setTableHeader(pTable.getTableHeader());
	}
	
	/**
	 * Wraps a selected row's VO for OrderStatusAction under the key "SELECTED_VO".
	 */
	private HashMap getInputValue(ResponseVO pResponseVO) {
		HashMap map = new HashMap();
		map.put("SELECTED_VO", pResponseVO);

		return map;
	}

	/**
	 * Toggles the last-updated text and the refresh button together; the constructor hides both.
	 */
	public void setVisibleLblBtn(boolean pFlag) {
		lblLastUpdatedTimeText.setVisible(pFlag);
		btnRefresh.setVisible(pFlag);       	
	}
	
	public void updateLastUpdateTime() {
		String strBlank = "   ";
		String strResult = "";
				
		ApplicationService appServ = ApplicationService.getInstance();
		// If the application service or the order status screen panel is missing, the label is set
		// to an empty string.
		if (appServ != null) {
			// Fetches the time from the registered order status screen panel, so this panel shows
			// that screen's last-update time.
			OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel)appServ.getMainPanel().getPanel("ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN");
			if (orderStatusScrPanel != null) {
				// The trailing three spaces pad the text away from the refresh button to its
				// right.
				strResult = msgConf.getUIMessages("ORDER_STATUS.LAST_UPDATED_TIME",currLocale) + "  " + orderStatusScrPanel.getOrderStatusLastUpdateDateTimeStr() + strBlank;	
			}
		}
		
		lblLastUpdatedTimeText.setText(strResult);
	}
	
    //     for ActionListener ------
    public void actionPerformed(ActionEvent e) {
    	PerformanceLogger.startAppTimer();
	
    	// The refresh button sets the command "REFRESH", which doubles as the action type and the
    	// log tag.
    	String strActionType = e.getActionCommand();
	
		OrderStatusAction orderStatusAction = new OrderStatusAction();
		// Button actions carry only an empty input map, since no row is involved.
		orderStatusAction.doProcess(getInputValue(strActionType), strActionType);
	
		PerformanceLogger.stopAppTimer();
		PerformanceLogger.doLog("ORDER_STATUS_SCREEN." + strActionType);
    }
	
    /**
     * Always returns a new empty map, whatever the action type.
     */
    public HashMap getInputValue(String pActionType) {
		return new HashMap();
    }

	public void setTableHeight() {
    	//heuri: paging size: 3 rows
    	int intTableHeight = tblUSOption.getRowHeight() * OrderStatusConst.MAX_DISPLAY_ROW + tblUSOption.getTableHeader().getPreferredSize().height + 4;
    	usOptionSclPane.setPreferredSize(new Dimension(0, intTableHeight));
    	// Using the same size as minimum keeps the layout from shrinking the table below that many
    	// rows.
    	usOptionSclPane.setMinimumSize(new Dimension(0, intTableHeight));    
	}
}
