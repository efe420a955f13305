/*
 * Swing panel that lists US stock orders in a sortable table under a header of labels and a
 * refresh button. The constructor builds the widgets, then setText applies locale texts, column
 * renderers and widths, and refresh turns an OrderStatusVO's US stock list into nine-column rows
 * whose last column holds the row's detail VO. An edit in the go column reaches tableChanged,
 * which passes that VO and the chosen action string to OrderStatusAction; the refresh button goes
 * through actionPerformed. setText and refresh detach this panel as model listener while they
 * rebuild, and setText replays the last response so a locale switch redraws rows in the new
 * language.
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
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

public class USMarketPanel extends JPanel implements TableModelListener , ActionListener {
	
	private JPanel headerPanel;
	private JPanel leftPanel;
	private JPanel rightPanel;
	private JTable tblUSMarket;
	private CMTableModel tmUSMarket;
	private JScrollPane usMarketSclPane;
	private JLabel lblUSMarketTitle;
	private JLabel lblPriceDispInUSD;
	
	private JLabel lblLastUpdatedTimeText;
	private JLabel lblLastUpdatedTimeValue;
	private JButton btnRefresh;
	
	private GoRenderer goRenderer;
	private GoEditor goEditor;
	private com.solletro.common.ui.control.NameRenderer nameRenderer;
	private com.solletro.common.ui.control.NameRenderer ccyRenderer;
	private com.solletro.common.ui.control.StringRenderer stringRenderer;
	private com.solletro.common.ui.control.StringRenderer numericRenderer;
	private com.solletro.common.ui.control.StringRenderer codeRenderer;
	
	/**
	 * Raw list of OrderStatusDetailVO taken from the last OrderStatusVO passed to refresh.
	 */
	private ArrayList orderStatusDetailVOList;
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	/**
	 * Last response shown, kept so setText can rebuild the rows; refresh(null) sets it back to
	 * null.
	 */
	private ResponseVO responseVO;
	/**
	 * Locale that refresh uses to translate cells; only setText sets it, so setText must run
	 * before the first refresh, as the constructor does.
	 */
	private Locale currLocale;

	/**
	 * initGUI must come first because setText writes into the labels, renderers and columns it
	 * creates; the last-update text and refresh button stay hidden until a caller passes true to
	 * setVisibleLblBtn.
	 */
	public USMarketPanel(Locale pLocale) {
		initGUI(pLocale);
		setText(pLocale);
		
		setVisibleLblBtn(false);
	}
	
	
	private void initGUI(Locale pLocale) {
		headerPanel = new JPanel();
		usMarketSclPane = new JScrollPane();
		tblUSMarket = new JTable();
		tmUSMarket = new CMTableModel();
		
		goRenderer = new GoRenderer(pLocale);
		goEditor = new GoEditor(pLocale);
		nameRenderer = new com.solletro.common.ui.control.NameRenderer(pLocale);
		ccyRenderer = new com.solletro.common.ui.control.NameRenderer(pLocale);
		stringRenderer = new com.solletro.common.ui.control.StringRenderer();
		numericRenderer = new com.solletro.common.ui.control.StringRenderer();
		codeRenderer = new com.solletro.common.ui.control.StringRenderer();
		
		ccyRenderer.setHorizontalAlignment(JLabel.CENTER);
		numericRenderer.setHorizontalAlignment(JLabel.RIGHT);
		codeRenderer.setHorizontalAlignment(JLabel.CENTER);
		
		//TABLE
		tblUSMarket.setModel(tmUSMarket);
		// The sorter becomes the JTable's model and wraps tmUSMarket, so data is still written to
		// tmUSMarket and this panel listens there, receiving model row indexes.
		applyTableSorter(tblUSMarket, tmUSMarket);
		tblUSMarket.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		tblUSMarket.setCellSelectionEnabled(false);
		tmUSMarket.addTableModelListener(this);
        // Only the go column can be edited, so user edits are the only events tableChanged should
        // act on.
        tmUSMarket.setEditableCol(OrderStatusConst.COL_IDX_GO);
		usMarketSclPane.setViewportView(tblUSMarket);
		usMarketSclPane.getViewport().setOpaque(false);
		usMarketSclPane.setOpaque(false); 
		usMarketSclPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		setTableHeight();
		
		//LABEL
		lblUSMarketTitle = new JLabel();
		lblUSMarketTitle.setBounds(5, 0, 120, 20);
		
		lblPriceDispInUSD = new JLabel();
		lblPriceDispInUSD.setBounds(120, 0, 200, 20);
		
		lblLastUpdatedTimeText = new JLabel();
		lblLastUpdatedTimeText.setBounds(370, 0, 250, 20);
		
		lblLastUpdatedTimeValue = new JLabel();
		lblLastUpdatedTimeValue.setBounds(400, 0, 150, 20);
		
		//BUTTON
		btnRefresh = new JButton();
		btnRefresh.setBounds(617, 0, 100, 20);
		btnRefresh.setActionCommand("REFRESH");
		btnRefresh.addActionListener(this);
		
		//PANEL
		headerPanel.setBackground(Color.WHITE);
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
		// Width 0 is harmless because BorderLayout.NORTH stretches the header across the panel;
		// only the 25 pixel height counts.
		headerPanel.setPreferredSize(new Dimension(0, 25));
		
		leftPanel = new JPanel();
		leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPanel.add(lblUSMarketTitle);
		leftPanel.add(lblPriceDispInUSD);
		
		leftPanel.setOpaque(false);
		
		rightPanel = new JPanel();
		rightPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		rightPanel.setOpaque(false);
		rightPanel.add(lblLastUpdatedTimeText);
		
		headerPanel.add(leftPanel);
		headerPanel.add(rightPanel);
		headerPanel.add(btnRefresh);
		
		//MAIN PANEL
		this.setLayout(new BorderLayout());
		this.setOpaque(false);
		this.add(headerPanel, BorderLayout.NORTH);
		this.add(usMarketSclPane, BorderLayout.CENTER);
	}
	
	private void setFont(Locale pLocale) {
		lblUSMarketTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblLastUpdatedTimeText.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblPriceDispInUSD.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblLastUpdatedTimeValue.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		
		tblUSMarket.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		
		stringRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		codeRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		
		btnRefresh.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	}
	
	public void setText(Locale pLocale) {
		currLocale = pLocale;
		// fireTableStructureChanged below sends an event with header-row and all-columns indexes,
		// which tableChanged would pass to getValueAt, so the listener stays off until the columns
		// are rebuilt.
		tmUSMarket.removeTableModelListener(this);
		
		goRenderer.setText(pLocale);
		goEditor.setText(pLocale);
		nameRenderer.setText(pLocale);
		ccyRenderer.setText(pLocale);
		lblUSMarketTitle.setText(msgConf.getUIMessages("ORDER_STATUS.USMARKET", pLocale));
		lblPriceDispInUSD.setText("("+msgConf.getUIMessages("ORDER_STATUS.PRICE_DISP_IN_USD", pLocale)+")");
		// Runs after currLocale is set, because updateLastUpdateTime reads it for its message.
		updateLastUpdateTime();
		btnRefresh.setText(msgConf.getUIMessages("ORDER_STATUS.REFRESH", pLocale));
		
		setFont(pLocale);
		
		// Nine names for the nine columns refresh fills; the last is blank because that column
		// holds the detail VO.
		String[] strUSMarketColName = new String[] {
				msgConf.getUIMessages("ORDER_STATUS.COL_DATE_TIME", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.COL_TRANS_TYPE", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.COL_QTY", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.COL_NAME", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.COL_CODE", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.COL_PRICE", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.COL_STATUS", pLocale),
				msgConf.getUIMessages("ORDER_STATUS.COL_GO", pLocale),
				""
		};

        tmUSMarket.setColumnName( strUSMarketColName );
        // The structure change makes the JTable recreate its columns, dropping renderers and
        // widths, so the loop below has to run after it.
        tmUSMarket.fireTableStructureChanged();

		// Columns 1 to 5 are matched by fixed index and the go and VO columns by constant; any
		// other column gets stringRenderer, and the VO column is pinned to its table width with no
		// renderer.
		for (int i = 0; i < tblUSMarket.getColumnCount(); i++) {
			TableColumn column = tblUSMarket.getColumnModel().getColumn(i);

			if (i == 3) {
				column.setCellRenderer(nameRenderer);
			} else if (i == 2 || i == 5) {
				column.setCellRenderer(numericRenderer);
			} else if (i == 1 || i == 4) {
				column.setCellRenderer(codeRenderer);
			} else if (i == OrderStatusConst.COL_IDX_GO) {
				column.setMinWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USMARKET[i]);
				column.setMaxWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USMARKET[i]);
				column.setCellRenderer(goRenderer);
				column.setCellEditor(goEditor);
			} else {
				if(i == OrderStatusConst.COL_IDX_VO){
					column.setMinWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USMARKET[i]);
					column.setMaxWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USMARKET[i]);
				}else{
					column.setCellRenderer(stringRenderer);	
				}	
			}
			
			// The width array is indexed by column, so it needs an entry for every column counted
			// here.
			column.setPreferredWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_USMARKET[i]);
			
		}
		
		 tmUSMarket.addTableModelListener( this );

		// Replays the saved response so rows built under the old locale are rebuilt with the new
		// texts.
		if (responseVO != null) {
			refresh(responseVO);
		}
	}
	
	/**
	 * A null response clears the table; a response of another type leaves the rows and the saved
	 * response unchanged.
	 */
	public void refresh(ResponseVO pResponseVO) {
		String strTmpDate = "";
		tmUSMarket.removeTableModelListener(this);
		
		if (pResponseVO == null) {
			responseVO = pResponseVO;
			
			// Zero rows with nine columns empties the table but keeps its shape.
			Object[][] strTableData = new Object[0][9];

			tmUSMarket.setData(strTableData);
			
			tmUSMarket.fireTableDataChanged();
			// Scrolls back to the top so a shorter list is not shown from a stale offset.
			usMarketSclPane.getViewport().setViewPosition(new Point(0, 0));
			setTableHeight();
			
		} else if (pResponseVO instanceof OrderStatusVO) {
			responseVO = pResponseVO;
			
			OrderStatusVO orderStatusVO = (OrderStatusVO)pResponseVO;
			orderStatusDetailVOList = orderStatusVO.getUsStockList();
			Object[][] strTableData = new Object[orderStatusDetailVOList.size()][9];
			
			for (int i = 0; i < orderStatusDetailVOList.size(); i++) {
				OrderStatusDetailVO orderStatusDetailVO = (OrderStatusDetailVO)orderStatusDetailVOList.get(i);
				
				// Column 3 holds the name variants as a String array for nameRenderer rather than
				// a single string.
				String strName[] = new String[] {
					orderStatusDetailVO.getName(),
					orderStatusDetailVO.getName_chi(),
					orderStatusDetailVO.getName_chs() 
				};
				
				strTmpDate = StringUtil.formatTableDateTime(orderStatusDetailVO.getPlacementDate());
				strTableData[i][0] = (strTmpDate == null) ? "" : strTmpDate;
				// The buy or sell code itself is the message key, so its translation depends on
				// currLocale.
				strTableData[i][1] = msgConf.getUIMessages(orderStatusDetailVO.getBuyOrSell(), currLocale);
				String strQty = StringUtil.formatQtyValue(orderStatusDetailVO.getOrderQuantity());
				String strPrice = StringUtil.formatPriceValue(orderStatusDetailVO.getPrice());
				strTableData[i][2] = strQty;
				strTableData[i][3] = strName;
				strTableData[i][4] = orderStatusDetailVO.getSymbol();
		
				// The price cell is blanked when the order type equals any entry of the no-price
				// list; for example a type found there shows "" while any other type shows the
				// formatted price.
				String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
				boolean isNoPriceType = false;
				for(int j = 0; j < strNoPriceTypes.length; j++){
					if(strNoPriceTypes[j].equals(orderStatusDetailVO.getOrderType())){
						isNoPriceType = true;
						break;
					}
				}
							
				if(isNoPriceType){
					strTableData[i][5] = "";
				}else{
					strTableData[i][5] = strPrice;	
				}
                // For example status "X" builds key "ORDER_STATUS.X"; getUIMessages returning that
                // same key means no translation exists.
                String strOrderStatusKey = "ORDER_STATUS."+orderStatusDetailVO.getOrderStatus();
                String strOrderStatusValue = msgConf.getUIMessages(strOrderStatusKey,currLocale);

                // no message found for the status: show the raw status code
                if(strOrderStatusValue.equals(strOrderStatusKey)){
					strTableData[i][6] = orderStatusDetailVO.getOrderStatus();
				}else{
					strTableData[i][6] = strOrderStatusValue;
				}
                // The go cell starts empty; goEditor writes the chosen action string into it,
                // which raises the event tableChanged reads.
                strTableData[i][7] = "";
				
				// hidden column holding the row's detail VO for the row actions
				strTableData[i][8] = orderStatusDetailVO;
				
			}
			
			tmUSMarket.setData(strTableData);
			tmUSMarket.fireTableDataChanged();
			
			usMarketSclPane.getViewport().setViewPosition(new Point(0, 0));
			setTableHeight();
		}
		tmUSMarket.addTableModelListener(this);
	}

	/**
	 * Starts the timer on every event but stops and logs it only when the edited cell holds a
	 * non-empty string; the three known actions are sent with the row's detail VO, other strings
	 * are only logged.
	 */
	public void tableChanged(TableModelEvent e) {
		PerformanceLogger.startAppTimer();		

		int intSelectedCol = e.getColumn();
		int intSelectedRow = e.getFirstRow();
		// Reads the edited cell, which for a go-column edit is the action string the editor wrote.
		String strActionType = (String)tmUSMarket.getValueAt(intSelectedRow, intSelectedCol);
		
		 if (strActionType != null && strActionType.length() != 0) {
			if (strActionType.equals("CHANGE_EDIT") 
					|| strActionType.equals("CANCEL_REVIEW") 
					|| strActionType.equals("DETAIL")) {
				OrderStatusDetailVO orderStatusDetailVO = null;
				Object obj = tmUSMarket.getValueAt(intSelectedRow, OrderStatusConst.COL_IDX_VO);
				// Without a detail VO in the hidden column there is nothing to act on, so this
				// returns before logging.
				if(!(obj instanceof OrderStatusDetailVO))
					return;
				orderStatusDetailVO = (OrderStatusDetailVO)obj;
				OrderStatusAction orderStatusAction = new OrderStatusAction();
				orderStatusAction.doProcess(getInputValue(orderStatusDetailVO), strActionType);
				// Clears the editor so the next selection in the go column produces a fresh edit.
				goEditor.resetValue();
			}
		 	
			PerformanceLogger.stopAppTimer();
			PerformanceLogger.doLog("ORDER_STATUS_SCREEN."+strActionType);
		 }

	}
	
    /**
     * With no sortable columns the table keeps the plain model; otherwise column reordering is
     * turned off so view indexes keep matching the model indexes the renderer loop in setText
     * relies on.
     */
    private void applyTableSorter( JTable pTable , CMTableModel pTableModel ) {
        int[] sortedCols = OrderStatusConst.sortedCols;
        if( sortedCols == null )
            return;

        CMTableSorter tableSorter = new CMTableSorter( pTableModel);
        pTable.getTableHeader().setReorderingAllowed( false );
        for( int i=0; i<sortedCols.length; i++)
            tableSorter.addAllowSortColumn( sortedCols[ i ] );
        pTable.setModel( tableSorter );
        tableSorter.setTableHeader( pTable.getTableHeader() );
    }
	
	/**
	 * The action reads the selected row's VO from this map under "SELECTED_VO".
	 */
	private HashMap getInputValue(ResponseVO pResponseVO) {
		HashMap map = new HashMap();
		map.put("SELECTED_VO", pResponseVO);
		return map;
	}
	
	/**
	 * Only the last-update text and refresh button toggle; the title and price-unit labels stay
	 * visible.
	 */
	public void setVisibleLblBtn(boolean pFlag) {
		lblLastUpdatedTimeText.setVisible(pFlag);
		btnRefresh.setVisible(pFlag);
	}
	
	/**
	 * Builds "message, two spaces, time, three spaces" from the order status screen's last update
	 * string, or leaves the label empty when the application service or that screen panel is
	 * missing.
	 */
	public void updateLastUpdateTime(){
		String strBlank = "   ";
		String strResult = "";
		ApplicationService appServ = ApplicationService.getInstance();
		if(appServ != null){
			OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel)appServ.getMainPanel().getPanel("ORDER_STATUS_MODULE","ORDER_STATUS_SCREEN");
			if(orderStatusScrPanel != null){
				strResult = msgConf.getUIMessages("ORDER_STATUS.LAST_UPDATED_TIME", currLocale)+"  "
				+orderStatusScrPanel.getOrderStatusLastUpdateDateTimeStr()+strBlank;
			}
		}
		
		lblLastUpdatedTimeText.setText(strResult);
	}

	/**
	 * Only btnRefresh is registered here, so the command is "REFRESH"; the action gets an empty
	 * map because no row is involved.
	 */
	public void actionPerformed(ActionEvent e) {
		PerformanceLogger.startAppTimer();		
		String strActionType = e.getActionCommand();
		OrderStatusAction orderStatusAction = new OrderStatusAction();
		orderStatusAction.doProcess(getInputValue(strActionType), strActionType);
		PerformanceLogger.stopAppTimer();
		PerformanceLogger.doLog("ORDER_STATUS_SCREEN."+strActionType);
	}
	
	public HashMap getInputValue(String pActionType) {
		return new HashMap();
	}
	
	/**
	 * Fixes the scroll pane to a set number of rows plus header and 4 pixels; for example rows of
	 * 16, a limit of 10 and a 20 pixel header give 16*10+20+4=184.
	 */
	public void setTableHeight() {
		int intTableHeight = tblUSMarket.getRowHeight() * OrderStatusConst.MAX_DISPLAY_ROW + tblUSMarket.getTableHeader().getPreferredSize().height + 4;
		usMarketSclPane.setPreferredSize(new Dimension(0, intTableHeight));
		usMarketSclPane.setMinimumSize(new Dimension(0, intTableHeight));
	}
}
