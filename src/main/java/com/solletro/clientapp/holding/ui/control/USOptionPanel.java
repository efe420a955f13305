/*
 * Shows the US option holdings as a seven-column table of name, code, currency, vested quantity,
 * unvested quantity, strike price and trade, and starts a buy or sell from the trade column.
 * Widgets are built once by initGUI. setText applies locale text, fonts, headers, renderers and
 * widths, and may be called again on a language change. refresh converts the HoldingVO's option
 * list into table rows and keeps the list, so tableChanged can resolve the selected row to a
 * HoldingDetailVO for HoldingAction. Around every model rewrite the panel removes itself as
 * listener, so only user edits reach tableChanged.
 */
package com.solletro.clientapp.holding.ui.control;

import com.solletro.clientapp.holding.action.HoldingAction;
import com.solletro.clientapp.holding.constant.HoldingConst;
import com.solletro.clientapp.holding.vo.HoldingDetailVO;
import com.solletro.clientapp.holding.vo.HoldingVO;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.control.CMTableModel;
import com.solletro.common.ui.control.NameRenderer;
import com.solletro.common.ui.control.StringRenderer;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

public class USOptionPanel extends JPanel implements TableModelListener {
	
    private JPanel titlePanel;
    private JTable tblUSOption;
    private CMTableModel tmUSOption;
    private JScrollPane usOptionSclPane;
    private JLabel lblUSOptionTitle;
    private JLabel lblNote4USD;
    
    private TradeRenderer tradeRenderer;
    private TradeEditor tradeEditor;
    private NameRenderer nameRenderer;
    private NameRenderer ccyRenderer;
    private StringRenderer stringRenderer;
    private StringRenderer numericRenderer;
    private StringRenderer codeRenderer;
    
    /**
     * Holdings behind the current rows, in the same order; a selected row index is used directly
     * as an index here, so the list and the table data must change together.
     */
    private ArrayList holdingDetailVOList;
    
    private MessagesConfigurator msgConf;
    
    /**
     * setText depends on the components created by initGUI, so the order of these two calls
     * matters.
     */
    public USOptionPanel(Locale pLocale) {
    	this.msgConf = ClientAppLoader.getMessagesConfigurator();
    	this.initGUI(pLocale);
        this.setText(pLocale);
    }

    private void initGUI(Locale pLocale){
        this.titlePanel = new JPanel();
        this.usOptionSclPane = new JScrollPane();
        this.tblUSOption = new JTable();
        this.tmUSOption = new CMTableModel();
        
        // TradeRenderer and TradeEditor are both built with true here, while the stock panel
        // builds them with false.
        this.tradeRenderer = new TradeRenderer(true, pLocale);
        this.tradeEditor = new TradeEditor(true, pLocale);
        this.nameRenderer = new NameRenderer(pLocale);
        // A separate instance is used for currency because the horizontal alignment below belongs
        // to the renderer and would otherwise also centre the name column.
        this.ccyRenderer = new NameRenderer(pLocale);
        this.stringRenderer = new StringRenderer();
        this.numericRenderer = new StringRenderer();
        this.codeRenderer = new StringRenderer();
        
        this.ccyRenderer.setHorizontalAlignment(JLabel.CENTER);
        this.numericRenderer.setHorizontalAlignment(JLabel.RIGHT);
        this.codeRenderer.setHorizontalAlignment(JLabel.CENTER);
        
        this.tblUSOption.setModel(this.tmUSOption);
        this.tblUSOption.getTableHeader().setReorderingAllowed(false);
        this.tblUSOption.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        this.tblUSOption.setCellSelectionEnabled(false);
        
        // Listening to its own model lets an edited trade cell trigger tableChanged; only
        // COL_IDX_OPTION_TRADE is passed to setEditableCol.
        this.tmUSOption.addTableModelListener(this);
        this.tmUSOption.setEditableCol(HoldingConst.COL_IDX_OPTION_TRADE);
        
    	this.usOptionSclPane.setViewportView(tblUSOption);
    	this.usOptionSclPane.getViewport().setOpaque(false);
    	this.usOptionSclPane.setOpaque(false);
    	this.usOptionSclPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        
        this.lblUSOptionTitle = new JLabel();
        this.lblNote4USD = new JLabel();
        this.titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        this.titlePanel.setOpaque(false);
        this.titlePanel.add(this.lblUSOptionTitle);
        this.titlePanel.add(this.lblNote4USD);
        // Only the 25-pixel height matters; the width of 0 is overridden when BorderLayout
        // stretches the north component.
        this.titlePanel.setPreferredSize(new Dimension(0,25));
        
        this.setLayout(new BorderLayout());
        this.setOpaque(false);
        
        this.add(this.titlePanel, java.awt.BorderLayout.NORTH);
        this.add(this.usOptionSclPane, java.awt.BorderLayout.CENTER);
        
        // Called at build time so the pane has its full height before the first refresh.
        this.setTableHeight();
        
   }
    
    /**
     * Called from setText so that a language change also changes the fonts.
     */
    private void setFont(Locale pLocale) {
    	this.lblUSOptionTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
    	this.lblNote4USD.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        this.tblUSOption.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        this.stringRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        this.numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        this.codeRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
    }
    
    public void setText(Locale pLocale) {
        // Removed so the structure change event fired below never reaches tableChanged, where it
        // would be read as a trade edit.
        this.tmUSOption.removeTableModelListener(this);
        
        this.tradeRenderer.setText(pLocale);
        this.tradeEditor.setText(pLocale);
        this.nameRenderer.setText(pLocale);
        this.ccyRenderer.setText(pLocale);
        this.lblUSOptionTitle.setText(msgConf.getUIMessages("HOLDING.USOPTION", pLocale));
        this.lblNote4USD.setText(msgConf.getUIMessages("HOLDING.NOTE_FOR_USD", pLocale));
        this.setFont(pLocale);
        
        String[] strUSOptionColName = {msgConf.getUIMessages("HOLDING.COL_NAME", pLocale), msgConf.getUIMessages("HOLDING.COL_CODE", pLocale),
        		msgConf.getUIMessages("HOLDING.COL_CCY", pLocale), msgConf.getUIMessages("HOLDING.COL_VESTED_QTY", pLocale),
        		msgConf.getUIMessages("HOLDING.COL_UNVESTED_QTY", pLocale), msgConf.getUIMessages("HOLDING.COL_STRIKE_PRICE", pLocale),
        		msgConf.getUIMessages("HOLDING.COL_TRADE", pLocale)};
    	this.tmUSOption.setColumnName(strUSOptionColName);
    	// After this call the table's columns are recreated from the model, so the renderers,
    	// editor and widths set by any earlier call are gone and must be set again in the loop.
    	this.tmUSOption.fireTableStructureChanged();
        
        // Widths come from COL_WIDTH_HOLDING_USOPTION[i] and need one entry per column; columns 3
        // to 5, vested, unvested and strike price, are right-aligned.
        for (int i=0; i<this.tblUSOption.getColumnCount(); i++) {
        	
            TableColumn column = this.tblUSOption.getColumnModel().getColumn(i);
            if (i == 0) {
            	column.setCellRenderer(this.nameRenderer);
            } else if (i == 1) {
            	column.setCellRenderer(this.codeRenderer);
            } else if (i == 2) {
            	column.setCellRenderer(this.ccyRenderer);
            } else if (i == 3 || i == 4 || i == 5) {
                column.setCellRenderer(this.numericRenderer);
            } else if (i == HoldingConst.COL_IDX_OPTION_TRADE) {
                column.setCellRenderer(this.tradeRenderer);
                column.setCellEditor(this.tradeEditor);
                // Setting the minimum and maximum to the same value keeps the trade column at a
                // fixed width.
                column.setMinWidth(HoldingConst.COL_WIDTH_HOLDING_USOPTION[i]);
                column.setMaxWidth(HoldingConst.COL_WIDTH_HOLDING_USOPTION[i]);
            } else {
            	column.setCellRenderer(this.stringRenderer);
            }
            column.setPreferredWidth(HoldingConst.COL_WIDTH_HOLDING_USOPTION[i]);
        }
       
        // Added back only once all columns are set up.
        this.tmUSOption.addTableModelListener(this);
    }
    
    /**
     * A null response empties the table, a HoldingVO rebuilds every row, and any other type
     * changes nothing. The listener is removed and added back in every case.
     */
    public void refresh(ResponseVO pResponseVO) {
    	this.tmUSOption.removeTableModelListener(this);
        if (pResponseVO == null) {
        	Object[][] strTableData = new Object[0][7];
        	this.tmUSOption.setData(strTableData);
        	this.tmUSOption.fireTableDataChanged();
        	// Resets the scroll position so the rebuilt list is shown from its top.
        	this.usOptionSclPane.getViewport().setViewPosition(new Point(0, 0));
        	this.setTableHeight();
        	
        } else if (pResponseVO instanceof HoldingVO) {
	        HoldingVO holdingVO = (HoldingVO) pResponseVO;
	        // Stored so that getSelectedVO can return the HoldingDetailVO object itself rather
	        // than the formatted strings in the model.
	        this.holdingDetailVOList = holdingVO.getUsOptionList();
	        
	        Object[][] strTableData = new Object[this.holdingDetailVOList.size()][7];
	        
	        for (int i=0; i<this.holdingDetailVOList.size(); i++) {
	        	HoldingDetailVO holdingDetailVO = (HoldingDetailVO) this.holdingDetailVOList.get(i);
	        	
	        	String[] strName = {holdingDetailVO.getStockName(), holdingDetailVO.getStockNameChi(), holdingDetailVO.getStockNameChs()};
	        	// The currency code is resolved as a message key in EN_US, ZH_HK and ZH_CN, in the
	        	// same order as the three name fields, and the whole array goes to ccyRenderer.
	        	String[] strCur = {msgConf.getUIMessages(holdingDetailVO.getCurrency(),ClientAppConst.EN_US),msgConf.getUIMessages(holdingDetailVO.getCurrency(),ClientAppConst.ZH_HK),msgConf.getUIMessages(holdingDetailVO.getCurrency(),ClientAppConst.ZH_CN)};
	        	
	        	strTableData[i][0] = strName;
	        	strTableData[i][1] = holdingDetailVO.getSymbol();
	        	strTableData[i][2] = strCur;
	        	
	        	// Only the strike price is formatted as a price; both vested and unvested counts
	        	// go through the quantity formatter.
	        	String strPrice = StringUtil.formatPriceValue(holdingDetailVO.getStrikePrice());
	        	String strVestedQty = StringUtil.formatQtyValue(holdingDetailVO.getVestedQty());
	        	String strUnvestedQty = StringUtil.formatQtyValue(holdingDetailVO.getUnvestedQty());
	        	strTableData[i][3] = strVestedQty;
	        	strTableData[i][4] = strUnvestedQty;
	        	strTableData[i][5] = strPrice;
	        	// Empty until the trade cell is edited to BUY or SELL.
	        	strTableData[i][6] = "";
	        }
	        
	        this.tmUSOption.setData(strTableData);
	        this.tmUSOption.fireTableDataChanged();
	        this.usOptionSclPane.getViewport().setViewPosition(new Point(0, 0));
	        this.setTableHeight();
        }
        
        this.tmUSOption.addTableModelListener(this);
    }
    
    /**
     * The cell named by the event must contain BUY or SELL; anything else, including the empty
     * initial value, is ignored. The holding comes from the table selection, not from the event
     * row.
     */
    public void tableChanged(TableModelEvent e){
        int intSelectedCol = e.getColumn();
        int intSelectedRow = e.getFirstRow();
        
        String strActionType = (String)tmUSOption.getValueAt(intSelectedRow, intSelectedCol);
        if (strActionType != null && strActionType.length() != 0){
            if (strActionType.equals("BUY") || strActionType.equals("SELL")){
                try{
                    // Because the timer starts before the selection check, the finally block still
                    // stops it and logs HOLDING_SCREEN plus the action type when the method
                    // returns early.
                    PerformanceLogger.startAppTimer();
                    
                	HashMap detailVOMap = this.getInputValue();
                    if (detailVOMap == null || detailVOMap.get("SELECTED_VO") == null) {
                    	return;
                    }
                    
                    HoldingAction holdingAction = new HoldingAction();
                    holdingAction.doProcess(detailVOMap, strActionType);
                    
                    // Runs only if doProcess returns without throwing.
                    this.tradeEditor.resetValue();
                    
                }finally{
                    PerformanceLogger.stopAppTimer();
                    PerformanceLogger.doLog("HOLDING_SCREEN." + strActionType);
                }
            }
        }
    }
    
    /**
     * SELECTED_VO may map to null; that is what the check in tableChanged catches.
     */
    private HashMap getInputValue() {
    	HashMap map = new HashMap();
    	map.put("SELECTED_VO", this.getSelectedVO());
    	return map;
    }
    
    /**
     * Both conditions must hold: the row must be inside the list and the selected column must be
     * COL_IDX_OPTION_TRADE. With two holdings, row 1 in the trade column returns the second
     * holding, and row 2 gives null since 2 <= 2.
     */
    private HoldingDetailVO getSelectedVO(){
        int intSelectedCol = this.tblUSOption.getSelectedColumn();
        int intSelectedRow = this.tblUSOption.getSelectedRow();
        if (this.holdingDetailVOList == null || intSelectedRow < 0 || this.holdingDetailVOList.size() <= intSelectedRow) {
            return null;

        } else if (intSelectedCol == HoldingConst.COL_IDX_OPTION_TRADE){
            return (HoldingDetailVO)this.holdingDetailVOList.get(intSelectedRow);

        } else {
            return null;
        }

    }
    
    /**
     * The height is row height times MAX_DISPLAY_ROW, plus the header height, plus 4; for example
     * 18*5+22+4 = 116. It is used as both preferred and minimum size, so the pane keeps room for
     * that many rows.
     */
    public void setTableHeight() {
    	int intTableHeight = this.tblUSOption.getRowHeight() * HoldingConst.MAX_DISPLAY_ROW + this.tblUSOption.getTableHeader().getPreferredSize().height + 4;
        this.usOptionSclPane.setPreferredSize(new  Dimension(0,intTableHeight));
        this.usOptionSclPane.setMinimumSize(new  Dimension(0,intTableHeight));
    }

}
