/*
 * Puts three link-style buttons, Change, Cancel and Detail, into one table cell so they can be
 * clicked. The buttons are separated by "|" labels. A click stores the button's action command as
 * the editor value and ends editing. JTable then writes that value into the edited cell, where
 * HKMarketPanel.tableChanged reads it back and runs the action. Per-row enabling and striping
 * repeat GoRenderer's, so the cell looks the same while it is being edited.
 */
package com.solletro.clientapp.orderstatus.ui.control;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.orderstatus.constant.OrderStatusConst;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.common.ui.control.CMURLButton;
import com.solletro.common.util.MessagesConfigurator;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class GoEditor extends AbstractCellEditor implements TableCellEditor, ActionListener
{
	private JPanel rootPanel = new JPanel();

	private CMURLButton btnChange;
	private CMURLButton btnCancel;
	private CMURLButton btnDetail;
	/**
	 * Starts as null, so if editing stops before any click, null is written to the cell. After
	 * resetValue it is "", which tableChanged also ignores.
	 */
	private String strValue = null;

	private void initGUI()
	{
		rootPanel.setBackground(Color.WHITE);
		// The -3 vertical gap pulls the buttons up so they fit in a normal row height.
		FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, -3);
		rootPanel.setLayout(layout);

		btnChange = new CMURLButton();
		btnChange.setMargin(new Insets(1,1,0,0));
		// These command strings are the ones HKMarketPanel.tableChanged compares against, so
		// renaming one here silently disables that action.
		btnChange.setActionCommand("CHANGE_EDIT");
		btnChange.addActionListener(this);
		rootPanel.add(btnChange);
		rootPanel.add(new JLabel("|"));
		btnCancel = new CMURLButton();
		btnCancel.setMargin(new Insets(1,1,0,0));
		btnCancel.setActionCommand("CANCEL_REVIEW");
		btnCancel.addActionListener(this);
		rootPanel.add(btnCancel);
		rootPanel.add(new JLabel("|"));
		btnDetail = new CMURLButton();
		btnDetail.setMargin(new Insets(1,1,0,0));
		btnDetail.setActionCommand("DETAIL");
		btnDetail.addActionListener(this);
		rootPanel.add(btnDetail);
	}

	/**
	 * Needs the buttons from initGUI, which is why the constructor calls initGUI first.
	 * HKMarketPanel calls it again on a locale change.
	 */
	public void setText(Locale pLocale)
	{
		MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
		btnChange.setText(msgConf.getUIMessages("ORDER_STATUS.CHANGE", pLocale));
		btnCancel.setText(msgConf.getUIMessages("ORDER_STATUS.CANCEL", pLocale));
		btnDetail.setText(msgConf.getUIMessages("ORDER_STATUS.DETAIL", pLocale));
		setFont(pLocale);
	}

	private void setFont(Locale pLocale)
	{
		btnChange.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		btnCancel.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		btnDetail.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}

	public GoEditor(Locale pLocale)
	{
		initGUI();
		setText(pLocale);
	}

	public Component getTableCellEditorComponent(JTable table,
	Object value,
	boolean isSelected,
	int row,
	int column)
	{
		// column 8 holds the row's detail VO
		Object obj = table.getValueAt(row, OrderStatusConst.COL_IDX_VO);
		// With no detail VO in the row, the buttons keep whatever enabled state the last edited
		// row left them in.
		if(obj instanceof OrderStatusDetailVO)
		{
			OrderStatusDetailVO vo = (OrderStatusDetailVO)obj;
			btnCancel.setEnabled(vo.isAllowCancel());
			btnChange.setEnabled(vo.isAllowChange());
		}

		// Even rows get a pale yellow background and odd rows white, matching GoRenderer's
		// HIGHLIGHT colour. The view row index is used, so the stripes follow the sorted order.
		if(row % 2 == 0)
		{
			rootPanel.setBackground(new Color(255, 255, 200) );
		}
		else
		{
			rootPanel.setBackground(Color.WHITE);
		}

		return rootPanel;
	}

	public Object getCellEditorValue()
	{
		return strValue;
	}

	/**
	 * HKMarketPanel calls this after handling a click so the old command is not written again when
	 * a later edit stops without a click.
	 */
	public void resetValue()
	{
		strValue = "";
	}

	public void actionPerformed(ActionEvent e)
	{
		// fireEditingStopped makes JTable fetch getCellEditorValue and store it in the cell, which
		// is what raises the model event.
		strValue = e.getActionCommand();
		fireEditingStopped();
	}
}
