/*
 * Holds the six trading and option screens as named panels: the constructor registers each one
 * under its screen name and opens the trading screen. showScreen switches account-number selection
 * on for entry screens and off for review and confirm screens before delegating. The back methods
 * set visibility directly instead of going through showScreen.
 */
package com.solletro.clientapp.trading;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.common.ui.AbstractTabSclPane;

import java.util.Locale;

public class TradingTabSclPane extends AbstractTabSclPane {

	TradingScrPanel tradingPanel;
	TrdReviewScrPanel reviewPanel;
	TrdConfirmScrPanel confirmPanel;
	OptionScrPanel optionPanel;
	OptReviewScrPanel optReviewPanel;
	OptConfirmScrPanel optConfirmPanel;

	public TradingTabSclPane(Locale pLocale){
		super(pLocale);
		
		tradingPanel = new TradingScrPanel(pLocale, "TRADING_MODULE", "TRADING_SCREEN");
		reviewPanel = new TrdReviewScrPanel(pLocale, "TRADING_MODULE", "REVIEW_TRADING_SCREEN");
		confirmPanel = new TrdConfirmScrPanel(pLocale, "TRADING_MODULE", "CONFIRM_TRADING_SCREEN");
		optionPanel = new OptionScrPanel(pLocale, "TRADING_MODULE", "OPTION_SCREEN");
		optReviewPanel = new OptReviewScrPanel(pLocale, "TRADING_MODULE", "REVIEW_OPTION_SCREEN");
		optConfirmPanel = new OptConfirmScrPanel(pLocale, "TRADING_MODULE", "CONFIRM_OPTION_SCREEN");
		
		addPanel("TRADING_SCREEN", tradingPanel);
		addPanel("REVIEW_TRADING_SCREEN", reviewPanel);
		addPanel("CONFIRM_TRADING_SCREEN", confirmPanel);
		addPanel("OPTION_SCREEN", optionPanel);
		addPanel("REVIEW_OPTION_SCREEN", optReviewPanel);
		addPanel("CONFIRM_OPTION_SCREEN", optConfirmPanel);
		showScreen("TRADING_SCREEN");		
	}
	
	/**
	 * The account number can be changed only on the trading and option entry screens. Any name
	 * other than the four review and confirm screens re-enables it.
	 */
	public void showScreen(String pStrScreen, boolean pRefreshPanel)
	{
		ApplicationService	appServ = ApplicationService.getInstance();
	  	if (appServ != null) {
	  		if (pStrScreen.equals("REVIEW_TRADING_SCREEN") || 
	  			pStrScreen.equals("CONFIRM_TRADING_SCREEN") ||
	  			pStrScreen.equals("REVIEW_OPTION_SCREEN") ||
	  			pStrScreen.equals("CONFIRM_OPTION_SCREEN")) {
	  			appServ.enableAcctNo(false);
	  		} else{
	  			appServ.enableAcctNo(true);
	  		}
	  	}
		
	  	super.showScreen(pStrScreen, pRefreshPanel);	  	
	}
        
  /**
   * Shows only the trading panel by toggling visibility directly, without super.showScreen or a
   * panel refresh. Unlike backToOptionScreen, it does not reset focus.
   */
  public void backToTradingScreen()
  {
		ApplicationService	appServ = ApplicationService.getInstance();
		appServ.enableAcctNo(true);
		
  	tradingPanel.setVisible(true);
  	reviewPanel.setVisible(false);
  	confirmPanel.setVisible(false);
  	optionPanel.setVisible(false);
  	optReviewPanel.setVisible(false);
  	optConfirmPanel.setVisible(false);
  }
  
  public void backToOptionScreen()
  {
		ApplicationService	appServ = ApplicationService.getInstance();
		appServ.enableAcctNo(true);
		
  	tradingPanel.setVisible(false);
  	reviewPanel.setVisible(false);
  	confirmPanel.setVisible(false);
  	optionPanel.setVisible(true);
  	optReviewPanel.setVisible(false);
  	optConfirmPanel.setVisible(false);
  	optionPanel.setDefFocus();
  }
  
  public String getModuleName()
  {
      return "TRADING_MODULE";
  }

  /**
   * Always returns to the trading screen in the HK market; if HK is already active, chgMarket
   * returns without clearing the fields.
   */
  public void showDefaultScr()
  {
  	showScreen("TRADING_SCREEN");
  	tradingPanel.chgMarket("HK_MARKET");
  }
}
