/*
 * Global static holders for an initialization flag and the current applet, both starting unset.
 */
package com.solletro.clientapp.main;

import javax.swing.JApplet;

public class AppletConfig {

    public static boolean initFlag = false;

    public static JApplet currentApplet = null;
}
