/*
 * Paints the action cell of every row as the same Change | Cancel | Detail button strip that
 * GoEditor shows while editing. The buttons are only drawn here, so they have no listeners or
 * commands, and clicks are handled by GoEditor. A single instance is reused for all cells, so each
 * call sets that row's enabled state and background before returning itself.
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
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class GoRenderer extends JPanel implements TableCellRenderer
{
	/**
	 * Matches the even-row colour GoEditor builds inline, so a cell does not change shade when
	 * editing starts.
	 */
	private static final Color HIGHLIGHT = new Color(255, 255, 200);
	CMURLButton btnChange;
	CMURLButton btnCancel;
	CMURLButton btnDetail;

	public GoRenderer(Locale pLocale)
	{
		initGUI();
		setText(pLocale);
	}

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

	private void initGUI()
	{
		this.setBackground(Color.WHITE);
		FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, -3);
		this.setLayout(layout);

		// No action listeners are attached because a renderer is only painted, never clicked.
		btnChange = new CMURLButton();
		btnChange.setMargin(new Insets(1,1,0,0));
		this.add(btnChange);
		this.add(new JLabel("|"));
		btnCancel = new CMURLButton();
		btnCancel.setMargin(new Insets(1,1,0,0));
		this.add(btnCancel);
		this.add(new JLabel("|"));
		btnDetail = new CMURLButton();
		btnDetail.setMargin(new Insets(1,1,0,0));
		this.add(btnDetail);
	}

	public Component getTableCellRendererComponent(JTable table,
	Object value,
	boolean isSelected,
	boolean hasFocus,
	int row,
	int column)
	{
		// column 8 holds the row's detail VO
		Object obj = table.getValueAt(row, OrderStatusConst.COL_IDX_VO);
		// When the row has no detail VO, the enabled flags from the previously painted row carry
		// over.
		if(obj instanceof OrderStatusDetailVO)
		{
			OrderStatusDetailVO vo = (OrderStatusDetailVO)obj;
			btnCancel.setEnabled(vo.isAllowCancel());
			btnChange.setEnabled(vo.isAllowChange());
		}

		// Stripes by view row index. isSelected and hasFocus are ignored, so selected rows are not
		// highlighted in this column.
		if(row % 2 == 0)
		{
			this.setBackground( HIGHLIGHT );
		}
		else
		{
			this.setBackground(Color.WHITE);
		}

		// Returns the shared panel itself, so every state it shows must be set above on each call.
		return this;
	}
}
