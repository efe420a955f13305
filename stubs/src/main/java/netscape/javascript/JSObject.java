// Stand-in for the browser Java plug-in's bridge to the web page (netscape.javascript.JSObject).
// No page hosts the applet here, so the window object prints each JavaScript call it is asked
// to make instead of running it.
package netscape.javascript;

import java.applet.Applet;
import java.util.Arrays;

public class JSObject {

    public static JSObject getWindow(Applet pApplet) {
        return new JSObject();
    }

    /**
     * Prints and returns null. The plug-in runs the page's function and returns its result.
     */
    public Object call(String pMethodName, Object[] pArgs) {
        System.out.println("JavaScript call: " + pMethodName + Arrays.toString(pArgs));
        return null;
    }

    public Object eval(String pScript) {
        System.out.println("JavaScript eval: " + pScript);
        return null;
    }
}
