/*
 * Start-up and process-wide settings for a Swing trading client that runs either as a standalone
 * window or inside an applet. `startup` is the entry point. In standalone mode on Windows it first
 * loads a bundled native library, then uses window-class lookups to stop a second copy. After that
 * it reads the configuration into the static fields and builds the user interface. The remaining
 * methods are static getters, path resolvers, icon loaders and locale-to-font lookups.
 * Configuration getters return null, false or 0 until `startup` has assigned their fields, so
 * callers depend on `startup` having run first.
 */
package com.solletro.clientapp.main;

import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.util.AppConfigurator;
import com.solletro.common.util.MessagesConfigurator;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * All members are static, so every field is shared by all callers in the process, and `startup` is
 * the only method shown that writes the configuration fields.
 */
public class ClientAppLoader
{
    /**
     * Server certificate subject and issuer strings, copied from the configuration during
     * `startup`; null before that.
     */
    private static String strCertSubject;
    private static String strCertIssuer;
    private static boolean serverCertCheckingFlag;
    /**
     * Set only in `startup`, after the instance checks, so code that runs earlier (`loadLibrary`
     * and its call to `getSysTmp`) still sees false and takes the privileged branch.
     */
    private static boolean standalone_Flag;
    private static boolean enablePKI_Flag;
    private static boolean pki4AllMsg_Flag;
    private static boolean getQuote_Flag;
    private static boolean enablePreferLang_Flag;
    /**
     * Order type lists per market, one array per key read in `startup`; the matching default index
     * fields below select an entry in them.
     */
    private static String[] strHKMkt_OrdTypes;
    private static String[] strUSMkt_OrdTypes;
    private static String[] strHKOpt_OrdTypes;
    private static String[] strUSOpt_OrdTypes;
    /**
     * Default order type positions; `startup` resets any configured value at or above the matching
     * array's length to 0.
     */
    private static int intDefHKMkt_OrdTypeIdx;
    private static int intDefUSMkt_OrdTypeIdx;
    private static int intDefHKOpt_OrdTypeIdx;
    private static int intDefUSOpt_OrdTypeIdx;
    private static String[] strNoPrice_OrdTypes;
    private static String[] strTimePeriods;
    private static String[] strTransactions;
    /**
     * Font family names used both by the Font fields below and by `setOptionPaneText`, which
     * builds new Font objects from the getters.
     */
    private static String strChiFont = "PMingLiU";
    private static String strSChiFont = "NSimSun";
    private static String strEngFont = "Arial";
    /**
     * Fonts are created once at class load, in simplified Chinese, traditional Chinese and English
     * variants for each use, and the locale getters below pick among them.
     */
    private static Font sChiDisclaimerFont = new Font(strSChiFont, Font.PLAIN, 12);
    private static Font tChiDisclaimerFont = new Font(strChiFont, Font.PLAIN, 11);
    private static Font engDisclaimerFont = new Font(strEngFont, Font.PLAIN, 11);
    private static Font symbolFont = new Font("", Font.PLAIN, 12);
    private static Font sChiBoldButtonFont = new Font(strSChiFont, 
            Font.BOLD, 12);
    private static Font tChiBoldButtonFont = new Font(strChiFont, 
            Font.BOLD, 12);
    private static Font engBoldButtonFont = new Font(strEngFont, 
            Font.BOLD, 12);
    private static Font sChiPlainButtonFont = new Font(strSChiFont, 
            Font.PLAIN, 12);
    private static Font tChiPlainButtonFont = new Font(strChiFont, 
            Font.PLAIN, 12);
    private static Font engPlainButtonFont = new Font(strEngFont, 
            Font.PLAIN, 12);
    private static Font sChiSmallPlainTextFont = new Font(strSChiFont, 
            Font.PLAIN, 12);
    private static Font tChiSmallPlainTextFont = new Font(strChiFont, 
            Font.PLAIN, 12);
    private static Font engSmallPlainTextFont = new Font(strEngFont, 
            Font.PLAIN, 12);
    private static Font sChiSmallBoldTextFont = new Font(strSChiFont, 
            Font.PLAIN, 12);
    private static Font tChiSmallBoldTextFont = new Font(strChiFont, 
            Font.PLAIN, 12);
    private static Font engSmallBoldTextFont = new Font(strEngFont, 
            Font.BOLD, 12);
    private static Font sChiLargePlainTextFont = new Font(strSChiFont, 
            Font.PLAIN, 15);
    private static Font tChiLargePlainTextFont = new Font(strChiFont, 
            Font.PLAIN, 15);
    private static Font engLargePlainTextFont = new Font(strEngFont, 
            Font.PLAIN, 14);
    private static Font sChiLargeBoldPlainTextFont = new Font(strSChiFont, 
            Font.PLAIN, 15);
    private static Font tChiLargeBoldPlainTextFont = new Font(strChiFont, 
            Font.PLAIN, 15);
    private static Font engLargeBoldPlainTextFont = new Font(strEngFont, 
            Font.BOLD, 14);
    /**
     * Both are obtained as shared instances in `startup`; in the duplicate-instance branch
     * `msgConfigurator` is fetched earlier, while `appConfigurator` is still null.
     */
    private static AppConfigurator appConfigurator;
    private static MessagesConfigurator msgConfigurator;
    /**
     * Decimal limits per market, read in `startup` with fallbacks of 3 for HK and 2 for US.
     */
    private static int intHKDecimalLimit;
    private static int intUSDecimalLimit;
    public static final boolean performanceFlag = true;
    public static final boolean formatPriceFlag = false;
    public static final boolean formatQtyFlag = true;
    
    /**
     * These are bound only after `loadLibrary` has called `System.load`; calling any of them
     * before that throws `UnsatisfiedLinkError`, which is why each caller first checks
     * `isWindowsPlatform`.
     */
    private static native int getHWnd(String className);
    
    private static native boolean setOnTop(int hWnd, boolean onTop, boolean styleBtnsFlag);
    
    private static native boolean hideTaskBar(int hWnd);
    
    private static native boolean setWinFocus(int hWnd);
    public static boolean isStandalone() {
        return standalone_Flag;
    }
    
    /**
     * On Windows, asks the native code for a window handle by class name and treats a zero handle
     * as no window found; on other platforms it always answers true, so the single-instance check
     * only has effect on Windows.
     */
    public static boolean isFirstInstance(String className) {
        if (isWindowsPlatform()) {
            return getHWnd(className) == 0;
        }
        return true;
    }
    
    /**
     * Compares the first three characters of `os.name`: "Windows 10" gives "Win" and true, "Linux"
     * gives "Lin" and false; a null name, or one of three characters or fewer, gives false.
     */
    public static boolean isWindowsPlatform() {
        String strOSName = System.getProperty("os.name");
        if ((strOSName != null) && (strOSName.length() > 3))
            
            return strOSName.substring(0, 3).equals("Win");
        return false;
    }
    
    /**
     * Looks up the handle by class name and asks the native code to keep that window on top; off
     * Windows it returns true without doing anything.
     */
    public static boolean setOnTop(String className, boolean styleBtnsFlag) {
        if (isWindowsPlatform()) {
            int HWnd = getHWnd(className);
            return setOnTop(HWnd, true, styleBtnsFlag);
        }
        return true;
    }
    
    /**
     * Extracts the bundled native library to the system temp folder and loads it.
     */
    public static void loadLibrary() throws Exception {
        // Off Windows no library is loaded, so the native methods stay unbound there.
        if (!isWindowsPlatform()) {
            return;
        }
        // The resource path is built from the base name, which is also the prefix of the temp
        // file.
        final String filename = "clientapp";
        final String dllFilename = "/com/solletro/common/resources/library/" + filename + ".dll";
        
        String tmpFilePath = "";
        
        try {
            final InputStream is = ClientAppLoader.class.getResourceAsStream(dllFilename);
            
            // `createTempFile` adds a unique part to the name, so two starts running together
            // write to different files in the system temp folder.
            final File temp = File.createTempFile(filename, ".dll.tmp", new File(getSysTmp()));
            
            tmpFilePath = temp.getAbsolutePath();
            final FileOutputStream fos = new FileOutputStream(temp.getAbsoluteFile());
            
            // Copies in chunks of 1024 bytes; `read` returns -1 at end of stream, which ends the
            // loop.
            final byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
            is.close();
            fos.close();
            // The copied file is marked for removal when the JVM exits.
            temp.deleteOnExit();
            
        } // close try
        catch (final IOException e) {
            e.printStackTrace();
        }
        
        // `System.load` needs an absolute path, which is why the temp file's absolute path was
        // kept.
        System.load(tmpFilePath);
    }
    
    public static String getStrChiFont() {
        return strChiFont;
    }
    
    public static String getStrEngFont() {
        return strEngFont;
    }
    
    public static String getStrSChiFont() {
        return strSChiFont;
    }
    public static MessagesConfigurator getMessagesConfigurator() {
        return msgConfigurator;
    }
    
    public static AppConfigurator getAppConfigurator() {
        return appConfigurator;
    }
    
    public static String[] getHistory_TimePeriods() {
        return strTimePeriods;
    }
    
    public static String[] getHistory_Transactions() {
        return strTransactions;
    }
    private static String[] strPreferLangs;
    public static String[] getPrefer_Languages() {
        return strPreferLangs;
    }
    
    public static String[] getHKMktOrdTypes() {
        return strHKMkt_OrdTypes;
    }
    
    public static String[] getUSMktOrdTypes() {
        return strUSMkt_OrdTypes;
    }
    
    public static String[] getHKOptOrdTypes() {
        return strHKOpt_OrdTypes;
    }
    
    public static String[] getNoPriceOrdTypes() {
        return strNoPrice_OrdTypes;
    }
    
    public static String[] getUSOptOrdTypes() {
        return strUSOpt_OrdTypes;
    }
    
    /**
     * Maps a market key string to its default order type index; a key other than the four listed
     * gives 0, and a null key throws `NullPointerException` from the first `equals` call.
     */
    public static int getDefaultOrdTypeIndex(String pMarket) {
        if (pMarket.equals("HK_MARKET"))
            return intDefHKMkt_OrdTypeIdx;
        if (pMarket.equals("US_MARKET"))
            return intDefUSMkt_OrdTypeIdx;
        if (pMarket.equals("HK_OPTION"))
            return intDefHKOpt_OrdTypeIdx;
        if (pMarket.equals("US_OPTION")) {
            return intDefUSOpt_OrdTypeIdx;
        }
        return 0;
    }
    
    public static boolean enablePKI() {
        return enablePKI_Flag;
    }
    
    public static boolean pki4AllMsg() {
        return pki4AllMsg_Flag;
    }
    
    public static boolean allowGetQuote() {
        return getQuote_Flag;
    }
    
    public static boolean enablePreferLang() {
        return enablePreferLang_Flag;
    }
    
    /**
     * Starts the client. In standalone mode it loads the native library and stops if another
     * instance's window is found. It then sets the look and feel, reads all settings into static
     * fields, and builds the UI on a new main frame or on the given applet. Any exception reaching
     * the outer catch is reported in an error dialog.
     */
    public static void startup(boolean pStandaloneFlag, JApplet pApplet) 
    {
        try 
        {
            // Only the standalone path loads native code and checks three window class names for a
            // running instance.
            if (pStandaloneFlag) {
                String className = "com.solletro.clientapp.main.TradingClientApp";
                String restoreFrameName = "com.solletro.clientapp.main.RestoreFrame";
                String invisibleFrameName = "com.solletro.clientapp.main.InvisibleFrame";
                
                loadLibrary();
                
                // another instance is already running: tell the user and quit
                if (!isFirstInstance(className) || !isFirstInstance(restoreFrameName)
                        || !isFirstInstance(invisibleFrameName)) {
                    
                    // The warning dialog is shown only when no invisible frame exists yet. This
                    // instance then opens its own invisible frame, removes its taskbar entry and
                    // pins it on top so that it can own the dialog.
                    if (isFirstInstance(invisibleFrameName)) {
                        InvisibleFrame.open();
                        int hwnd = getHWnd(invisibleFrameName);
                        hideTaskBar(hwnd);
                        setOnTop(getHWnd(invisibleFrameName), true, true);
                        UIManager.setLookAndFeel(new WindowsLookAndFeel());
                        // UIManager fonts are read when components are created, so this has to
                        // come before the option pane is built.
                        setOptionPaneText(ClientAppConst.ZH_HK);
                        // The configured login language has not been read at this point, so the
                        // message joins the English, traditional Chinese and simplified Chinese
                        // texts with newlines, while the title and button are in English.
                        msgConfigurator = MessagesConfigurator
                                .getInstance();
                        String strTitle = msgConfigurator
                                .getErrorMessage(
                                        "COMMON.DIALOG_TITLE",
                                        ClientAppConst.EN_US);
                        String strMsg = msgConfigurator
                                .getErrorMessage(
                                        "COMMON.ALREADY_OPENED",
                                        ClientAppConst.EN_US)
                                + "\n"
                                + msgConfigurator
                                        .getErrorMessage(
                                                "COMMON.ALREADY_OPENED",
                                                ClientAppConst.ZH_HK)
                                + "\n"
                                + msgConfigurator
                                        .getErrorMessage(
                                                "COMMON.ALREADY_OPENED",
                                                ClientAppConst.ZH_CN);
                        String strOK = msgConfigurator.getUIMessages(
                                "COMMON.OK", ClientAppConst.EN_US);
                        Object[] options = { strOK };
                        
                        InvisibleFrame.getFrame().setIconImage(
                                getIconImage());
                        InvisibleFrame.getFrame().setTitle(strTitle);
                        JOptionPane.showOptionDialog(InvisibleFrame
                                .getFrame(), strMsg, strTitle,
                                JOptionPane.DEFAULT_OPTION,
                                JOptionPane.WARNING_MESSAGE, null, options,
                                options[0]);
                    }
                    // Focus goes to whichever invisible frame the class-name lookup finds, then
                    // the process ends with status 0 whether or not the dialog was shown.
                    setWinFocus(getHWnd(invisibleFrameName));
                    System.exit(0);
                } else {
                    // The first instance opens its invisible frame now and closes it once the main
                    // frame is shown.
                    InvisibleFrame.open();
                }
            }
            // Both modes reach this call; in applet mode it is the first look-and-feel call.
            try {
                UIManager.setLookAndFeel(new WindowsLookAndFeel());
            } catch (UnsupportedLookAndFeelException e) {
                // not Windows: the start goes on with Swing's default look and feel
                e.printStackTrace();
            }
            
            standalone_Flag = pStandaloneFlag;
            
            appConfigurator = AppConfigurator.getInstance();
            
            Toolkit.getDefaultToolkit().setDynamicLayout(true);
            // Only the exact strings "en_US", "zh_HK" and "zh_CN" change the locale. A missing key
            // or any other value, such as "EN_US", keeps ZH_CN.
            Locale defaultLocale = ClientAppConst.ZH_CN;
            String strLoginLang = appConfigurator
                    .getAppConfig("LOGIN_LANG");
            if (strLoginLang != null) {
                if (strLoginLang.equals("en_US")) {
                    defaultLocale = ClientAppConst.EN_US;
                } else if (strLoginLang.equals("zh_HK")) {
                    defaultLocale = ClientAppConst.ZH_HK;
                } else if (strLoginLang.equals("zh_CN")) {
                    defaultLocale = ClientAppConst.ZH_CN;
                }
            }
            // This locale is used for the option pane fonts and for the UI built below.
            setOptionPaneText(defaultLocale);
            String strTrustStorePath = null;
            // The trust store path is the jar's parent folder plus the configured relative path,
            // set as a JVM-wide system property. The default SSL context reads it when first
            // created, so it must be set before any TLS connection is made.
            if (appConfigurator.getBoolean("USE_TRUSTSTORE")) {
                strTrustStorePath = getRootPath() + System.getProperty("file.separator")
                        + appConfigurator.getAppConfig("TRUSTSTORE_PATH");
                
                System.setProperty("javax.net.ssl.trustStore", strTrustStorePath);
            }
            
            enablePKI_Flag = appConfigurator.getBoolean("ENABLE_PKI");
            pki4AllMsg_Flag = appConfigurator.getBoolean("PKI_FOR_ALL_MESSAGES");
            getQuote_Flag = appConfigurator.getBoolean("GET_QUOTE");
            enablePreferLang_Flag = appConfigurator.getBoolean("ENABLE_PREFER_LANG");
            strHKMkt_OrdTypes = appConfigurator.getStrings("HK_MARKET_ORDERTYPE");
            strUSMkt_OrdTypes = appConfigurator.getStrings("US_MARKET_ORDERTYPE");
            strHKOpt_OrdTypes = appConfigurator.getStrings("HK_OPTION_ORDERTYPE");
            strUSOpt_OrdTypes = appConfigurator.getStrings("US_OPTION_ORDERTYPE");
            
            // Example: a configured index of 5 with three HK order types resets to 0; a missing
            // key uses the fallback argument 0.
            intDefHKMkt_OrdTypeIdx = appConfigurator.getInt("DEF_HK_MARKET_ORDERTYPE_INDEX", 
                    0);
            if (intDefHKMkt_OrdTypeIdx >= strHKMkt_OrdTypes.length) {
                intDefHKMkt_OrdTypeIdx = 0;
            }
            intDefUSMkt_OrdTypeIdx = appConfigurator.getInt("DEF_US_MARKET_ORDERTYPE_INDEX", 
                    0);
            if (intDefUSMkt_OrdTypeIdx >= strUSMkt_OrdTypes.length) {
                intDefUSMkt_OrdTypeIdx = 0;
            }
            intDefHKOpt_OrdTypeIdx = appConfigurator.getInt("DEF_HK_OPTION_ORDERTYPE_INDEX", 
                    0);
            if (intDefHKOpt_OrdTypeIdx >= strHKOpt_OrdTypes.length) {
                intDefHKOpt_OrdTypeIdx = 0;
            }
            intDefUSOpt_OrdTypeIdx = appConfigurator.getInt("DEF_US_OPTION_ORDERTYPE_INDEX", 
                    0);
            if (intDefUSOpt_OrdTypeIdx >= strUSOpt_OrdTypes.length) {
                intDefUSOpt_OrdTypeIdx = 0;
            }
            strNoPrice_OrdTypes = appConfigurator.getStrings("NO_PRICE_ORDERTYPE");
            
            strTransactions = appConfigurator.getStrings("HISTORY_TRANSACTIONS");
            
            strPreferLangs = appConfigurator.getStrings("PREFER_LANG");
            
            strTimePeriods = appConfigurator.getStrings("HISTORY_TIME_PERIODS");
            
            // Stored for the getters further down; this method does nothing else with them.
            strCertSubject = appConfigurator
                    .getAppConfig("SERVER_CERT_SUBJECT");
            strCertIssuer = appConfigurator.getAppConfig("SERVER_CERT_ISSUER");
            serverCertCheckingFlag = appConfigurator
                    .getBoolean("SERVER_CERT_CHECKING");
            
            // The second argument is the fallback used when the key gives no value.
            intHKDecimalLimit = appConfigurator.getInt("HK_DECIMAL_LIMIT", 
                    3);
            intUSDecimalLimit = appConfigurator.getInt("US_DECIMAL_LIMIT", 
                    2);
            
            // Fetched again because the duplicate-instance branch is the only earlier place that
            // sets it.
            msgConfigurator = MessagesConfigurator.getInstance();
            if (pStandaloneFlag) {
                // Standalone: the frame is built with the chosen locale, then the application
                // service is created on its content pane. The frame is shown before the login
                // panel is refreshed and the invisible frame is closed.
                TradingClientApp mainFrame = new TradingClientApp(
                        defaultLocale);
                
                ApplicationService appServ = ApplicationService
                        .createInstance(mainFrame, mainFrame.getContentPane(),
                                defaultLocale);
                mainFrame.showMainFrame(true);
                appServ.getMainPanel().getLoginPanel().refresh();
                InvisibleFrame.close();
                
                // HTTPS proxy properties are set only when PROXY_ENABLED is exactly "Y", and only
                // after the UI is already showing.
                String strProxyEnabled = appConfigurator
                        .getProxyConfig("PROXY_ENABLED");
                if ((strProxyEnabled != null)
                        && (strProxyEnabled.equals("Y"))) {
                    System.getProperties().put("https.proxySet", "true");
                    System.getProperties().put("https.proxyPort",
                            appConfigurator.getProxyConfig("PROXY_PORT"));
                    System.getProperties().put("https.proxyHost",
                            appConfigurator.getProxyConfig("PROXY_HOST"));
                    System.getProperties().put("https.proxyUser",
                            appConfigurator.getProxyConfig("PROXY_USER"));
                    System.getProperties().put("https.proxyPassword",
                            appConfigurator.getProxyConfig("PROXY_PASSWORD"));
                }
            } else {
                // Applet mode skips the native library, the instance checks and the invisible
                // frame, and builds the service on the applet's content pane.
                ApplicationService appServ = ApplicationService
                        .createInstance(pApplet, pApplet.getContentPane(),
                                defaultLocale);
                appServ.getMainPanel().getLoginPanel().refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The user is told that the start failed; standalone, the process then ends instead
            // of staying behind the invisible frame.
            JOptionPane.showMessageDialog(pApplet, e.toString(), null, JOptionPane.ERROR_MESSAGE);
            if (pStandaloneFlag) {
                System.exit(1);
            }
        }
    }
    
    /**
     * Resolves the configured temp folder. When the configuration properties are not loaded, or
     * APP_TEMP_PATH is missing, the system temp folder is used. Example: "%TEMP%\app" becomes the
     * JVM temp dir followed by "\app". A placeholder is replaced only when it is at the start of
     * the value.
     */
    public static String getTempPath() throws Exception {
        String tmpPath = "";
        
        if (AppConfigurator.getAppConfigProperties() != null) {
            tmpPath = AppConfigurator.getAppConfigProperties().getProperty(
                    "APP_TEMP_PATH");
        } else {
            tmpPath = getSysTmp();
        }
        
        if (tmpPath == null) {
            return getSysTmp();
        }
        
        // `replaceFirst` takes a regular expression; these placeholder strings contain no regex
        // metacharacters, so they match literally.
        if (tmpPath.startsWith("%HOME%")) {
            tmpPath = tmpPath.replaceFirst("%HOME%", "");
            tmpPath = getUserHome() + tmpPath;
        } else if (tmpPath.startsWith("%TEMP%")) {
            tmpPath = tmpPath.replaceFirst("%TEMP%", "");
            tmpPath = getSysTmp() + tmpPath;
        } else if (tmpPath.startsWith("%APP%")) {
            tmpPath = tmpPath.replaceFirst("%APP%", "");
            tmpPath = getAppPath() + tmpPath;
        }
        
        // The folder is created with any missing parents when absent, and the path is returned
        // either way.
        File tmpFolder = new File(tmpPath);
        if (!tmpFolder.exists()) {
            tmpFolder.mkdirs();
        }
        return tmpPath;
    }
    
    /**
     * In standalone mode the property is read directly. Otherwise it is read inside
     * `doPrivileged`, so the permission check stops at this class's protection domain rather than
     * at the calling code.
     */
    public static String getUserHome() {
        if (isStandalone())
            return System.getProperty("user.home");
        String strUsrHome = (String) AccessController
                .doPrivileged(new PrivilegedAction() {
                    public Object run() {
                        return System.getProperty("user.home");
                    }
                });
        return strUsrHome;
    }
    
    /**
     * Same pattern as `getUserHome`, for `java.io.tmpdir`; `loadLibrary` reaches the privileged
     * branch because the standalone flag is still false then.
     */
    public static String getSysTmp() {
        if (isStandalone())
            return System.getProperty("java.io.tmpdir");
        String strSysTmp = (String) AccessController
                .doPrivileged(new PrivilegedAction() {
                    public Object run() {
                        return System.getProperty("java.io.tmpdir");
                    }
                });
        return strSysTmp;
    }
    
    /**
     * Derives the folder of the code from the URL of this class file. Inside a jar the URL
     * contains "!": "file:/opt/app/client.jar!/com/…/ClientAppLoader.class" is cut to
     * "file:/opt/app/client.jar", its parent "file:/opt/app", then "/opt/app". Outside a jar, the
     * class resource path is cut from the end, e.g. "/opt/app/classes/com/…/ClientAppLoader.class"
     * gives "/opt/app/classes".
     */
    public static String getAppPath() {
        String strAppPath = "";
        String strName = "/com/solletro/clientapp/main/ClientAppLoader.class";
        
        String strPath = ClientAppLoader.class.getResource(strName).getFile();
        int idx1 = strPath.indexOf("!");
        if (idx1 == -1) {
            strAppPath = strPath.substring(0, strPath.length()
                    - strName.length());
        } else {
            strAppPath = strPath.substring(0, idx1);
            File f = new File(strAppPath);
            strAppPath = f.getParent();
            if (strAppPath.substring(0, 5).equals("file:"))
                strAppPath = strAppPath.replaceFirst("file:", "");
        }
        // Only "%20" is decoded, to a space; other percent escapes stay as they are.
        strAppPath = strAppPath.replaceAll("%20", " ");
        
        return strAppPath;
    }
    
    /**
     * `Toolkit.getImage` returns an image that loads lazily; any exception is printed and null is
     * returned.
     */
    private static Image getImage(URL pIconURL) {
        Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
        
        Image iconImage = null;
        try {
            iconImage = defaultToolkit.getImage(pIconURL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iconImage;
    }
    
    /**
     * The image is looked up as a class path resource next to this class's package tree.
     */
    public static Image getIconImage() {
        String strIconURL = "/com/solletro/common/resources/image/boci.gif";
        URL iconURL = ClientAppLoader.class.getResource(strIconURL);
        return getImage(iconURL);
    }
    
    /**
     * Each call wraps the image in a new `ImageIcon`.
     */
    public static Icon getIcon() {
        return new ImageIcon(getIconImage());
    }
    
    public static Icon getTabIcon() {
        String strIconURL = "/com/solletro/common/resources/image/line.JPG";
        URL iconURL = ClientAppLoader.class.getResource(strIconURL);
        return new ImageIcon(getImage(iconURL));
    }

    public static Icon getLogo() {
        String strLogoURL = "/com/solletro/common/resources/image/boci_logo.jpg";
        URL logoURL = ClientAppLoader.class.getResource(strLogoURL);
        return new ImageIcon(getImage(logoURL));
    }

    /**
     * Each locale font getter follows the same rule: ZH_CN gives the simplified Chinese font,
     * ZH_HK the traditional Chinese one, and any other locale, EN_US included, the English one. A
     * null locale throws `NullPointerException`. The same Font instance is returned on every call.
     */
    public static Font getLargeBoldTextFont(Locale pLocale) {
        Font boldPlainTextFont;
        if (pLocale.equals(ClientAppConst.ZH_CN)) {
            boldPlainTextFont = sChiLargeBoldPlainTextFont;
        } else if (pLocale.equals(ClientAppConst.ZH_HK)) {
            boldPlainTextFont = tChiLargeBoldPlainTextFont;
        } else {
            boldPlainTextFont = engLargeBoldPlainTextFont;
        }
        
        return boldPlainTextFont;
    }
    
    public static Font getLargePlainTextFont(Locale pLocale) {
        Font largePlainTextFont;
        if (pLocale.equals(ClientAppConst.ZH_CN)) {
            largePlainTextFont = sChiLargePlainTextFont;
        } else if (pLocale.equals(ClientAppConst.ZH_HK)) {
            largePlainTextFont = tChiLargePlainTextFont;
        } else {
            largePlainTextFont = engLargePlainTextFont;
        }
        
        return largePlainTextFont;
    }
    
    public static Font getSmallBoldTextFont(Locale pLocale) {
        Font smallBoldTextFont;
        if (pLocale.equals(ClientAppConst.ZH_CN)) {
            smallBoldTextFont = sChiSmallBoldTextFont;
        } else if (pLocale.equals(ClientAppConst.ZH_HK)) {
            smallBoldTextFont = tChiSmallBoldTextFont;
        } else {
            smallBoldTextFont = engSmallBoldTextFont;
        }
        
        return smallBoldTextFont;
    }
    
    public static Font getSmallPlainTextFont(Locale pLocale) {
        Font smallPlainTextFont;
        if (pLocale.equals(ClientAppConst.ZH_CN)) {
            smallPlainTextFont = sChiSmallPlainTextFont;
        } else if (pLocale.equals(ClientAppConst.ZH_HK)) {
            smallPlainTextFont = tChiSmallPlainTextFont;
        } else {
            smallPlainTextFont = engSmallPlainTextFont;
        }
        
        return smallPlainTextFont;
    }
    
    public static Font getPlainButtonFont(Locale pLocale) {
        Font plainButtonFont;
        if (pLocale.equals(ClientAppConst.ZH_CN)) {
            plainButtonFont = sChiPlainButtonFont;
        } else if (pLocale.equals(ClientAppConst.ZH_HK)) {
            plainButtonFont = tChiPlainButtonFont;
        } else {
            plainButtonFont = engPlainButtonFont;
        }
        
        return plainButtonFont;
    }
    
    public static Font getBoldButtonFont(Locale pLocale) {
        Font boldButtonFont;
        if (pLocale.equals(ClientAppConst.ZH_CN)) {
            boldButtonFont = sChiBoldButtonFont;
        } else if (pLocale.equals(ClientAppConst.ZH_HK)) {
            boldButtonFont = tChiBoldButtonFont;
        } else {
            boldButtonFont = engBoldButtonFont;
        }
        
        return boldButtonFont;
    }
    
    public static Font getDisclaimerFont(Locale pLocale) {
        Font disclaimerFont;
        if (pLocale.equals(ClientAppConst.ZH_CN)) {
            disclaimerFont = sChiDisclaimerFont;
        } else if (pLocale.equals(ClientAppConst.ZH_HK)) {
            disclaimerFont = tChiDisclaimerFont;
        } else {
            disclaimerFont = engDisclaimerFont;
        }
        
        return disclaimerFont;
    }
    
    /**
     * One font shared by all locales.
     */
    public static Font getSymbolFont() {
        return symbolFont;
    }
    
    /**
     * Sets the font for option pane text, messages and buttons, and for tooltips, affecting
     * components created afterwards. A new Font is built on each call; a locale other than the
     * three listed puts null for all four keys.
     */
    public static void setOptionPaneText(Locale pLocale) {
        Font font = null;
        if (pLocale.equals(ClientAppConst.ZH_HK)) {
            font = new Font(getStrChiFont(), Font.PLAIN, 12);
        } else if (pLocale.equals(ClientAppConst.ZH_CN)) {
            font = new Font(getStrSChiFont(), Font.PLAIN, 12);
        } else if (pLocale.equals(ClientAppConst.EN_US)) {
            font = new Font(getStrEngFont(), Font.PLAIN, 11);
        }
        UIManager.put("OptionPane.font", font);
        UIManager.put("OptionPane.messageFont", font);
        UIManager.put("OptionPane.buttonFont", font);
        UIManager.put("ToolTip.font", font);
    }
    
    /**
     * Both certificate strings and the checking flag are filled in by `startup`.
     */
    public static String getStrCertIssuer() {
        return strCertIssuer;
    }
    
    public static String getStrCertSubject() {
        return strCertSubject;
    }
    
    public static boolean isServerCertCheckingFlag() {
        return serverCertCheckingFlag;
    }
    
    /**
     * Read in `startup` with fallbacks of 3 and 2; 0 before `startup` has run.
     */
    public static int getHKDecimalLimit() {
        return intHKDecimalLimit;
    }
    
    public static int getUSDecimalLimit() {
        return intUSDecimalLimit;
    }
    
    /**
     * Returns the folder containing the jar this class was loaded from.
     * @return the folder path
     */
    public static String getRootPath() {
        String rootPath;
        try {
            // The code source location is URL-decoded, so "%20" and other escapes become real
            // characters. Example: "/C:/app/client.jar" on Windows loses its leading slash, giving
            // "C:/app/client.jar", and its parent is then the app folder.
            rootPath = URLDecoder.decode(ClientAppLoader.class.getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8");
            String osName = System.getProperty("os.name");
            // This test looks for "WINDOWS" anywhere in the upper-cased name, unlike
            // `isWindowsPlatform`, which checks the first three characters.
            if (osName.toUpperCase().contains("WINDOWS")) {
                rootPath = rootPath.substring(1);
            }
            // get parent folder only
            rootPath = new File(rootPath).getParent();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is a charset every JVM must support, so this fallback to the working directory
            // covers only the declared exception.
            rootPath = System.getProperty("user.dir");
        }
        return rootPath;
    }
}
