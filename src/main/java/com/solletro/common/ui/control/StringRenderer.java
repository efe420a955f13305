/*
 * Table cell renderer that shows a cell's toString text, with the same text as tooltip, on a
 * single reused label. Even rows get a pale yellow background and odd rows white, unless the row
 * is selected while the table has focus.
 */
package com.solletro.common.ui.control;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class StringRenderer extends JLabel implements TableCellRenderer {


	public StringRenderer() {
		super();

		this.setBorder(new EmptyBorder(0,0,0,0));
		
	}

	public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected,boolean hasFocus, int row, int column) {
		
		
		// The cell value must not be null; HKOptionPanel.refresh writes "" for blank date, price
		// and Go cells.
		this.setToolTipText(value.toString());
		this.setText(value.toString());

		this.setOpaque(true);
        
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
