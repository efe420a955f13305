/*
 * Table cell renderer that shows one of three names from a String[] cell according to the current
 * locale, with alternating row colours. It picks index 2 for ZH_CN and index 1 for ZH_HK, falling
 * back to index 0 when that entry is null or empty. One label is reused for every cell it paints.
 */
package com.solletro.clientapp.orderstatus.ui.control;

import com.solletro.common.constant.ClientAppConst;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class StockNameRenderer extends JLabel implements TableCellRenderer {

	private String[] strNames;
	
	private Locale currentLocale;
	
	public StockNameRenderer(Locale pLocale) {
		super();	
		this.setBorder(new EmptyBorder(0,0,0,0));
		currentLocale = pLocale;
	}
	
	/**
	 * Changes only the locale used for picking names; it sets no label text.
	 */
	public void setText(Locale pLocale){
		currentLocale = pLocale;	
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value,
												   boolean isSelected,boolean hasFocus, int row, int column) {
		
		// The cell must hold a String[]; under ZH_CN it needs at least three entries.
		strNames = (String[]) value;
	
		String strName;
		if(currentLocale.equals(ClientAppConst.ZH_CN) && strNames[2]!=null && strNames[2].length()!=0){
			strName = strNames[2]; 
		}else if(currentLocale.equals(ClientAppConst.ZH_HK) && strNames[1]!=null && strNames[1].length()!=0){
			strName = strNames[1]; 
		}else{
			strName = strNames[0]; 
		}
		
		this.setToolTipText(strName);		
		this.setText(strName);
		this.setOpaque(true);
		
		// Stripes apply unless the row is selected while the table has focus: even rows pale
		// yellow, odd rows white.
		if (!table.isRowSelected(row) || !table.hasFocus()) {	
				if (row % 2 == 0) {
					this.setBackground(new Color(255, 255, 200));
					this.setForeground(table.getForeground());	
				} else {
					this.setBackground(Color.WHITE);
					this.setForeground(table.getForeground());	
				}
	    }
	    return this;	
	}

}
