// Part of the stand-in for the trading server that the client talks to (see TradingServer): the
// server's state, loaded from the seed data file and kept in memory.
package stubs.server;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Users, accounts, instruments, cash, holdings, orders and past transactions. */
public class Market {

    public static class Instrument {
        public String market, code, name, nameChi, nameChs, currency, underlying;
        public long lot;
        public BigDecimal price, strike;

        public boolean isOption() {
            return market.equals("OPTION") || market.equals("USOPTION");
        }
    }

    public static class User {
        public String login, password, custId, lang, quoteDigest;
        public boolean mustChange;
        public List<String> accounts = new ArrayList<>();
        public Map<String, String> profile = new LinkedHashMap<>();
    }

    public static class Holding {
        public Instrument instrument;
        public long quantity, unvested;
    }

    public static class Fill {
        public long quantity;
        public BigDecimal price;
    }

    public static class Order {
        public String id, account, side, type, qualifier = "";
        public Instrument instrument;
        public long originalQty, quantity;
        public BigDecimal price;
        public List<Fill> fills = new ArrayList<>();
        public boolean cancelled;
        public long cancelledQty;
        public LocalDateTime placed;

        public long filled() {
            long sum = 0;
            for (Fill f : fills) sum += f.quantity;
            return sum;
        }

        public long outstanding() {
            return cancelled ? 0 : quantity - filled();
        }

        /** OUT outstanding, PFL partly filled, FLL filled, CAN cancelled. */
        public String status() {
            if (cancelled) return "CAN";
            long filled = filled();
            return filled >= quantity ? "FLL" : filled > 0 ? "PFL" : "OUT";
        }

        public boolean isOpen() {
            return status().equals("OUT") || status().equals("PFL");
        }
    }

    public static class Transaction {
        public String account, kind, description, code, currency, remark, remarkChi, remarkChs;
        public String price, quantity;
        public BigDecimal amount;
        public LocalDateTime date;
    }

    public static class Account {
        public String number;
        public Map<String, BigDecimal> cash = new LinkedHashMap<>();
        public Map<String, Holding> holdings = new LinkedHashMap<>();
        public List<Order> orders = new ArrayList<>();
        public List<Transaction> transactions = new ArrayList<>();
        public String lastOrderSent;
    }

    public final Map<String, String> settings = new LinkedHashMap<>();
    public final Map<String, BigDecimal> rates = new LinkedHashMap<>();
    public final Map<String, Instrument> instruments = new LinkedHashMap<>();
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    private long lastOrderNo;

    /** Reads the seed data file; dates in it count back from now. */
    public Market(Path pSeed) throws IOException {
        LocalDateTime now = LocalDateTime.now();
        for (String line : Files.readAllLines(pSeed, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
            case "SETTING":
                settings.put(f[1], f[2]);
                break;
            case "RATE":
                rates.put(f[1], new BigDecimal(f[2]));
                break;
            case "INSTR":
                Instrument in = new Instrument();
                in.market = f[1];
                in.code = f[2];
                in.name = f[3];
                in.nameChi = f[4];
                in.nameChs = f[5];
                in.lot = Long.parseLong(f[6]);
                in.currency = f[7];
                in.price = new BigDecimal(f[8]);
                in.underlying = f[9];
                in.strike = f[10].isEmpty() ? null : new BigDecimal(f[10]);
                instruments.put(in.code, in);
                break;
            case "USER":
                User u = new User();
                u.login = f[1];
                u.password = f[2];
                u.custId = f[3];
                u.lang = f[4];
                u.mustChange = f[5].equals("Y");
                u.quoteDigest = f[6];
                u.accounts.addAll(Arrays.asList(f[7].split(",")));
                for (String number : u.accounts) account(number);
                users.put(u.login, u);
                break;
            case "PROFILE":
                for (int i = 2; i < f.length; i++) {
                    int eq = f[i].indexOf('=');
                    users.get(f[1]).profile.put(f[i].substring(0, eq), f[i].substring(eq + 1));
                }
                break;
            case "CASH":
                account(f[1]).cash.put(f[2], new BigDecimal(f[3]));
                break;
            case "HOLD":
                Holding h = new Holding();
                h.instrument = instruments.get(f[2]);
                h.quantity = Long.parseLong(f[3]);
                h.unvested = Long.parseLong(f[4]);
                account(f[1]).holdings.put(f[2], h);
                break;
            case "ORDER":
                Order o = new Order();
                o.account = f[1];
                o.instrument = instruments.get(f[3]);
                o.side = f[4];
                o.originalQty = o.quantity = Long.parseLong(f[5]);
                o.price = new BigDecimal(f[6]);
                o.type = f[7];
                for (String fill : f[8].isEmpty() ? new String[0] : f[8].split(",")) {
                    Fill fl = new Fill();
                    fl.quantity = Long.parseLong(fill.split("@")[0]);
                    fl.price = new BigDecimal(fill.split("@")[1]);
                    o.fills.add(fl);
                }
                if (f[9].equals("Y")) {
                    o.cancelled = true;
                    o.cancelledQty = o.quantity - o.filled();
                }
                o.placed = now.minusDays(Long.parseLong(f[10])).withHour(9).withMinute(30).withSecond(0).withNano(0);
                lastOrderNo = Math.max(lastOrderNo, Long.parseLong(f[2]));
                o.id = orderId(o.placed, Long.parseLong(f[2]));
                account(f[1]).orders.add(o);
                break;
            case "TXN":
                Transaction t = new Transaction();
                t.account = f[1];
                t.date = now.minusDays(Long.parseLong(f[2]));
                t.kind = f[3];
                t.description = f[4];
                t.code = f[5];
                t.price = f[6];
                t.quantity = f[7];
                t.amount = new BigDecimal(f[8]);
                t.currency = f[9];
                t.remark = f[10];
                t.remarkChi = f[11];
                t.remarkChs = f[12];
                account(f[1]).transactions.add(t);
                break;
            default:
                throw new IOException("unknown seed record: " + line);
            }
        }
    }

    private Account account(String pNumber) {
        return accounts.computeIfAbsent(pNumber, n -> {
            Account a = new Account();
            a.number = n;
            return a;
        });
    }

    /** The order id: the placement date, yyyyMMdd, then an 8-digit number. */
    private static String orderId(LocalDateTime pDate, long pNumber) {
        return String.format("%1$tY%1$tm%1$td%2$08d", pDate, pNumber);
    }

    public synchronized Order newOrder(Account pAccount, Instrument pInstrument, String pSide, long pQty,
            BigDecimal pPrice, String pType, String pQualifier) {
        Order o = new Order();
        o.account = pAccount.number;
        o.instrument = pInstrument;
        o.side = pSide;
        o.originalQty = o.quantity = pQty;
        o.price = pPrice;
        o.type = pType;
        o.qualifier = pQualifier == null ? "" : pQualifier;
        o.placed = LocalDateTime.now().withNano(0);
        o.id = orderId(o.placed, ++lastOrderNo);
        pAccount.orders.add(o);
        return o;
    }

    public BigDecimal toHKD(BigDecimal pAmount, String pCurrency) {
        return pAmount.multiply(rates.get(pCurrency));
    }

    /** Market value of a holding in its currency; a staff option is worth what its price is above the strike. */
    public BigDecimal marketValue(Holding pHolding) {
        Instrument in = pHolding.instrument;
        BigDecimal unit = in.isOption() ? in.price.subtract(in.strike).max(BigDecimal.ZERO) : in.price;
        return unit.multiply(BigDecimal.valueOf(pHolding.quantity));
    }
}
