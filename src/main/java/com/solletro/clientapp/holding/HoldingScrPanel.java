/*
 * Holding screen with a header holding a category combo box and a Go button, above a vertical
 * stack of five market panels. Pressing Go or calling refresh() runs a HoldingAction with an empty
 * input map. refresh(ResponseVO) passes a response to every child panel, and showHoldingTable
 * shows or hides the child panels for a combo index. setText rebuilds the combo labels for a
 * locale and keeps the current selection.
 */
package com.solletro.clientapp.holding;

import com.solletro.clientapp.holding.action.HoldingAction;
import com.solletro.clientapp.holding.constant.HoldingConst;
import com.solletro.clientapp.holding.ui.control.HKMarketPanel;
import com.solletro.clientapp.holding.ui.control.HKOptionPanel;
import com.solletro.clientapp.holding.ui.control.OtherPanel;
import com.solletro.clientapp.holding.ui.control.USMarketPanel;
import com.solletro.clientapp.holding.ui.control.USOptionPanel;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class HoldingScrPanel extends AbstractPanel {
	private JPanel headerPanel;
	private JPanel holdingPanel;
	private JComboBox cmbHolding;
    private JButton btnGo;
    
    //child panel
    private HKMarketPanel hkMarketPanel;
    private USMarketPanel usMarketPanel;
    private HKOptionPanel hkOptionPanel;
    private USOptionPanel usOptionPanel;
    private OtherPanel otherPanel;
    
    public HoldingScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
        super(pLocale, pModuleName, pScreenName);
        // initGUI must run before setText, because setText writes to the button, combo and child
        // panels that initGUI creates.
        initGUI(pLocale);
        setText(pLocale);
    }
    
    /**
     * Index in the combo model, or -1 when nothing is selected.
     */
    public int getSelection() {
    	return cmbHolding.getSelectedIndex();
    }
    
	public void setText(Locale pLocale) {
		super.setText(pLocale);
		setFont(pLocale); 
        MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();

        hkMarketPanel.setText(pLocale);
        usMarketPanel.setText(pLocale);
        hkOptionPanel.setText(pLocale);
        usOptionPanel.setText(pLocale);
        otherPanel.setText(pLocale);
        
        btnGo.setText(msgConf.getUIMessages("HOLDING.GO", pLocale));
        
        // Saved because setModel replaces the list; restoring the index keeps the user's choice
        // across a locale change. During construction the combo is still empty, so this is -1 and
        // restoring it leaves nothing selected.
        int intOldIndex = cmbHolding.getSelectedIndex();
        // Five entries: all, then four market types; their positions are the indices that
        // showHoldingTable compares against the HoldingConst CMB_IDX_ values.
        cmbHolding.setModel(new DefaultComboBoxModel(new String[] { msgConf.getUIMessages("HOLDING.ALL", pLocale), 
        														   msgConf.getUIMessages("HOLDING.HKMARKET", pLocale), 
        														   msgConf.getUIMessages("HOLDING.USMARKET", pLocale),
        														   msgConf.getUIMessages("HOLDING.HKOPTION", pLocale),
        														   msgConf.getUIMessages("HOLDING.USOPTION", pLocale),
        }));
        cmbHolding.setSelectedIndex(intOldIndex);
	}
	
	private void setFont(Locale pLocale) {
		btnGo.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
		cmbHolding.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}
	
	private void initGUI(Locale pLocale) {
	    // A null preferred size makes Swing work out the size from the layout and children.
	    setPreferredSize(null);
	    initHeaderPanel();
	    initHoldingPanel(pLocale);
	    // BorderLayout gives the header its 25-pixel preferred height at the top and leaves the
	    // rest to the stack.
	    setLayout(new BorderLayout());
	    add(headerPanel, BorderLayout.NORTH);
	    add(holdingPanel, BorderLayout.CENTER);
	}
	
	private void initHoldingPanel(Locale pLocale) {
		holdingPanel = new JPanel();
		hkMarketPanel = new HKMarketPanel(pLocale);
		usMarketPanel = new USMarketPanel(pLocale);
		hkOptionPanel = new HKOptionPanel(pLocale);
		usOptionPanel = new USOptionPanel(pLocale);
		otherPanel = new OtherPanel(pLocale);

		JPanel gapPanel = new JPanel();
		gapPanel.setOpaque(false);
		// Fixed 15-pixel spacer placed at the bottom of the stack.
		gapPanel.setPreferredSize(new Dimension(0,15));
		
		holdingPanel.setOpaque(false);
		// Y_AXIS places the panels top to bottom in the order they are added below; BoxLayout
		// skips invisible components, so hiding one closes its gap.
		holdingPanel.setLayout(new BoxLayout(holdingPanel, BoxLayout.Y_AXIS));
		
		holdingPanel.add(hkMarketPanel);
		holdingPanel.add(usMarketPanel);
		holdingPanel.add(hkOptionPanel);
		holdingPanel.add(usOptionPanel);
		holdingPanel.add(otherPanel);
		holdingPanel.add(gapPanel);
	}
	
	private void initHeaderPanel() {
        headerPanel = new JPanel();
        cmbHolding = new JComboBox();
        btnGo = new JButton();
        
        // With a null layout each child is placed by its own setBounds call: the combo spans x 2
        // to 152 and the button x 155 to 177, both 20 pixels high at y 2 inside the 25-pixel
        // header.
        headerPanel.setLayout(null);
        headerPanel.setOpaque(false);
        headerPanel.setPreferredSize(new Dimension(0, 25));
        
        cmbHolding.setBounds(2, 2, 150, 20);
        cmbHolding.setBorder(new LineBorder(new Color(128, 128, 192), 1, false));
        headerPanel.add(cmbHolding);
        
        btnGo.setMargin(new Insets(0, 0, 0, 0));
        btnGo.setBounds(155, 2, 22, 20);
        // This command string becomes the action type in actionPerformed and forms the performance
        // log key, here HOLDING_SCREEN.GO.
        btnGo.setActionCommand("GO");
        btnGo.addActionListener(this);
        headerPanel.add(btnGo);
	}
		
	public void actionPerformed(ActionEvent e) {
    	// The timer covers the whole action, including the request, and is logged under
    	// HOLDING_SCREEN plus the command.
    	PerformanceLogger.startAppTimer();
        String strActionType = e.getActionCommand();
        // A new action is built for each event; its input map is always empty, since getInputValue
        // returns a fresh HashMap.
        HoldingAction holdingAction = new HoldingAction();
        holdingAction.doProcess(getInputValue(strActionType), strActionType);
        PerformanceLogger.stopAppTimer();
    	PerformanceLogger.doLog("HOLDING_SCREEN." + strActionType);
	}
	
	/**
	 * Shows the holding tables for the selected combo box entry
	 */
	public void showHoldingTable(int pCmbIndex) {
		// Only the ALL branch shows otherPanel, so no single combo entry selects it; an index that
		// matches none of the branches leaves visibility as it was.
		if(pCmbIndex==HoldingConst.CMB_IDX_ALL) {
			hkMarketPanel.setVisible(true);
			usMarketPanel.setVisible(true);
			hkOptionPanel.setVisible(true);
			usOptionPanel.setVisible(true);
			otherPanel.setVisible(true);
		} else if(pCmbIndex==HoldingConst.CMB_IDX_HKMARKET) {
			hkMarketPanel.setVisible(true);
			usMarketPanel.setVisible(false);
			hkOptionPanel.setVisible(false);
			usOptionPanel.setVisible(false);
			otherPanel.setVisible(false);
		} else if(pCmbIndex==HoldingConst.CMB_IDX_USMARKET) {
			hkMarketPanel.setVisible(false);
			usMarketPanel.setVisible(true);
			hkOptionPanel.setVisible(false);
			usOptionPanel.setVisible(false);
			otherPanel.setVisible(false);
		} else if(pCmbIndex==HoldingConst.CMB_IDX_HKOPTION) {
			hkMarketPanel.setVisible(false);
			usMarketPanel.setVisible(false);
			hkOptionPanel.setVisible(true);
			usOptionPanel.setVisible(false);
			otherPanel.setVisible(false);
		} else if(pCmbIndex==HoldingConst.CMB_IDX_USOPTION) {
			hkMarketPanel.setVisible(false);
			usMarketPanel.setVisible(false);
			hkOptionPanel.setVisible(false);
			usOptionPanel.setVisible(true);
			otherPanel.setVisible(false);
		}
		// Runs after the branches, so calls from code also move the combo; Swing throws
		// IllegalArgumentException for indices below -1 or past the end.
		cmbHolding.setSelectedIndex(pCmbIndex);
	}
	
    /**
     * Resets the combo to ALL and reloads; selecting ALL here does not change which child panels
     * are visible.
     */
    public void refresh() {
        String strActionType = "GO";
        cmbHolding.setSelectedIndex(HoldingConst.CMB_IDX_ALL);
        HoldingAction holdingAction = new HoldingAction();
        holdingAction.doProcess(getInputValue(strActionType), strActionType);
    }

    public void refresh(ResponseVO pResponseVO) {
		// The same response object, possibly null, goes to all five child panels in stack order.
		hkMarketPanel.refresh(pResponseVO);
		usMarketPanel.refresh(pResponseVO);
		hkOptionPanel.refresh(pResponseVO);
		usOptionPanel.refresh(pResponseVO);
		otherPanel.refresh(pResponseVO);
		return ;
    }

	public HashMap getInputValue(String pActionType) {
		return new HashMap();
	}

	public boolean validate(String pActionType) {
		// Accepts every action type.
		return true;
	}

	public void setDefFocus() {
        // Queues the focus request on the event dispatch thread, after any events already pending.
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                    	cmbHolding.requestFocus();
                    }
                }
         );
	}
}
