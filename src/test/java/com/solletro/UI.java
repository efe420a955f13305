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
            System.setProperty("java.util.PropertyResourceBundle.encoding", "ISO-8859-1");
            ClientAppLoader.startup(true, null);
            started = true;
        }
        return ApplicationService.getInstance();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object pOwner, String pField) {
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
        field.setText(pText);
    }

    public static String text(Object pOwner, String pField) {
        Object c = get(pOwner, pField);
        return c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JTextComponent
                ? ((JTextComponent) c).getText() : ((javax.swing.JLabel) c).getText();
    }

    public static void click(Object pOwner, String pField) {
        AbstractButton button = get(pOwner, pField);
        button.doClick(0);
    }

    /** The message of an option pane, or the title of another dialog. */
    public static String describe(JDialog pDialog) {
        JOptionPane pane = find(pDialog, JOptionPane.class);
        return pane == null ? pDialog.getTitle() : String.valueOf(pane.getMessage());
    }

    /** Presses the button of the dialog whose text is pText. */
    public static Function<JDialog, String> press(final String pText) {
        return d -> {
            String what = describe(d);
            AbstractButton b = findButton(d, pText);
            if (b == null) throw new IllegalStateException("no button " + pText + " in " + what);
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
        Thread robot = new Thread(() -> {
            int step = 0;
            JDialog last = null;
            try {
                while (!done[0] && step < pSteps.length) {
                    JDialog d = openDialog(last);
                    if (d == null) {
                        Thread.sleep(20);
                        continue;
                    }
                    Thread.sleep(50);
                    synchronized (seen) {
                        seen.add(pSteps[step++].apply(d));
                    }
                    last = d;
                    long until = System.currentTimeMillis() + 5000;
                    while (d.isVisible() && System.currentTimeMillis() < until) Thread.sleep(20);
                    last = null;
                }
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        robot.setDaemon(true);
        robot.start();
        try {
            pAction.run();
        } finally {
            done[0] = true;
        }
        try {
            robot.join(5000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (failure[0] != null) throw new IllegalStateException(failure[0]);
        synchronized (seen) {
            if (seen.size() != pSteps.length) {
                throw new IllegalStateException("expected " + pSteps.length + " dialogs, saw " + seen);
            }
            return new ArrayList<>(seen);
        }
    }

    private static JDialog openDialog(JDialog pExcept) {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w != pExcept && w.isShowing() && ((JDialog) w).isModal()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    public static AbstractButton findButton(Container pRoot, String pText) {
        for (AbstractButton b : findAll(pRoot, AbstractButton.class)) {
            if (pText.equals(b.getText())) return b;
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
        if (pType.isInstance(pComp)) pFound.add(pType.cast(pComp));
        if (pComp instanceof Container) {
            for (Component c : ((Container) pComp).getComponents()) collect(c, pType, pFound);
        }
    }
}
