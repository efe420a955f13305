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
    public void orderRules() {
        TradingServer server = Server.start();
        Market.Account acct = server.market.accounts.get("12345678");
        Market.Instrument hsbc = server.market.instruments.get("00005");
        Market.Instrument apple = server.market.instruments.get("AAPL");
        Market.Instrument option = server.market.instruments.get("SO2388A");
        assertRefused("UNKNOWN_SYMBOL", () -> server.checkOrder("US", hsbc, "BUY", "LMT", "10", "1", acct));
        assertRefused("INVALID_ORDER_TYPE", () -> server.checkOrder("HK", hsbc, "BUY", "LMT", "400", "65", acct));
        assertRefused("INVALID_QTY", () -> server.checkOrder("HK", hsbc, "BUY", "LO", "-400", "65", acct));
        assertRefused("INVALID_LOT", () -> server.checkOrder("HK", hsbc, "BUY", "LO", "450", "65", acct));
        assertRefused("MISSING_PRICE", () -> server.checkOrder("HK", hsbc, "BUY", "LO", "400", "", acct));
        assertEquals(400, server.checkOrder("HK", hsbc, "BUY", "AO", "400", "", acct));
        assertRefused("STR_US_TRADE_ORDER_LIMIT", () -> server.checkOrder("US", apple, "BUY", "LMT", "100001", "190", acct));
        assertEquals(100000, server.checkOrder("US", apple, "BUY", "LMT", "100000", "190", acct));
        assertRefused("OVER_HOLDING", () -> server.checkOrder("OPTION", option, "SELL", "LO", "5001", "24", acct));
        assertEquals(5000, server.checkOrder("OPTION", option, "SELL", "LO", "5000", "24", acct));
    }

    @Test
    public void orderChangeRulesAndStatus() {
        Market.Order o = new Market.Order();
        o.instrument = Server.start().market.instruments.get("00700");
        o.type = "LO";
        o.originalQty = o.quantity = 300;
        Market.Fill fill = new Market.Fill();
        fill.quantity = 100;
        o.fills.add(fill);
        assertEquals("PFL", o.status());
        assertRefused("QTY_BELOW_FILLED", () -> TradingServer.checkChange(o, "50", "380"));
        assertRefused("INVALID_LOT", () -> TradingServer.checkChange(o, "150", "380"));
        assertRefused("INVALID_PRICE", () -> TradingServer.checkChange(o, "200", "0"));
        assertEquals(100, TradingServer.checkChange(o, "100", "380"));
        o.quantity = 100;
        assertEquals("FLL", o.status());
        assertRefused("CANNOT_CHANGE", () -> TradingServer.checkChange(o, "200", "380"));
        o.quantity = 300;
        o.cancelled = true;
        assertEquals("CAN", o.status());
        assertEquals(0, o.outstanding());
    }

    @Test
    public void historyFilterBalanceAndProfileRules() {
        TradingServer server = Server.start();
        Market.Account demo = server.market.accounts.get("12345678");
        assertTrue(server.history(demo, "1M", "ALL").size() >= 15);
        assertTrue(server.history(demo, "1M", "CASH").stream().allMatch(t -> t.kind.equals("CASH")));
        assertTrue(server.history(demo, "7D", "ALL").size() < server.history(demo, "1M", "ALL").size());
        assertEquals(18, server.history(demo, "1Y", "ALL").size());
        assertRefused("INVALID_PERIOD", () -> server.history(demo, "2W", "ALL"));

        java.math.BigDecimal[] hkd = server.cashHoldings(server.market.accounts.get("44445555")).get("HKD");
        assertEquals("77000.00 100000.00 72300.00 149300.00", hkd[0].setScale(2) + " " + hkd[1].setScale(2) + " "
                + hkd[2].setScale(2) + " " + hkd[3].setScale(2));

        Market.User u = new Market.User();
        u.accounts.add("12345678");
        java.util.Map<String, String> form = new java.util.HashMap<>(java.util.Map.of("add3", "KOWLOON", "tel3", "1",
                "eveTel3", "2", "mobile3", "3", "select3", "12345678", "textfield6", "a@b.com"));
        TradingServer.editProfile(u, form);
        assertEquals("KOWLOON", u.profile.get("HOME_ADDR3"));
        form.put("textfield6", "not-an-address");
        assertRefused("INVALID_EMAIL", () -> TradingServer.editProfile(u, form));
        form.put("textfield6", "");
        form.put("select3", "99999999");
        assertRefused("INVALID_ACCOUNT", () -> TradingServer.editProfile(u, form));
        form.put("add3", "");
        assertRefused("MISSING_FIELD", () -> TradingServer.editProfile(u, form));
    }

    @Test
    public void wrongPasswordAndMissingSessionAreRefused() throws Exception {
        assertTrue(post("LOGIN", "login=demo&password=nope").contains("<CODE>1</CODE><ERROR_CODE>INVALID_LOGIN</ERROR_CODE>"));
        assertTrue(post("LOGIN", "login=nobody&password=demo123").contains("<ERROR_CODE>INVALID_LOGIN</ERROR_CODE>"));
        assertTrue(post("LOGOUT", "").contains("<ERROR_CODE>SESSION_EXPIRED_OR_NOT_YET_LOGIN</ERROR_CODE>"));
    }

    @Test
    public void olderVersionsGetAnUpgradeForcedBelowTheMinimum() throws Exception {
        assertTrue(TradingServer.compareVersions("0.9.5", "1.0") < 0);
        assertTrue(TradingServer.compareVersions("1.0.0", "1.0") == 0);
        assertTrue(TradingServer.compareVersions("1.10", "1.9") > 0);
        assertTrue(post("LOGIN", "login=wong&password=wong123&version=1.0").indexOf("UPGRADE_CODE") < 0);
        assertTrue(post("LOGIN", "login=wong&password=wong123&version=0.95").contains("<UPGRADE_CODE>2</UPGRADE_CODE>"));
        assertTrue(post("LOGIN", "login=wong&password=wong123&version=0.8").contains("<UPGRADE_CODE>1</UPGRADE_CODE>"));
    }
}
