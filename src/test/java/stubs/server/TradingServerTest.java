package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solletro.Server;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** The rules of the stand-in trading server. */
public class TradingServerTest {

    static String post(String pType, String pForm) throws Exception {
        Server.start();
        HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("BOCI_URL") + "/" + pType).openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(pForm.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void assertRefused(String pErrorCode, Runnable pCheck) {
        try {
            pCheck.run();
            fail("accepted, expected " + pErrorCode);
        } catch (TradingServer.Refusal r) {
            assertEquals(pErrorCode, r.errorCode);
        }
    }

    @Test
    public void passwordChangeRules() {
        Market.User u = new Market.User();
        u.password = "old123";
        assertRefused("INVALID_PASSWORD", () -> TradingServer.checkNewPassword(u, "wrong1", "new123", "new123"));
        assertRefused("PASSWORD_NOT_MATCH", () -> TradingServer.checkNewPassword(u, "old123", "new123", "new124"));
        assertRefused("SAME_PASSWORD", () -> TradingServer.checkNewPassword(u, "old123", "old123", "old123"));
        assertRefused("INVALID_NEW_PASSWORD", () -> TradingServer.checkNewPassword(u, "old123", "new12345678", "new12345678"));
        TradingServer.checkNewPassword(u, "old123", "new123", "new123");
    }

    @Test
    public void wrongPasswordAndMissingSessionAreRefused() throws Exception {
        assertTrue(post("LOGIN", "login=demo&password=nope").contains("<CODE>1</CODE><ERROR_CODE>INVALID_LOGIN</ERROR_CODE>"));
        assertTrue(post("LOGIN", "login=nobody&password=demo123").contains("<ERROR_CODE>INVALID_LOGIN</ERROR_CODE>"));
        assertTrue(post("LOGOUT", "").contains("<ERROR_CODE>SESSION_EXPIRED_OR_NOT_YET_LOGIN</ERROR_CODE>"));
    }
}
