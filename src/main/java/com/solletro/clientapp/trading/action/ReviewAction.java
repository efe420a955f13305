/*
 * Handles the buttons of the stock order review screen: BACK rebuilds the entered order from the
 * review data and returns to the trading screen filled with it, CANCEL clears and shows the
 * trading screen, and SEND ORDER adds account, user and, for US orders, pricing fields, sends the
 * order through an HK or US trading handler and shows the confirm screen with the reply. doProcess
 * resets the review panel's duplicate flag after a branch returns normally, while the TRD00998 and
 * TRD00999 error codes make the panel accept the duplicate instead.
 */
package com.solletro.clientapp.trading.action;

import com.solletro.clientapp.trading.TradingScrPanel;
import com.solletro.clientapp.trading.TradingTabSclPane;
import com.solletro.clientapp.trading.TrdConfirmScrPanel;
import com.solletro.clientapp.trading.TrdReviewScrPanel;
import com.solletro.clientapp.trading.handler.TradingHandler;
import com.solletro.clientapp.trading.vo.TradingVO;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.HashMap;

public class ReviewAction extends AbstractAction {
    
    /**
     * Screen names inside the trading module used for every panel lookup and screen switch here.
     */
    String strModName = "TRADING_MODULE";
    String strTradingScr = "TRADING_SCREEN";
    String strReviewScr = "REVIEW_TRADING_SCREEN";
    String strConfirmScr = "CONFIRM_TRADING_SCREEN";
    
    
    /***************************************************
     * add extra values
     **************************************************/
    private void addExtraValues(HashMap pInpMap, boolean pHKMktFlag) {
        
        pInpMap.put("acctid", appServ.getAccountNo());
        pInpMap.put("userid", appServ.getUserID());
        
        // Only US orders get fraction and priceField; HK orders carry just the account and user
        // ids.
        if (pHKMktFlag == false) {
            
            pInpMap.put("fraction", "no");
            
            // A US request with no ordtype entry throws a NullPointerException here, reported as a
            // system error. Example: MKT gives priceField Invalid, LMT gives Valid.
            if (pInpMap.get("ordtype").equals("MKT")) {
                pInpMap.put("priceField", "Invalid");
            } else {
                pInpMap.put("priceField", "Valid");
            }
        }
        
    }
    
    /***************************************************
     * do process
     **************************************************/
    @Override
    public void doProcess(HashMap pInpMap, String pActionType) {
        
        try {
            // Set first so the finally block clears it on every path.
            appServ.setBusy(true);
            
            TradingScrPanel trdPanel = (TradingScrPanel)appServ.getMainPanel().getPanel(strModName, strTradingScr);
            
            if (pActionType.equals("BACK")) {
                
                /**********************************
                 * go back to trading screen
                 *********************************/
                doBack(pInpMap, trdPanel);
                
            } else if (pActionType.equals("CANCEL")) {
                
                /**********************************
                 * go back to trading screen
                 *********************************/
                doCancel(trdPanel);
                
            } else if (pActionType.equals("SEND ORDER")) {
                
                /**********************************
                 * send order
                 *********************************/
                doSendOrder(pInpMap, trdPanel);
            }
            
            // Also reached for an unrecognised action type, which only resets the flag.
            TrdReviewScrPanel reviewPanel = (TrdReviewScrPanel)appServ.getMainPanel().getPanel(strModName, strReviewScr);
            
            reviewPanel.resetDuplicateFlag();
            
        } catch (AppException appEx) {
            logger.info(StringUtil.formatException(appEx));
            
            // An exception skips the reset above; these two codes call acceptDuplicate and show a
            // warning, any other code an error dialog.
            if (appEx.getErrorCode().equals("TRD00998") || appEx.getErrorCode().equals("TRD00999")) {
                TrdReviewScrPanel reviewPanel = (TrdReviewScrPanel)appServ.getMainPanel().getPanel(strModName, strReviewScr);
                reviewPanel.acceptDuplicate();
                appServ.showWarningDialog(null, appEx.getMessage());
                
            } else {
                appServ.showErrorDialog(null, appEx.getMessage());
            }
            
        } catch (Exception sysEx) {
            logger.severe(StringUtil.formatException(sysEx));
            appServ.showSysErrDialog();
            
        } finally {
            appServ.setBusy(false);
            
        }
    }
    
    
    /***************************************************
     * do send order
     **************************************************/
    private void doSendOrder(HashMap pInpMap, TradingScrPanel pTradingScrPanel) throws Exception {
        
        // The market flag is read from the trading panel, not from pInpMap, and the extra fields
        // go in before the request.
        addExtraValues(pInpMap, pTradingScrPanel.getHKMktFlag());
        
        //for HK Market
        if (pTradingScrPanel.getHKMktFlag()) {
            
            String strReqType = RequestTypeConst.BOCI_HK_TRADE_SEND_URL;
            TradingHandler tradingHandler = new TradingHandler(strReqType);
            
            //refresh confirm screen
            TrdConfirmScrPanel confirmPanel = (TrdConfirmScrPanel)appServ.getMainPanel().getPanel(strModName, strConfirmScr);
            // The reply fills the confirm panel before the screen switch, so a failed send keeps
            // the review screen in view.
            confirmPanel.refresh(tradingHandler.sendHKTrade(pInpMap));
            
            //show confirm screen
            appServ.getMainPanel().showScreen(strModName, strConfirmScr);
            
            //for US Market
        } else {
            
            // US path: same steps with the US send request type and sendUSTrade.
            String strReqType = RequestTypeConst.BOCI_US_TRADE_SEND_URL;
            TradingHandler tradingHandler = new TradingHandler(strReqType);
            
            //refresh confirm screen
            TrdConfirmScrPanel confirmPanel = (TrdConfirmScrPanel)appServ.getMainPanel().getPanel(strModName, strConfirmScr);
            confirmPanel.refresh(tradingHandler.sendUSTrade(pInpMap));
            
            //show confirm screen
            appServ.getMainPanel().showScreen(strModName, strConfirmScr);
        }
    }
    
    /***************************************************
     * do cancel
     **************************************************/
    private void doCancel(TradingScrPanel pTradingScrPanel) throws Exception {
        
        //clear selected text
        pTradingScrPanel.refresh();
        
        //show trading screen
        appServ.getMainPanel().showScreen(strModName, strTradingScr);
    }
    
    /***************************************************
     * do back
     **************************************************/
    private void doBack(HashMap pInpMap, TradingScrPanel pTradingScrPanel) throws Exception {
        
        //retrieve back to value
        TradingVO vo = new TradingVO("", "");
        // The two constructor arguments are empty; symbol, price and quantity come from the review
        // map, and missing keys give null fields.
        vo.setSymbol((String)pInpMap.get("symbol"));
        vo.setPrice((String)pInpMap.get("price"));
        vo.setQuantity((String)pInpMap.get("qty"));
        
        // The order type key differs by market: orderType for HK, ordtype for US.
        if (pTradingScrPanel.getHKMktFlag())
            vo.setOrderType((String)pInpMap.get("orderType"));
        else
            vo.setOrderType((String)pInpMap.get("ordtype"));
        
        //show trading screen
        TradingTabSclPane tradingSclPane = (TradingTabSclPane)this.appServ.getMainPanel().getTab(strModName);
        // The screen is switched first and the panel is refilled with the saved values afterwards.
        tradingSclPane.backToTradingScreen();
        
        //refresh back to value
        pTradingScrPanel.refresh(vo);
    }
}
