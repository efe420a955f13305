package com.solletro.clientapp.orderstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solletro.Server;
import com.solletro.UI;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.orderstatus.vo.OrderStatusDetailVO;
import com.solletro.common.ui.control.CMURLButton;

import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.server.Market;
import stubs.server.TradingServer;

/**
 * Exercises the order status module against the TradingServer: the per-market lists, sorting, the
 * detail view, and the change and cancel flows. Each test logs in as demo before it runs and logs
 * out after. Expected row counts and field values are read from server.market for account 12345678
 * wherever possible, so the UI is compared with the server's own records. Rows are found by
 * order-number suffix, because sorting can move them.
 */
public class OrderStatusTest {

    private final ApplicationService appServ = UI.start();
    private final TradingServer server = Server.start();
    /**
     * The screens are looked up when the instance is built, before login. JUnit builds a fresh
     * instance for each test, so every test gets its own references.
     */
    private final Object list = UI.screen("ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN");
    private final Object detail = UI.screen("ORDER_STATUS_MODULE", "ORDER_STATUS_DETAIL");
    private final Object edit = UI.screen("ORDER_STATUS_MODULE", "ORDER_STATUS_CHANGE_EDIT");
    private final Object changeReview = UI.screen("ORDER_STATUS_MODULE", "ORDER_STATUS_CHANGE_REVIEW");
    private final Object changeConfirm = UI.screen("ORDER_STATUS_MODULE", "ORDER_STATUS_CHANGE_CONFIRM");
    private final Object cancelReview = UI.screen("ORDER_STATUS_MODULE", "ORDER_STATUS_CANCEL_REVIEW");
    private final Object cancelConfirm = UI.screen("ORDER_STATUS_MODULE", "ORDER_STATUS_CANCEL_CONFIRM");

    @Before
    public void login() {
        UI.login("demo", "demo123");
    }

    @After
    public void logout() {
        UI.logout();
    }

    /**
     * Shows the list screen, picks a market in the combo, then presses Go. In these tests index 0
     * fills both the HK and US option tables, 1 shows HK, 2 shows US only, and 3 shows HK options.
     */
    private void showList(int pMarket) {
        UI.onEventThread(() -> appServ.getMainPanel().showScreen("ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN"));
        JComboBox markets = UI.get(list, "cmbOrderStatus");
        // The selection is changed on the event thread, as Swing components are meant to be.
        UI.onEventThread(() -> markets.setSelectedIndex(pMarket));
        UI.click(list, "btnGo");
    }

    private JTable table(String pPanel, String pTable) {
        return UI.get(UI.get(list, pPanel), pTable);
    }

    private static int rowOf(JTable pTable, String pOrderNo) {
        for (int row = 0; row < pTable.getRowCount(); row++) {
            // Column 8 holds the row's OrderStatusDetailVO, and its order id is matched by suffix.
            // Example: "00001202" matches any id that ends with those digits.
            if (((OrderStatusDetailVO) pTable.getValueAt(row, 8)).getOrderId().endsWith(pOrderNo)) return row;
        }
        // Reaching this point means no row matched, so the test fails naming the order number.
        throw new AssertionError("no order " + pOrderNo);
    }

    /**
     * Reads the server-side record of an order, so a change or cancel can be checked where it
     * landed and not only on screen.
     */
    private Market.Order order(String pOrderNo) {
        for (Market.Order o : server.market.accounts.get("12345678").orders) {
            if (o.id.endsWith(pOrderNo)) return o;
        }
        throw new AssertionError("no order " + pOrderNo);
    }

    private long ordersOf(String pMarket) {
        // Counts the account's orders whose instrument belongs to the given market. This count is
        // the row total each market table must show.
        return server.market.accounts.get("12345678").orders.stream().filter(o -> o.instrument.market.equals(pMarket)).count();
    }

    /** Presses Change, Cancel or Detail in the row of the order. */
    private void press(String pPanel, String pTable, String pOrderNo, String pCommand) {
        // Column 7 is the action column, and pCommand names the screen the button leads to, such
        // as CHANGE_EDIT.
        UI.tradeRow(UI.get(list, pPanel), pTable, rowOf(table(pPanel, pTable), pOrderNo), 7, pCommand);
    }

    /**
     * Clicks the row's action cell where its pLink-th link (0 Change, 1 Cancel, 2 Detail) is drawn,
     * as a user's mouse does: the table hands the click to the row's editor.
     */
    private void clickLink(JTable pTable, int pRow, int pLink) {
        UI.onEventThread(() -> {
            // Validating first gives the table its real sizes, so the cell rectangle and the
            // layout below match what is on screen.
            pTable.getTopLevelAncestor().validate();
            Rectangle cell = pTable.getCellRect(pRow, 7, false);
            // prepareRenderer returns the component the table would draw for this cell. Giving it
            // the cell's bounds and laying it out places its CMURLButtons where they appear.
            Container drawn = (Container) pTable.prepareRenderer(pTable.getCellRenderer(pRow, 7), pRow, 7);
            drawn.setBounds(cell);
            drawn.doLayout();
            Rectangle link = UI.findAll(drawn, CMURLButton.class).get(pLink).getBounds();
            // The link's centre is moved into table coordinates by adding the cell origin.
            // Example: a cell at (700, 32) with link bounds x 50, width 40, y 2, height 16 gives
            // the point (770, 42).
            Point at = new Point(cell.x + link.x + link.width / 2, cell.y + link.y + link.height / 2);
            assertTrue("link drawn outside its cell: " + link, cell.contains(at));
            // Press, release and click are sent in that order, as from a real mouse, so the
            // table's own handling can start the edit and pass the click to the row's editor.
            for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
                pTable.dispatchEvent(new MouseEvent(pTable, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
                        at.x, at.y, 1, false, MouseEvent.BUTTON1));
            }
        });
        // Lets the events queued by the click finish before the caller checks which screen is
        // shown.
        UI.settle();
    }

    @Test
    public void ordersOfEachMarketAfterGoAndRefresh() {
        showList(0);
        // Each market's table must hold exactly as many rows as the server has orders in that
        // market.
        assertEquals(ordersOf("HK"), table("hkMarketPanel", "tblHKMarket").getRowCount());
        assertEquals(ordersOf("USOPTION"), table("usOptionPanel", "tblUSOption").getRowCount());
        showList(2);
        assertFalse(((java.awt.Component) UI.get(list, "hkMarketPanel")).isVisible());
        assertEquals(ordersOf("US"), table("usMarketPanel", "tblUSMarket").getRowCount());
        // Column 6 is the status text.
        String status = (String) table("usMarketPanel", "tblUSMarket").getValueAt(rowOf(table("usMarketPanel", "tblUSMarket"), "00001205"), 6);
        assertEquals("Filled", status);
        UI.click(UI.get(list, "usMarketPanel"), "btnRefresh");
        // Refresh must stamp a time of the form hh:mm:ss somewhere in the label.
        assertTrue(UI.text(UI.get(list, "usMarketPanel"), "lblLastUpdatedTimeText").matches(".*\\d\\d:\\d\\d:\\d\\d.*"));
    }

    @Test
    public void sortingByAColumnKeepsEachRowsButtonsOnItsOrder() {
        showList(1);
        JTable hk = table("hkMarketPanel", "tblHKMarket");
        // Two clicks on the code header (column 4) sort first ascending, then descending, so the
        // largest code, 00941, ends up in row 0.
        for (int click = 0; click < 2; click++) {
            UI.onEventThread(() -> {
                hk.getTopLevelAncestor().validate();
                Rectangle codeHeader = hk.getTableHeader().getHeaderRect(4);
                // Only a MOUSE_CLICKED event is sent, 2 pixels inside the header cell, which is
                // enough to trigger the sort.
                hk.getTableHeader().dispatchEvent(new MouseEvent(hk.getTableHeader(), MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(), 0, codeHeader.x + 2, codeHeader.y + 2, 1, false));
            });
        }
        assertEquals("00941", hk.getValueAt(0, 4));
        // Pressing Detail in view row 0 must open 00941. This proves the buttons follow the sorted
        // row and not the unsorted model row.
        UI.tradeRow(UI.get(list, "hkMarketPanel"), "tblHKMarket", 0, 7, "DETAIL");
        assertEquals("ORDER_STATUS_DETAIL", UI.shown("ORDER_STATUS_MODULE"));
        assertEquals("00941", UI.text(detail, "lblSecurityCodeValue"));
        UI.click(detail, "btnBack");
    }

    @Test
    public void detailShowsTheFillsAndBackReturnsToTheList() {
        showList(1);
        JTable hk = table("hkMarketPanel", "tblHKMarket");
        // This uses the real mouse path through clickLink, with link index 2 for Detail, instead
        // of tradeRow.
        clickLink(hk, rowOf(hk, "00001202"), 2);
        assertEquals("ORDER_STATUS_DETAIL", UI.shown("ORDER_STATUS_MODULE"));
        assertEquals("TRD 1202", UI.text(detail, "lblReferenceValue"));
        JTable fills = UI.get(detail, "tblFilledOrder");
        assertEquals(1, fills.getRowCount());
        assertEquals("Partly filled", UI.text(detail, "lblStatusValue"));
        UI.click(detail, "btnBack");
        assertEquals("ORDER_STATUS_SCREEN", UI.shown("ORDER_STATUS_MODULE"));
    }

    @Test
    public void changeIsEditedReviewedConfirmedAndShownInTheList() {
        showList(1);
        press("hkMarketPanel", "tblHKMarket", "00001201", "CHANGE_EDIT");
        assertEquals("ORDER_STATUS_CHANGE_EDIT", UI.shown("ORDER_STATUS_MODULE"));
        // The edit screen is prefilled with the order's current quantity, 800.
        assertEquals("800", UI.text(edit, "txtNewQuantity"));
        UI.type(edit, "txtNewQuantity", "1200");
        UI.type(edit, "txtNewPrice", "64.5");
        UI.click(edit, "btnReview");
        assertEquals("ORDER_STATUS_CHANGE_REVIEW", UI.shown("ORDER_STATUS_MODULE"));
        UI.click(changeReview, "btnConfirm");
        assertEquals("ORDER_STATUS_CHANGE_CONFIRM", UI.shown("ORDER_STATUS_MODULE"));
        // After Confirm, the server's order must already carry the new quantity and price.
        assertEquals(1200, order("00001201").quantity);
        assertEquals(new BigDecimal("64.5"), order("00001201").price);
        UI.click(changeConfirm, "btnOK");
        JTable hk = table("hkMarketPanel", "tblHKMarket");
        // The list shows the changed quantity with a grouping separator, so 1200 appears as
        // "1,200".
        assertEquals("1,200", hk.getValueAt(rowOf(hk, "00001201"), 2));
    }

    @Test
    public void changeEditScreenChecksItsFieldsAndTheServerRefusesAQuantityBelowTheFilled() {
        showList(1);
        press("hkMarketPanel", "tblHKMarket", "00001202", "CHANGE_EDIT");
        // The request count is taken here and checked again later, to prove that the three invalid
        // inputs are stopped on the client without reaching the server.
        int sent = server.requests.size();
        UI.type(edit, "txtNewPrice", "385");
        UI.type(edit, "txtNewQuantity", "");
        assertEquals("Please enter the new quantity.", UI.withDialogs(() -> UI.click(edit, "btnReview"), UI.press("OK")).get(0));
        UI.type(edit, "txtNewQuantity", "1x0");
        assertEquals("The quantity must be a whole number.", UI.withDialogs(() -> UI.click(edit, "btnReview"), UI.press("OK")).get(0));
        UI.type(edit, "txtNewQuantity", "200");
        UI.type(edit, "txtNewPrice", "385.0001");
        assertEquals("The price has too many decimal places.", UI.withDialogs(() -> UI.click(edit, "btnReview"), UI.press("OK")).get(0));
        assertEquals(sent, server.requests.size());
        // A quantity of 50 passes the client checks, but the server refuses it as below the filled
        // quantity, so the order keeps its 200.
        UI.type(edit, "txtNewQuantity", "50");
        UI.type(edit, "txtNewPrice", "385");
        List<String> said = UI.withDialogs(() -> UI.click(edit, "btnReview"), UI.press("OK"));
        assertEquals("The new quantity may not be below the filled quantity.", said.get(0));
        assertEquals(200, order("00001202").quantity);
        UI.click(edit, "btnBack");
    }

    @Test
    public void cancelIsReviewedThenConfirmedOrLeftWithNo() {
        showList(3);
        press("hkOptionPanel", "tblHKOption", "00001206", "CANCEL_REVIEW");
        assertEquals("ORDER_STATUS_CANCEL_REVIEW", UI.shown("ORDER_STATUS_MODULE"));
        // The review screen is scanned for any label showing the option code, instead of one named
        // field.
        List<javax.swing.JLabel> values = UI.findAll((java.awt.Container) cancelReview, javax.swing.JLabel.class);
        assertTrue(values.stream().anyMatch(l -> "SO2388A".equals(l.getText())));
        // Answering No goes back to the list and leaves the order uncancelled on the server.
        UI.click(cancelReview, "btnNo");
        assertEquals("ORDER_STATUS_SCREEN", UI.shown("ORDER_STATUS_MODULE"));
        assertFalse(order("00001206").cancelled);
        press("hkOptionPanel", "tblHKOption", "00001206", "CANCEL_REVIEW");
        UI.click(cancelReview, "btnYes");
        assertEquals("ORDER_STATUS_CANCEL_CONFIRM", UI.shown("ORDER_STATUS_MODULE"));
        assertEquals("TRD 1206", UI.text(cancelConfirm, "lblReferenceValue"));
        assertTrue(order("00001206").cancelled);
        UI.click(cancelConfirm, "btnOK");
        JTable options = table("hkOptionPanel", "tblHKOption");
        // Once OK is pressed, the status column of that row must read Cancelled.
        assertEquals("Cancelled", options.getValueAt(rowOf(options, "00001206"), 6));
    }
}
