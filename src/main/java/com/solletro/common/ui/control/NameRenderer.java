package com.solletro.common.ui.control;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;

import java.awt.Color;
import java.awt.Component;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * This render is used to set name with corresponding locale in a table.
 */
public class NameRenderer extends JLabel implements TableCellRenderer {
	// names in multiple languages: [0] English, [1] traditional Chinese, [2] simplified Chinese
	private String[] strNames;

	// current locale
	private Locale currentLocale;

	/**
	 * Constructor.
	 * @param pLocale the current locale
	 */
	public NameRenderer(Locale pLocale) {
		// Two-pixel left and right padding inside each cell.
		setBorder(new EmptyBorder(0, 2, 0, 2));
		currentLocale = pLocale;
	}

	/**
	 * Set text.
	 * @param pLocale the current locale
	 */
	public void setText(Locale pLocale) {
		// set current locale
		currentLocale = pLocale;

		// set font
		setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}

	/**
	 * Implement the method in TableCellRenderer to return a newly specified object with new value.
	 * @param table the JTable
	 * @param value the Object
	 * @param isSelected boolean to indicate a row is selected
	 * @param hasFocus boolean to indicate a table has focus
	 * @param row the row index
	 * @param column the column index
	 * @return Component the new Component
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The cell value must be a String array of at least three entries in English, traditional,
		// simplified order; anything else lands in the catch.
		strNames = (String[]) value;
		try {
			String strName;
			// Falls back to English when the localized name is null or empty, e.g. ZH_CN with [2]
			// empty shows [0].
			if (currentLocale.equals(ClientAppConst.ZH_CN) && strNames[2] != null && strNames[2].length() != 0) {
				strName = strNames[2];
			} else if (currentLocale.equals(ClientAppConst.ZH_HK) && strNames[1] != null && strNames[1].length() != 0) {
				strName = strNames[1];
			} else {
				strName = strNames[0];
			}
			// set the tool tip text
			setToolTipText(strName);
			// set name
			setText(strName);
			// Opaque is required for a JLabel to paint the zebra background.
			setOpaque(true);
		} catch (Exception e) {
			// After an error the label keeps the previous cell's text, because one instance
			// renders every cell.
			e.printStackTrace();
		}

		// set background color with zebra style
		if (row % 2 == 0) {
			// Even rows, counting from 0, get a pale yellow background and odd rows white.
			setBackground(new Color(255, 255, 200));
			setForeground(table.getForeground());
		} else {
			setBackground(Color.WHITE);
			setForeground(table.getForeground());
		}

		return this;
	}
}
