package com.solletro;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helpers: start the program once as its main() does, reach the screens' private controls,
 * and answer the modal dialogs an action opens, as a user would.
 */
public final class UI {

    private static boolean started;

    private UI() {
    }

    /** Starts the program (once per test run) against the stand-in server of the tests. */
    public static synchronized ApplicationService start() {
        if (!started) {
            // This must be set before the program loads any resource bundle. It makes property
            // bundles read as ISO-8859-1 instead of UTF-8.
            System.setProperty("java.util.PropertyResourceBundle.encoding", "ISO-8859-1");
            // The server is started before the program so that BOCI_URL is already set.
            Server.start();
            ClientAppLoader.startup(true, null);
            // This is set only after a successful start, so a failed start is retried by the next
            // call.
            started = true;
        }
        return ApplicationService.getInstance();
    }

    /** Logs in from the login screen; no dialog is expected. */
    public static void login(String pUser, String pPassword) {
        Object login = start().getMainPanel().getLoginPanel();
        type(login, "txtUserID", pUser);
        type(login, "pwdPassword", pPassword);
        click(login, "btnLogin");
    }

    /** Logs out from the tool panel, answering Yes, and goes back to English. */
    public static void logout() {
        ApplicationService appServ = start();
        // press matches buttons by text, so English must be set before "Yes" can be found. Later
        // tests also start in English.
        appServ.setText(com.solletro.common.constant.ClientAppConst.EN_US);
        if (appServ.isLogin()) {
            withDialogs(() -> click(toolPanel(), "btnLogout"), press("Yes"));
        }
    }

    /**
     * Runs the action with System.exit refused; returns the status of the exit it asked for, or
     * null if it asked for none.
     */
    public static Integer trapExit(Runnable pAction) {
        final Integer[] status = new Integer[1];
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Everything but exit stays allowed.
            public void checkPermission(java.security.Permission pPerm) {
            }

            public void checkExit(int pStatus) {
                status[0] = pStatus;
                // The throw is what keeps the JVM alive. The status is recorded first, so the
                // catch below can tell a refused exit from a real failure.
                throw new SecurityException("exit " + pStatus);
            }
        });
        try {
            pAction.run();
            // Exits asked for by queued event-thread work surface here, wrapped by onEventThread.
            settle();
        } catch (RuntimeException e) {
            if (status[0] == null) throw e;
        } finally {
            // The previous manager is restored even when the action fails.
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    public static Object screen(String pModule, String pScreen) {
        return start().getMainPanel().getPanel(pModule, pScreen);
    }

    /** The screen the module's tab shows now. */
    public static String shown(String pModule) {
        return start().getMainPanel().getTab(pModule).getCurrentScreen().getScreenName();
    }

    /** Presses Buy or Sell (pCommand) in the trade cell of a table row, as a user does. */
    public static void tradeRow(Object pPanel, String pTable, int pRow, int pCol, String pCommand) {
        javax.swing.JTable table = get(pPanel, pTable);
        onEventThread(() -> {
            table.changeSelection(pRow, pCol, false, false);
            // The editor component exists only after editCellAt, and the button is searched inside
            // it.
            table.editCellAt(pRow, pCol);
            findButton((Container) table.getEditorComponent(), pCommand).doClick(0);
        });
    }

    public static Object toolPanel() {
        return get(start().getMainPanel(), "toolPanel");
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object pOwner, String pField) {
        // Walks up the superclasses so that fields declared in a parent screen class are found.
        // The first match from the subclass wins.
        for (Class<?> c = pOwner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(pField);
                f.setAccessible(true);
                return (T) f.get(pOwner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + pField);
    }

    public static void type(Object pOwner, String pField, String pText) {
        JTextComponent field = get(pOwner, pField);
        onEventThread(() -> field.setText(pText));
    }

    public static String text(Object pOwner, String pField) {
        Object c = get(pOwner, pField);
        // Anything that is neither a button nor a text component must be a JLabel, or this throws
        // ClassCastException.
        return c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JTextComponent
                ? ((JTextComponent) c).getText() : ((javax.swing.JLabel) c).getText();
    }

    /** Presses the button on the event thread, as a user does, and waits for what it does. */
    public static void click(Object pOwner, String pField) {
        AbstractButton button = get(pOwner, pField);
        // Because of invokeAndWait, this returns only after the button's listeners have run.
        onEventThread(() -> button.doClick(0));
    }

    public static void onEventThread(Runnable pAction) {
        // invokeAndWait throws an Error when called from the event thread itself, so the action
        // runs directly there.
        if (SwingUtilities.isEventDispatchThread()) {
            pAction.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(pAction);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The message of an option pane, or the title of another dialog. */
    public static String describe(JDialog pDialog) {
        JOptionPane pane = find(pDialog, JOptionPane.class);
        return pane == null ? pDialog.getTitle() : String.valueOf(pane.getMessage());
    }

    /** Presses the button of the dialog whose text or action command is pText. */
    public static Function<JDialog, String> press(final String pText) {
        return d -> {
            // The description is read before the press, because the dialog closes afterwards.
            String what = describe(d);
            AbstractButton b = findButton(d, pText);
            if (b == null) throw new IllegalStateException("no button " + pText + " in " + what);
            // invokeLater leaves this thread free. A modal dialog's button handling may block
            // until the dialog closes.
            SwingUtilities.invokeLater(() -> b.doClick(0));
            return what;
        };
    }

    /**
     * Runs the action on this thread while another thread handles, in turn, each modal dialog it
     * opens; returns what each dialog said.
     */
    @SafeVarargs
    public static List<String> withDialogs(Runnable pAction, Function<JDialog, String>... pSteps) {
        final List<String> seen = new ArrayList<>();
        final Throwable[] failure = new Throwable[1];
        final boolean[] done = new boolean[1];
        // Windows already showing are never taken for a dialog the action opened.
        final List<Window> handled = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w.isShowing()) handled.add(w);
        }
        Thread robot = new Thread(() -> {
            int step = 0;
            long deadline = System.currentTimeMillis() + 20000;
            try {
                while (!done[0]) {
                    // The 20-second limit applies only while steps remain. With all steps done,
                    // the thread just watches for unexpected dialogs.
                    if (step < pSteps.length && System.currentTimeMillis() > deadline) {
                        List<String> open = new ArrayList<>();
                        for (Window w : Window.getWindows()) {
                            if (w instanceof JDialog && w.isShowing()) open.add(describe((JDialog) w) + (handled.contains(w) ? " (known)" : ""));
                        }
                        throw new IllegalStateException("no dialog for step " + (step + 1) + "; showing: " + open);
                    }
                    // Dropping hidden windows lets a dialog object that is shown again count as a
                    // new dialog.
                    handled.removeIf(w -> !w.isShowing());
                    JDialog d = openDialog(handled);
                    if (d == null) {
                        Thread.sleep(20);
                        continue;
                    }
                    // Gives the dialog time to finish building its buttons before a step searches
                    // them.
                    Thread.sleep(100);
                    handled.add(d);
                    // Any dialog beyond the given steps fails the call.
                    if (step == pSteps.length) throw new IllegalStateException("unexpected dialog: " + describe(d));
                    String what = pSteps[step++].apply(d);
                    synchronized (seen) {
                        seen.add(what);
                    }
                }
            } catch (Throwable t) {
                failure[0] = t;
                t.printStackTrace();
                // unblock the action: a dialog no step handles is closed
                for (Window w : Window.getWindows()) {
                    // Closing every showing dialog lets the action, blocked in a modal loop,
                    // return.
                    if (w instanceof JDialog && w.isShowing()) SwingUtilities.invokeLater(() -> w.setVisible(false));
                }
            }
        });
        // A daemon thread cannot keep the JVM running if it gets stuck.
        robot.setDaemon(true);
        robot.start();
        try {
            pAction.run();
            settle();
            // Dialogs opened by queued events may still be pending. Wait up to 10 more seconds for
            // the remaining steps.
            long until = System.currentTimeMillis() + 10000;
            while (seen.size() < pSteps.length && failure[0] == null && System.currentTimeMillis() < until) {
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            // Set even when the action throws, so the robot thread stops.
            done[0] = true;
        }
        try {
            robot.join(5000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        settle();
        if (failure[0] != null) throw new IllegalStateException(failure[0]);
        // seen is locked because the robot thread adds to it.
        synchronized (seen) {
            if (seen.size() != pSteps.length) {
                throw new IllegalStateException("expected " + pSteps.length + " dialogs, saw " + seen);
            }
            return new ArrayList<>(seen);
        }
    }

    /** Waits until the event thread has done what was queued for it. */
    public static void settle() {
        onEventThread(() -> { });
    }

    private static JDialog openDialog(List<Window> pHandled) {
        for (Window w : Window.getWindows()) {
            // Only modal dialogs are handled, and the first one found wins.
            if (w instanceof JDialog && !pHandled.contains(w) && w.isShowing() && ((JDialog) w).isModal()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    public static AbstractButton findButton(Container pRoot, String pText) {
        for (AbstractButton b : findAll(pRoot, AbstractButton.class)) {
            if (pText.equals(b.getText()) || pText.equals(b.getActionCommand())) return b;
        }
        return null;
    }

    public static <T> T find(Container pRoot, Class<T> pType) {
        List<T> all = findAll(pRoot, pType);
        return all.isEmpty() ? null : all.get(0);
    }

    public static <T> List<T> findAll(Container pRoot, Class<T> pType) {
        List<T> found = new ArrayList<>();
        collect(pRoot, pType, found);
        return found;
    }

    private static <T> void collect(Component pComp, Class<T> pType, List<T> pFound) {
        // Depth-first, with the root checked first. find returns the first component in this
        // order.
        if (pType.isInstance(pComp)) pFound.add(pType.cast(pComp));
        if (pComp instanceof Container) {
            for (Component c : ((Container) pComp).getComponents()) collect(c, pType, pFound);
        }
    }
}
