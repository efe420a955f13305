/*
 * Shows one page of transaction history in a table, with previous and next buttons, a page label,
 * transaction and time-period filter combos and a go button above it. Button presses reach
 * actionPerformed, which passes the map built by getInputValue to a new HistoryAction.
 * refresh(ResponseVO) loads a TransactionHistoryVO into the table model, and setPageNo derives the
 * page label and button states from it. The page number and the filter indices captured at the
 * last GO are shared state, so paging keeps the filter the shown rows were fetched with. setText
 * relocalizes every text, combo list, column header and renderer.
 */
package com.solletro.clientapp.history;

import com.solletro.clientapp.history.action.HistoryAction;
import com.solletro.clientapp.history.constant.HistoryConst;
import com.solletro.clientapp.history.vo.TransactionHistoryDetailVO;
import com.solletro.clientapp.history.vo.TransactionHistoryVO;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.ui.control.CMTableModel;
import com.solletro.common.ui.control.NameRenderer;
import com.solletro.common.ui.control.StringRenderer;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

public class HistoryScrPanel extends AbstractPanel {
    private JPanel headerPanel;
    private JButton btnPrevious;
    private JLabel lblPage;
    private JButton btnNext;
    private JLabel lblTransaction;
    private JComboBox cmbTransaction;
    private JLabel lblTimePeriod;
    private JComboBox cmbTimePeriod;
    private JButton btnGo;
    private JTable tblHistory;
    private CMTableModel tmHistory;
    private JScrollPane historySclPane;
    private NameRenderer nameRenderer;
    private StringRenderer stringRenderer;
    /**
     * Right-aligned renderer for the price, quantity and net amount columns.
     */
    private StringRenderer numericRenderer;
    /**
     * Centered renderer for the symbol column.
     */
    private StringRenderer codeRenderer;

    private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
    /**
     * Page number sent with the next request. setPageNo resyncs it from each response, so NEXT and
     * PREVIOUS step from the page actually shown.
     */
    private int intPage;
    /**
     * Filter indices captured at the last GO; NEXT and PREVIOUS put the combos back to these,
     * discarding any unapplied change.
     */
    private int intCurTimePeriodIdx;
    private int intCurTransactionIdx;
    /**
     * Kept so refresh(ResponseVO) can build the page label in the language last set.
     */
    private Locale currentLocale;
    /**
     * Last response shown; null before the first one and after refresh(null), which makes
     * setPageNo do nothing.
     */
    private TransactionHistoryVO currentHistoryVO;


    public HistoryScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
        super(pLocale, pModuleName, pScreenName);
        // initGUI must run first, because setText touches every component and renderer it creates.
        initGUI(pLocale);
        setText(pLocale);
    }

    public void setText(Locale pLocale) {
        super.setText(pLocale);
        currentLocale = pLocale;
        setFont(pLocale);
        // Returns early while no response is held, so the page label stays empty at construction.
        setPageNo(pLocale);
        // Columns 1, 2 and 7 hold one string per locale, and this renderer is given the new locale
        // to choose among them.
        nameRenderer.setText(pLocale);

        btnPrevious.setText(msgConf.getUIMessages("HISTORY.PREVIOUS", pLocale));
        btnNext.setText(msgConf.getUIMessages("HISTORY.NEXT", pLocale));

        lblTransaction.setText(msgConf.getUIMessages("HISTORY.TRANSACTION", pLocale));
        lblTimePeriod.setText(msgConf.getUIMessages("HISTORY.TIME_PERIOD", pLocale));

        btnGo.setText(msgConf.getUIMessages("HISTORY.GO", pLocale));

        // Replacing the model drops the selection, so the index is carried over; this relies on
        // the translated list keeping the key order of getHistory_Transactions.
        int intTranIdx = cmbTransaction.getSelectedIndex();
        cmbTransaction.setModel(new DefaultComboBoxModel(msgConf.getMsgArray("HISTORY.", ClientAppLoader.getHistory_Transactions(), pLocale)));
        cmbTransaction.setSelectedIndex(intTranIdx);

        int intTimeIdx = cmbTimePeriod.getSelectedIndex();
        cmbTimePeriod.setModel(new DefaultComboBoxModel(msgConf.getMsgArray("HISTORY.", ClientAppLoader.getHistory_TimePeriods(), pLocale)));
        cmbTimePeriod.setSelectedIndex(intTimeIdx);

        String strHistoryColName[] = {msgConf.getUIMessages("HISTORY.COL_DATE", pLocale),
                                      msgConf.getUIMessages("HISTORY.COL_TRANSACTION", pLocale),
                                      msgConf.getUIMessages("HISTORY.COL_NAME", pLocale),
                                      msgConf.getUIMessages("HISTORY.COL_CODE", pLocale),
                                      msgConf.getUIMessages("HISTORY.COL_PRICE", pLocale),
                                      msgConf.getUIMessages("HISTORY.COL_QUANTITY", pLocale),
                                      msgConf.getUIMessages("HISTORY.COL_NET_AMOUNT", pLocale),
                                      msgConf.getUIMessages("HISTORY.COL_REMARK", pLocale)};

        // fireTableStructureChanged makes the JTable rebuild its columns, dropping renderers and
        // widths, so the loop below must run after it.
        tmHistory.setColumnName(strHistoryColName);
        tmHistory.fireTableStructureChanged();

        // Column 0 (date) is plain text, 1, 2 and 7 are per-locale arrays, 3 is the symbol and 4
        // to 6 are preformatted numbers. COL_WIDTH_HISTORY is indexed by column, so it needs an
        // entry for each of the eight.
        for (int i=0; i<tblHistory.getColumnCount(); i++) {
            TableColumn column = tblHistory.getColumnModel().getColumn(i);
            if (i == 2 || i == 1 || i == 7) {
                column.setCellRenderer(nameRenderer);
            }
            else if (i == 3) {
                column.setCellRenderer(codeRenderer);
            }
            else if (i == 4 || i == 5 || i == 6) {
                column.setCellRenderer(numericRenderer);
            }
            else {
                column.setCellRenderer(stringRenderer);
            }
            column.setPreferredWidth(HistoryConst.COL_WIDTH_HISTORY[i]);
        }
    }

    /**
     * lblPage is not set here because setPageNo sets its font whenever it fills the label.
     */
    private void setFont(Locale pLocale) {
        btnPrevious.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
        btnNext.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
        lblTransaction.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
        lblTimePeriod.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
        btnGo.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
        cmbTransaction.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        cmbTimePeriod.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        stringRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        numericRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        codeRenderer.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
        tblHistory.getTableHeader().setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
    }

    private void initHistorySclPane(Locale pLocale) {
        tblHistory = new JTable();
        tmHistory = new CMTableModel();
        historySclPane = new JScrollPane();
        nameRenderer = new NameRenderer(pLocale);
        stringRenderer = new StringRenderer();
        numericRenderer = new StringRenderer();
        codeRenderer = new StringRenderer();

        numericRenderer.setHorizontalAlignment(SwingConstants.RIGHT);
        codeRenderer.setHorizontalAlignment(JLabel.CENTER);

        tblHistory.setModel(tmHistory);
        tblHistory.getTableHeader().setReorderingAllowed(false);
        tblHistory.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        tblHistory.setCellSelectionEnabled(false);

        historySclPane.setViewportView(tblHistory);
        historySclPane.getViewport().setOpaque(false);
        historySclPane.setOpaque(false);
        historySclPane.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
    }

    /**
     * Null layout with fixed pixel bounds; the 22 pixel height fits the 20 pixel controls placed
     * at y 1. Each button's action command is one of the cases getInputValue handles.
     */
    private void initHeaderPanel() {
        headerPanel= new JPanel();
        headerPanel.setPreferredSize(new Dimension(0, 22));
        headerPanel.setOpaque(false);
        headerPanel.setLayout(null);

        btnPrevious = new JButton();
        btnPrevious.setBounds(1, 1, 50, 20);
        btnPrevious.setActionCommand("PREVIOUS");
        btnPrevious.addActionListener(this);
        headerPanel.add(btnPrevious);

        lblPage = new JLabel();
        lblPage.setHorizontalAlignment(SwingConstants.CENTER);
        lblPage.setBounds(52, 1, 80, 20);
        headerPanel.add(lblPage);

        btnNext = new JButton();
        btnNext.setBounds(133, 1, 50, 20);
        btnNext.setActionCommand("NEXT");
        btnNext.addActionListener(this);
        headerPanel.add(btnNext);

        lblTransaction = new JLabel();
        lblTransaction.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTransaction.setBounds(187, 1, 90, 20);
        headerPanel.add(lblTransaction);

        cmbTransaction = new JComboBox();
        cmbTransaction.setBounds(280, 1, 190, 20);
        headerPanel.add(cmbTransaction);

        lblTimePeriod = new JLabel();
        lblTimePeriod.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTimePeriod.setBounds(472, 1, 90, 20);
        headerPanel.add(lblTimePeriod);

        cmbTimePeriod = new JComboBox();
        cmbTimePeriod.setBounds(565, 1, 140, 20);
        headerPanel.add(cmbTimePeriod);

        btnGo = new JButton();
        btnGo.setBounds(710, 1, 22, 20);
        btnGo.setMargin(new Insets(0, 0, 0, 0));
        btnGo.setActionCommand("GO");
        btnGo.addActionListener(this);
        headerPanel.add(btnGo);
    }

    private void initGUI(Locale pLocale) {
        initHeaderPanel();
        initHistorySclPane(pLocale);

        setLayout(new BorderLayout());
        setPreferredSize(null);

        add(headerPanel, BorderLayout.NORTH);
        add(historySclPane, BorderLayout.CENTER);

        // Empty 15 pixel strip that keeps the table off the bottom edge.
        JPanel gapPanel = new JPanel();
        gapPanel.setOpaque(false);
        gapPanel.setPreferredSize(new Dimension(0, 15));
        add(gapPanel, BorderLayout.SOUTH);
    }

    /**
     * getInputValue runs before doProcess and updates the page and filter state for this press.
     * The timer covers the whole request and is logged under the screen name plus command, for
     * example HISTORY_SCREEN.NEXT.
     */
    public void actionPerformed(ActionEvent e) {
        PerformanceLogger.startAppTimer();

        String strActionType = e.getActionCommand();

        HistoryAction historyAction = new HistoryAction();
        historyAction.doProcess(getInputValue(strActionType), strActionType);

        PerformanceLogger.stopAppTimer();
        PerformanceLogger.doLog(getScreenName()+"."+strActionType);
    }

    /**
     * Resets to page 1 and the first entry of each combo, then issues GO so those indices become
     * the remembered filters.
     */
    public void refresh() {
        intPage = 1;
        cmbTransaction.setSelectedIndex(0);
        cmbTimePeriod.setSelectedIndex(0);

        String strActionType = "GO";
        HistoryAction historyAction = new HistoryAction();
        historyAction.doProcess(getInputValue(strActionType), strActionType);
    }

    /**
     * Null clears the screen; responses of any other type than TransactionHistoryVO leave it
     * unchanged.
     */
    public void refresh(ResponseVO pResponseVO) {
        if (pResponseVO == null) {
            // The old response goes too, so a locale switch does not bring its page label back.
            currentHistoryVO = null;
            Object[][] objTableData = new Object[0][8];

            tmHistory.setData(objTableData);
            tmHistory.fireTableDataChanged();
            // Zero preferred and minimum sizes stop the row count from driving the surrounding
            // layout; the viewport is then scrolled back to the top.
            historySclPane.setPreferredSize(new Dimension(0, 0));
            historySclPane.setMinimumSize(new Dimension(0, 0));
            historySclPane.getViewport().setViewPosition(new Point(0, 0));
            lblPage.setText("");
            btnPrevious.setEnabled(false);
            btnNext.setEnabled(false);
        }
        else if (pResponseVO instanceof TransactionHistoryVO) {
            TransactionHistoryVO historyVO = (TransactionHistoryVO) pResponseVO;
            currentHistoryVO = historyVO;
            ArrayList historyDetailVOList = historyVO.getTransactionHistoryDetailVOList();
            // Eight cells per row, matching the eight headers set in setText.
            Object[][] objTableData = new Object[historyDetailVOList.size()][8];

            for (int i=0; i<historyDetailVOList.size(); i++) {
                TransactionHistoryDetailVO histDetailVO = (TransactionHistoryDetailVO) historyDetailVOList.get(i);

                String[] strNames = {histDetailVO.getName(), histDetailVO.getName_chi(), histDetailVO.getName_chs()};
                // The description is a message key, resolved here in all three locales so a later
                // language switch needs no new request.
                String[] strTransactions = {msgConf.getUIMessages(histDetailVO.getDescription(), ClientAppConst.EN_US),
                                            msgConf.getUIMessages(histDetailVO.getDescription(), ClientAppConst.ZH_HK),
                                            msgConf.getUIMessages(histDetailVO.getDescription(), ClientAppConst.ZH_CN)};

                String[] strRemark = {histDetailVO.getRemark(), histDetailVO.getRemark_chi(), histDetailVO.getRemark_chs()};

                objTableData[i][0] = histDetailVO.getDate();
                objTableData[i][1] = strTransactions;
                objTableData[i][2] = strNames;
                objTableData[i][3] = histDetailVO.getSymbol();
                
                // Numbers are stored as formatted strings, so these columns hold text rather than
                // numeric values.
                String strPrice = StringUtil.formatPriceValue(histDetailVO.getPrice());
                String strAmount = StringUtil.formatPriceValue(histDetailVO.getAmount());
                String strQty = StringUtil.formatQtyValue(histDetailVO.getQuantity());
                                         
                objTableData[i][4] = strPrice;
                objTableData[i][5] = strQty;
                objTableData[i][6] = strAmount;
                objTableData[i][7] = strRemark;
            }

            tmHistory.setData(objTableData);
            tmHistory.fireTableDataChanged();
            historySclPane.setPreferredSize(new Dimension(0, 0));
            historySclPane.setMinimumSize(new Dimension(0, 0));
            historySclPane.getViewport().setViewPosition(new Point(0, 0));
            // Uses the locale from the last setText call, not one passed with the response.
            setPageNo(currentLocale);
        }
    }

    /**
     * Fills the page-label template by replacing the page and total-page patterns from msgConf
     * with the response values, then enables both buttons and disables those at the ends.
     */
    private void setPageNo(Locale pLocale) {
        if (currentHistoryVO == null) {
            return;
        }

        String strPageLabel = msgConf.getUIMessages("HISTORY.PAGE", pLocale);
        strPageLabel = strPageLabel.replaceAll(msgConf.getPageRegex(), currentHistoryVO.getPage());
        strPageLabel = strPageLabel.replaceAll(msgConf.getTotalPageRegex(), currentHistoryVO.getTotalPage());
        lblPage.setText(strPageLabel);
        lblPage.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
        btnPrevious.setEnabled(true);
        btnNext.setEnabled(true);

        // String comparisons: page "1" of "3" disables only previous, page "3" of "3" disables
        // only next, and page "1" of "1" disables both, so setDefFocus falls through to the
        // transaction combo.
        if (currentHistoryVO.getPage().equals("1")) {
            btnPrevious.setEnabled(false);
        }
        if (currentHistoryVO.getTotalPage().equals(currentHistoryVO.getPage())) {
            btnNext.setEnabled(false);
            setDefFocus();
        }

        // A page that does not parse as an integer leaves intPage at 0, and a following NEXT then
        // requests page 1.
        try {
            intPage = Integer.parseInt(currentHistoryVO.getPage());
        }
        catch (Exception e) {
            intPage = 0;
        }
    }

    /**
     * NEXT and PREVIOUS step the page, for example from 2 to 3, and restore the remembered combos;
     * GO resets to page 1 and captures the current combos. Any other command reuses the state
     * unchanged. Indices map to keys through the same arrays setText uses to build the combo
     * lists.
     */
    public HashMap getInputValue(String pActionType) {
        HashMap inpMap = new HashMap();

        if (pActionType.equals("NEXT")) {
            intPage++;
            cmbTimePeriod.setSelectedIndex(intCurTimePeriodIdx);
            cmbTransaction.setSelectedIndex(intCurTransactionIdx);
        }
        else if (pActionType.equals("PREVIOUS")) {
            intPage--;
            cmbTimePeriod.setSelectedIndex(intCurTimePeriodIdx);
            cmbTransaction.setSelectedIndex(intCurTransactionIdx);
        }
        else if (pActionType.equals("GO")) {
            intPage = 1;
            intCurTimePeriodIdx = cmbTimePeriod.getSelectedIndex();
            intCurTransactionIdx = cmbTransaction.getSelectedIndex();
        }

        String[] strTimePeriods = ClientAppLoader.getHistory_TimePeriods();
        String[] strTransactions = ClientAppLoader.getHistory_Transactions();

        // The map carries keys, not the translated combo text, so requests do not depend on the
        // display language.
        inpMap.put("select", strTimePeriods[intCurTimePeriodIdx]);
        inpMap.put("FilterStr", strTransactions[intCurTransactionIdx]);
        inpMap.put("page", String.valueOf(intPage));

        return inpMap;
    }

    public boolean validate(String pActionType) {
        return true;
    }

    /**
     * invokeLater defers the request until pending events finish, so it sees the button states
     * setPageNo just set; focus goes to previous, then next, then the transaction combo.
     */
    public void setDefFocus() {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (btnPrevious.isEnabled()) {
                    btnPrevious.requestFocus();
                }
                else if (btnNext.isEnabled()) {
                    btnNext.requestFocus();
                }
                else {
                    cmbTransaction.requestFocus();
                }
            }
        });
    }
}
