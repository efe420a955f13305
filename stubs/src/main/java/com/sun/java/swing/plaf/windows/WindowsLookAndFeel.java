// Stand-in for the Windows JDK's own look and feel, which Linux JDKs do not have.
// It is Swing's plain Metal look and feel under the Windows class name.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
}
