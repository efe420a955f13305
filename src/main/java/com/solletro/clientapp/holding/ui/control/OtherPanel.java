/*
 * Shows the "other holdings" as a six-column table (name, code, currency, quantity, price, market
 * value) under a localized title, sized to a fixed number of visible rows. Building the panel runs
 * initGUI and then setText, and setText runs again whenever the locale changes to reload the texts
 * and fonts and to put the column renderers back. refresh swaps in new rows from a HoldingVO, or
 * clears them when given null, then scrolls to the top and recomputes the height. Name and
 * currency cells hold all three language variants, so no reload is needed when only the locale
 * changes.
 */
package com.solletro.clientapp.holding.ui.control;

import com.solletro.clientapp.holding.constant.HoldingConst;
import com.solletro.clientapp.holding.vo.HoldingDetailVO;
import com.solletro.clientapp.holding.vo.HoldingVO;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.control.CMTableModel;
import com.solletro.common.ui.control.NameRenderer;
import com.solletro.common.ui.control.StringRenderer;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

/**
 * This panel shows the details of the other holdings
 */
public class OtherPanel extends JPanel
{
	private JPanel titlePanel;
	private JTable tblOther;
	private CMTableModel tmOther;
	private JScrollPane otherSclPane;
	private JLabel lblOtherTitle;
	private TradeRenderer tradeRenderer;
	private TradeEditor tradeEditor;
	private NameRenderer nameRenderer;
	/**
	 * A second NameRenderer, kept apart from nameRenderer so that the currency column can be
	 * centred without changing the alignment of the name column.
	 */
	private NameRenderer ccyRenderer;
	private StringRenderer codeRenderer;
	private StringRenderer stringRenderer;
	private StringRenderer numericRenderer;
	/**
	 * Holds the detail list from the last HoldingVO passed to refresh, and is null until then.
	 */
	private ArrayList holdingDetailVOList;
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	
	public OtherPanel(Locale pLocale)
	{
		// initGUI must run first, because setText writes into the label, renderers and table model
		// that initGUI creates.
		initGUI(pLocale);
		setText(pLocale);
	}
	/**
	 * This method will initialize the GUI for this class
	 * 
	 */
	private void initGUI(Locale pLocale)
	{
		titlePanel = new JPanel();
		otherSclPane = new JScrollPane();
		tblOther = new JTable();
		tmOther = new CMTableModel();
		// Both trade components are built in sell-only mode, so they show a Sell button with no
		// Buy button or separator.
		tradeRenderer = new TradeRenderer(true, pLocale); // create trade renderer
		tradeEditor = new TradeEditor(true, pLocale); // create trade editor
		nameRenderer = new NameRenderer(pLocale);
		ccyRenderer = new NameRenderer(pLocale);
		codeRenderer = new StringRenderer();
		stringRenderer = new StringRenderer();
		numericRenderer = new StringRenderer();
		
		// Set the alignment of the numeric StringRenderer to the right side
		codeRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		numericRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
		ccyRenderer.setHorizontalAlignment(SwingConstants.CENTER);		
		
		tblOther.setModel(tmOther);
		tblOther.getTableHeader().setReorderingAllowed(false);
		// Row selection is limited to one contiguous block, and with cell selection off a click
		// highlights whole rows rather than single cells.
		tblOther.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		tblOther.setCellSelectionEnabled(false);
		otherSclPane.setViewportView(tblOther);
		// The viewport and the scroll pane are made non-opaque so that the parent's background
		// shows through the empty area below the last row.
		otherSclPane.getViewport().setOpaque(false); 
		otherSclPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		otherSclPane.setOpaque(false);
		
		lblOtherTitle = new JLabel();
		
		// Draw the titlePanel
		titlePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		titlePanel.setOpaque(false);		
		titlePanel.add(lblOtherTitle);
		// The zero width is ignored in the NORTH slot of BorderLayout, which stretches the panel
		// across, so only the 25-pixel height counts.
		titlePanel.setPreferredSize(new Dimension(0, 25));
		
		this.setLayout(new BorderLayout());
		this.setOpaque(false);
		this.add(titlePanel, BorderLayout.NORTH);
		this.add(otherSclPane, BorderLayout.CENTER);
		
		// This height is computed before setText has named the columns, and every refresh works it
		// out again.
		setTableHeight();		
	}
	
	/**
	 * This method will set fonts to items
	 *
	 */
	private void setFont(Locale pLocale)
	{
		//Label Font
		lblOtherTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		
		//Table Font
		tblOther.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		
		//Value Font
		stringRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		codeRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}	
	
	/**
	 * Set Text to the title and table header.
	 */
	public void setText(Locale pLocale)
	{
		// The trade renderer and editor are relocalized here as well, even though their buttons
		// have their own texts and fonts.
		tradeRenderer.setText(pLocale);
		tradeEditor.setText(pLocale);
		nameRenderer.setText(pLocale);
		ccyRenderer.setText(pLocale);		
		lblOtherTitle.setText(msgConf.getUIMessages("HOLDING.OTHERS",pLocale));
		setFont(pLocale);
		String[] strOtherColName ={msgConf.getUIMessages("HOLDING.COL_NAME",pLocale),
									  msgConf.getUIMessages("HOLDING.COL_CODE",pLocale),
									  msgConf.getUIMessages("HOLDING.COL_CCY",pLocale),
									  msgConf.getUIMessages("HOLDING.COL_QTY",pLocale),
									  msgConf.getUIMessages("HOLDING.COL_PRICE",pLocale),
		                          	  msgConf.getUIMessages("HOLDING.COL_MARKET_VALUE",pLocale)};		
		// Set Column Name and default column width
		tmOther.setColumnName(strOtherColName);
		// Firing a structure change makes JTable rebuild its column model from the model, which
		// drops any renderers and widths set before. That is why the loop below assigns them again
		// after every call.
		tmOther.fireTableStructureChanged();
		
		// The renderer is chosen by column index: 0 name, 1 centred code, 2 centred currency, 3 to
		// 5 right-aligned numbers. Any further column would get the plain string renderer.
		for(int i=0; i < tblOther.getColumnCount(); i++)
		{
			TableColumn column = tblOther.getColumnModel().getColumn(i);
			//assign column renderers based on its column index
			if(i ==0)
			{
				column.setCellRenderer(nameRenderer);
			}
			else if(i ==1)
			{
				column.setCellRenderer(codeRenderer);
			}
			else if(i ==2) // ccy
			{
				column.setCellRenderer(ccyRenderer);
			}
			else if(i ==3 ||
					i ==4 ||
					i ==5)
			{
				column.setCellRenderer(numericRenderer);
			}
			else
			{
				column.setCellRenderer(stringRenderer);
			}
			// COL_WIDTH_HOLDING_OTHER needs an entry for every column index, or this lookup throws
			// ArrayIndexOutOfBoundsException.
			column.setPreferredWidth(HoldingConst.COL_WIDTH_HOLDING_OTHER[i]);
		}		
	}
	
	public void refresh(ResponseVO pResponseVO)
	{
		// A null response empties the table and still resets the scroll position and height.
		if(pResponseVO == null)
		{
			Object[][] strTableData = new Object[0][7];
			tmOther.setData(strTableData);
			tmOther.fireTableDataChanged();
			otherSclPane.getViewport().setViewPosition(new Point(0, 0));
			setTableHeight();		
		}
		else
		{
			// A response that is not a HoldingVO leaves the current rows and scroll position as
			// they are.
			if(pResponseVO instanceof HoldingVO)
			{
				HoldingVO holdingVO = (HoldingVO)pResponseVO;
				// getOtherList must return a non-null list, because its size is read straight
				// away.
				holdingDetailVOList = holdingVO.getOtherList();
				Object[][] strTableData = new Object[holdingDetailVOList.size()][7];
				for(int i =0; i < holdingDetailVOList.size(); i++)
				{
					HoldingDetailVO holdingDetailVO = (HoldingDetailVO)holdingDetailVOList.get(i);
					// The name cell gets an array of three names, and the currency cell below gets
					// an array of three translations, both ordered EN_US, ZH_HK, ZH_CN. The name
					// and currency renderers receive these whole arrays.
					String[] strName = {holdingDetailVO.getStockName(), holdingDetailVO.getStockNameChi(),holdingDetailVO.getStockNameChs()};
					// The currency code itself serves as the message key, looked up once for each
					// of the three locales.
					String[] strCur = { msgConf.getUIMessages(holdingDetailVO.getCurrency(), ClientAppConst.EN_US),
                    					msgConf.getUIMessages(holdingDetailVO.getCurrency(), ClientAppConst.ZH_HK),
                    					msgConf.getUIMessages(holdingDetailVO.getCurrency(), ClientAppConst.ZH_CN)};
					
					strTableData[i][0] = strName;
					strTableData[i][1] = holdingDetailVO.getSymbol();
					strTableData[i][2] = strCur;					
					// Column 3 ends up holding this formatted quantity text. TradeEditor and
					// TradeRenderer read that column and parse it to decide whether Sell is
					// enabled.
					String strQty = StringUtil.formatQtyValue(holdingDetailVO.getQuantity());
					String strPrice = StringUtil.formatPriceValue(holdingDetailVO.getPrice());
					String strMktValue = StringUtil.formatPriceValue(holdingDetailVO.getMarketValue());
					strTableData[i][3] = strQty;
					strTableData[i][4] = strPrice;
					strTableData[i][5] = strMktValue;
				}
				tmOther.setData(strTableData);
				tmOther.fireTableDataChanged();
				// After new data is loaded, the view jumps back to the first row instead of
				// keeping the old offset.
				otherSclPane.getViewport().setViewPosition(new Point(0, 0));
				setTableHeight();
			}
		}
	}
	
	/**
	 * Set the height of table
	 */
	public void setTableHeight()
	{
		// Example: a row height of 16, MAX_DISPLAY_ROW of 6 and a header 20 pixels tall give 16*6
		// + 20 + 4 = 120 pixels. Rows past that many scroll.
		int intTableHeight = tblOther.getRowHeight() * HoldingConst.MAX_DISPLAY_ROW // show 6 rows
 						   + tblOther.getTableHeader().getPreferredSize().height
 						   + 4; // plus number for dividing line
		otherSclPane.setPreferredSize(new Dimension(0, intTableHeight));
		// The minimum is set to the same height so that a squeezing layout cannot shrink the table
		// below the set row count.
		otherSclPane.setMinimumSize(new Dimension(0, intTableHeight));
	}
}
