/*
 * Checks the balance, history, profile, staff option and account-switch screens of a logged-in
 * client against data seeded in the test server. Each test logs in as a seeded user and brings a
 * module tab forward with showTab. It reads screen controls by field name through UI.get and
 * changes them on the event thread. It then compares visible labels, table rows or the server's
 * stored profile. The @After logout returns the program to the login screen, and the
 * default-account test puts back the profile value it changed, because the server is shared by
 * every test in the run.
 */
package com.solletro.clientapp.balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solletro.Server;
import com.solletro.UI;
import com.solletro.clientapp.main.ApplicationService;

import java.awt.Component;
import java.awt.Window;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;

import stubs.server.TradingServer;

/** Balance, history, profile, staff option and switching account. */
public class AccountTest {

    /**
     * The same program and server serve every test instance; only the first call does the setup.
     */
    private final ApplicationService appServ = UI.start();
    private final TradingServer server = Server.start();

    @After
    public void logout() {
        UI.logout();
    }

    private void showTab(String pModule) {
        // showScreen changes Swing components, so it runs on the event thread and the caller waits
        // for it.
        UI.onEventThread(() -> appServ.getMainPanel().showScreen(pModule));
    }

    private static List<String> shownValues(Object pPanel) {
        List<String> values = new ArrayList<>();
        // lblValues is an array of labels, and only the visible ones are collected; the count then
        // shows which view is active: six labels in the HKD equivalent view and four in a
        // single-currency view, as asserted below.
        for (JLabel l : (JLabel[]) UI.get(pPanel, "lblValues")) {
            if (l.isVisible()) values.add(l.getText());
        }
        return values;
    }

    private static void select(Object pOwner, String pCombo, int pIndex) {
        JComboBox combo = UI.get(pOwner, pCombo);
        // Selecting an entry only changes the combo; in these tests a separate Go button applies
        // the choice.
        UI.onEventThread(() -> combo.setSelectedIndex(pIndex));
    }

    @Test
    public void balanceInHkdThenEachCurrency() {
        UI.login("wong", "wong123");
        showTab("Balance module");
        Object balance = UI.screen("Balance module", "Balance screen");
        // Amounts are expected with thousands separators, two decimals and the currency code, for
        // example 116,000.00 HKD.
        assertEquals(Arrays.asList("116,000.00 HKD", "139,000.00 HKD", "104,287.80 HKD", "220,287.80 HKD", "168,143.90 HKD", "168,143.90 HKD"),
                shownValues(balance));
        JComboBox currencies = UI.get(balance, "cmbCurrency");
        assertEquals(3, currencies.getItemCount());
        // Entry 2 is the USD view, as the suffix of the expected values shows; it takes effect
        // only after btnGo.
        select(balance, "cmbCurrency", 2);
        UI.click(balance, "btnGo");
        assertEquals(Arrays.asList("5,000.00 USD", "5,000.00 USD", "4,101.00 USD", "9,101.00 USD"), shownValues(balance));
    }

    @Test
    public void balanceRelabelledAfterAnAccountSwitchShowsTheHkdEquivalentView() {
        UI.login("demo", "demo123");
        showTab("Balance module");
        Object balance = UI.screen("Balance module", "Balance screen");
        select(balance, "cmbCurrency", 2);
        UI.click(balance, "btnGo");
        // The balance screen is still in the USD view when the second account is chosen and
        // applied.
        select(UI.toolPanel(), "cmbAccount", 1);
        UI.click(UI.toolPanel(), "btnAccountGo");
        // The language buttons sit in a nested panel, so the button is looked up in that panel
        // rather than in the tool panel itself.
        UI.click(UI.get(UI.toolPanel(), "langBtnsPanel"), "btnTC");
        assertEquals("港元等值", UI.text(balance, "lblHeader"));
        assertEquals("港元等值", ((JComboBox) UI.get(balance, "cmbCurrency")).getSelectedItem());
        // The Chinese HKD-equivalent header, the combo selection and the six visible values all
        // expect the account switch to have put the screen back to the equivalent view.
        assertEquals(6, shownValues(balance).size());
    }

    @Test
    public void historyFiltersAndPages() {
        UI.login("demo", "demo123");
        showTab("HISTORY_MODULE");
        Object history = UI.screen("HISTORY_MODULE", "HISTORY_SCREEN");
        JTable records = UI.get(history, "tblHistory");
        Component previous = UI.get(history, "btnPrevious");
        Component next = UI.get(history, "btnNext");
        // Five rows on the first of three pages, with Previous disabled at the first page and Next
        // disabled at the last.
        assertEquals("Page 1 of 3", UI.text(history, "lblPage"));
        assertEquals(5, records.getRowCount());
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());
        UI.click(history, "btnNext");
        UI.click(history, "btnNext");
        assertEquals("Page 3 of 3", UI.text(history, "lblPage"));
        assertFalse(next.isEnabled());
        assertTrue(previous.isEnabled());
        UI.click(history, "btnPrevious");
        assertEquals("Page 2 of 3", UI.text(history, "lblPage"));
        // Entry 2 of the transaction filter and entry 3 of the time period together narrow the
        // records to two pages, and Go starts again at page 1.
        select(history, "cmbTransaction", 2);
        select(history, "cmbTimePeriod", 3);
        UI.click(history, "btnGo");
        assertEquals("Page 1 of 2", UI.text(history, "lblPage"));
        for (int row = 0; row < records.getRowCount(); row++) {
            // Column 1 holds a String array whose first element is the kind of transaction, which
            // must be one of the three cash kinds.
            String kind = ((String[]) records.getValueAt(row, 1))[0];
            assertTrue(kind, Arrays.asList("Deposit", "Withdrawal", "Dividend").contains(kind));
            // The amount in column 6 must be formatted text: an optional minus, one to three
            // digits, comma groups of three, then two decimals; "-1,234.50" passes and "1234.5"
            // fails.
            assertTrue(String.valueOf(records.getValueAt(row, 6)), String.valueOf(records.getValueAt(row, 6)).matches("-?\\d{1,3}(,\\d{3})*\\.\\d\\d"));
        }
    }

    private void openProfile() {
        // Entry 1 of the common functions list opens the view profile dialog.
        select(UI.toolPanel(), "cmbCommonFunctions", 1);
        UI.click(UI.toolPanel(), "btnCommonFunctionsGo");
        // Waits until queued event-thread work has run, so the dialog is showing before the
        // assertions read it.
        UI.settle();
    }

    @Test
    public void viewProfileMasksTheBankAccount() {
        UI.login("demo", "demo123");
        openProfile();
        Object view = appServ.getViewProfileDialog();
        assertTrue(((Window) view).isVisible());
        assertEquals("CHAN TAI MAN", UI.text(view, "lblEngNameResult"));
        // The bank account is expected with its leading digits replaced by asterisks, followed by
        // the currency in brackets.
        assertEquals("*****5678901 (HKD)", UI.text(view, "lblBankAccNoResult"));
        UI.click(view, "btnClose");
        assertFalse(((Window) view).isVisible());
    }

    @Test
    public void editedProfileIsShownAtTheNextView() {
        UI.login("wong", "wong123");
        openProfile();
        Object view = appServ.getViewProfileDialog();
        UI.click(view, "btnUpdate");
        UI.settle();
        Object edit = appServ.getEditProfileDialog();
        assertTrue(((Window) edit).isVisible());
        for (String line : new String[] { "txtHomeAddrResult1", "txtHomeAddrResult2", "txtHomeAddrResult3" }) {
            // Clears all three address lines, so the first save must be refused by the
            // required-address check.
            UI.type(edit, line, "");
        }
        List<String> said = UI.withDialogs(() -> UI.click(edit, "btnSave"), UI.press("OK"));
        assertEquals("Please enter the home address.", said.get(0));
        UI.type(edit, "txtHomeAddrResult1", "9 PEAK ROAD");
        UI.type(edit, "txtDayTimePhoneResult3", "28889999");
        UI.type(edit, "txtEmailAddrResult", "wong@example.org");
        // Entry 0 of the preferred language list is expected to show as English after the save, as
        // the last check below confirms.
        select(edit, "cmbPreferLang", 0);
        said = UI.withDialogs(() -> UI.click(edit, "btnSave"), UI.press("OK"));
        assertEquals("Your profile has been saved.", said.get(0));
        // The server's stored profile must hold the new address, so the save reached the server
        // and not only the screen.
        assertEquals("9 PEAK ROAD", server.market.users.get("wong").profile.get("HOME_ADDR1"));
        // The same view dialog object is opened again, and its labels are expected to show the
        // saved values.
        openProfile();
        assertEquals("9 PEAK ROAD", UI.text(view, "lblHomeAddrResult1"));
        assertTrue(UI.text(view, "lblDayTimePhoneResult").contains("28889999"));
        assertEquals("wong@example.org", UI.text(view, "lblEmailAddrResult"));
        assertEquals("English", UI.text(view, "lblPreferLangResult"));
        UI.click(view, "btnClose");
    }

    @Test
    public void defaultAccountSavedInTheProfileIsChosenAtTheNextLogin() {
        UI.login("demo", "demo123");
        openProfile();
        UI.click(appServ.getViewProfileDialog(), "btnUpdate");
        UI.settle();
        Object edit = appServ.getEditProfileDialog();
        select(edit, "cmbDefaultAccNo", 1);
        // The finally block restores DEF_ACCOUNT_NUM on the shared server even when an assertion
        // fails, so later logins of demo still start on the first account.
        try {
            UI.withDialogs(() -> UI.click(edit, "btnSave"), UI.press("OK"));
            UI.logout();
            UI.login("demo", "demo123");
            // After the new login the program's current account and the tool panel's selection
            // must both be the saved default.
            assertEquals("87654321", appServ.getAccountNo());
            assertEquals("87654321", ((JComboBox) UI.get(UI.toolPanel(), "cmbAccount")).getSelectedItem());
        } finally {
            server.market.users.get("demo").profile.put("DEF_ACCOUNT_NUM", "12345678");
        }
    }

    @Test
    public void staffOptionTabOpensTheOptionHoldings() throws Exception {
        UI.login("demo", "demo123");
        showTab("STAFF_OPTION_MODULE");
        Object staff = UI.screen("STAFF_OPTION_MODULE", "STAFF_OPTION_SCREEN");
        // The expected text is read from the same classpath resource as UTF-8, and both sides are
        // trimmed, so differences in leading or trailing whitespace are ignored.
        String text = new String(getClass().getResourceAsStream(
                "/com/solletro/common/resources/config/staff_option_en_US.txt").readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(text.trim(), UI.text(staff, "taDesc").trim());
        UI.click(staff, "btnUSStaffOption");
        // The US button moves the user to the holdings tab with the US option panel shown and the
        // HK one hidden.
        assertEquals("HOLDING_MODULE", appServ.getMainPanel().getSelectedModuleName());
        Object holdings = UI.screen("HOLDING_MODULE", "HOLDING_SCREEN");
        assertTrue(((Component) UI.get(holdings, "usOptionPanel")).isVisible());
        assertFalse(((Component) UI.get(holdings, "hkOptionPanel")).isVisible());
    }

    @Test
    public void switchingAccountReloadsTheShownTab() {
        UI.login("demo", "demo123");
        showTab("HOLDING_MODULE");
        // The HK market table sits in a nested panel of the holdings screen, so it is reached
        // through two lookups.
        Object hk = UI.get(UI.screen("HOLDING_MODULE", "HOLDING_SCREEN"), "hkMarketPanel");
        JTable table = UI.get(hk, "tblHKMarket");
        // The same table object is checked before and after the switch: it reloads in place, from
        // two rows to one, with the stock code in column 1.
        assertEquals(2, table.getRowCount());
        select(UI.toolPanel(), "cmbAccount", 1);
        UI.click(UI.toolPanel(), "btnAccountGo");
        assertEquals("87654321", appServ.getAccountNo());
        assertEquals(1, table.getRowCount());
        assertEquals("00941", table.getValueAt(0, 1));
    }
}
