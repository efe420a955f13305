/*
 * Shows the HK stock orders of an OrderStatusVO as a nine-column table with a title, a
 * last-updated label and a Refresh button. refresh turns each detail VO into display cells and
 * keeps the VO itself in the last column, where the action-column renderer and editor read it. A
 * click in the action column is written into the model by GoEditor. tableChanged catches that
 * write and passes the row's VO to OrderStatusAction. setText and refresh detach the model
 * listener while they rebuild the table, so their own model events are not read as clicks.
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
import javax.swing.border.EtchedBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

public class HKMarketPanel extends JPanel implements TableModelListener, ActionListener
{
	private JPanel headerPanel;
	private JPanel leftPanel;
	private JPanel rightPanel;
	private JTable tblHKMarket;
	private CMTableModel tmHKMarket;

	private JScrollPane hkMarketSclPane;

	private JLabel lblHKMarketTitle;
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
	 * The HK stock list of the last OrderStatusVO shown; its entries are expected to be
	 * OrderStatusDetailVO.
	 */
	private ArrayList orderStatusDetailVOList;
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
	/**
	 * The last response shown, kept so setText can rebuild the rows after a locale change. It is
	 * cleared only by refresh(null).
	 */
	private ResponseVO responseVO;
	private Locale currLocale;

	public HKMarketPanel(Locale pLocale)
	{
		// initGUI must run first because setText uses the renderers, editor, labels and model it
		// creates.
		initGUI(pLocale);
		setText(pLocale);
		setVisibleLblBtn(true);
	}

	private void initGUI(Locale pLocale)
	{
		headerPanel = new JPanel();
		hkMarketSclPane = new JScrollPane();
		tblHKMarket = new JTable();
		tmHKMarket = new CMTableModel();
		goRenderer = new GoRenderer(pLocale);
		goEditor = new GoEditor(pLocale);

		nameRenderer = new NameRenderer(pLocale);
		ccyRenderer = new NameRenderer(pLocale);
		stringRenderer = new StringRenderer();
		numericRenderer = new StringRenderer();
		codeRenderer = new StringRenderer();

		ccyRenderer.setHorizontalAlignment(JLabel.CENTER);
		numericRenderer.setHorizontalAlignment(JLabel.RIGHT);
		codeRenderer.setHorizontalAlignment(JLabel.CENTER);

		tblHKMarket.setModel(tmHKMarket);
		// The table's model is replaced by a sorter that wraps tmHKMarket when sortable columns
		// are defined. Model events still come from tmHKMarket, so tableChanged gets model row
		// indexes.
		this.applyTableSorter(tblHKMarket, tmHKMarket);

		tblHKMarket.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		tblHKMarket.setCellSelectionEnabled(false);
		tmHKMarket.addTableModelListener(this);
		// Only the action column is made editable, so GoEditor is the only source of the model
		// writes tableChanged reacts to.
		tmHKMarket.setEditableCol(OrderStatusConst.COL_IDX_GO);

		hkMarketSclPane.setViewportView(tblHKMarket);
		hkMarketSclPane.getViewport().setOpaque(false);
		hkMarketSclPane.setOpaque(false);
		hkMarketSclPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		// Needs the table and scroll pane created above, since it reads the row height and header
		// size.
		this.setTableHeight();

		lblHKMarketTitle = new JLabel();
		lblLastUpdatedTimeText = new JLabel();
		lblLastUpdatedTimeValue = new JLabel();
		btnRefresh = new JButton();
		// The Refresh click reaches actionPerformed with this command, which is passed on as the
		// action type.
		btnRefresh.setActionCommand("REFRESH");
		btnRefresh.addActionListener(this);

		headerPanel.setBackground(Color.WHITE);
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.X_AXIS));
		headerPanel.setPreferredSize( new Dimension(0, 25) );
		leftPanel = new JPanel();
		leftPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		leftPanel.add(lblHKMarketTitle);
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
		this.add(headerPanel, BorderLayout.NORTH);
		this.add(hkMarketSclPane, BorderLayout.CENTER);
	}

	private void setFont(Locale pLocale)
	{
		lblHKMarketTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		lblLastUpdatedTimeText.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		lblLastUpdatedTimeValue.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));

		tblHKMarket.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		stringRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		codeRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		btnRefresh.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	}

	public void setText(Locale pLocale)
	{
		// Set first because updateLastUpdateTime and the refresh at the end translate with
		// currLocale.
		currLocale = pLocale;
		// A structure-changed event has first row -1 and column -1. If the listener stayed
		// attached, tableChanged would call getValueAt with those indexes.
		tmHKMarket.removeTableModelListener(this);
		goRenderer.setText(pLocale);
		goEditor.setText(pLocale);
		nameRenderer.setText(pLocale);
		ccyRenderer.setText(pLocale);
		lblHKMarketTitle.setText(msgConf.getUIMessages("ORDER_STATUS.HKMARKET", pLocale));
		updateLastUpdateTime();
		btnRefresh.setText(msgConf.getUIMessages("ORDER_STATUS.REFRESH", pLocale));

		setFont(pLocale);

		// Nine headers, one per cell refresh fills. The last one is blank because that column only
		// holds the row's detail VO.
		String[] strHKMarketColName = { msgConf.getUIMessages("ORDER_STATUS.COL_DATE_TIME", pLocale),
		msgConf.getUIMessages("ORDER_STATUS.COL_TRANS_TYPE", pLocale),
		msgConf.getUIMessages("ORDER_STATUS.COL_QTY", pLocale),
		msgConf.getUIMessages("ORDER_STATUS.COL_NAME", pLocale),
		msgConf.getUIMessages("ORDER_STATUS.COL_CODE", pLocale),
		msgConf.getUIMessages("ORDER_STATUS.COL_PRICE", pLocale),
		msgConf.getUIMessages("ORDER_STATUS.COL_STATUS", pLocale),
		msgConf.getUIMessages("ORDER_STATUS.COL_GO", pLocale),
		"" };

		tmHKMarket.setColumnName(strHKMarketColName);
		// JTable rebuilds its columns after a structure change, dropping renderers, editors and
		// widths, so the loop below must assign them again each time.
		tmHKMarket.fireTableStructureChanged();

		// Column 3 gets the name renderer for the three-name array, columns 2 and 5 are
		// right-aligned numbers, columns 1 and 4 are centred, and the action and VO columns get a
		// fixed width. COL_WIDTH_ORDER_STATUS_HKMARKET needs an entry for every column index.
		for (int i = 0; i < tblHKMarket.getColumnCount(); i++)
		{
			TableColumn column = tblHKMarket.getColumnModel().getColumn(i);

			if (i == 3)
			{
				column.setCellRenderer(nameRenderer);
			}
			else if (i == 2 || i == 5)
			{
				column.setCellRenderer(numericRenderer);
			}
			else if (i == 1 || i == 4)
			{
				column.setCellRenderer(codeRenderer);
			}
			else if (i == OrderStatusConst.COL_IDX_GO)
			{
				// Min and max are set to the same value, so the action column cannot be resized
				// and always leaves room for the three buttons.
				column.setMinWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKMARKET[i]);
				column.setMaxWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKMARKET[i]);
				column.setCellRenderer(goRenderer);
				column.setCellEditor(goEditor);
			}
			else if (i == OrderStatusConst.COL_IDX_VO)
			{
				column.setMinWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKMARKET[i]);
				column.setMaxWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKMARKET[i]);
			}
			else
			{
				column.setCellRenderer(stringRenderer);
			}
			column.setPreferredWidth(OrderStatusConst.COL_WIDTH_ORDER_STATUS_HKMARKET[i]);
		}
		// Reattached before refresh, but refresh detaches it again while it replaces the data.
		tmHKMarket.addTableModelListener(this);
		// Rebuilds the rows so the translated cells, buy/sell text and status, switch to the new
		// locale too.
		if(responseVO != null)
		{
			refresh(responseVO);
		}
	}

	public void refresh(ResponseVO pResponseVO)
	{
		String strTmpDate = "";

		tmHKMarket.removeTableModelListener(this);
		// A null response empties the table and forgets the stored response, so a later setText
		// will not bring old rows back.
		if(pResponseVO == null)
		{
			responseVO = pResponseVO;
			// The column count stays 9 even with no rows, matching the headers.
			Object[][] strTableData = new Object[0][9];
			tmHKMarket.setData(strTableData);
			tmHKMarket.fireTableDataChanged();
			hkMarketSclPane.getViewport().setViewPosition(new Point(0,0));
			this.setTableHeight();
		}
		else if(pResponseVO instanceof OrderStatusVO)
		{
			responseVO = pResponseVO;
			OrderStatusVO orderStatusVO = (OrderStatusVO) pResponseVO;
			// A response that is neither null nor an OrderStatusVO skips both branches and leaves
			// the table and stored response unchanged.
			orderStatusDetailVOList = orderStatusVO.getHkStockList();

			// Row i is built from list entry i. Column 8 must be the index
			// OrderStatusConst.COL_IDX_VO names, because the renderer, editor and tableChanged
			// read the VO from there.
			Object[][] strTableData = new Object[orderStatusDetailVOList.size()][9];

			for (int i = 0; i < orderStatusDetailVOList.size(); i++)
			{
				OrderStatusDetailVO orderStatusDetailVO = (OrderStatusDetailVO) orderStatusDetailVOList.get(i);
				String[] strName =
				{ orderStatusDetailVO.getName(), orderStatusDetailVO.getName_chi(), orderStatusDetailVO.getName_chs() };
				// A null formatted date is shown as an empty string.
				strTmpDate = StringUtil.formatTableDateTime(orderStatusDetailVO.getPlacementDate());
				strTableData[i][0] = strTmpDate == null ? "" : strTmpDate;
				// The buy/sell code itself is used as the message key.
				strTableData[i][1] = msgConf.getUIMessages(orderStatusDetailVO.getBuyOrSell(), currLocale);
				String strQty = StringUtil.formatQtyValue(orderStatusDetailVO.getOrderQuantity());
				String strPrice = StringUtil.formatPriceValue(orderStatusDetailVO.getPrice());
				strTableData[i][2] = strQty;
				strTableData[i][3] = strName;
				strTableData[i][4] = orderStatusDetailVO.getSymbol();

				// The check compares each configured type with equals, so a null order type never
				// counts as a no-price type. Matching orders show a blank price.
				String[] strNoPriceTypes = ClientAppLoader.getNoPriceOrdTypes();
				boolean isNoPriceType = false;
				for(int j = 0; j < strNoPriceTypes.length; j++)
				{
					if(strNoPriceTypes[j].equals(orderStatusDetailVO.getOrderType()))
					{
						isNoPriceType = true;
						break;
					}
				}
				if(isNoPriceType)
				{
					strTableData[i][5] = "";
				}
				else
				{
					strTableData[i][5] = strPrice;
				}

				// fall back to the raw status when no message is defined for it
				String strOrderStatusKey = "ORDER_STATUS." + orderStatusDetailVO.getOrderStatus();
				String strOrderStatusValue = msgConf.getUIMessages(strOrderStatusKey, currLocale);
				// The lookup is taken to return the key itself when no message exists. A status of
				// Q gives the key ORDER_STATUS.Q; if that comes back unchanged, the cell shows Q.
				if(strOrderStatusValue.equals(strOrderStatusKey))
				{
					strTableData[i][6] = orderStatusDetailVO.getOrderStatus();
				}
				else
				{
					strTableData[i][6] = strOrderStatusValue;
				}
				// The action cell starts empty, so tableChanged ignores it until GoEditor writes a
				// command into it.
				strTableData[i][7] = "";
				strTableData[i][8] = orderStatusDetailVO;
			}
			tmHKMarket.setData(strTableData);
			tmHKMarket.fireTableDataChanged();
			hkMarketSclPane.getViewport().setViewPosition(new Point(0,0));
			this.setTableHeight();
		}
		// Reattached on every path, including the path where nothing changed.
		tmHKMarket.addTableModelListener(this);
	}

	public void tableChanged(TableModelEvent e)
	{
		PerformanceLogger.startAppTimer();
		int intSelectedCol = e.getColumn();
		int intSelectedRow = e.getFirstRow();
		// The event's column and first row name the cell GoEditor just wrote. The value there is
		// cast to String, so only string-valued writes are expected.
		String strActionType = (String) tmHKMarket.getValueAt(intSelectedRow, intSelectedCol);

		// Covers events from a stop without a click, where the editor value is null or "" after
		// resetValue.
		if (strActionType == null || strActionType.length() == 0)
		{
			return;
		}

		if (strActionType.equals("CHANGE_EDIT") || strActionType.equals("CANCEL_REVIEW") || strActionType.equals("DETAIL"))
		{
			OrderStatusDetailVO orderStatusDetailVO = null;
			Object obj = tmHKMarket.getValueAt(intSelectedRow, OrderStatusConst.COL_IDX_VO);
			if (obj instanceof OrderStatusDetailVO)
			{
				orderStatusDetailVO = (OrderStatusDetailVO) obj;
			}
			else
			{
				return;
			}

			OrderStatusAction orderStatusAction = new OrderStatusAction();
			// orderStatusDetailVO has the static type OrderStatusDetailVO, so this call goes to
			// the ResponseVO overload that wraps it under SELECTED_VO, not to the String overload.
			orderStatusAction.doProcess(getInputValue(orderStatusDetailVO), strActionType);
			goEditor.resetValue();
		}
		// A non-empty value that is not a known command still gets timed and logged under its own
		// text.
		PerformanceLogger.stopAppTimer();
		PerformanceLogger.doLog("ORDER_STATUS_SCREEN." + strActionType);
	}

	private void applyTableSorter(JTable pTable, CMTableModel pTableModel)
	{
		int[] sortedCols = OrderStatusConst.sortedCols;
		// Without sortable columns, no sorter is installed and the table keeps tmHKMarket
		// directly.
		if (sortedCols == null) return;
		CMTableSorter tableSorter = new CMTableSorter(pTableModel);

		// Fixed column order keeps view column indexes equal to model ones, which setText and the
		// renderer and editor rely on.
		pTable.getTableHeader().setReorderingAllowed(false);

		for (int i = 0; i < sortedCols.length; i++)
		{
			tableSorter.addAllowSortColumn(sortedCols[i]);
		}
		pTable.setModel(tableSorter);
		tableSorter.setTableHeader(pTable.getTableHeader());
	}

	/**
	 * Packs the selected order under the SELECTED_VO key for OrderStatusAction.doProcess.
	 */
	private HashMap getInputValue(ResponseVO pResponseVO)
	{
		HashMap map = new HashMap();
		map.put("SELECTED_VO", pResponseVO);
		return map;
	}

	public void setVisibleLblBtn(boolean pFlag)
	{
		lblLastUpdatedTimeText.setVisible(pFlag);
		btnRefresh.setVisible(pFlag);
	}

	public void updateLastUpdateTime()
	{
		// Three trailing spaces keep the text off the right edge. The label is blank when the
		// application service or the order status screen panel cannot be found.
		String strBlank = "   ";

		String strResult = "";
		ApplicationService appServ = ApplicationService.getInstance();
		if (appServ != null)
		{
			OrderStatusScrPanel orderStatusScrPanel = (OrderStatusScrPanel) appServ.getMainPanel().getPanel(
			"ORDER_STATUS_MODULE",
			"ORDER_STATUS_SCREEN");

			if (orderStatusScrPanel != null)
			{
				strResult = msgConf.getUIMessages("ORDER_STATUS.LAST_UPDATED_TIME", currLocale) + "  "
				+ orderStatusScrPanel.getOrderStatusLastUpdateDateTimeStr() + strBlank;
			}
		}
		lblLastUpdatedTimeText.setText(strResult);
	}

	public void actionPerformed(ActionEvent e)
	{
		PerformanceLogger.startAppTimer();
		String strActionType = e.getActionCommand();
		OrderStatusAction orderStatusAction = new OrderStatusAction();
		// The Refresh button passes only its command. The String overload of getInputValue returns
		// an empty map for any action.
		orderStatusAction.doProcess(getInputValue(strActionType), strActionType);
		PerformanceLogger.stopAppTimer();
		PerformanceLogger.doLog("ORDER_STATUS_SCREEN." + strActionType);
	}

	public HashMap getInputValue(String pActionType)
	{
		return new HashMap();
	}

	public void setTableHeight()
	{
		// room for three rows plus the header
		int intTableHeight = tblHKMarket.getRowHeight() * OrderStatusConst.MAX_DISPLAY_ROW + tblHKMarket.getTableHeader().getPreferredSize().height + 4;
		// A width of 0 leaves the width to the BorderLayout. With a 16-pixel row, a limit of 5
		// rows and a 20-pixel header, the pane asks for 16*5+20+4 = 104 pixels.
		hkMarketSclPane.setPreferredSize(new Dimension(0, intTableHeight));
		hkMarketSclPane.setMinimumSize(new Dimension(0, intTableHeight));
	}
}
