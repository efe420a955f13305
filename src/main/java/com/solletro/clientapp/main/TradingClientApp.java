package com.solletro.clientapp.main;

import com.solletro.clientapp.authentication.action.LogoutAction;
import com.solletro.common.ui.constant.UIConst;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JFrame;

/**
 * The main window of the standalone program. Minimising it shows the small restore frame in its
 * place; closing it logs the user out and ends the program.
 */
public class TradingClientApp extends JFrame implements WindowListener {

    private RestoreFrame restoreFrame;

    public static void main(String[] args) {
        // This must be set before any resource bundle loads. It makes PropertyResourceBundle read
        // .properties files as ISO-8859-1 rather than UTF-8.
        System.setProperty("java.util.PropertyResourceBundle.encoding", "ISO-8859-1");
        // true marks the standalone start; the applet passes false and itself instead.
        ClientAppLoader.startup(true, null);
    }

    public TradingClientApp(Locale pLocale) {
        setTitle(ClientAppLoader.getMessagesConfigurator().getUIMessages("WINDOW.TITLE", pLocale));
        setIconImage(ClientAppLoader.getIconImage());
        // The close button does nothing by itself, so windowClosing can log out before the program
        // ends.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
    }

    public void showMainFrame(boolean pVisible) {
        // Size and position are reset on every show.
        setSize(UIConst.APP_WIDTH_MAX, UIConst.APP_HEIGHT_MAX);
        setLocation(UIConst.APP_X, UIConst.APP_Y);
        setVisible(pVisible);
    }

    public void restore() {
        setVisible(true);
        // setVisible alone would leave the frame minimised; NORMAL lifts that state.
        setExtendedState(NORMAL);
        toFront();
    }

    public void windowIconified(WindowEvent e) {
        // The restore frame is made once and reused on later minimises.
        if (restoreFrame == null) {
            restoreFrame = new RestoreFrame(this, getTitle());
        }
        setVisible(false);
        restoreFrame.setVisible(true, ApplicationService.getInstance().getCurrentLocale());
    }

    /**
     * Logs out of the server if a user is logged in, then ends the program.
     */
    public void windowClosing(WindowEvent e) {
        // The logout must run before System.exit, which would otherwise cut it off.
        new LogoutAction().doProcess(new HashMap(), "EXIT");
        System.exit(0);
    }

    public void windowOpened(WindowEvent e) {
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }
}
