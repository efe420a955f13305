package com.solletro.clientapp.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solletro.Server;
import com.solletro.UI;
import com.solletro.clientapp.main.ApplicationService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.Market;
import stubs.server.TradingServer;

/**
 * Exercises trading: the holdings lists, HK and US buy and sell orders, client-side validation,
 * duplicate-order warnings, size limits, staff option sales from holdings, the balance dialog and
 * the quote link. Each test logs in as demo before it runs and logs out after. Orders placed
 * through the screens are checked against the server's order list for account 12345678. Most flows
 * go form, then review screen, then confirm screen, and OK returns to an empty form or, for
 * options, to order status.
 */
public class TradingTest {

    private final ApplicationService appServ = UI.start();
    private final TradingServer server = Server.start();
    private final Object trading = UI.screen("TRADING_MODULE", "TRADING_SCREEN");
    private final Object review = UI.screen("TRADING_MODULE", "REVIEW_TRADING_SCREEN");
    private final Object confirm = UI.screen("TRADING_MODULE", "CONFIRM_TRADING_SCREEN");
    private final Object option = UI.screen("TRADING_MODULE", "OPTION_SCREEN");
    private final Object holdings = UI.screen("HOLDING_MODULE", "HOLDING_SCREEN");

    @Before
    public void login() {
        UI.login("demo", "demo123");
    }

    @After
    public void logout() {
        UI.logout();
    }

    private List<Market.Order> orders() {
        // This is the server's live order list, and lastOrder is its final entry, the most
        // recently placed order.
        return server.market.accounts.get("12345678").orders;
    }

    private Market.Order lastOrder() {
        return orders().get(orders().size() - 1);
    }

    private void fill(String pCode, String pQty, String pPrice, int pOrderType) {
        UI.type(trading, "txtCodeSymbol", pCode);
        UI.type(trading, "txtQuantity", pQty);
        JComboBox types = UI.get(trading, "cmbOrderType");
        // The order type is picked by index on the event thread. In these tests index 0 is a
        // priced order, and index 1 on the US market gives MKT with the price field disabled.
        UI.onEventThread(() -> types.setSelectedIndex(pOrderType));
        UI.type(trading, "txtPrice", pPrice);
    }

    /** Fills the form, presses Buy and sends the order from the review screen. */
    private void buy(String pCode, String pQty, String pPrice, int pOrderType) {
        fill(pCode, pQty, pPrice, pOrderType);
        UI.click(trading, "btnBuy");
        UI.click(review, "btnSendOrder");
    }

    private void showHoldings(int pMarket) {
        // Same pattern as the order status list. Market indices used here: 0 all, 2 US, 3 HK
        // options, 4 US options.
        UI.onEventThread(() -> appServ.getMainPanel().showScreen("HOLDING_MODULE", "HOLDING_SCREEN"));
        JComboBox markets = UI.get(holdings, "cmbHolding");
        UI.onEventThread(() -> markets.setSelectedIndex(pMarket));
        UI.click(holdings, "btnGo");
    }

    @Test
    public void holdingsOfEachMarketFromGo() {
        showHoldings(0);
        JTable hk = UI.get(UI.get(holdings, "hkMarketPanel"), "tblHKMarket");
        // The demo account has two HK holdings, and column 1 holds the code.
        assertEquals(2, hk.getRowCount());
        assertEquals("00005", hk.getValueAt(0, 1));
        JTable usOption = UI.get(UI.get(holdings, "usOptionPanel"), "tblUSOption");
        assertEquals(1, usOption.getRowCount());
        JTable other = UI.get(UI.get(holdings, "otherPanel"), "tblOther");
        assertEquals("ELN0001", other.getValueAt(0, 1));
        showHoldings(2);
        assertFalse(((java.awt.Component) UI.get(holdings, "hkMarketPanel")).isVisible());
        JTable us = UI.get(UI.get(holdings, "usMarketPanel"), "tblUSMarket");
        assertTrue(us.isShowing());
        assertEquals("AAPL", us.getValueAt(0, 1));
        // Column 5 holds the market value, formatted with grouping separators and two decimals.
        assertTrue(String.valueOf(us.getValueAt(0, 5)).contains("28,537.50"));
    }

    @Test
    public void hkBuyIsReviewedSentAndConfirmed() {
        fill("00005", "400", "65.5", 0);
        UI.click(trading, "btnBuy");
        assertEquals("REVIEW_TRADING_SCREEN", UI.shown("TRADING_MODULE"));
        assertEquals("HSBC HOLDINGS", UI.text(review, "taNameResult"));
        UI.click(review, "btnSendOrder");
        assertEquals("CONFIRM_TRADING_SCREEN", UI.shown("TRADING_MODULE"));
        Market.Order placed = lastOrder();
        assertEquals("00005", placed.instrument.code);
        assertEquals(400, placed.quantity);
        // The reference is "TRD " followed by the order id from character 8 on, read as an integer
        // so leading zeros drop. Example: a tail of "00001207" is shown as "TRD 1207".
        assertEquals("TRD " + Integer.parseInt(placed.id.substring(8)), UI.text(confirm, "lblRefNoResult"));
        assertFalse(UI.text(confirm, "lblPlaceOnResult").isEmpty());
        UI.click(confirm, "btnOK");
        assertEquals("TRADING_SCREEN", UI.shown("TRADING_MODULE"));
        // OK clears the form, so the code field is empty again.
        assertEquals("", UI.text(trading, "txtCodeSymbol"));
    }

    @Test
    public void languageSwitchOnTheConfirmScreenRedrawsTheLastOrder() {
        // An HK order comes first, so the confirm screen has already shown another order before
        // the US one. The language switch must redraw the latest one.
        buy("00941", "500", "72.3", 0);
        UI.click(confirm, "btnOK");
        UI.click(trading, "btnUSMarket");
        buy("MSFT", "3", "410", 0);
        // Switching to the ZH_HK language must relabel the confirm screen while still showing
        // MSFT, with its name now in traditional Chinese.
        UI.onEventThread(() -> appServ.setText(com.solletro.common.constant.ClientAppConst.ZH_HK));
        assertEquals("MSFT", UI.text(confirm, "lblCodeResult"));
        assertEquals("微軟", UI.text(confirm, "taNameResult"));
        UI.click(confirm, "btnOK");
    }

    @Test
    public void tradingScreenChecksCodeQuantityAndPriceBeforeSending() {
        // Each of the three bad inputs below must be stopped with a message, and no request may
        // reach the server.
        int sent = server.requests.size();
        fill("", "400", "65.5", 0);
        assertEquals("Please enter the code.", UI.withDialogs(() -> UI.click(trading, "btnBuy"), UI.press("OK")).get(0));
        fill("00005", "4x0", "65.5", 0);
        assertEquals("The quantity must be a whole number.", UI.withDialogs(() -> UI.click(trading, "btnBuy"), UI.press("OK")).get(0));
        fill("00005", "400", "65.1234", 0);
        assertEquals("The price has too many decimal places.", UI.withDialogs(() -> UI.click(trading, "btnBuy"), UI.press("OK")).get(0));
        assertEquals(sent, server.requests.size());
    }

    @Test
    public void usMarketSellOrderNeedsNoPrice() {
        UI.click(trading, "btnUSMarket");
        fill("AAPL", "10", "", 1);
        // With order type 1 on the US market the price field is disabled, and the order is sent as
        // MKT with no price.
        assertFalse(((java.awt.Component) UI.get(trading, "txtPrice")).isEnabled());
        UI.click(trading, "btnSell");
        UI.click(review, "btnSendOrder");
        assertEquals("CONFIRM_TRADING_SCREEN", UI.shown("TRADING_MODULE"));
        assertEquals("MKT", lastOrder().type);
        assertEquals("SELL", lastOrder().side);
        assertNull(lastOrder().price);
        UI.click(confirm, "btnOK");
    }

    @Test
    public void sameOrderTwiceIsWarnedThenPlacedWhenSentAgain() {
        // The first order is placed normally. An identical one is then warned about on sending and
        // not placed, and sending it again from the review screen places it, so the count rises by
        // one.
        buy("00700", "100", "380", 1);
        UI.click(confirm, "btnOK");
        int count = orders().size();
        fill("00700", "100", "380", 1);
        UI.click(trading, "btnBuy");
        List<String> said = UI.withDialogs(() -> UI.click(review, "btnSendOrder"), UI.press("OK"));
        assertTrue(said.get(0).startsWith("The same order was sent just now."));
        assertEquals(count, orders().size());
        UI.click(review, "btnSendOrder");
        assertEquals(count + 1, orders().size());
        UI.click(confirm, "btnOK");
    }

    @Test
    public void usOrderAboveTheSizeLimitNamesTheSize() {
        UI.click(trading, "btnUSMarket");
        fill("AAPL", "200000", "190", 0);
        List<String> said = UI.withDialogs(() -> UI.click(trading, "btnBuy"), UI.press("OK"));
        // 200000 shares is above the 100,000 limit, so the form stays on the trading screen.
        assertEquals("A US order may not be larger than 100,000 shares.", said.get(0));
        assertEquals("TRADING_SCREEN", UI.shown("TRADING_MODULE"));
    }

    @Test
    public void buyFromAHoldingsRowOpensTheTradingScreenWithTheCode() {
        showHoldings(2);
        // Column 6 is the holdings action column. BUY switches to the trading module with the code
        // filled in and Sell disabled.
        UI.tradeRow(UI.get(holdings, "usMarketPanel"), "tblUSMarket", 0, 6, "BUY");
        assertEquals("TRADING_MODULE", appServ.getMainPanel().getSelectedModuleName());
        assertEquals("TRADING_SCREEN", UI.shown("TRADING_MODULE"));
        assertEquals("AAPL", UI.text(trading, "txtCodeSymbol"));
        assertEquals("US stock order", UI.text(trading, "lblTitle"));
        assertFalse(((java.awt.Component) UI.get(trading, "btnSell")).isEnabled());
    }

    @Test
    public void staffOptionsAreSoldFromHoldingsAndEndOnTheirOrderStatus() {
        Object optReview = UI.screen("TRADING_MODULE", "REVIEW_OPTION_SCREEN");
        Object optConfirm = UI.screen("TRADING_MODULE", "CONFIRM_OPTION_SCREEN");
        // Each row gives the holdings market index, panel, table, option code, quantity and price,
        // for the HK and then the US staff option.
        for (String[] c : new String[][] { { "3", "hkOptionPanel", "tblHKOption", "SO2388A", "1000", "24.5" },
            { "4", "usOptionPanel", "tblUSOption", "SOAAPLB", "100", "196" } }) {
            showHoldings(Integer.parseInt(c[0]));
            UI.tradeRow(UI.get(holdings, c[1]), c[2], 0, 6, "SELL");
            // The option code is passed as the assertion message so a failure shows which case
            // broke.
            assertEquals(c[3], "OPTION_SCREEN", UI.shown("TRADING_MODULE"));
            assertEquals(c[3], UI.text(option, "txtCodeSymbol"));
            UI.type(option, "txtQuantity", c[4]);
            UI.type(option, "txtPrice", c[5]);
            UI.click(option, "btnSell");
            assertEquals("REVIEW_OPTION_SCREEN", UI.shown("TRADING_MODULE"));
            UI.click(optReview, "btnSendOrder");
            UI.click(optConfirm, "btnOK");
            // After OK on the option confirm screen, the client moves to order status with the
            // matching option panel showing.
            assertEquals("ORDER_STATUS_MODULE", appServ.getMainPanel().getSelectedModuleName());
            assertEquals(c[3], lastOrder().instrument.code);
            Object optionList = UI.get(UI.screen("ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN"), c[1]);
            JTable orders = UI.get(optionList, c[2]);
            assertTrue(((java.awt.Component) optionList).isShowing());
            boolean shown = false;
            for (int row = 0; row < orders.getRowCount(); row++) {
                // shown becomes true if any row's detail (column 8) carries the new order's id.
                shown |= lastOrder().id.equals(((com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO) orders.getValueAt(row, 8)).getOrderId());
            }
            assertTrue(shown);
        }
    }

    @Test
    public void optionSellFromHoldingsIsPrefilledWithTheVestedQuantity() {
        showHoldings(3);
        UI.tradeRow(UI.get(holdings, "hkOptionPanel"), "tblHKOption", 0, 6, "SELL");
        // Selling from holdings prefills the vested quantity of 5000. Going back from review must
        // keep the edited 1000 and not restore 5000.
        assertEquals("5000", UI.text(option, "txtQuantity"));
        UI.type(option, "txtQuantity", "1000");
        UI.type(option, "txtPrice", "24.5");
        UI.click(option, "btnSell");
        UI.click(UI.screen("TRADING_MODULE", "REVIEW_OPTION_SCREEN"), "btnBack");
        assertEquals("OPTION_SCREEN", UI.shown("TRADING_MODULE"));
        assertEquals("1000", UI.text(option, "txtQuantity"));
    }

    @Test
    public void showBalanceDialogShowsTheComputedFigures() {
        // The @Before login as demo is replaced by wong, whose account figures are the ones
        // checked.
        UI.logout();
        UI.login("wong", "wong123");
        Object dialog = UI.get(appServ, "showBalanceDialog");
        UI.click(trading, "btnShowBalance");
        UI.settle();
        assertTrue(((java.awt.Window) dialog).isVisible());
        assertEquals(Arrays.asList("116,000.00 HKD", "168,143.90 HKD"),
                Arrays.asList(UI.text(dialog, "lblConsolidatedValue"), UI.text(dialog, "lblBuyingPowerValue")));
        UI.click(dialog, "closeButton");
    }

    @Test
    public void getQuoteSendsTheQuoteAddressToTheBrowser() throws Exception {
        // The quote address is expected as the first line of the log file named by RUNDLL32_LOG.
        // The file is deleted first so an old one cannot pass.
        java.nio.file.Path log = Paths.get(System.getenv().getOrDefault("RUNDLL32_LOG", "/tmp/rundll32.log"));
        Files.deleteIfExists(log);
        // Only the code is filled, since Get Quote needs nothing else.
        fill("00005", "", "", 0);
        UI.click(trading, "btnGetQuote");
        // Polls up to 50 times at 100 ms, about 5 seconds, for the log to appear.
        for (int i = 0; i < 50 && !Files.exists(log); i++) Thread.sleep(100);
        assertEquals("http://localhost/quote/eng/quote.html?user_id=C000101&digest=QD7731A&symbol=00005&type=RHKQUOTE&lang=eng",
                Files.readAllLines(log).get(0));
    }
}
