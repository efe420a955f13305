/*
 * Drives the login, password-change, logout and window-close flows through the client's own Swing
 * screens against the test server. It then checks what the screens show and what the server
 * recorded. Each test instance gets the program and the server from UI.start and Server.start,
 * which do their setup once per run. The @After hook logs out so the next test begins at the login
 * screen in English. Any action that opens modal dialogs runs inside UI.withDialogs with one
 * answer per expected dialog, in order, and the assertions read the returned list of dialog texts.
 */
package com.solletro.clientapp.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solletro.Server;
import com.solletro.UI;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.TradingClientApp;

import java.awt.event.WindowEvent;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import org.junit.After;
import org.junit.Test;

import stubs.server.TradingServer;

public class AuthenticationTest {

    /**
     * These initializers run for every test instance, but both start methods return the same
     * program and server after the first call.
     */
    private final ApplicationService appServ = UI.start();
    private final TradingServer server = Server.start();

    @After
    public void logout() {
        // UI.logout also switches the program back to English, so a test whose user gets Chinese
        // screens leaves none behind.
        UI.logout();
    }

    /** Fills the change-password dialog and presses Submit. */
    private static Function<JDialog, String> changePassword(String pCurrent, String pNew, String pRetyped) {
        return d -> {
            // The fields are filled on the change-password dialog object that ApplicationService
            // holds; d is used only to find and press the button whose text or action command is
            // CHANGE_PASSWORD_ACTION.
            Object dialog = ApplicationService.getInstance().getChangePasswordDialog();
            UI.type(dialog, "pwdCurPasswd", pCurrent);
            UI.type(dialog, "pwdNewPasswd", pNew);
            UI.type(dialog, "pwdReEnterPasswd", pRetyped);
            // The returned text is the dialog's title, since this dialog holds no option pane.
            return UI.press("CHANGE_PASSWORD_ACTION").apply(d);
        };
    }

    private void openChangePasswordFromToolPanel() {
        JComboBox functions = UI.get(UI.toolPanel(), "cmbCommonFunctions");
        // Entry 2 of the common functions list is the one these tests use to open the
        // change-password dialog.
        UI.onEventThread(() -> functions.setSelectedIndex(2));
        UI.click(UI.toolPanel(), "btnCommonFunctionsGo");
    }

    @Test
    public void loginShowsTradingTabWithPrimaryAccountInTheUsersLanguage() {
        UI.login("demo", "demo123");
        assertTrue(appServ.isLogin());
        assertFalse(appServ.getMainPanel().getLoginPanel().isVisible());
        assertEquals("TRADING_MODULE", appServ.getMainPanel().getSelectedModuleName());
        JComboBox accounts = UI.get(UI.toolPanel(), "cmbAccount");
        // The demo user has two accounts, and the first one is chosen after login.
        assertEquals(2, accounts.getItemCount());
        assertEquals("12345678", accounts.getSelectedItem());
        assertEquals("87654321", accounts.getItemAt(1));
        assertTrue(server.isLoggedIn("demo"));
        JTabbedPane tabs = UI.get(appServ.getMainPanel(), "centerTabPane");
        // The English tab title shows the language that applies to this user.
        assertEquals("Trading", tabs.getTitleAt(0));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        List<String> said = UI.withDialogs(() -> UI.login("demo", "wrong1"), UI.press("OK"));
        assertEquals(Arrays.asList("The login ID or password is wrong."), said);
        assertTrue(appServ.getMainPanel().getLoginPanel().isVisible());
        assertFalse(appServ.isLogin());
    }

    @Test
    public void userWhoMustChangePasswordChangesItAndIsLoggedIn() {
        // The four answers match, in order: the must-change notice, the change dialog itself, the
        // success notice and no further dialog; said.get(1) is the change dialog's title, which is
        // not asserted.
        List<String> said = UI.withDialogs(() -> UI.login("newbie", "start1"), UI.press("OK"),
                changePassword("start1", "fresh22", "fresh22"), UI.press("OK"));
        assertEquals("You must change your password before you go on.", said.get(0));
        assertEquals("Your password has been changed.", said.get(2));
        assertTrue(appServ.isLogin());
        assertFalse(appServ.getMainPanel().getLoginPanel().isVisible());
        // The server's user table confirms that the new password was stored, not only that the
        // screens moved on.
        assertEquals("fresh22", server.market.users.get("newbie").password);
    }

    @Test
    public void changedPasswordWorksAtNextLoginAndOldOneIsRefused() {
        UI.login("chan", "chan888");
        JTabbedPane tabs = UI.get(appServ.getMainPanel(), "centerTabPane");
        // This user gets traditional Chinese screens, which is why the confirmation below is
        // answered with the button labelled 確定.
        assertEquals("交易", tabs.getTitleAt(0));
        UI.withDialogs(this::openChangePasswordFromToolPanel, changePassword("chan888", "chan999", "chan999"), UI.press("確定"));
        // Logging out resets the language to English, so the refused login that follows is
        // answered with OK.
        UI.logout();
        List<String> said = UI.withDialogs(() -> UI.login("chan", "chan888"), UI.press("OK"));
        assertEquals("The login ID or password is wrong.", said.get(0));
        UI.login("chan", "chan999");
        assertTrue(appServ.isLogin());
    }

    @Test
    public void changePasswordDialogCatchesEmptyAndMismatchedFieldsBeforeSending() {
        UI.login("demo", "demo123");
        // The request count taken here lets the last assertion prove that the client's own checks
        // sent nothing to the server.
        int sent = server.requests.size();
        JDialog[] dialog = new JDialog[1];
        List<String> said = UI.withDialogs(this::openChangePasswordFromToolPanel,
                d -> {
                    dialog[0] = d;
                    return changePassword("", "abcdef", "abcdef").apply(d);
                }, d -> {
                    String what = UI.press("OK").apply(d);
                    // After the first error is answered, the fields are refilled with retyped
                    // passwords that differ in one letter, which triggers the mismatch check.
                    changePassword("demo123", "abcdef", "abcdeg").apply(dialog[0]);
                    return what;
                }, d -> {
                    String what = UI.press("OK").apply(d);
                    // Cancelling closes the change dialog, so withDialogs sees no further dialog
                    // and the step count of three holds.
                    UI.press("CANCEL_ACTION").apply(dialog[0]);
                    return what;
                });
        // said.get(0) is the change dialog's own title, so the two error messages are at positions
        // 1 and 2.
        assertEquals("Please enter the current password.", said.get(1));
        assertEquals("The new passwords do not match.", said.get(2));
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void passwordChangeWithAWrongCurrentPasswordIsRefusedByTheServer() {
        UI.login("demo", "demo123");
        JDialog[] dialog = new JDialog[1];
        List<String> said = UI.withDialogs(this::openChangePasswordFromToolPanel, d -> {
            dialog[0] = d;
            return changePassword("wrong1", "abcdef", "abcdef").apply(d);
        }, d -> {
            String what = UI.press("OK").apply(d);
            UI.press("CANCEL_ACTION").apply(dialog[0]);
            return what;
        });
        assertEquals("The current password is wrong.", said.get(1));
        // The server still holds the old password, so the refusal changed nothing.
        assertEquals("demo123", server.market.users.get("demo").password);
    }

    @Test
    public void logoutAsksThenEndsTheServersSession() {
        UI.login("demo", "demo123");
        List<String> said = UI.withDialogs(() -> UI.click(UI.toolPanel(), "btnLogout"), UI.press("Yes"));
        assertEquals("Do you want to log out?", said.get(0));
        assertTrue(appServ.getMainPanel().getLoginPanel().isVisible());
        // Logging out must end the session on the server too, not only bring back the login
        // screen.
        assertFalse(server.isLoggedIn("demo"));
    }

    @Test
    public void closingTheWindowLogsOutThenEndsTheProgram() {
        UI.login("demo", "demo123");
        TradingClientApp frame = UI.get(appServ, "mainFrame");
        // trapExit calls windowClosing directly and refuses System.exit, returning the status the
        // program asked for; 0 is expected.
        Integer status = UI.trapExit(() -> frame.windowClosing(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(Integer.valueOf(0), status);
        // LOGOUT as the last recorded request shows that the program logged out before it asked to
        // exit.
        assertEquals("LOGOUT", server.requests.get(server.requests.size() - 1));
        assertFalse(server.isLoggedIn("demo"));
    }
}
