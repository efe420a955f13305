/*
 * Wraps one balance screen in a tab scroll pane, registering it as "Balance screen" under "Balance
 * module" and showing it by default.
 */
package com.solletro.clientapp.balance;

import com.solletro.common.ui.AbstractTabSclPane;

import java.util.Locale;

public class BalanceTabSclPane extends AbstractTabSclPane {
	public BalanceTabSclPane(Locale pLocale) {
		super(pLocale);
		BalanceScrPanel balancePanel=new BalanceScrPanel(pLocale, "Balance module", "Balance screen");
		addPanel("Balance screen", balancePanel);
	}
	
	public String getModuleName() {
		return "Balance module";
	}
	
	public void showDefaultScr() {
		showScreen("Balance screen");
	}
}
