/*
 * Opens the client's secondary windows and checks their content and side effects, with the
 * TradingServer running and a logout after each test. Dialogs are read from named fields of
 * ApplicationService or the main frame after UI.settle, so events queued by a click have run
 * first. Opening a web address is observed through the rundll32 log file, and exits through
 * UI.trapExit, which returns the exit status.
 */
package com.solletro.common.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solletro.Server;
import com.solletro.UI;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.common.util.AppConfigurator;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Properties;

import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

import stubs.server.TradingServer;

/** Contact us, proxy, disclaimer, security, questions, links, languages, session expiry, upgrade, restore frame. */
public class DialogsTest {

    private final ApplicationService appServ = UI.start();
    private final TradingServer server = Server.start();
    private final Object login = appServ.getMainPanel().getLoginPanel();

    @After
    public void logout() {
        UI.logout();
    }

    private static Path rundll32Log() throws Exception {
        // The log is deleted before the action, so opened can only read a file the action itself
        // wrote.
        Path log = Paths.get(System.getenv().getOrDefault("RUNDLL32_LOG", "/tmp/rundll32.log"));
        Files.deleteIfExists(log);
        return log;
    }

    private static String opened(Path pLog) throws Exception {
        // Polls up to 50 times at 100 ms, then returns the first line. If the file never appears,
        // reading it throws and the test fails.
        for (int i = 0; i < 50 && !Files.exists(pLog); i++) Thread.sleep(100);
        return Files.readAllLines(pLog).get(0);
    }

    private Window dialog(String pField) {
        // Settling first lets the dialog opened by the preceding click become visible before it is
        // looked up.
        UI.settle();
        return UI.get(appServ, pField);
    }

    @Test
    public void contactUsFromLoginScreenAndToolPanel() {
        UI.click(login, "btnContactUs");
        Window contact = dialog("contactUsDialog");
        assertTrue(contact.isVisible());
        assertEquals("(852) 2000 0000", UI.text(contact, "lblPhoneValue"));
        UI.click(contact, "btnClose");
        assertFalse(contact.isVisible());
        UI.login("demo", "demo123");
        UI.click(UI.toolPanel(), "btnContactUs");
        assertTrue(dialog("contactUsDialog").isVisible());
        // The same dialog object serves the login screen and the tool panel, so the reference
        // taken earlier closes it.
        UI.click(contact, "btnClose");
    }

    @Test
    public void proxySettingIsSavedBesideTheProgramAndCancelKeepsIt() throws Exception {
        UI.click(login, "btnProxySetting");
        Window proxy = dialog("proxyDialog");
        assertTrue(proxy.isVisible());
        // The checkbox is ticked on the event thread, as Swing components are meant to be changed
        // there.
        UI.onEventThread(() -> ((javax.swing.JCheckBox) UI.get(proxy, "ckUseProxy")).setSelected(true));
        UI.type(proxy, "txtAddress", "proxy.example");
        UI.type(proxy, "txtPort", "3128");
        List<String> said = UI.withDialogs(() -> UI.click(proxy, "btnOK"), UI.press("OK"));
        assertEquals("The proxy setting has been saved.", said.get(0));
        // OK both saves the setting and applies it to the JVM's https.proxyPort property.
        assertEquals("3128", System.getProperty("https.proxyPort"));
        Path file = Paths.get(ClientAppLoader.getAppPath(), "proxy.config");
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream(file.toFile())) {
            saved.load(in);
        }
        assertEquals("proxy.example", saved.getProperty("PROXY_HOST"));
        assertEquals("Y", saved.getProperty("PROXY_ENABLED"));
        // The file's modification time is noted so the test can prove that Cancel neither rewrites
        // the file nor changes the host AppConfigurator holds.
        long written = Files.getLastModifiedTime(file).toMillis();
        UI.click(login, "btnProxySetting");
        assertEquals("proxy.example", UI.text(proxy, "txtAddress"));
        UI.type(proxy, "txtAddress", "other.example");
        UI.click(proxy, "btnCancel");
        assertEquals(written, Files.getLastModifiedTime(file).toMillis());
        assertEquals("proxy.example", AppConfigurator.getInstance().getProxyConfig("PROXY_HOST"));
    }

    @Test
    public void disclaimerSecurityQuestionsAndCompanyLinkInTheCurrentLanguage() throws Exception {
        Object disclaimer = UI.get(login, "disclaimerPanel");
        // Switching to traditional Chinese first means the disclaimer and security texts must come
        // in that language. English is restored before the link and login checks.
        UI.click(UI.get(login, "langBtnsPanel"), "btnTC");
        UI.click(disclaimer, "btnDisclaimer2");
        Window text = dialog("disclaimerDialog");
        assertTrue(UI.text(text, "taContent").startsWith("證券價格可升可跌"));
        UI.click(text, "btnClose");
        UI.click(disclaimer, "btnDisclaimer4");
        Window security = dialog("securityDialog");
        assertTrue(UI.text(security, "taContent").startsWith("請將密碼保密"));
        UI.click(security, "btnClose");
        UI.click(UI.get(login, "langBtnsPanel"), "btnEN");

        Path log = rundll32Log();
        UI.click(disclaimer, "btnDisclaimer8");
        assertEquals("http://localhost/solletro/index.html", opened(log));

        UI.login("demo", "demo123");
        UI.onEventThread(() -> appServ.getMainPanel().showScreen("COMMON_QUESTIONS_MODULE"));
        Object questions = appServ.getMainPanel().getTab("COMMON_QUESTIONS_MODULE").getCurrentScreen();
        assertTrue(UI.text(questions, "taQuestions").startsWith("Q: How do I place an order?"));
    }

    @Test
    public void languageSwitchRelabelsTabsToolPanelAndDialogs() {
        UI.login("demo", "demo123");
        Object langs = UI.get(UI.toolPanel(), "langBtnsPanel");
        JTabbedPane tabs = UI.get(appServ.getMainPanel(), "centerTabPane");
        UI.click(langs, "btnTC");
        // Tab index 1 is the order status tab.
        assertEquals("訂單狀況", tabs.getTitleAt(1));
        assertEquals("戶口", UI.text(UI.toolPanel(), "lblAccount"));
        // The contact dialog is relabelled as well, even though it is not open.
        assertEquals("聯絡我們", ((javax.swing.JDialog) UI.get(appServ, "contactUsDialog")).getTitle());
        UI.click(langs, "btnSC");
        assertEquals("订单状况", tabs.getTitleAt(1));
        assertEquals("买入", UI.text(UI.screen("TRADING_MODULE", "TRADING_SCREEN"), "btnBuy"));
        UI.click(langs, "btnEN");
        assertEquals("Order Status", tabs.getTitleAt(1));
    }

    @Test
    public void endedSessionShowsTheMessageAndTheLoginScreen() {
        UI.login("demo", "demo123");
        // The server ends every session, so the next action that reaches it, showing holdings,
        // must report the ended session and return to the login screen.
        server.dropSessions();
        List<String> said = UI.withDialogs(
                () -> UI.onEventThread(() -> appServ.getMainPanel().showScreen("HOLDING_MODULE")), UI.press("OK"));
        assertEquals("Your session has ended. Please log in again.", said.get(0));
        assertTrue(appServ.getMainPanel().getLoginPanel().isVisible());
        assertFalse(appServ.isLogin());
    }

    @Test
    public void olderVersionIsToldOfTheUpgradeAndAForcedOneEndsTheProgram() throws Exception {
        java.util.Properties config = AppConfigurator.getAppConfigProperties();
        String version = config.getProperty("VERSION");
        // The handler records the dialog title, presses OK, and also queues hiding the dialog on
        // the event thread so it is not left shown.
        java.util.function.Function<javax.swing.JDialog, String> pressOK = d -> {
            String title = d.getTitle();
            UI.press("OK").apply(d);
            javax.swing.SwingUtilities.invokeLater(() -> d.setVisible(false));
            return title;
        };
        try {
            // With VERSION lowered to 0.95, the upgrade notice appears but the login still
            // completes.
            config.setProperty("VERSION", "0.95");
            List<String> said = UI.withDialogs(() -> UI.login("demo", "demo123"), pressOK);
            assertEquals("New version available", said.get(0));
            assertTrue(appServ.isLogin());
            UI.logout();

            config.setProperty("VERSION", "0.5");
            Path log = rundll32Log();
            // addAll appends to the earlier list, so get(1) is the title from this second login.
            Integer status = UI.trapExit(() -> said.addAll(UI.withDialogs(() -> UI.login("demo", "demo123"), pressOK)));
            assertEquals("Upgrade required", said.get(1));
            assertEquals(Integer.valueOf(0), status);
            assertEquals("http://localhost/solletro/download/clientapp.zip", opened(log));
        } finally {
            // The original version is put back even if an assertion fails, since the properties
            // object is shared by the running client.
            config.setProperty("VERSION", version);
        }
    }

    @Test
    public void minimisedWindowIsRestoredFromTheSmallFrameWhoseCloseExits() {
        UI.login("demo", "demo123");
        TradingClientApp frame = UI.get(appServ, "mainFrame");
        // windowIconified is called directly to act as a minimise. It hides the main frame and
        // shows the small restore frame.
        UI.onEventThread(() -> frame.windowIconified(new WindowEvent(frame, WindowEvent.WINDOW_ICONIFIED)));
        Window restore = UI.get(frame, "restoreFrame");
        assertTrue(restore.isVisible());
        assertFalse(frame.isVisible());
        assertEquals("Restore", UI.text(restore, "restoreButton"));
        UI.click(restore, "restoreButton");
        assertTrue(frame.isVisible());
        assertFalse(restore.isVisible());
        UI.onEventThread(() -> frame.windowIconified(new WindowEvent(frame, WindowEvent.WINDOW_ICONIFIED)));
        // The close button on the restore frame exits with status 0 and ends demo's login on the
        // server.
        assertEquals(Integer.valueOf(0), UI.trapExit(() -> UI.click(restore, "closeButton")));
        assertFalse(server.isLoggedIn("demo"));
        // Restores the main frame after the trapped exit.
        UI.onEventThread(() -> frame.restore());
    }
}
