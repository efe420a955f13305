// Stand-in for the browser's Java plug-in, which hosted the program's applet in a web page and no
// longer exists. It plays the plug-in's part: puts the applet in a frame, gives it an AppletStub
// and AppletContext, and calls init and start. As the page would, it then reloads the applet once
// and opens the trading screen once, each when Enter is pressed.
// Run (the applet path needs the stand-in JSObject, so the JDK's jdk.jsobject is left out):
//   java --limit-modules java.se,jdk.httpserver -cp ... stubs.applethost.AppletHost
package stubs.applethost;

import com.solletro.clientapp.main.TradingClientApplet;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class AppletHost implements AppletStub, AppletContext {

    private final JFrame frame = new JFrame("Applet host");
    private TradingClientApplet applet;

    /** Puts a new applet in the frame and starts it, as the plug-in does when the page loads. */
    public TradingClientApplet load() {
        if (applet != null) {
            applet.stop();
            applet.destroy();
            frame.getContentPane().remove(applet);
        }
        applet = new TradingClientApplet();
        applet.setStub(this);
        frame.getContentPane().add(applet);
        applet.init();
        applet.start();
        frame.setSize(760, 480);
        frame.validate();
        frame.setVisible(true);
        return applet;
    }

    public static void main(String[] args) throws Exception {
        AppletHost host = new AppletHost();
        SwingUtilities.invokeAndWait(host::load);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("Press Enter to reload the page.");
        in.readLine();
        SwingUtilities.invokeAndWait(host::load);
        System.out.println("Press Enter for the page to open the trading screen (HK 00005, 65.5, BUY).");
        in.readLine();
        SwingUtilities.invokeAndWait(() -> host.applet.showTradingPanel("HK", "00005", "65.5", "BUY"));
    }

    // AppletStub
    public boolean isActive() {
        // Always true here, whereas the plug-in reports an applet active only between start and
        // stop.
        return true;
    }

    public URL getDocumentBase() {
        return getCodeBase();
    }

    public URL getCodeBase() {
        try {
            return new URL("http://localhost/");
        } catch (java.net.MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getParameter(String pName) {
        // Every name gives null, whereas the plug-in returns the page's PARAM value.
        return null;
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int pWidth, int pHeight) {
    }

    // AppletContext
    public AudioClip getAudioClip(URL pUrl) {
        return null;
    }

    public Image getImage(URL pUrl) {
        return null;
    }

    public Applet getApplet(String pName) {
        return null;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.<Applet>singletonList(applet));
    }

    /**
     * Only prints, whereas the plug-in has the browser open the URL.
     */
    public void showDocument(URL pUrl) {
        System.out.println("showDocument: " + pUrl);
    }

    public void showDocument(URL pUrl, String pTarget) {
        System.out.println("showDocument: " + pUrl + " in " + pTarget);
    }

    public void showStatus(String pStatus) {
        System.out.println("status: " + pStatus);
    }

    public void setStream(String pKey, InputStream pStream) {
    }

    public InputStream getStream(String pKey) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return Collections.emptyIterator();
    }
}
