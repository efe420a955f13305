/*
 * A table cell editor that shows a Buy | Sell pair of buttons, or Sell alone in sell-only mode, in
 * the cell being edited. The Sell button is disabled when column 3 of the row parses to zero or
 * less, or is empty or null. A button click stores its action command as the editor value and ends
 * editing, so JTable passes "BUY" or "SELL" to the table model.
 */
package com.solletro.clientapp.holding.ui.control;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.ui.control.CMURLButton;
import com.solletro.common.util.MessagesConfigurator;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/*
 * This TableCellEditor is used to edit cells contain trading buttons.
 */
public class TradeEditor extends AbstractCellEditor implements TableCellEditor,
		ActionListener {

	/**
	 * A single panel serves every edited cell, so its background and button states are set again
	 * on each getTableCellEditorComponent call.
	 */
	private JPanel rootPanel = new JPanel();
	private CMURLButton btnBuy;
	private CMURLButton btnSell;

	/**
	 * This becomes "BUY" or "SELL" after a click. It is null before any click, and "" after
	 * resetValue.
	 */
	private String strValue = null;
	private boolean sellOnlyFlag;// showSellOnlyFlag

	private void initGUI() {
		rootPanel.setBackground(Color.WHITE);
		// The vertical gap of -3 moves the buttons 3 pixels up inside the cell, and the zero
		// horizontal gap keeps them right against the separator.
		FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, -3);
		rootPanel.setLayout(layout);
		
		// In sell-only mode btnBuy is never created and stays null, so every use of it here and in
		// setText and setFont is guarded by the same flag.
		if(sellOnlyFlag != true){
			btnBuy = new CMURLButton();
			btnBuy.setMargin(new Insets(1, 1, 0, 0));
			btnBuy.setActionCommand("BUY");
			btnBuy.addActionListener(this);
			rootPanel.add(btnBuy);	
			
			rootPanel.add(new JLabel("|"));
		}
		
		btnSell = new CMURLButton();
		btnSell.setMargin(new Insets(1, 1, 0, 0));
		btnSell.setActionCommand("SELL");
		btnSell.addActionListener(this);
		rootPanel.add(btnSell);
	}

	/**
	 * Change the text of its buttons
	 */
	public void setText(Locale pLocale) {
		MessagesConfigurator msgConf = ClientAppLoader
				.getMessagesConfigurator();

		if(sellOnlyFlag != true){
			btnBuy.setText(msgConf.getUIMessages("HOLDING.BUY", pLocale));
		}
		btnSell.setText(msgConf.getUIMessages("HOLDING.SELL", pLocale));
		
		setFont(pLocale);
	}

	/**
	 * Set Fonts to the button text
	 */
	private void setFont(Locale pLocale) {
		if(sellOnlyFlag != true){
			btnBuy.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		}
		btnSell.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}

	/**
	 * Constructor
	 */
	public TradeEditor(boolean pSellOnlyFlag, Locale pLocale) {
		sellOnlyFlag = pSellOnlyFlag;
		
		// The buttons must exist before setText can label them.
		initGUI();
		setText(pLocale);
	}

	/*
	 * Implement TableCellEditor interface
	 */
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		
		// Even rows get a pale yellow background and odd rows get white, the same as
		// TradeRenderer, so the edited cell looks like the cells around it.
		if (row % 2 == 0) {
			rootPanel.setBackground(new Color(255, 255, 200));
		} else {
			rootPanel.setBackground(Color.WHITE);
		}
		// Sell is enabled first because updateSellStatus only ever turns it off for a positive
		// quantity. Without this, a row with zero quantity would leave Sell disabled for the next
		// row edited.
		btnSell.setEnabled(true);
		
		// Disable Sell button when quantity is zero
		if(sellOnlyFlag != true){
			updateSellStatus(table.getValueAt(row, 3));
		}else{
			updateSellStatus(table.getValueAt(row, 3));
		}

		return rootPanel;
	}
	
	/**
	 * Disable Sell button when quantity is zero
	 */
	private void updateSellStatus(Object pQtyValue){
		if(pQtyValue == null){
			btnSell.setEnabled(false);
		}else{
			// Example: "1,200" parses to 1200 and keeps Sell enabled. "0" and "-5" disable it, and
			// so does "0.5", because intValue truncates it to 0.
			NumberFormat numFormatter = new DecimalFormat("#,###,###");
			// The column 3 value must be a String. Any other non-null type throws
			// ClassCastException here.
			String strQty = (String)pQtyValue;
			if(strQty.length() == 0){
				btnSell.setEnabled(false);
				return;
			}
			try{
				Number qty = numFormatter.parse(strQty.trim());
				
				if(qty.intValue()<=0){
					btnSell.setEnabled(false);
				}
			}catch (ParseException pex){
				// Text with no leading number, such as "abc", leaves Sell enabled.
				btnSell.setEnabled(true);
			}			
		}
	}

	public Object getCellEditorValue() {
		return strValue;
	}

	/*
	 * Set this value to empty to avoid last time's value
	 */
	public void resetValue() {
		// This clears the stored command so that a later getCellEditorValue does not return the
		// previous click.
		strValue = "";
	}

	/**
	 * This method will capture the event from buttons.
	 */
	public void actionPerformed(ActionEvent e) {
		strValue = e.getActionCommand();
		// Stopping editing makes JTable read getCellEditorValue, pass it to the model's setValueAt
		// for this cell, and remove the editor.
		fireEditingStopped(); // Make the renderer reappear
	}
}
