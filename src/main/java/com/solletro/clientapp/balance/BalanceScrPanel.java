/*
 * Shows the account's balances in a fixed grid of caption and value rows. The grid shows either a
 * consolidated HKD-equivalent view or one currency's view, chosen from a combo box. Pressing Go or
 * calling refresh() builds a request map from the account number and the combo selection, and
 * hands it to BalanceAction. refresh(ResponseVO) takes a balance response, rebuilds the combo from
 * the response's detail list and picks the detail record for the selected entry. Combo index 0 is
 * always the HKD-equivalent entry, and ccyList keeps currency codes in the same order as the combo
 * items. setText re-localises captions and combo text, and uses lastSelectedIndex to restore the
 * selection.
 */
package com.solletro.clientapp.balance;

import com.solletro.clientapp.balance.action.BalanceAction;
import com.solletro.clientapp.balance.vo.BalanceDetailVO;
import com.solletro.clientapp.balance.vo.BalanceVO;
import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class BalanceScrPanel extends AbstractPanel {
	/**
	 * Row pairs in the grid: the consolidated view can fill all six rows, the per-currency view at
	 * most four.
	 */
	private final int intLblCount=6;

	/**
	 * Parallel to lblTexts: row i shows its caption in lblTexts[i] and its right-aligned amount in
	 * lblValues[i].
	 */
	private JLabel[] lblValues;
	private JButton btnGo;
	private JComboBox cmbCurrency;
	private JPanel rootPanel;
	private JPanel headerPanel;
	private JPanel balancePanel;
	private JLabel lblHeader;
	private JLabel[] lblTexts;

	private Locale currentLocale;

	private TreeMap ccyTreeMap;
	/**
	 * Currency codes aligned index for index with the combo items; element 0 is "HKD" for the
	 * equivalent view, and the rest follow the response's detail list in order.
	 */
	private ArrayList ccyList;

	private BalanceVO balanceVO;
	/**
	 * Record currently shown in the grid; when null, the label setters leave every row hidden.
	 */
	private BalanceDetailVO balanceDetailVO;
	
	/**
	 * Combo index at the last Go press, or 0 once refresh() falls back to the HKD equivalent view.
	 * Relabelling and reloading restore the selection to this index, since replacing the combo
	 * model loses the selection.
	 */
	private int lastSelectedIndex;

	MessagesConfigurator msgConfigurator=ClientAppLoader.getMessagesConfigurator();
	
	/**
	 * initGUI must run first because setText sets fonts on the labels and button it creates.
	 * ccyList is still null during setText here, so the combo rebuild returns early on
	 * construction.
	 */
	public BalanceScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
		super(pLocale, pModuleName, pScreenName);
		initGUI();
		setText(pLocale);
		ccyTreeMap=new TreeMap();
		ccyList=new ArrayList();
	}

	public void setText(Locale pLocale) {
		super.setText(pLocale);
		currentLocale=pLocale;
		setFont(pLocale);
		if (cmbCurrency!=null) {
			// Index 0 redraws the consolidated rows and any positive index the per-currency rows;
			// -1 (no selection) redraws neither.
			if (lastSelectedIndex==0) {
				setConCashHoldingLabel(pLocale); 
			} else if (lastSelectedIndex>0) {
				setCashHoldingLabel(pLocale);
			}
		}
		btnGo.setText(msgConfigurator.getUIMessages("BALANCE.GO", pLocale));
		updateCcyComboText(pLocale);
	}

	/**
	 * Captions and header use the bold small font, amounts the plain one, all chosen per locale.
	 */
	private void setFont(Locale pLocale) {
		for (int i=0; i<intLblCount; i++) {
			lblTexts[i].setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
			lblValues[i].setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
		}
		lblHeader.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
		btnGo.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
	}

	/**
	 * Both panels use null layouts with fixed bounds. Row i's caption sits at y=30+25i and its
	 * value at y=27+25i, so row 2 is at y=80 and y=77.
	 */
	public void initGUI() {
		setBackground(Color.WHITE);

		rootPanel=new JPanel();
		headerPanel=new JPanel();
		balancePanel=new JPanel();

		this.setLayout(new BorderLayout());
		this.add(rootPanel, BorderLayout.CENTER);
		rootPanel.setLayout(new BorderLayout());
		rootPanel.add(headerPanel, BorderLayout.NORTH);
		rootPanel.add(balancePanel, BorderLayout.CENTER);
		
		headerPanel.setPreferredSize(new Dimension(710, 25));
		headerPanel.setBackground(Color.WHITE);
		headerPanel.setLayout(null);
		cmbCurrency=new JComboBox();
		cmbCurrency.setBounds(2, 2, 120, 20);
		headerPanel.add(cmbCurrency);

		btnGo=new JButton();
		btnGo.setMargin(new Insets(0, 0, 0, 0));
		btnGo.setBounds(125, 2, 22, 20);
		headerPanel.add(btnGo);
		// The panel itself listens, so a Go press arrives in actionPerformed.
		btnGo.addActionListener(this);

		headerPanel=new JPanel();
		
		headerPanel.setBounds(1, -1, 710, 25);
		headerPanel.setLayout(null);
		headerPanel.setBackground(Color.WHITE);
		balancePanel.setPreferredSize(new Dimension(710, 155));
		balancePanel.setBackground(Color.WHITE);
		
		balancePanel.setLayout(null);

			lblHeader=new JLabel();
			lblHeader.setOpaque(true);
			lblHeader.setBackground(new Color(192, 192, 192));
			lblHeader.setText("HKD Equivalent");
			lblHeader.setBounds(5, 0, 710, 25);
			balancePanel.add(lblHeader);

			lblTexts=new JLabel[intLblCount];
			lblValues=new JLabel[intLblCount];
			for (int i=0; i<intLblCount; i++) {
			lblTexts[i]=new JLabel();
				lblTexts[i].setText("LABEL "+i);
				lblTexts[i].setBounds(10, 30+(i*25), 400, 20);
				balancePanel.add(lblTexts[i]);
			lblValues[i]=new JLabel();
				lblValues[i].setHorizontalAlignment(SwingConstants.TRAILING);
				lblValues[i].setText("0");
				lblValues[i].setBounds(512, 27+(i*25), 200, 20);
				balancePanel.add(lblValues[i]);
			}
	}

	/**
	 * Stores the combo index into lastSelectedIndex so later reloads and relabels restore it, then
	 * sends a GO request. The event's command is overwritten, so the timer is always logged as
	 * screen name plus ".GO".
	 */
	public void actionPerformed(ActionEvent e) {
		PerformanceLogger.startAppTimer();
		String strActionType=e.getActionCommand();

		lastSelectedIndex=cmbCurrency.getSelectedIndex();
		if (cmbCurrency.getSelectedIndex()==0) {
			strActionType="GO";
			BalanceAction action = new BalanceAction();
			action.doProcess(getInputValue(strActionType), strActionType);
		} else {
			strActionType="GO";
			BalanceAction action = new BalanceAction();
			action.doProcess(getInputValue(strActionType), strActionType);
		}
		PerformanceLogger.stopAppTimer();
		PerformanceLogger.doLog(getScreenName()+"."+strActionType);
	}

	/**
	 * Forces the HKD-equivalent view before requesting. The item-count guard matters because
	 * JComboBox.setSelectedIndex(0) on an empty combo throws IllegalArgumentException.
	 */
	public void refresh() {
		lastSelectedIndex=0;
		if (cmbCurrency!=null && cmbCurrency.getItemCount()>0) {
			cmbCurrency.setSelectedIndex(0);
		}
		String strActionType="GO";
		BalanceAction action = new BalanceAction();
		action.doProcess(getInputValue(strActionType), strActionType);
	}

	/**
	 * With a null response the rows are cleared, but the header still follows the current
	 * selection.
	 */
	public void refresh(ResponseVO pResponseVO) {
		int intSelectedIndex;
		if (pResponseVO==null) {
			balanceVO=null;
			balanceDetailVO=null;
			clearLabelText();
			if (this.cmbCurrency.getSelectedIndex()==0) {
				lblHeader.setText(msgConfigurator.getUIMessages("BALANCE.HKD_EQUIVALENT", currentLocale));
			} else {
				// The selected item is the localised display string, not the currency code.
				lblHeader.setText(msgConfigurator.getUIMessages("BALANCE.BALANCE", currentLocale)+" ("+(String)this.cmbCurrency.getSelectedItem()+")");
			}
		} else {
			// Builds codes and display strings in parallel with HKD first. Detail currencies USD
			// and JPY give keys [HKD, USD, JPY] and combo items [equivalent label, USD message,
			// JPY message].
			balanceVO=(BalanceVO)pResponseVO;
			ccyTreeMap=new TreeMap();
			ArrayList voList=((BalanceVO)pResponseVO).getBalanceDetailVOList();
			
			ArrayList keys=new ArrayList();
			ArrayList values=new ArrayList();
			
			keys.add("HKD");
			values.add(msgConfigurator.getUIMessages("BALANCE.HKD_EQUIVALENT", currentLocale));
			for (int i=0; i<voList.size(); i++) {
				BalanceDetailVO balanceDetailVO=(BalanceDetailVO)voList.get(i);
				keys.add(balanceDetailVO.getCurrency());
				values.add(msgConfigurator.getUIMessages(balanceDetailVO.getCurrency(), currentLocale));
			}
			
			ccyList=keys;
			Object[] dstObjs=values.toArray();
			
			// Checked before setModel, because a new DefaultComboBoxModel selects its first item.
			// If the combo is still at the last Go index (say 2), index 2 is restored. If the user
			// moved the combo without pressing Go, it falls back to index 0.
			boolean bIsSetLastSelectedIndex = false;
			if (this.cmbCurrency.getSelectedIndex() == lastSelectedIndex) {
				bIsSetLastSelectedIndex = true;
			}
			cmbCurrency.setModel(new DefaultComboBoxModel(dstObjs));
			if (bIsSetLastSelectedIndex) {
				this.cmbCurrency.setSelectedIndex(lastSelectedIndex);
			}
			intSelectedIndex=cmbCurrency.getSelectedIndex();
			// Index 0 looks up "HKD" in the consolidated list; other indexes look up their code in
			// the per-currency list.
			if (intSelectedIndex==0) {
				this.balanceDetailVO=getVOByCcy((String)ccyList.get(intSelectedIndex), ((BalanceVO)pResponseVO).getConBalanceDetailVOList());
				setConCashHoldingLabel(currentLocale);
			} else {
				this.balanceDetailVO=getVOByCcy((String)ccyList.get(intSelectedIndex), ((BalanceVO)pResponseVO).getBalanceDetailVOList());
				setCashHoldingLabel(currentLocale);
			}
		}
	}

	/**
	 * Sends "ALL" when the equivalent entry or nothing is selected, otherwise the code at the
	 * combo index in ccyList. The action type is ignored.
	 */
	public HashMap getInputValue(String pActionType) {
		HashMap inpMap=new HashMap();
		String strAcctNo=ApplicationService.getInstance().getAccountNo();
		String strCcy="ALL";

		inpMap.put("selectAcct", strAcctNo);
		int intSelectedIndex=cmbCurrency.getSelectedIndex();
		if (intSelectedIndex>0) {
			strCcy=(String)ccyList.get(intSelectedIndex);
		}
		inpMap.put("selectCurrency", strCcy);

		return inpMap;
	}

	/**
	 * Returns true for any action type.
	 */
	public boolean validate(String pActionType) {
		return true;
	}

	/**
	 * Regenerates the display strings for the new locale from the stored codes, with index 0
	 * always getting the equivalent label. Replacing the model drops the selection, so
	 * lastSelectedIndex is reapplied when the combo has items.
	 */
	public void updateCcyComboText(Locale pLocale) {
		if (ccyList==null) {
			return;
		}
		ArrayList values=new ArrayList();
		for (int i=0; i<ccyList.size(); i++) {
			if (i==0) {
				values.add(msgConfigurator.getUIMessages("BALANCE.HKD_EQUIVALENT", pLocale));
			} else {
				values.add(msgConfigurator.getUIMessages((String)ccyList.get(i), pLocale));
			}
		}
		Object[] dstObjs=values.toArray();
		cmbCurrency.setModel(new DefaultComboBoxModel(dstObjs));
		cmbCurrency.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		if (cmbCurrency.getItemCount()>0)
			cmbCurrency.setSelectedIndex(lastSelectedIndex);
		cmbCurrency.requestFocus();
	}

	/**
	 * Linear scan that returns the first record whose currency equals pKey. Returns null for a
	 * null or empty list or when nothing matches.
	 */
	public BalanceDetailVO getVOByCcy(String pKey, ArrayList pList) {
		if (pList==null || pList.isEmpty()) {
			return null;
		} else {
			for (int i=0; i<pList.size(); i++) {
				BalanceDetailVO balanceDetailVO=(BalanceDetailVO)pList.get(i);
				if (balanceDetailVO.getCurrency().equals(pKey)) {
					return balanceDetailVO;
				}
			}
			return null;
		}
	}

	/**
	 * Reverse lookup over the keys in sorted order: returns the first key whose mapped value
	 * equals pValue, or null if none does.
	 */
	public String getCcyKeyFromTreeMap(String pValue, TreeMap pTreeMap) {
		Iterator it=pTreeMap.keySet().iterator();
		while (it.hasNext()) {
			String strKey=(String)it.next();
			String strValue=(String)pTreeMap.get(strKey);
			if (strValue!=null && strValue.equals(pValue)) {
				return strKey;
			}
		}
		return null;
	}

	/**
	 * Rebuilds a code list from combo display items. Element 0 is forced to "HKD", and each later
	 * item is reverse-looked-up, so an unmatched item adds a null entry. Returns null for a null
	 * or empty array.
	 */
	public ArrayList getCcyListFromArray(Object[] pObjs, TreeMap pTreeMap) {
		if (pObjs==null || pObjs.length==0) {
			return null;
		} else {
			ArrayList rtnList=new ArrayList();
			rtnList.add("HKD");
			for (int i=1; i<pObjs.length; i++) {
				String strTmpValue=(String)pObjs[i];
				String strTmpKey=getCcyKeyFromTreeMap(strTmpValue, pTreeMap);
				rtnList.add(strTmpKey);
			}
			return rtnList;
		}
	}

	/**
	 * Hides and blanks every row, so each label setter shows only the rows it fills.
	 */
	public void clearLabelText() {
		for (int i=0; i<intLblCount; i++) {
			lblTexts[i].setVisible(false);
			lblTexts[i].setText("");
			lblValues[i].setVisible(false);
			lblValues[i].setText("");
		}
	}
	
	/**
	 * Fills rows top-down and skips any amount for which formatPriceValue returns null, so visible
	 * rows pack without gaps. If market value yields null, portfolio value moves up into row 2.
	 */
	public void setConCashHoldingLabel(Locale pLocale) {
		clearLabelText();
		if (balanceDetailVO==null) {
			return;
		}
		String ccy = balanceDetailVO.getCurrency();
		// The code is swapped for its localised message before formatting, so the formatter
		// receives the display text.
		ccy = msgConfigurator.getUIMessages(ccy, pLocale);
		int intLblIndex=0;
		lblHeader.setText(msgConfigurator.getUIMessages("BALANCE.HKD_EQUIVALENT", pLocale));
		String strTmp;
		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getTradeDateBalance(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.CON_TRA_DATE", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}
		
		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getSettlementDateBalance(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.CON_SET_DATE", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}	

		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getMarketValue(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.CON_MAR_VALUE", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}	
		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getPortfolioValue(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.CON_POR_VALUE", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}	
		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getBuyingPower(), ccy); 
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.CON_BUY_POWER_FOR_QUA_SECURITIES", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}	
		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getInvestmentPower(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.CON_INV_POW_HKD", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}	
	}

	/**
	 * Same gap-free packing as the consolidated view, over four amounts. The header reads the
	 * balance caption followed by the currency in brackets.
	 */
	public void setCashHoldingLabel(Locale pLocale) {
		clearLabelText();

		if (balanceDetailVO==null) {
			return;
		}
		String ccy = balanceDetailVO.getCurrency();
		ccy = msgConfigurator.getUIMessages(ccy, pLocale);
		int intLblIndex=0;
		lblHeader.setText(msgConfigurator.getUIMessages("BALANCE.BALANCE", pLocale)+" ("+ccy+")");
		String strTmp;
		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getTradeDateBalance(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.TRA_DATE", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}
		
		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getSettlementDateBalance(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.SET_DATE", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}	

		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getMarketValue(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.MAR_VALUE", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}	

		strTmp = StringUtil.formatPriceValue(balanceDetailVO.getPortfolioValue(), ccy);
		if (strTmp!=null) {
			lblTexts[intLblIndex].setText(msgConfigurator.getUIMessages("BALANCE.POR_VALUE", pLocale));
			lblTexts[intLblIndex].setVisible(true);
			lblValues[intLblIndex].setText(strTmp);
			lblValues[intLblIndex].setVisible(true);
			intLblIndex++;
		}	
	}

	/**
	 * Queued on the event dispatch thread, so the focus request runs after events already pending.
	 */
	public void setDefFocus() {
		SwingUtilities.invokeLater(new Runnable(){public void run(){cmbCurrency.requestFocus();}});
	}
}
