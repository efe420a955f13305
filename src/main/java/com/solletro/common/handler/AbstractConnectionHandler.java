package com.solletro.common.handler;

import com.solletro.clientapp.authentication.constant.AuthenticationConst;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.vo.ResponseVO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the handlers: posts a request's parameters as form fields to the server address of its
 * request type and returns the XML reply. The server's session cookie is kept between requests.
 */
public abstract class AbstractConnectionHandler {

    /**
     * The cookie is static, so one cookie serves every handler. The session a reply sets is sent
     * with each later request.
     */
    private static String strSessionCookie;
    private String strRequestType;
    /**
     * This is empty until prepareParameters runs, so a send before it posts an empty body.
     */
    private String strParameters = "";

    public AbstractConnectionHandler(String pReqType) throws Exception {
        strRequestType = pReqType;
    }

    public String getRequestType() {
        return strRequestType;
    }

    /**
     * Turns the map into url-encoded form fields; null values are left out. With PKI for all
     * messages the stored encrypted password goes with every request.
     */
    public void prepareParameters(HashMap pParams) throws Exception {
        // Working on a copy leaves the caller's map unchanged when the password is added. A null
        // map gives no fields.
        HashMap params = (pParams == null) ? new HashMap() : new HashMap(pParams);
        String strEncPass = StaticConnectionParam.getInstance().getStrEncPass();
        // An encrypted password the caller already put in the map takes the place of the stored
        // one.
        if (ClientAppLoader.pki4AllMsg() && strEncPass != null && !params.containsKey(AuthenticationConst.PARAM_AUTH_ENCPASS)) {
            params.put(AuthenticationConst.PARAM_AUTH_ENCPASS, strEncPass);
        }
        StringBuffer sb = new StringBuffer();
        for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            // Null values are dropped, because String.valueOf would send them as the text "null".
            if (entry.getValue() == null) continue;
            if (sb.length() > 0) sb.append('&');
            // Keys and values are UTF-8 encoded to match the charset in Content-Type. HashMap
            // gives no fixed field order.
            sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
            sb.append('=');
            sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        strParameters = sb.toString();
    }

    /**
     * Posts the prepared parameters and returns the reply body. A failed connection throws
     * ConnectException or another IOException.
     */
    public String send() throws Exception {
        URL url = new URL(StaticConnectionParam.getInstance().getFullURL(strRequestType));
        PerformanceLogger.startConnTimer();
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            // The same limit applies to connecting and to reading; running out throws
            // SocketTimeoutException.
            conn.setConnectTimeout(ClientAppConst.CONNECTION_TIMEOUT);
            conn.setReadTimeout(ClientAppConst.CONNECTION_TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // A request sent before any cookie has been received goes out without one.
            if (strSessionCookie != null) {
                conn.setRequestProperty("Cookie", strSessionCookie);
            }
            OutputStream out = conn.getOutputStream();
            out.write(strParameters.getBytes("UTF-8"));
            out.close();

            // getInputStream throws on an HTTP error status, so the cookie and body are taken only
            // from successful replies.
            InputStream in = conn.getInputStream();
            String strCookie = conn.getHeaderField("Set-Cookie");
            if (strCookie != null) {
                // Only the part before the first ";" is kept, e.g. "ID=ab12; Path=/" becomes
                // "ID=ab12".
                strSessionCookie = strCookie.split(";")[0];
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 only at the end of the stream.
            while ((len = in.read(buf)) >= 0) {
                body.write(buf, 0, len);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // This runs on every path, including when an exception is thrown.
            conn.disconnect();
            PerformanceLogger.stopConnTimer();
        }
    }

    protected abstract ResponseVO processResponse(String pResponse) throws Exception;
}
