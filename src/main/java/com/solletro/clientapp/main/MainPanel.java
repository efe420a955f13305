/*
 * Builds the client's top-level panel, which holds a login panel and an operation panel side by
 * side, with only one of them visible at a time. The operation panel has a tool bar above a tabbed
 * pane of seven module tabs. tabMap finds a tab by module name, and tabResKeyMap finds a tab's
 * title key by its position. The constructor starts on the login panel, and showLoginPanel(false)
 * switches to the trading screen in the Hong Kong market. Screens selected by code detach the
 * change listener while they switch tabs, so stateChanged runs only for tab changes made by the
 * user.
 */
package com.solletro.clientapp.main;

import com.solletro.clientapp.authentication.LoginPanel;
import com.solletro.clientapp.balance.BalanceTabSclPane;
import com.solletro.clientapp.history.HistoryTabSclPane;
import com.solletro.clientapp.holding.HoldingTabSclPane;
import com.solletro.clientapp.main.constant.MainPanelConst;
import com.solletro.clientapp.orderstatus.OrderStatusTabSclPane;
import com.solletro.clientapp.questions.QuestionsTabSclPane;
import com.solletro.clientapp.staffoption.StaffOptionTabSclPane;
import com.solletro.clientapp.trading.TradingScrPanel;
import com.solletro.clientapp.trading.TradingTabSclPane;
import com.solletro.clientapp.trading.vo.TradingVO;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.ui.AbstractTabSclPane;
import com.solletro.common.ui.control.ToolPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class MainPanel extends JPanel implements ChangeListener {
    private LoginPanel loginPanel;
    private JPanel operationPanel;
    private JTabbedPane centerTabPane;
    private ToolPanel toolPanel;
    
    /**
     * Filled only by addTab; getPanel, getTab and both showScreen variants throw
     * NullPointerException for a module name that was never added.
     */
    private HashMap tabMap = new HashMap();         // tab map<moduleName, tab>
    /**
     * Keys are the Integer sequence values passed to addTab, and setText reads them back by tab
     * position.
     */
    private HashMap tabResKeyMap = new HashMap();   // tab resource key map<showIdx, resKey>

    public LoginPanel getLoginPanel() {
        return this.loginPanel;
    }

    public AbstractPanel getPanel(String pStrModule, String pStrScreen) {
        AbstractTabSclPane tabSclPane = (AbstractTabSclPane)tabMap.get(pStrModule);
        return tabSclPane.getPanel(pStrScreen);
    }

    public AbstractTabSclPane getTab(String pStrModule) {
        return (AbstractTabSclPane)tabMap.get(pStrModule);
    }

    private void initConfig() {
    }

    public void setAccNoList(String[] pStrAccNo,String pPriAccNo){
        toolPanel.setAccountNoList(pStrAccNo,pPriAccNo);
    }
    
    /**
     * initGUI must run before setText, because setText uses the tool panel, login panel and tab
     * pane that initGUI creates.
     */
    public MainPanel(boolean pStandaloneFlag, Locale pLocale) {
        initConfig();        
        initGUI(pStandaloneFlag, pLocale);
        setText(pLocale);
        showLoginPanel(true);
    }

    public void setText(Locale pLocale) {
        toolPanel.setText(pLocale);
        loginPanel.setText(pLocale);
        
        // Every registered tab gets the new locale, including tabs that are not selected.
        Set keySet = tabMap.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            Object obj = tabMap.get(iterator.next());
            if (obj instanceof AbstractTabSclPane) {
                AbstractTabSclPane tabSclPane = (AbstractTabSclPane)obj;
                tabSclPane.setText(pLocale);
            }
        }
        
        setFont(pLocale);
        
        // set tab title
        MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
        // Titles are matched by position: the tab at index i takes the message for the key stored
        // under Integer(i). If no key is stored for an index, that tab keeps its old title.
        for (int i = 0; i < centerTabPane.getTabCount(); i++) {
            Object objTitleKey = tabResKeyMap.get(new Integer(i));
            if (objTitleKey != null && objTitleKey instanceof String) {
                String strTitle = msgConf.getUIMessages((String)objTitleKey, pLocale);
                centerTabPane.setTitleAt(i, strTitle);
                centerTabPane.setToolTipTextAt(i, strTitle);
            }
        }
    }

    private void setFont(Locale pLocale) {
        centerTabPane.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
    }

    private void initGUI(boolean pStandaloneFlag, Locale pLocale) {
        initOperationPanel(pStandaloneFlag, pLocale);
        // initOperationPanel runs first because it creates toolPanel and centerTabPane, which
        // later setup steps need.
        loginPanel = new LoginPanel(pLocale);
        
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

        add(loginPanel);
        add(operationPanel);
    }
    
    private void setTabColor() {
        // initial all tab foreground
        for (int i = 0; i < centerTabPane.getTabCount(); i++) {
            centerTabPane.setForegroundAt(i, Color.LIGHT_GRAY);
        }

        // set selected tab foreground
        centerTabPane.setForegroundAt(centerTabPane.getSelectedIndex(), Color.WHITE);
    }

    public void showScreen(String pModName, String pScrName) {
        showScreen(pModName, pScrName, true);
    }
    
    public void showScreen(String pModName, String pScrName, boolean pRefreshPanel) {
        // Detaching the listener keeps setSelectedComponent from firing stateChanged, which would
        // show the tab's default screen instead of pScrName.
        centerTabPane.removeChangeListener(this);
        
        AbstractTabSclPane tabSclPane = (AbstractTabSclPane)tabMap.get(pModName);
        centerTabPane.setSelectedComponent(tabSclPane);
        
        tabSclPane.showScreen(pScrName, pRefreshPanel);

        setTabColor();
        // A showScreen run from inside this one may have put the listener back already; it is kept once.
        centerTabPane.removeChangeListener(this);
        centerTabPane.addChangeListener(this);
    }
    
    public void showScreen(String pModName) {
        centerTabPane.removeChangeListener(this);
        
        AbstractTabSclPane tabSclPane = (AbstractTabSclPane)tabMap.get(pModName);
        centerTabPane.setSelectedComponent(tabSclPane);
        
        // Unlike the screen-name variant, this one opens the tab's default screen, the same screen
        // a user tab click would open.
        tabSclPane.showDefaultScr();

        setTabColor();
        // A showScreen run from inside this one may have put the listener back already; it is kept once.
        centerTabPane.removeChangeListener(this);
        centerTabPane.addChangeListener(this);
    }
    
    public String getSelectedModuleName() {
        String strModuleName = null;
        // get selected tab's module name
        Object obj = centerTabPane.getSelectedComponent();
        if (obj instanceof AbstractTabSclPane) {
            AbstractTabSclPane tabSclPane = (AbstractTabSclPane)obj;
            strModuleName = tabSclPane.getModuleName();        
        }
        
        return strModuleName;
    }

    public void showLoginPanel(boolean pShowLogin) {
        if (pShowLogin) {
            loginPanel.setVisible(true);
            operationPanel.setVisible(false);
            // Only the login panel is refreshed here; the operation panel keeps its current state
            // while hidden.
            loginPanel.refresh();
        } else {
            loginPanel.setVisible(false);
            operationPanel.setVisible(true);
            
            // Leaving login always lands on the trading screen set to the Hong Kong market, with
            // the tool panel reset.
            showScreen("TRADING_MODULE", "TRADING_SCREEN");
            TradingScrPanel tradingScrPanel =(TradingScrPanel) getPanel("TRADING_MODULE", "TRADING_SCREEN");
            tradingScrPanel.chgMarket("HK_MARKET");
            toolPanel.reset();
        }
    }
    
    public void showTradingPanel(String pMarket, String pCode, String pPrice, String pTransType) {
        ApplicationService appServ = ApplicationService.getInstance();
        String strModName = "TRADING_MODULE";
        String strTrdScrName = "TRADING_SCREEN";
		
		// The panels are reached through the ApplicationService main panel rather than this
		// instance directly.
		TradingScrPanel tradingScrPanel = (TradingScrPanel)appServ.getMainPanel().getPanel(strModName, strTrdScrName);
        TradingVO tradingVO = new TradingVO("", "");
        tradingVO.setSymbol(pCode);
        tradingVO.setPrice(pPrice);
        //re-set action
        if (pTransType.equals("BUY")){
            tradingVO.setBuyOrSell("BUY");
        }else if (pTransType.equals("SELL")){
            tradingVO.setBuyOrSell("SELL");
        }
        
		// Only the exact string "US" picks the US market; any other value, including lower case
		// "us", falls back to Hong Kong.
		if(pMarket.equals("US")) {
			// The trading tab is selected before the market is changed and the value object
			// applied, so both act on the screen already being shown.
			appServ.getMainPanel().showScreen(strModName, strTrdScrName);
	        tradingScrPanel.chgMarket("US_MARKET"); 
			tradingScrPanel.refresh(tradingVO);
		}else{
			appServ.getMainPanel().showScreen(strModName, strTrdScrName);
			tradingScrPanel.chgMarket("HK_MARKET");
			tradingScrPanel.refresh(tradingVO);
		}
        // The account number control is enabled after every jump to trading, the same as after a
        // user tab change.
        toolPanel.enableAcctNO(true);
	}

    private void initOperationPanel(boolean pStandaloneFlag , Locale pLocale) {
        operationPanel = new JPanel();
        operationPanel.setLayout(new BorderLayout());

        toolPanel = new ToolPanel(pStandaloneFlag , pLocale);
        operationPanel.add(toolPanel, BorderLayout.NORTH);
        
        initTab(pLocale);
    }

    private void initTab(Locale pLocale) {
        centerTabPane = new JTabbedPane();
        operationPanel.add(centerTabPane);

        centerTabPane.setUI(new BasicTabbedPaneUI());
        centerTabPane.setOpaque(false);
        centerTabPane.setBackground(new Color(162, 0, 50));
        centerTabPane.setForeground(Color.LIGHT_GRAY);

        addTab(new TradingTabSclPane(pLocale), MainPanelConst.TAB_IDX_TRADING, "MAIN.TRADING_TAB_HEADER");
        addTab(new OrderStatusTabSclPane(pLocale), MainPanelConst.TAB_IDX_ORDERSTATUS, "MAIN.ORDERSTATUS_TAB_HEADER");
        addTab(new HistoryTabSclPane(pLocale), MainPanelConst.TAB_IDX_HISTORY, "MAIN.HISTORY_TAB_HEADER");
        addTab(new HoldingTabSclPane(pLocale), MainPanelConst.TAB_IDX_HOLDING, "MAIN.HOLDING_TAB_HEADER");
        addTab(new BalanceTabSclPane(pLocale), MainPanelConst.TAB_IDX_ACC_BALANCE, "MAIN.ACC_BALANCE_TAB_HEADER");
        addTab(new StaffOptionTabSclPane(pLocale), MainPanelConst.TAB_IDX_STAFF_OPT, "MAIN.STAFF_OPT_TAB_HEADER");
        addTab(new QuestionsTabSclPane(pLocale), MainPanelConst.TAB_IDX_COM_QUESTION, "MAIN.COM_QUESTION_TAB_HEADER");
        // The change listener is attached only after all tabs are added, so adding tabs does not
        // trigger stateChanged.
        setTabColor();
        centerTabPane.addChangeListener(this);
    }
   
    /**
     * pSequence showIdx
     */
    private void addTab(AbstractTabSclPane pTabSclPane, Integer pSequence, String pTabResKey) {
        // The module name becomes the tabMap key. A second tab with the same name would replace
        // the first in the map, while both would stay in the pane.
        String strModuleName = pTabSclPane.getModuleName(); 
        Icon lineIcon = ClientAppLoader.getTabIcon();
        // Each tab is added last, with the line icon before its title.
        centerTabPane.addTab("", lineIcon, pTabSclPane);
        tabMap.put(strModuleName, pTabSclPane);
        tabResKeyMap.put(pSequence, pTabResKey);
    }

    public void stateChanged(ChangeEvent e) {
        // Runs only on tab changes not made through showScreen. It times the whole switch and logs
        // the time under the module name, which is empty if the selected component is not a module
        // tab.
        PerformanceLogger.startAppTimer();
        toolPanel.enableAcctNO(true); // enable acct no
        setTabColor();
        
        // get selected tab and show default screen
        Object obj = centerTabPane.getSelectedComponent();
    	String strModuleName = "";
        if (obj instanceof AbstractTabSclPane) {
            AbstractTabSclPane tabSclPane = (AbstractTabSclPane)obj;
            tabSclPane.showDefaultScr();
            strModuleName = tabSclPane.getModuleName();        
        }
        PerformanceLogger.stopAppTimer();
        PerformanceLogger.doLog("MAIN_SCREEN.CHANGE_TAB(" + strModuleName + ")");
    }

    /**
     * refresh current screen panel, NO change screen
     */
    public void refreshScreen() {
        // get selected tab and refresh screen
        Object obj = centerTabPane.getSelectedComponent();
        // Refreshes the tab's current screen without showing its default one, unlike stateChanged.
        if (obj instanceof AbstractTabSclPane) {
            AbstractTabSclPane tabSclPane = (AbstractTabSclPane)obj;
            tabSclPane.refreshScreen();        
        }        
    }

	public void enableAcctNo(boolean enabled) {
		toolPanel.enableAcctNO(enabled);		
	}
}
