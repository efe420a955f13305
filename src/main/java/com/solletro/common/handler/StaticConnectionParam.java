package com.solletro.common.handler;

import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.util.PropertiesUtil;

import java.util.Properties;

/**
 * Connection settings shared by all handlers: the server addresses read from api_path.config and
 * the encrypted password of the logged-in user.
 */
public class StaticConnectionParam {

    private static StaticConnectionParam instance;
    private Properties apiPaths;
    private String strEncPass;

    private StaticConnectionParam() throws Exception {
        // A failed load throws out of getInstance and leaves instance null, so the next call tries
        // again.
        apiPaths = PropertiesUtil.loadPropFromJar(ClientAppConst.API_PATH_CONFIG);
    }

    /**
     * Synchronized, so two threads cannot both build and load it.
     */
    public static synchronized StaticConnectionParam getInstance() throws Exception {
        if (instance == null) {
            instance = new StaticConnectionParam();
        }
        return instance;
    }

    /**
     * The server's address for a request type: the BOCI_URL base followed by the type's path. A
     * system property of the same name takes the place of the file's value.
     */
    public String getFullURL(String pKey) {
        // The path is appended with no separator added, e.g. base ".../svc" and path "/order" give
        // ".../svc/order".
        String strBase = System.getProperty("BOCI_URL", apiPaths.getProperty("BOCI_URL"));
        // Asking for the base key returns the base once instead of twice.
        if (pKey.equals("BOCI_URL")) {
            return strBase;
        }
        return strBase + System.getProperty(pKey, apiPaths.getProperty(pKey));
    }

    public String getStrEncPass() {
        return strEncPass;
    }

    /**
     * The password is held for the session; prepareParameters adds it to each request when PKI for
     * all messages is on.
     */
    public void setStrEncPass(String pEncPass) {
        strEncPass = pEncPass;
    }
}
