/*
 * A table cell renderer that paints a Buy | Sell pair of labelled buttons, or Sell alone in
 * sell-only mode, in the same layout and row striping as TradeEditor. It only draws the buttons
 * and attaches no listeners. Clicks are left to the editor. Before each paint, the Sell button is
 * enabled or disabled from the quantity text in column 3 of that row.
 */
package com.solletro.clientapp.holding.ui.control;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.ui.control.CMURLButton;
import com.solletro.common.util.MessagesConfigurator;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/*
 * This TableCellRenderer is used to render the buttons.
 */
public class TradeRenderer extends JPanel implements TableCellRenderer {
	
	CMURLButton btnBuy;
	CMURLButton btnSell;
	/**
	 * When this is true btnBuy is never created and stays null, so every use of btnBuy is guarded
	 * by this flag.
	 */
	boolean sellOnlyFlag;
	
	/**
	 * Constructor
	 */
	public TradeRenderer(boolean pSellOnlyFlag, Locale pLocale) {
		sellOnlyFlag = pSellOnlyFlag;
		
		initGUI();
		// setText depends on the buttons that initGUI has just created.
		setText(pLocale);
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
	
	private void initGUI() {
		setBackground(Color.WHITE);
		// The vertical gap of -3 lifts the buttons 3 pixels inside the row, and the zero
		// horizontal gap keeps the separator flush against them.
		FlowLayout layout = new FlowLayout(FlowLayout.CENTER, 0, -3);
		setLayout(layout);
		
		if(sellOnlyFlag != true){
			btnBuy = new CMURLButton();
			btnBuy.setMargin(new Insets(1, 1, 0, 0));
			add(btnBuy);
			
			add(new JLabel("|"));
		}
		
		btnSell = new CMURLButton();
		btnSell.setMargin(new Insets(1, 1, 0, 0));
		add(btnSell);
	}
	
	/*
	 * Implement TableCellRenderer interface
	 */
	public Component getTableCellRendererComponent(
			JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		
		if (row % 2 == 0) {
			// Even rows are painted pale yellow and odd rows white.
			setBackground(new Color(255, 255, 200));
		} else {
			setBackground(Color.WHITE);
		}
		
		// Disable Sell button when quantity is zero
		if(sellOnlyFlag != true){
			updateSellStatus(table.getValueAt(row, 3));
		}else{
			updateSellStatus(table.getValueAt(row, 3));
		}
		
		// The same panel is returned for every cell and painted immediately, so the background and
		// Sell state set above apply to this row only.
		return this;
	}
	
	/**
	 * Disable Sell button when quantity is zero
	 */
	private void updateSellStatus(Object pQtyValue){
		if(pQtyValue == null){
			btnSell.setEnabled(false);
		}else{
			// Example: "2,500" parses to 2500 and enables Sell. "0", "-3" or "0.4" parse to an
			// intValue of 0 or less and disable it. Null or empty text also disables it.
			NumberFormat numFormatter = new DecimalFormat("#,###,###");
			// A value that is not null must be a String, or this cast throws ClassCastException.
			String strQty = (String)pQtyValue;
			if(strQty.length() == 0){
				btnSell.setEnabled(false);
				return;
			}
			try{
				Number qty = numFormatter.parse(strQty.trim());
				
				if(qty.intValue()<=0){
					btnSell.setEnabled(false);
				}else{ // the renderer is shared by all rows, so re-enable it here
					btnSell.setEnabled(true);
				}
			}catch (ParseException pex){
				// Text with no leading digits cannot be parsed, and Sell is left enabled.
				btnSell.setEnabled(true);
			}
		}
	}
}
