/*
 * Tab pane for the history module: creates a single HistoryScrPanel, registers it as
 * HISTORY_SCREEN, shows it by default and reports HISTORY_MODULE as its module name.
 */
package com.solletro.clientapp.history;

import com.solletro.common.ui.AbstractTabSclPane;

import java.util.Locale;

public class HistoryTabSclPane extends AbstractTabSclPane {
    public HistoryTabSclPane(Locale pLocale) {
        super(pLocale);
        HistoryScrPanel historyPanel = new HistoryScrPanel(pLocale, "HISTORY_MODULE", "HISTORY_SCREEN");
        addPanel("HISTORY_SCREEN", historyPanel);
    }

    public void showDefaultScr() {
        showScreen("HISTORY_SCREEN");
    }

    public String getModuleName() {
        return "HISTORY_MODULE";
    }
}
