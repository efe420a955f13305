/*
 * Presents the option holdings of a HoldingVO in a seven-column table with a localized title, and
 * passes a BUY or SELL chosen in the trade column to HoldingAction along with the matching
 * HoldingDetailVO. initGUI creates the parts, setText (called at construction and on locale
 * change) sets headers, fonts, renderers and widths, and refresh loads rows from getHkOptionList.
 * The row list kept by refresh links table rows to VOs for tableChanged, and the model listener is
 * removed during setText and refresh so that only user edits reach tableChanged.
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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

public class HKOptionPanel  extends JPanel implements TableModelListener {
	
	private JPanel titlePanel;
	private JTable tblHKOption;
	private CMTableModel tmHKOption;
	private JScrollPane hkOptionSclPane;
	private JLabel lblHKOptionTitle;
	private TradeRenderer tradeRenderer;
	private TradeEditor tradeEditor;
	private NameRenderer nameRenderer;
	private NameRenderer ccyRenderer;
	private StringRenderer stringRenderer;
	private StringRenderer numericRenderer;
	private StringRenderer codeRenderer;
    /**
     * Keeps the VOs from the last HoldingVO refresh, indexed like the table rows; getSelectedVO
     * reads from it, and it is null before any such refresh.
     */
    private ArrayList holdingDetailVOList;
    private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	
	/**
	 * The order matters: setText relies on every component created in initGUI.
	 */
	public HKOptionPanel(Locale pLocale){
		initGUI(pLocale);
		setText(pLocale);
	}
	
	private void initGUI(Locale pLocale){
		titlePanel = new JPanel();
		hkOptionSclPane = new JScrollPane();
		tblHKOption = new JTable();
		tmHKOption = new CMTableModel();
		// The renderer and editor are built with true here, whereas the value-only construction is
		// otherwise the same as for other holding tables.
		tradeRenderer = new TradeRenderer(true, pLocale);
		tradeEditor = new TradeEditor(true, pLocale);
		nameRenderer = new NameRenderer(pLocale);
		ccyRenderer = new NameRenderer(pLocale);
		stringRenderer = new StringRenderer();
		numericRenderer = new StringRenderer();
		codeRenderer = new StringRenderer();
		
		ccyRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		numericRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		codeRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		
        this.tblHKOption.setModel(this.tmHKOption);
		this.tblHKOption.getTableHeader().setReorderingAllowed(false);
		this.tblHKOption.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		this.tblHKOption.setCellSelectionEnabled(false);
		// Self-registration is what lets a committed trade-column edit call tableChanged.
		this.tmHKOption.addTableModelListener(this);
		// The model allows edits only in the option trade column.
		this.tmHKOption.setEditableCol(HoldingConst.COL_IDX_OPTION_TRADE);

        this.hkOptionSclPane.setViewportView(this.tblHKOption);
		this.hkOptionSclPane.getViewport().setOpaque(false);
		this.hkOptionSclPane.setOpaque(false);
        this.hkOptionSclPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
        
		this.lblHKOptionTitle = new JLabel();
		this.titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.titlePanel.setOpaque(false);
		this.titlePanel.add(this.lblHKOptionTitle);
		this.titlePanel.setPreferredSize(new Dimension(0, 25));
        this.setLayout(new BorderLayout());
        this.setOpaque(false);
        this.add(this.titlePanel, BorderLayout.NORTH);
        this.add(this.hkOptionSclPane, BorderLayout.CENTER); 
        // Gives the scroll pane its fixed display height while the table still has no rows.
        setTableHeight();
	}
	
	/**
	 * Sets fonts for the title, header and the three StringRenderers; the NameRenderers and the
	 * trade parts take the locale through setText instead.
	 */
	private void setFont(Locale pLocale){
		this.lblHKOptionTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		this.tblHKOption.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		this.stringRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		this.numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		this.codeRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}
	
	public void  setText(Locale pLocale){
		
		// The structure change below fires an event with row and column -1; detaching first keeps
		// that event away from tableChanged and its getValueAt call.
		this.tmHKOption.removeTableModelListener(this);
		
		tradeRenderer.setText(pLocale);
		tradeEditor.setText(pLocale);
		nameRenderer.setText(pLocale);
		ccyRenderer.setText(pLocale);
		
		this.lblHKOptionTitle.setText(msgConf.getUIMessages("HOLDING.HKOPTION", pLocale));
		
		setFont(pLocale);
				
		String[] strHKOptionColName = new String[7];
		strHKOptionColName[0] = msgConf.getUIMessages("HOLDING.COL_NAME", pLocale);
		strHKOptionColName[1] = msgConf.getUIMessages("HOLDING.COL_CODE", pLocale);
		strHKOptionColName[2] = msgConf.getUIMessages("HOLDING.COL_CCY", pLocale);
		strHKOptionColName[3] = msgConf.getUIMessages("HOLDING.COL_VESTED_QTY", pLocale);
		strHKOptionColName[4] = msgConf.getUIMessages("HOLDING.COL_UNVESTED_QTY", pLocale);
		strHKOptionColName[5] = msgConf.getUIMessages("HOLDING.COL_STRIKE_PRICE", pLocale);
		strHKOptionColName[6] = msgConf.getUIMessages("HOLDING.COL_TRADE", pLocale);
		
		this.tmHKOption.setColumnName(strHKOptionColName);
        // After this event JTable recreates its columns from the model by default, losing earlier
        // renderers and widths, so the loop below reassigns them.
        this.tmHKOption.fireTableStructureChanged();
		for(int i=0;i<this.tblHKOption.getColumnCount();i++){
			TableColumn column = this.tblHKOption.getColumnModel().getColumn(i);
			if(i == 0){
				column.setCellRenderer(nameRenderer); 
			}else if(i == 1){
				column.setCellRenderer(codeRenderer); 
			}else if(i == 2){
				column.setCellRenderer(ccyRenderer); 
			}else if(i == 3 || i == 4 || i == 5){
				column.setCellRenderer(numericRenderer);
			}else if(i == HoldingConst.COL_IDX_OPTION_TRADE){
                column.setCellRenderer(tradeRenderer);
				column.setCellEditor(tradeEditor); 
				// The trade column is locked to one width by setting minimum and maximum to the
				// same configured value.
				column.setMinWidth(HoldingConst.COL_WIDTH_HOLDING_HKOPTION[i]);
				column.setMaxWidth(HoldingConst.COL_WIDTH_HOLDING_HKOPTION[i]);
			}else{
				column.setCellRenderer(stringRenderer);
			}
			column.setPreferredWidth(HoldingConst.COL_WIDTH_HOLDING_HKOPTION[i]);
		}

		this.tmHKOption.addTableModelListener(this);
		
	}
	
	/**
	 * A null response clears the rows; a HoldingVO rebuilds them from its option list; other
	 * ResponseVO types change nothing. The listener is reattached on every path.
	 */
	public void refresh(ResponseVO pResponseVO){
		this.tmHKOption.removeTableModelListener(this);
		
		if(pResponseVO == null){ 
			Object[][] strTableData = new Object[0][7];
			tmHKOption.setData(strTableData);
	        tmHKOption.fireTableDataChanged();
	        hkOptionSclPane.getViewport().setViewPosition(new Point(0, 0));
	        setTableHeight();
		}else if (pResponseVO instanceof HoldingVO) {
			HoldingVO holdingVO = (HoldingVO) pResponseVO;
			holdingDetailVOList = holdingVO.getHkOptionList();
			Object[][] strTableData = new Object[holdingDetailVOList.size()][7];
			for (int i = 0; i < holdingDetailVOList.size(); i++) {
				HoldingDetailVO holdingDetailVO = (HoldingDetailVO) holdingDetailVOList.get(i);
				
				// The three name variants go into one cell so NameRenderer can pick one for the
				// current locale.
				String[] strName = new String[] {
						holdingDetailVO.getStockName(),
						holdingDetailVO.getStockNameChi(),
						holdingDetailVO.getStockNameChs() };
				// The currency code serves as the message key for three lookups, one per supported
				// client locale, giving ccyRenderer a label in each language.
				String[] strCur = new String[] {
						msgConf.getUIMessages(holdingDetailVO.getCurrency(), ClientAppConst.EN_US),
						msgConf.getUIMessages(holdingDetailVO.getCurrency(), ClientAppConst.ZH_HK),
						msgConf.getUIMessages(holdingDetailVO.getCurrency(), ClientAppConst.ZH_CN) };
				
				strTableData[i][0] = strName;
				strTableData[i][1] = holdingDetailVO.getSymbol();
				strTableData[i][2] = strCur;
				
				// The option table shows the strike price and vested and unvested quantities in
				// place of a last price and market value.
				String strPrice = StringUtil.formatPriceValue(holdingDetailVO.getStrikePrice());
				String strVestedQty = StringUtil.formatQtyValue(holdingDetailVO.getVestedQty());
				String strUnvestedQty = StringUtil.formatQtyValue(holdingDetailVO.getUnvestedQty());
				
				strTableData[i][3] = strVestedQty;
				strTableData[i][4] = strUnvestedQty;
				strTableData[i][5] = strPrice;
				// An empty trade cell stays inert, because tableChanged returns on an empty
				// string.
				strTableData[i][6] = "";
			}
			tmHKOption.setData(strTableData);
	        tmHKOption.fireTableDataChanged();
	        // Resets the scroll offset to the top after new rows replace the old ones.
	        hkOptionSclPane.getViewport().setViewPosition(new Point(0, 0));
	        setTableHeight();
		}
		this.tmHKOption.addTableModelListener(this);
	}
	
	/**
	 * A committed edit in the trade column lands here. Only "BUY" or "SELL" proceeds, and the
	 * target VO comes from the table selection. The finally block stops the timer and logs it even
	 * when the early return is taken.
	 */
	public void tableChanged(TableModelEvent e) {
		
		int intSelectedCol = e.getColumn();
		int intSelectedRow = e.getFirstRow();
		String strActionType = (String) tmHKOption.getValueAt(intSelectedRow, intSelectedCol);
		
		if(strActionType==null || strActionType.length() ==0 )return;
		
		if(strActionType.equals("BUY") || strActionType.equals("SELL")) {
			try{
				PerformanceLogger.startAppTimer();
				HashMap detailVOMap = getInputValue();
				//SELECTED_VO is null if no selected VO found
				if(detailVOMap == null || detailVOMap.get("SELECTED_VO")==null) return;
	        	HoldingAction holdingAction = new HoldingAction();
				holdingAction.doProcess(detailVOMap, strActionType);
				// The editor is reset only after doProcess has completed normally.
				tradeEditor.resetValue();
			}finally{
				PerformanceLogger.stopAppTimer();
				PerformanceLogger.doLog("HOLDING_SCREEN."+strActionType);
			}
		}
   }
	
    /**
     * Builds the map that HoldingAction.doProcess receives; "SELECTED_VO" may map to null, and
     * tableChanged checks for that.
     */
    private HashMap getInputValue() {
    	HashMap map = new HashMap();
        map.put("SELECTED_VO", getSelectedVO());
        return map;
    }
	
    private HoldingDetailVO getSelectedVO() {
    	int intSelectedCol = tblHKOption.getSelectedColumn();
		int intSelectedRow = tblHKOption.getSelectedRow();
    	// The list must exist and hold the selected row; no selection (-1) gives null too.
    	if (holdingDetailVOList == null || intSelectedRow < 0 || holdingDetailVOList.size() <= intSelectedRow) return null;
    	// Returns a VO only when the selected column is the option trade column; any other
    	// selected column yields null even when a valid row is selected.
    	if(intSelectedCol == HoldingConst.COL_IDX_OPTION_TRADE){
	    	return (HoldingDetailVO)holdingDetailVOList.get(intSelectedRow);
    	}else{
    		//not trade column
    		return null;
    	}
    }
    
    /**
     * Height is the header height plus MAX_DISPLAY_ROW rows plus 4 pixels; for example, rows of
     * 16, ten display rows and a 20-pixel header give 184. The width of 0 is overridden by
     * BorderLayout's centre stretching.
     */
    public void setTableHeight(){    
    	int intTableHeight = tblHKOption.getRowHeight() * HoldingConst.MAX_DISPLAY_ROW + tblHKOption.getTableHeader().getPreferredSize().height + 4;
    	hkOptionSclPane.setPreferredSize(new Dimension(0,intTableHeight));
    	hkOptionSclPane.setMinimumSize(new Dimension(0,intTableHeight));
    } 
	
}
