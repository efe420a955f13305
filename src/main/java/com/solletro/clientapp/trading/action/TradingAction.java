/*
 * Handles the buttons of the stock order entry screen. BUY and SELL add request fields to the
 * entered order, get an HK or US review from a trading handler and show the review screen with it;
 * CLEAR and the HK_MARKET and US_MARKET toggles act on the entry panel; SHOW BALANCE fetches a
 * balance summary for the current account; GETQUOTE opens quote information for the entered
 * symbol. Every branch runs with the busy flag set, and errors become dialogs.
 */
package com.solletro.clientapp.trading.action;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.trading.TradingScrPanel;
import com.solletro.clientapp.trading.TrdReviewScrPanel;
import com.solletro.clientapp.trading.handler.BalanceSummaryHandler;
import com.solletro.clientapp.trading.handler.TradingHandler;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.HashMap;

public class TradingAction extends AbstractAction {
    
    /**
     * Module and entry screen names; the review screen name is written out where it is used.
     */
    String strModName = "TRADING_MODULE";
    String strScrName = "TRADING_SCREEN";
    
    /***************************************************
     * add extra values
     **************************************************/
    private void addExtraValues(HashMap pInpMap, String pActionType, boolean pHKMktFlag, String pOrderType) {
        
        // A non-HK order of type exactly MKT gets GetQuote in both test fields; all other orders
        // get ReviewBeforeSending and xxx. Example: HK with MKT gives ReviewBeforeSending because
        // pHKMktFlag is true.
        if (pHKMktFlag == false && pOrderType != null && pOrderType.equals("MKT")) {
            pInpMap.put("testValue", "GetQuote");
            pInpMap.put("testValue1", "GetQuote");
        } else {
            pInpMap.put("testValue", "ReviewBeforeSending");
            pInpMap.put("testValue1", "xxx");
        }
        
        //user id is only sent for the US market
        if (pHKMktFlag == false)
            pInpMap.put("userid", appServ.getUserID());
        
        pInpMap.put("select2", appServ.getAccountNo());
        
        // Other action types leave radiobutton unset; doProcess calls this only for BUY and SELL.
        if (pActionType.equals("BUY")) {
            pInpMap.put("radiobutton", "BUY");
        } else if (pActionType.equals("SELL")) {
            pInpMap.put("radiobutton", "SELL");
        }
    }
    
    /***************************************************
     * do process
     **************************************************/
    @Override
    public void doProcess(HashMap pInpMap, String pActionType) {
        
        try {
            // Set before the panel lookups so the finally block clears it even if a lookup fails.
            appServ.setBusy(true);
            
            TradingScrPanel trdPanel = (TradingScrPanel)appServ.getMainPanel().getPanel(strModName, strScrName);
            // The review panel is fetched up front because BUY and SELL reset its duplicate flag
            // before sending the review request.
            TrdReviewScrPanel reviewPanel = (TrdReviewScrPanel)appServ.getMainPanel().getPanel(strModName, "REVIEW_TRADING_SCREEN");
            
            if (pActionType.equals("BUY") || pActionType.equals("SELL")) {
                
                //reset duplicate flag
                reviewPanel.resetDuplicateFlag();
                
                // A missing ordtype is null and counts as not MKT in addExtraValues.
                String orderType = (String)pInpMap.get("ordtype");
                
                //for HK Market
                if (trdPanel.getHKMktFlag()) {
                    
                    //add extra values
                    addExtraValues(pInpMap, pActionType, true, orderType);
                    
                    // HK path passes true as the market flag, so no userid is added and testValue
                    // is always ReviewBeforeSending.
                    String strReqType = RequestTypeConst.BOCI_HK_TRADE_REVW_URL;
                    TradingHandler tradingHandler = new TradingHandler(strReqType);
                    
                    //refresh review screen
                    reviewPanel.refresh(tradingHandler.reviewHKTrade(pInpMap));
                    
                    //for US Market
                } else {
                    
                    //add extra values
                    addExtraValues(pInpMap, pActionType, false, orderType);
                    
                    // US path passes false, adding userid and the MKT-dependent test values before
                    // the US review request.
                    String strReqType = RequestTypeConst.BOCI_US_TRADE_REVW_URL;
                    TradingHandler tradingHandler = new TradingHandler(strReqType);
                    
                    //refresh review screen
                    reviewPanel.refresh(tradingHandler.reviewUSTrade(pInpMap));
                }
                
                //show review screen
                appServ.getMainPanel().showScreen("TRADING_MODULE", "REVIEW_TRADING_SCREEN");
                
            } else if (pActionType.equals("CLEAR")) {
                
                /**********************************
                 * clear
                 *********************************/
                trdPanel.clearText();
                
            } else if (pActionType.equals("HK_MARKET")) {
                
                /**********************************
                 * chg market
                 *********************************/
                trdPanel.chgMarket(pActionType);
                
            } else if (pActionType.equals("US_MARKET")) {
                
                /**********************************
                 * chg market
                 *********************************/
                trdPanel.chgMarket(pActionType);
                
            } else if (pActionType.equals("SHOW BALANCE")) {
                
                /**********************************
                 * Show Balance
                 *********************************/
                HashMap map = new HashMap();
                // The balance request uses its own map with only the account under selectAcct, not
                // the order form's fields.
                map.put("selectAcct", appServ.getAccountNo());
                
                String strReqType = RequestTypeConst.BOCI_BALANCE_SIMPLE_URL;
                BalanceSummaryHandler handler = new BalanceSummaryHandler(strReqType);
                appServ.showBalanceDialog(handler.getBalanceSummary(map));
                
            } else if (pActionType.equals("GETQUOTE")) {
                
                /**********************************
                 * Get Quote
                 *********************************/
                String strCode = (String)pInpMap.get("symbol");
                // The symbol is passed as it is, even when null or blank; only the market follows
                // the panel flag.
                if (trdPanel.getHKMktFlag()) {
                    appServ.showGetQuoteInfo("HK_MARKET", strCode);
                } else {
                    appServ.showGetQuoteInfo("US_MARKET", strCode);
                }
            }
            
        } catch (AppException appEx) {
            logger.info(StringUtil.formatException(appEx));
            
            String strError = appEx.getMessage();
            
            // For the US order limit error the %SIZE% placeholder is replaced with the
            // US_ORDER_SIZE config value before the error dialog.
            if (appEx.getErrorCode().equals("STR_US_TRADE_ORDER_LIMIT"))
                strError = strError.replaceAll("%SIZE%", ClientAppLoader.getAppConfigurator().getAppConfig("US_ORDER_SIZE"));
            
            appServ.showErrorDialog(null, strError);
            
        } catch (Exception sysEx) {
            logger.severe(StringUtil.formatException(sysEx));
            appServ.showSysErrDialog();
            
        } finally {
            // Cleared after success, an AppException or any other exception alike.
            appServ.setBusy(false);
        }
    }
}
