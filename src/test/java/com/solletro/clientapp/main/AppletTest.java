/*
 * Runs the client as an applet loaded by the AppletHost, with System.out captured so that calls
 * the applet makes into its hosting page can be checked as text. Setup happens once: it redirects
 * output, starts the server and loads the applet. The name-ascending method order makes step1 to
 * step5 run in sequence over that one session. Each step relies on what the earlier ones left
 * behind: the login, the selected module and the open trading screen.
 */
package com.solletro.clientapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solletro.Server;
import com.solletro.UI;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stubs.applethost.AppletHost;

/** The program as an applet, in the stand-in of the browser plug-in; the steps run in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppletTest {

    /**
     * Holds everything printed to System.out. pageCalls reads it, and step3 empties it so that
     * only calls made after the reload are checked.
     */
    private static final ByteArrayOutputStream page = new ByteArrayOutputStream();
    private static final AppletHost host = new AppletHost();
    private static TradingClientApplet applet;

    @BeforeClass
    public static void loadPage() {
        // Autoflush is on so each printed page call reaches the buffer before an assertion reads
        // it.
        System.setOut(new PrintStream(page, true));
        Server.start();
        // The applet is loaded on the event thread. The field is reassigned when step3 reloads,
        // and step4 then uses the new applet.
        UI.onEventThread(() -> applet = host.load());
    }

    private static ApplicationService appServ() {
        return ApplicationService.getInstance();
    }

    private static String pageCalls() {
        return page.toString();
    }

    @Test
    public void step1StartShowsTheLoginScreenWithoutProxyButton() {
        assertTrue(appServ().getMainPanel().getLoginPanel().isShowing());
        assertFalse(ClientAppLoader.isStandalone());
        JButton proxy = UI.get(appServ().getMainPanel().getLoginPanel(), "btnProxySetting");
        // The proxy button may be missing or merely hidden in applet mode, and either case passes.
        assertTrue(proxy == null || !proxy.isShowing());
    }

    @Test
    public void step2LoginIsHandedToThePage() {
        Object login = appServ().getMainPanel().getLoginPanel();
        UI.type(login, "txtUserID", "demo");
        UI.type(login, "pwdPassword", "demo123");
        UI.click(login, "btnLogin");
        assertTrue(appServ().isLogin());
        // The login is passed to the page with account and session values from the server, and
        // step3 expects the same values again after the reload.
        assertTrue(pageCalls().contains("JavaScript call: login_quote_app[0, 12345678, QD7731A, C000101, ENG]"));
    }

    @Test
    public void step3ReloadKeepsTheUserLoggedInOnTheSameTab() {
        UI.onEventThread(() -> appServ().getMainPanel().showScreen("HOLDING_MODULE"));
        MainPanel before = appServ().getMainPanel();
        // Emptying the buffer first means the later contains check can only pass if the reload
        // itself sent the login call again.
        page.reset();
        UI.onEventThread(() -> applet = host.load());
        MainPanel after = appServ().getMainPanel();
        // The reload builds a new MainPanel, yet the login and the HOLDING_MODULE chosen just
        // before it must carry over.
        assertTrue(after != before);
        assertTrue(after.isShowing());
        assertTrue(appServ().isLogin());
        assertEquals("HOLDING_MODULE", after.getSelectedModuleName());
        assertTrue(pageCalls().contains("login_quote_app[0, 12345678, QD7731A, C000101, ENG]"));
    }

    @Test
    public void step4PageOpensTheTradingScreen() {
        UI.onEventThread(() -> applet.showTradingPanel("US", "AAPL", "190.5", "SELL"));
        Object trading = appServ().getMainPanel().getPanel("TRADING_MODULE", "TRADING_SCREEN");
        assertEquals("TRADING_MODULE", appServ().getMainPanel().getSelectedModuleName());
        assertEquals("AAPL", UI.text(trading, "txtCodeSymbol"));
        assertEquals("190.5", UI.text(trading, "txtPrice"));
        assertEquals("US stock order", UI.text(trading, "lblTitle"));
        // Buy is disabled because the page asked for a SELL order.
        assertFalse(((JButton) UI.get(trading, "btnBuy")).isEnabled());
    }

    @Test
    public void step5QuoteAndCompanyLinkAreAskedOfThePage() {
        Object trading = appServ().getMainPanel().getPanel("TRADING_MODULE", "TRADING_SCREEN");
        UI.click(trading, "btnGetQuote");
        // The captured output is passed as the failure message, so a mismatch shows every page
        // call that was made.
        assertTrue(pageCalls(), pageCalls().contains("JavaScript call: get_quote[US_MARKET, AAPL, eng]"));
        Object disclaimer = UI.find(appServ().getMainPanel(), com.solletro.common.ui.control.DisclaimerPanel.class);
        UI.click(disclaimer, "btnDisclaimer8");
        assertTrue(pageCalls().contains("JavaScript eval: window.open('http://localhost/solletro/index.html', 'BOCI_LINK')"));
    }
}
