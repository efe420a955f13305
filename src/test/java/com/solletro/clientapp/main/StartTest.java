package com.solletro.clientapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solletro.UI;
import com.solletro.clientapp.authentication.LoginPanel;

import java.util.List;

import javax.swing.JFrame;

import org.junit.Test;

/**
 * Starts the standalone client through UI.start and checks the login screen. It covers the frame
 * title, the English labels, relabelling by the three language buttons, and the warning given when
 * the login ID is empty. Every test here obtains its ApplicationService from UI.start.
 */
public class StartTest {

    @Test
    public void startShowsLoginScreenInEnglish() {
        ApplicationService appServ = UI.start();
        JFrame frame = UI.get(appServ, "mainFrame");
        assertTrue(frame.isVisible());
        assertEquals("Solletro Trading Client", frame.getTitle());
        LoginPanel login = appServ.getMainPanel().getLoginPanel();
        assertTrue(login.isVisible());
        assertEquals("Login ID", UI.text(login, "lblUserID"));
        assertFalse(appServ.isLogin());
    }

    @Test
    public void languageButtonsRelabelTheLoginScreen() {
        ApplicationService appServ = UI.start();
        LoginPanel login = appServ.getMainPanel().getLoginPanel();
        Object langs = UI.get(login, "langBtnsPanel");
        try {
            UI.click(langs, "btnTC");
            assertEquals("登入名稱", UI.text(login, "lblUserID"));
            UI.click(langs, "btnSC");
            assertEquals("登入名称", UI.text(login, "lblUserID"));
        } finally {
            UI.click(langs, "btnEN");
        }
        // After returning to English, the label must match the text checked in the first test.
        assertEquals("Login ID", UI.text(login, "lblUserID"));
    }

    @Test
    public void loginWithoutIdWarnsBeforeSending() {
        ApplicationService appServ = UI.start();
        LoginPanel login = appServ.getMainPanel().getLoginPanel();
        // The ID is empty while a password is present, so the warning can only come from the ID
        // check.
        UI.type(login, "txtUserID", "");
        UI.type(login, "pwdPassword", "secret");
        // UI.withDialogs runs the click, answers each dialog with the given handler, and collects
        // what the handler returns. Here that is the message text, and get(0) is the first
        // dialog's message.
        List<String> said = UI.withDialogs(() -> UI.click(login, "btnLogin"), UI.press("OK"));
        assertEquals("Please enter the login ID.", said.get(0));
        assertTrue(login.isVisible());
    }
}
