package com.solletro.clientapp.main;

import javax.swing.JApplet;

/**
 * The program as an applet in a web page. The first init starts it on this applet; a later init,
 * when the page is reloaded, moves the running program onto the new applet, so a logged-in user
 * stays logged in.
 */
public class TradingClientApplet extends JApplet {

    public void init() {
        // This must be set before startup, for the same reason as in TradingClientApp.main.
        System.setProperty("java.util.PropertyResourceBundle.encoding", "ISO-8859-1");
        // initFlag is static in AppletConfig, so it outlives this applet instance when the page is
        // reloaded in the same JVM.
        if (!AppletConfig.initFlag) {
            ClientAppLoader.startup(false, this);
            AppletConfig.initFlag = true;
        } else {
            ApplicationService.getInstance().refreshUIForApplet(this);
        }
        // This is set on both paths, so it always names the latest applet.
        AppletConfig.currentApplet = this;
    }

    /**
     * Called by the page: opens the trading screen of the market ("US" or HK) with the code,
     * price and side (BUY or SELL) filled in.
     */
    public void showTradingPanel(String pMarket, String pCode, String pPrice, String pTransType) {
        ApplicationService.getInstance().getMainPanel().showTradingPanel(pMarket, pCode, pPrice, pTransType);
    }
}
