/*
 * Tab pane for the holding module, holding one HoldingScrPanel registered under HOLDING_SCREEN,
 * which showDefaultScr displays; the module name returned matches the one given to the panel.
 */
package com.solletro.clientapp.holding;

import com.solletro.common.ui.AbstractTabSclPane;

import java.util.Locale;

public class HoldingTabSclPane extends AbstractTabSclPane {

  public HoldingTabSclPane(Locale pLocale) {
    super(pLocale);
    HoldingScrPanel holdingPanel = new HoldingScrPanel(pLocale, "HOLDING_MODULE", "HOLDING_SCREEN");
    addPanel("HOLDING_SCREEN", holdingPanel);
  }

  public void showDefaultScr() {
    showScreen("HOLDING_SCREEN");
  }

  public String getModuleName() {
    return "HOLDING_MODULE";
  }
}
