// Stand-in for the trading server that the client talks to, which cannot be had here.
// A small HTTP server on 127.0.0.1 that speaks the client's XML protocol: each request type is
// posted as form fields to /<REQUEST_TYPE> and answered with
// <RESPONSE TYPE=".."><CODE>..</CODE><ERROR_CODE>..</ERROR_CODE>..payload..</RESPONSE>.
// Its state is held in memory (see Market), loaded from stubs/data/seed.txt; every reply is
// computed from the request and that state. Passwords arrive RSA-encrypted with the client's
// public key and are decrypted with the private key that only stubs/keys holds.
// Start: java -cp target/classes stubs.server.TradingServer PORT [SEED_FILE] [PRIVATE_KEY_FILE]
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.DecimalFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubs.server.Market.Account;
import stubs.server.Market.Fill;
import stubs.server.Market.Holding;
import stubs.server.Market.Instrument;
import stubs.server.Market.Order;
import stubs.server.Market.Transaction;
import stubs.server.Market.User;

public class TradingServer {

    /** A refused request: the return code and the error code the client shows the text of. */
    static class Refusal extends RuntimeException {
        final String code, errorCode;

        Refusal(String pCode, String pErrorCode) {
            super(pErrorCode);
            code = pCode;
            errorCode = pErrorCode;
        }
    }

    static class Session {
        User user;
        String account;
    }

    private static final List<String> NO_PRICE_TYPES = Arrays.asList("AO", "MKT");
    private static final Map<String, List<String>> ORDER_TYPES = Map.of("HK", List.of("ELO", "LO", "SLO", "AO"),
            "US", List.of("LMT", "MKT"), "OPTION", List.of("LO"), "USOPTION", List.of("LMT"));
    private static final Map<String, Integer> PERIOD_DAYS = Map.of("7D", 7, "1M", 30, "3M", 91, "1Y", 365);
    private static final int PAGE_SIZE = 5;
    private static final DateTimeFormatter PLACEMENT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public final Market market;
    /** The request types received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final RSAPrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public TradingServer(Path pSeed, Path pPrivateKey) throws Exception {
        market = new Market(pSeed);
        privateKey = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(pPrivateKey)));
    }

    public static void main(String[] args) throws Exception {
        TradingServer server = new TradingServer(Paths.get(args.length > 1 ? args[1] : "stubs/data/seed.txt"),
                Paths.get(args.length > 2 ? args[2] : "stubs/keys/privkey.der"));
        int port = server.start(Integer.parseInt(args[0]));
        System.out.println("Stand-in trading server on http://localhost:" + port);
    }

    /** Starts on the port (0: any free one) of 127.0.0.1 and returns the port. */
    public int start(int pPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), pPort), 0);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized boolean isLoggedIn(String pLogin) {
        for (Session s : sessions.values()) {
            if (s.user.login.equals(pLogin)) return true;
        }
        return false;
    }

    /** Ends every session, as a restart of the server would. */
    public void dropSessions() {
        sessions.clear();
    }

    private void handle(HttpExchange pExchange) throws IOException {
        String path = pExchange.getRequestURI().getPath();
        String type = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = parseForm(new String(pExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String sid = null;
        String cookie = pExchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null && cookie.startsWith("SID=")) sid = cookie.substring(4);
        requests.add(type);

        StringBuilder payload = new StringBuilder();
        StringBuilder upgrade = new StringBuilder();
        String code = "0", errorCode = "";
        try {
            synchronized (this) {
                String newSid = dispatch(type, params, sid, payload, upgrade);
                if (newSid != null) pExchange.getResponseHeaders().add("Set-Cookie", "SID=" + newSid + "; Path=/");
            }
        } catch (Refusal r) {
            code = r.code;
            errorCode = r.errorCode;
            payload.setLength(0);
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE TYPE=\"" + esc(type) + "\">"
                + el("CODE", code) + el("ERROR_CODE", errorCode) + upgrade + "<DETAIL>" + payload + "</DETAIL></RESPONSE>";
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        pExchange.getResponseHeaders().add("Content-Type", "text/xml; charset=UTF-8");
        pExchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = pExchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers one request; returns the id of a session it opened, if any. */
    private String dispatch(String pType, Map<String, String> p, String pSid, StringBuilder r, StringBuilder pUpgrade) {
        switch (pType) {
        case "LOGIN":
            return login(p, r, pUpgrade);
        case "CHG_PWD":
            return changePassword(p, r);
        default:
        }
        Session s = pSid == null ? null : sessions.get(pSid);
        if (s == null) throw new Refusal("1", "SESSION_EXPIRED_OR_NOT_YET_LOGIN");
        switch (pType) {
        case "LOGOUT":
            sessions.remove(pSid);
            break;
        case "HK_TRADE_REVW": case "US_TRADE_REVW": case "HK_OPTION_REVW": case "US_OPTION_REVW":
            order(pType, p, s, false, r);
            break;
        case "HK_TRADE_SEND": case "US_TRADE_SEND": case "HK_OPTION_SEND": case "US_OPTION_SEND":
            order(pType, p, s, true, r);
            break;
        case "ORDER_STATUS":
            for (Order o : sorted(account(s, p.get("select2")).orders)) orderElement(o, r, false);
            break;
        case "ORDER_DETAIL":
            orderElement(findOrder(s, p.get("str")), r, true);
            break;
        case "ORDER_CHG_REVW": case "ORDER_CHG_SEND":
            changeOrder(s, p, pType.equals("ORDER_CHG_SEND"), r);
            break;
        case "ORDER_CANCEL":
            cancelOrder(s, p, r);
            break;
        case "HOLDING":
            holdings(account(s, p.get("selectAcct")), r);
            break;
        case "BALANCE_SIMPLE": case "BALANCE_V2":
            balance(account(s, p.get("selectAcct")), pType.equals("BALANCE_V2"), r);
            break;
        case "TRANS_HIST":
            history(account(s, p.get("selectAcct")), p, r);
            break;
        case "ACCT_PROF_REVW":
            profile(s.user, r);
            break;
        case "ACCT_PROF_EDIT":
            editProfile(s.user, p);
            break;
        default:
            throw new Refusal("99", "UNKNOWN_REQUEST");
        }
        return null;
    }

    // ---------------------------------------------------------------- sign-in

    private String login(Map<String, String> p, StringBuilder r, StringBuilder pUpgrade) {
        User u = market.users.get(p.get("login"));
        if (u == null || !u.password.equals(password(p, "encpasswd", "password"))) {
            throw new Refusal("1", "INVALID_LOGIN");
        }
        String version = p.get("version");
        if (version != null && compareVersions(version, market.settings.get("CURRENT_VERSION")) < 0) {
            boolean forced = compareVersions(version, market.settings.get("MIN_VERSION")) < 0;
            pUpgrade.append(el("UPGRADE_CODE", forced ? "1" : "2")).append(el("UPGRADE_LINK", market.settings.get("DOWNLOAD_URL")));
        }
        if (u.mustChange) throw new Refusal("4", "CHANGE_PASSWORD");
        return openSession(u, r);
    }

    private String changePassword(Map<String, String> p, StringBuilder r) {
        User u = market.users.get(p.get("login"));
        String current = password(p, "encpasswd", "password");
        String fresh = password(p, "newEncpasswd", "newPassword");
        String retyped = password(p, "retypeEncpasswd", "retypePassword");
        checkNewPassword(u, current, fresh, retyped);
        u.password = fresh;
        u.mustChange = false;
        return openSession(u, r);
    }

    /** The rules of a password change. */
    static void checkNewPassword(User u, String pCurrent, String pNew, String pRetyped) {
        if (u == null || !u.password.equals(pCurrent)) throw new Refusal("1", "INVALID_PASSWORD");
        if (pNew == null || !pNew.equals(pRetyped)) throw new Refusal("1", "PASSWORD_NOT_MATCH");
        if (pNew.equals(pCurrent)) throw new Refusal("1", "SAME_PASSWORD");
        if (pNew.length() < 6 || pNew.length() > 8) throw new Refusal("1", "INVALID_NEW_PASSWORD");
    }

    private String openSession(User u, StringBuilder r) {
        byte[] id = new byte[16];
        random.nextBytes(id);
        String sid = new BigInteger(1, id).toString(16);
        Session s = new Session();
        s.user = u;
        s.account = u.profile.get("DEF_ACCOUNT_NUM");
        sessions.put(sid, s);
        r.append(el("CUST_ID", u.custId)).append(el("LANG", u.lang)).append(el("AASTOCKS_LOGIN", u.quoteDigest));
        r.append("<ACCOUNT>");
        for (String a : u.accounts) {
            r.append("<ACCOUNT_NO PRIMARY=\"").append(a.equals(s.account) ? "TRUE" : "FALSE").append("\">")
                    .append(esc(a)).append("</ACCOUNT_NO>");
        }
        r.append("</ACCOUNT>");
        return sid;
    }

    /** The plain password: decrypted from the encrypted field when it is there. */
    private String password(Map<String, String> p, String pEncKey, String pPlainKey) {
        String enc = p.get(pEncKey);
        if (enc == null) return p.get(pPlainKey);
        try {
            BigInteger plain = new BigInteger(enc).modPow(privateKey.getPrivateExponent(), privateKey.getModulus());
            byte[] bytes = plain.toByteArray();
            int start = bytes.length > 1 && bytes[0] == 0 ? 1 : 0;
            return new String(bytes, start, bytes.length - start, StandardCharsets.UTF_8);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static int compareVersions(String pA, String pB) {
        String[] a = pA.split("\\."), b = pB.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    // ---------------------------------------------------------------- orders

    private Account account(Session s, String pNumber) {
        String number = pNumber == null ? s.account : pNumber;
        if (!s.user.accounts.contains(number)) throw new Refusal("1", "INVALID_ACCOUNT");
        s.account = number;
        return market.accounts.get(number);
    }

    private void order(String pType, Map<String, String> p, Session s, boolean pSend, StringBuilder r) {
        String mkt = pType.startsWith("HK_TRADE") ? "HK" : pType.startsWith("US_TRADE") ? "US"
                : pType.startsWith("HK_OPTION") ? "OPTION" : "USOPTION";
        Account acct = account(s, p.get(pSend ? "acctid" : "select2"));
        String side = p.get(pSend ? "buyorsell" : "radiobutton");
        String type = p.get(mkt.equals("US") ? "ordtype" : "orderType");
        Instrument in = market.instruments.get(p.get("symbol"));
        String priceText = p.get(pSend ? "price" : "price2");
        long qty = checkOrder(mkt, in, side, type, p.get("qty"), priceText, acct);
        BigDecimal price = NO_PRICE_TYPES.contains(type) ? null : new BigDecimal(priceText.trim());
        String qualifier = p.get("orderQualifier") == null ? "" : p.get("orderQualifier");
        Order placed = null;
        if (pSend) {
            String signature = mkt + "|" + in.code + "|" + side + "|" + qty + "|" + price + "|" + type;
            if (signature.equals(acct.lastOrderSent) && !"true".equals(p.get("acceptDuplicate"))) {
                throw new Refusal("1", "TRD00998");
            }
            placed = market.newOrder(acct, in, side, qty, price, type, qualifier);
            acct.lastOrderSent = signature;
            r.append(el("ORDER_ID", placed.id));
        }
        r.append(el("ACCOUNT_ID", acct.number)).append(el("SYMBOL", in.code)).append(el("NAME", in.name))
                .append(el("NAME_CHI", in.nameChi)).append(el("NAME_CHS", in.nameChs)).append(el("BUY_OR_SELL", side))
                .append(el("QUANTITY", String.valueOf(qty))).append(el("PRICE", price == null ? "" : price.toPlainString()))
                .append(el("ORDER_TYPE", type)).append(el("ORDER_QUALIFIER", qualifier));
        if (!pSend) r.append(el("LOT_SIZE", String.valueOf(in.lot)));
        if (placed != null) r.append(el("DATE", placed.placed.format(SHOWN)));
    }

    /** The rules of a new order; returns its quantity. */
    long checkOrder(String pMarket, Instrument in, String pSide, String pType, String pQty, String pPrice, Account pAcct) {
        if (in == null || !in.market.equals(pMarket)) throw new Refusal("1", "UNKNOWN_SYMBOL");
        if (!ORDER_TYPES.get(pMarket).contains(pType)) throw new Refusal("1", "INVALID_ORDER_TYPE");
        long qty = parseQuantity(pQty, "INVALID_QTY");
        if (pMarket.equals("HK") && qty % in.lot != 0) throw new Refusal("1", "INVALID_LOT");
        long limit = Long.parseLong(market.settings.get("US_ORDER_LIMIT"));
        if (pMarket.startsWith("US") && qty > limit) throw new Refusal("1", "STR_US_TRADE_ORDER_LIMIT");
        if (!NO_PRICE_TYPES.contains(pType)) checkPrice(pPrice, "MISSING_PRICE");
        if (in.isOption()) {
            Holding h = pAcct.holdings.get(in.code);
            if (!"SELL".equals(pSide) || h == null || qty > h.quantity) throw new Refusal("1", "OVER_HOLDING");
        }
        return qty;
    }

    private static long parseQuantity(String pQty, String pError) {
        try {
            long qty = Long.parseLong(pQty.trim());
            if (qty > 0) return qty;
        } catch (RuntimeException e) {
            // refused below
        }
        throw new Refusal("1", pError);
    }

    private static void checkPrice(String pPrice, String pError) {
        try {
            if (new BigDecimal(pPrice.trim()).signum() > 0) return;
        } catch (RuntimeException e) {
            // refused below
        }
        throw new Refusal("1", pError);
    }

    private static List<Order> sorted(List<Order> pOrders) {
        List<Order> list = new ArrayList<>(pOrders);
        list.sort(Comparator.comparing((Order o) -> o.placed).thenComparing(o -> o.id).reversed());
        return list;
    }

    private Order findOrder(Session s, String pOrderId) {
        for (String number : s.user.accounts) {
            for (Order o : market.accounts.get(number).orders) {
                if (o.id.equals(pOrderId)) return o;
            }
        }
        throw new Refusal("1", "ORDER_NOT_FOUND");
    }

    private void orderElement(Order o, StringBuilder r, boolean pWithFills) {
        Instrument in = o.instrument;
        String open = o.isOpen() ? "TRUE" : "FALSE";
        r.append("<ORDER ORDER_ID=\"").append(o.id).append("\" ALLOW_CANCEL=\"").append(open)
                .append("\" ALLOW_CHANGE=\"").append(open).append("\">");
        r.append(el("MARKET_ID", in.market)).append(el("PRODUCT_LINE", in.isOption() ? "OPT" : "EQ"))
                .append(el("SYMBOL", in.code)).append(el("NAME", in.name)).append(el("NAME_CHI", in.nameChi))
                .append(el("NAME_CHS", in.nameChs)).append(el("ORDER_DURATION", "DAY"))
                .append(el("ORIGINAL_QUANTITY", String.valueOf(o.originalQty)))
                .append(el("FILLED_QUANTITY", String.valueOf(o.filled())))
                .append(el("OUTSTANDING_QUANTITY", String.valueOf(o.outstanding())))
                .append(el("REDUCED_QUANTITY", String.valueOf(Math.max(0, o.originalQty - o.quantity))))
                .append(el("CANCELED_QUANTITY", String.valueOf(o.cancelledQty)))
                .append(el("BUY_OR_SELL", o.side)).append(el("PRICE", o.price == null ? "" : o.price.toPlainString()))
                .append(el("CURRENCY", in.currency)).append(el("ORDER_TYPE", o.type))
                .append(el("ORDER_QUALIFIER", o.qualifier)).append(el("ORDER_STATUS", o.status()))
                .append(el("PLACEMENT_DATE", o.placed.format(PLACEMENT)))
                .append(el("ORDER_QUANTITY", String.valueOf(o.quantity)));
        if (pWithFills) {
            for (Fill f : o.fills) {
                r.append("<FILLED_ORDER>").append(el("FILLED_QUANTITY", String.valueOf(f.quantity)))
                        .append(el("FILLED_PRICE", f.price.toPlainString())).append("</FILLED_ORDER>");
            }
        }
        r.append("</ORDER>");
    }

    private void changeOrder(Session s, Map<String, String> p, boolean pApply, StringBuilder r) {
        Order o = findOrder(s, p.get("orderId"));
        long qty = checkChange(o, p.get("newQnty"), p.get("newPrice"));
        if (pApply) {
            o.quantity = qty;
            if (!NO_PRICE_TYPES.contains(o.type)) o.price = new BigDecimal(p.get("newPrice").trim());
        }
        r.append(el("ORDER_ID", o.id));
    }

    /** The rules of an order change; returns the new quantity. */
    static long checkChange(Order o, String pQty, String pPrice) {
        if (!o.isOpen()) throw new Refusal("1", "CANNOT_CHANGE");
        long qty = parseQuantity(pQty, "INVALID_QTY");
        if (qty < o.filled()) throw new Refusal("1", "QTY_BELOW_FILLED");
        if (o.instrument.market.equals("HK") && qty % o.instrument.lot != 0) throw new Refusal("1", "INVALID_LOT");
        if (!NO_PRICE_TYPES.contains(o.type)) checkPrice(pPrice, "INVALID_PRICE");
        return qty;
    }

    private void cancelOrder(Session s, Map<String, String> p, StringBuilder r) {
        Order o = findOrder(s, p.get("orderId"));
        if (!o.isOpen()) throw new Refusal("1", "CANNOT_CANCEL");
        o.cancelledQty = o.outstanding();
        o.cancelled = true;
        r.append(el("ORDER_ID", o.id));
    }

    // ---------------------------------------------------------------- account

    private void holdings(Account a, StringBuilder r) {
        for (Holding h : a.holdings.values()) {
            Instrument in = h.instrument;
            boolean us = in.market.startsWith("US");
            r.append("<HOLDINGS_DETAIL>").append(el("EXCHANGE_ID", us ? "US" : "SEHK")).append(el("MARKET_ID", in.market))
                    .append(el("PRODUCT_LINE", in.isOption() ? "OPT" : in.market.equals("ELN") ? "ELN" : "EQ"))
                    .append(el("SYMBOL", in.code)).append(el("UNDERLYING_SYMBOL", in.underlying))
                    .append(el("STOCK_NAME", in.name)).append(el("STOCK_NAME_CHI", in.nameChi))
                    .append(el("STOCK_NAME_CHS", in.nameChs)).append(el("CURRENCY", in.currency))
                    .append(el("PRICE", (in.isOption() ? in.strike : in.price).toPlainString()))
                    .append(el("MARKET_VALUE", money(market.marketValue(h))))
                    .append(el("QUANTITY", String.valueOf(h.quantity)))
                    .append(el("UNAVAILABLE_QUANTITY", String.valueOf(h.unvested))).append("</HOLDINGS_DETAIL>");
        }
    }

    /** Cash of each currency less what open buy orders hold back, market value and portfolio value. */
    Map<String, BigDecimal[]> cashHoldings(Account a) {
        Map<String, BigDecimal[]> result = new java.util.TreeMap<>();
        for (Map.Entry<String, BigDecimal> c : a.cash.entrySet()) row(result, c.getKey())[1] = c.getValue();
        for (Order o : a.orders) {
            if (!o.side.equals("BUY") || !o.isOpen()) continue;
            BigDecimal price = o.price == null ? o.instrument.price : o.price;
            BigDecimal[] row = row(result, o.instrument.currency);
            row[0] = row[0].subtract(price.multiply(BigDecimal.valueOf(o.outstanding())));
        }
        for (Holding h : a.holdings.values()) {
            BigDecimal[] row = row(result, h.instrument.currency);
            row[2] = row[2].add(market.marketValue(h));
        }
        for (BigDecimal[] row : result.values()) {
            row[0] = row[0].add(row[1]);
            row[3] = row[0].add(row[2]);
        }
        return result;
    }

    private static BigDecimal[] row(Map<String, BigDecimal[]> pRows, String pCcy) {
        return pRows.computeIfAbsent(pCcy, c -> new BigDecimal[] { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO });
    }

    private void balance(Account a, boolean pFull, StringBuilder r) {
        Map<String, BigDecimal[]> rows = cashHoldings(a);
        BigDecimal[] total = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
        for (Map.Entry<String, BigDecimal[]> e : rows.entrySet()) {
            for (int i = 0; i < 4; i++) total[i] = total[i].add(market.toHKD(e.getValue()[i], e.getKey()));
        }
        BigDecimal stocks = BigDecimal.ZERO;
        for (Holding h : a.holdings.values()) {
            String m = h.instrument.market;
            if (m.equals("HK") || m.equals("US")) stocks = stocks.add(market.toHKD(market.marketValue(h), h.instrument.currency));
        }
        BigDecimal half = new BigDecimal("0.5");
        BigDecimal qualified = total[0].add(stocks.multiply(half));
        r.append("<CONSOLIDATED_CASH_HOLDING CURRENCY=\"HKD\">");
        if (pFull) {
            r.append(el("TRADE_DATE_BALANCE", money(total[0]))).append(el("SETTLEMENT_DATE_BALANCE", money(total[1])))
                    .append(el("MARKET_VALUE", money(total[2]))).append(el("PORTFOLIO_VALUE", money(total[3])))
                    .append(el("BUYING_POWER_QUALIFIED_SEC", money(qualified)))
                    .append(el("INVESTMENT_POWER", money(total[0].add(total[2].multiply(half)))));
        } else {
            r.append(el("CONSOLIDATED_BUYING_POWER", money(total[0]))).append(el("BUYING_POWER_QUALIFIED_SEC", money(qualified)));
        }
        r.append("</CONSOLIDATED_CASH_HOLDING>");
        if (!pFull) return;
        for (Map.Entry<String, BigDecimal[]> e : rows.entrySet()) {
            BigDecimal[] v = e.getValue();
            r.append("<CASH_HOLDING CURRENCY=\"").append(esc(e.getKey())).append("\">")
                    .append(el("TRADE_DATE_BALANCE", money(v[0]))).append(el("SETTLEMENT_DATE_BALANCE", money(v[1])))
                    .append(el("MARKET_VALUE", money(v[2]))).append(el("PORTFOLIO_VALUE", money(v[3])))
                    .append("</CASH_HOLDING>");
        }
    }

    /** The account's transactions and the fills of its orders, newest first, of the period and kind asked. */
    List<Transaction> history(Account a, String pPeriod, String pFilter) {
        Integer days = PERIOD_DAYS.get(pPeriod);
        if (days == null) throw new Refusal("1", "INVALID_PERIOD");
        LocalDateTime from = LocalDateTime.now().minusDays(days);
        List<Transaction> all = new ArrayList<>(a.transactions);
        for (Order o : a.orders) {
            for (Fill f : o.fills) {
                Transaction t = new Transaction();
                t.date = o.placed;
                t.kind = "TRADE";
                t.description = o.side;
                t.code = o.instrument.code;
                t.price = f.price.toPlainString();
                t.quantity = String.valueOf(f.quantity);
                BigDecimal amount = f.price.multiply(BigDecimal.valueOf(f.quantity));
                t.amount = o.side.equals("BUY") ? amount.negate() : amount;
                t.currency = o.instrument.currency;
                t.remark = t.remarkChi = t.remarkChs = "";
                all.add(t);
            }
        }
        List<Transaction> result = new ArrayList<>();
        for (Transaction t : all) {
            if (!t.date.isBefore(from) && (pFilter.equals("ALL") || pFilter.equals(t.kind))) result.add(t);
        }
        result.sort(Comparator.comparing((Transaction t) -> t.date).reversed());
        return result;
    }

    private void history(Account a, Map<String, String> p, StringBuilder r) {
        List<Transaction> list = history(a, p.get("select"), String.valueOf(p.get("FilterStr")));
        int pages = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = (int) parseQuantity(p.get("page"), "INVALID_PAGE");
        if (page > pages) throw new Refusal("1", "INVALID_PAGE");
        r.append(el("PAGE", String.valueOf(page))).append(el("TOTAL_PAGE", String.valueOf(pages)));
        for (Transaction t : list.subList((page - 1) * PAGE_SIZE, Math.min(list.size(), page * PAGE_SIZE))) {
            Instrument in = market.instruments.get(t.code);
            r.append("<RECORD>").append(el("DATE", t.date.format(DAY))).append(el("TRANSACTION", t.kind))
                    .append(el("DESCRIPTION", t.description)).append(el("SYMBOL", t.code))
                    .append(el("NAME", in == null ? "" : in.name)).append(el("NAME_CHI", in == null ? "" : in.nameChi))
                    .append(el("NAME_CHS", in == null ? "" : in.nameChs)).append(el("PRICE", t.price))
                    .append(el("QUANTITY", t.quantity)).append(el("AMOUNT", money(t.amount))).append(el("CURRENCY", t.currency))
                    .append(el("REMARK", t.remark)).append(el("REMARK_CHI", t.remarkChi))
                    .append(el("REMARK_CHS", t.remarkChs)).append("</RECORD>");
        }
    }

    private void profile(User u, StringBuilder r) {
        for (Map.Entry<String, String> e : u.profile.entrySet()) r.append(el(e.getKey(), e.getValue()));
    }

    private static final String[][] PROFILE_FIELDS = { { "textfield", "HOME_ADDR1" }, { "textfield2", "HOME_ADDR2" },
        { "add3", "HOME_ADDR3" }, { "tel1", "TEL1" }, { "tel2", "TEL2" }, { "tel3", "TEL3" }, { "eveTel1", "EVEPHONE1" },
        { "eveTel2", "EVEPHONE2" }, { "eveTel3", "EVEPHONE3" }, { "mobile1", "MOBILE1" }, { "mobile2", "MOBILE2" },
        { "mobile3", "MOBILE3" }, { "fax1", "FAX1" }, { "fax2", "FAX2" }, { "fax3", "FAX3" }, { "textfield6", "EMAIL" },
        { "select3", "DEF_ACCOUNT_NUM" }, { "select5", "PREFER_LANG" }, { "email_meterial_com", "MARKETING_EMAIL" },
        { "sms_trd_com", "SMS_TRADE" } };

    /** The rules of a profile change; then the new values are kept. */
    static void editProfile(User u, Map<String, String> p) {
        Map<String, String> values = new HashMap<>();
        for (String[] f : PROFILE_FIELDS) values.put(f[1], p.get(f[0]) == null ? "" : p.get(f[0]).trim());
        String address = values.get("HOME_ADDR1") + values.get("HOME_ADDR2") + values.get("HOME_ADDR3");
        for (String required : new String[] { address, values.get("TEL3"), values.get("EVEPHONE3"), values.get("MOBILE3") }) {
            if (required.isEmpty()) throw new Refusal("1", "MISSING_FIELD");
        }
        String email = values.get("EMAIL");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Refusal("1", "INVALID_EMAIL");
        if (!u.accounts.contains(values.get("DEF_ACCOUNT_NUM"))) throw new Refusal("1", "INVALID_ACCOUNT");
        u.profile.putAll(values);
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> parseForm(String pBody) {
        Map<String, String> params = new HashMap<>();
        for (String pair : pBody.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String money(BigDecimal pValue) {
        return new DecimalFormat("#,##0.00").format(pValue.setScale(2, RoundingMode.HALF_UP));
    }

    private static String el(String pTag, String pValue) {
        return "<" + pTag + ">" + esc(pValue == null ? "" : pValue) + "</" + pTag + ">";
    }

    private static String esc(String pValue) {
        return pValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
