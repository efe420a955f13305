/*
 * Handles the holding screen's GO, BUY and SELL actions. doProcess marks the app busy and sends GO
 * to doRefreshHolding, which adds the account number to the input map, fetches holdings through
 * HoldingHandler and refreshes the holding panel. BUY and SELL go to doTrade, which copies the
 * selected holding into a TradingVO and opens the matching option or stock order screen. Failures
 * are logged and shown in a dialog, and for GO the holding table is reset.
 */
package com.solletro.clientapp.holding.action;

import com.solletro.clientapp.holding.HoldingScrPanel;
import com.solletro.clientapp.holding.constant.HoldingConst;
import com.solletro.clientapp.holding.handler.HoldingHandler;
import com.solletro.clientapp.holding.vo.HoldingDetailVO;
import com.solletro.clientapp.trading.OptionScrPanel;
import com.solletro.clientapp.trading.TradingScrPanel;
import com.solletro.clientapp.trading.vo.TradingVO;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.HashMap;

public class HoldingAction extends AbstractAction{

	/**
	 * Both order panels are looked up before the action type is checked; any action other than BUY
	 * or SELL returns without reading the selected holding or showing a screen.
	 */
	private void doTrade(HashMap pInpMap, String pActionType) throws Exception {
		//-- Show option / trading order screen --//
		String strModName    = "TRADING_MODULE";
		String strOptScrName = "OPTION_SCREEN";
		String strTrdScrName = "TRADING_SCREEN";	
		OptionScrPanel optionScrPanel = (OptionScrPanel)appServ.getMainPanel().getPanel(strModName, strOptScrName);
		TradingScrPanel tradingScrPanel = (TradingScrPanel)appServ.getMainPanel().getPanel(strModName, strTrdScrName);
		TradingVO tradingVO = new TradingVO("","");
		if (pActionType.equals(HoldingConst.ACT_BUY)) {
			tradingVO.setBuyOrSell("BUY");
		} else if (pActionType.equals(HoldingConst.ACT_SELL)) {
			tradingVO.setBuyOrSell("SELL");
		} else {
			return;
		}
		// The caller must put the clicked row's HoldingDetailVO in the map under SELECTED_VO; its
		// vested quantity, not its total quantity, becomes the order's option quantity.
		HoldingDetailVO holdingDetailVO = (HoldingDetailVO)pInpMap.get(HoldingConst.SELECTED_VO);
		tradingVO.setSymbol(holdingDetailVO.getSymbol());
		tradingVO.setUnderlyingSymbol(holdingDetailVO.getUnderLyingSymbol());
		tradingVO.setOptionQty(holdingDetailVO.getVestedQty());
				
		//-- Find Product (HK/US Market / HK/US Option) --//
		String strMarketID = holdingDetailVO.getMarketId();		
		// Upper-casing lets a lower-case ID such as usoption reach the USOPTION branch; a null ID
		// stays null and the constant-first equals calls below match nothing.
		if (strMarketID != null) {
			strMarketID = strMarketID.toUpperCase();	
		}
		
		// Each branch shows the screen, switches its product, then loads the order data, in that
		// order. A market ID that matches none of the four (for example ELN or ELI), or none at
		// all, opens no screen.
		if (HoldingConst.MARKET_ID_HK_OPTION.equals(strMarketID)) {		     
			appServ.getMainPanel().showScreen(strModName, strOptScrName);      
			optionScrPanel.chgOption("HK_OPTION");   
			optionScrPanel.refresh(tradingVO);              
		} else if (HoldingConst.MARKET_ID_US_OPTION.equals(strMarketID)) {		     
			appServ.getMainPanel().showScreen(strModName, strOptScrName);      
			optionScrPanel.chgOption("US_OPTION");   
			optionScrPanel.refresh(tradingVO);     
		} else if (HoldingConst.MARKET_ID_HK_STOCK.equals(strMarketID)) {
			appServ.getMainPanel().showScreen(strModName, strTrdScrName);
			tradingScrPanel.chgMarket("HK_MARKET");
			tradingScrPanel.refresh(tradingVO);
		} else if (HoldingConst.MARKET_ID_US_STOCK.equals(strMarketID)) {
			appServ.getMainPanel().showScreen(strModName, strTrdScrName);
			tradingScrPanel.chgMarket("US_MARKET");
			tradingScrPanel.refresh(tradingVO);
		}
	}
	
	private void doRefreshHolding(HashMap pInpMap, String pActionType) throws Exception {
		if (pActionType.equals(HoldingConst.ACT_GO)) {
			//-- Call over the web --//
			addExtraValues(pInpMap);
			String strReqType = RequestTypeConst.BOCI_HOLDING_URL;
			String strModName = HoldingConst.MOD_HOLDING;
			String strScrName = HoldingConst.SCR_HOLDING;
			
			HoldingScrPanel holdingScrPanel = (HoldingScrPanel) appServ.getMainPanel().getPanel(strModName, strScrName);			
			HoldingHandler holdingHandler = new HoldingHandler(strReqType);	
			// The response is fetched and parsed before the panel is refreshed; the table is then
			// shown for whatever category the panel currently has selected.
			holdingScrPanel.refresh(holdingHandler.getAccountHolding(pInpMap));
			holdingScrPanel.showHoldingTable(holdingScrPanel.getSelection());
		}		
	}	
	
	private void addExtraValues(HashMap pInpMap) {
		// Account
		pInpMap.put(HoldingConst.PARAM_HOLDING_SELECTACCT, appServ.getAccountNo());
	}
	
	@Override
	public void doProcess(HashMap pInpMap,String pActionType){
		// setBusy(true) is paired with the finally block, so the busy flag is cleared on success,
		// after either handled exception and for an unknown action type, which does nothing.
		try {
			appServ.setBusy(true);
			if (pActionType.equals(HoldingConst.ACT_GO)) {
				doRefreshHolding(pInpMap,pActionType);
			} else if (pActionType.equals(HoldingConst.ACT_BUY)) {
				doTrade(pInpMap,pActionType);
			} else if (pActionType.equals(HoldingConst.ACT_SELL)) {
				doTrade(pInpMap,pActionType);
			}
		}catch(AppException appEx){
			// Application errors are logged at info level and their own message is shown, while
			// other exceptions below are logged as severe and get the generic system dialog.
			logger.info(StringUtil.formatException(appEx));
			//-- Show message box, handles AppExc and SysExc --//
			if (pActionType.equals(HoldingConst.ACT_GO)) {
				showBlankHoldingTable();
			}
			appServ.showErrorDialog(null, appEx.getMessage());
		}catch(Exception sysEx){
			//--- Display blank holding table if any Exception ---//
			if (pActionType.equals(HoldingConst.ACT_GO)) {
				showBlankHoldingTable();
			}
			//-- System Exception is logged here --//
			//-- Show message box, handles AppExc and SysExc --//
			logger.severe(StringUtil.formatException(sysEx));
			appServ.showSysErrDialog();
		}finally {
			appServ.setBusy(false);
		}
	}	
	
	//--- Display blank holding table if any Exception ---//
	private void showBlankHoldingTable() {
		String strModName = HoldingConst.MOD_HOLDING;
		String strScrName = HoldingConst.SCR_HOLDING;
		HoldingScrPanel holdingScrPanel = (HoldingScrPanel) appServ.getMainPanel().getPanel(strModName, strScrName);
		// The table is shown for the current selection before refresh receives null in place of a
		// response, the reverse of the order used after a successful fetch.
		holdingScrPanel.showHoldingTable(holdingScrPanel.getSelection());
		holdingScrPanel.refresh(null);
	}	

}
