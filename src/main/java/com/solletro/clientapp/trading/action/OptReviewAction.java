/*
 * Handles the buttons of the option order review screen: BACK returns to the option entry screen,
 * CANCEL clears the entry panel and opens the order status screen, and SEND ORDER adds account and
 * user fields to the order, sends it through an HK or US option handler and shows the confirm
 * screen with the reply. doProcess runs each branch with the busy flag set; when a branch returns
 * normally the review panel's duplicate flag is reset, while the TRD00998 and TRD00999 error codes
 * make the panel accept the duplicate instead.
 */
package com.solletro.clientapp.trading.action;

import com.solletro.clientapp.trading.OptConfirmScrPanel;
import com.solletro.clientapp.trading.OptReviewScrPanel;
import com.solletro.clientapp.trading.OptionScrPanel;
import com.solletro.clientapp.trading.TradingTabSclPane;
import com.solletro.clientapp.trading.handler.OptionHandler;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.HashMap;

public class OptReviewAction extends AbstractAction {
    
    /**
     * Screen names looked up inside the trading module; the option entry, review and confirm
     * screens all belong to it.
     */
    String strModName = "TRADING_MODULE";
    String strOptionScr = "OPTION_SCREEN";
    String strOptReviewScr = "REVIEW_OPTION_SCREEN";
    String strOptConfirmScr = "CONFIRM_OPTION_SCREEN";
    
    
    /***************************************************
     * add extra values
     **************************************************/
    private void addExtraValues(HashMap pInpMap) {
        
        // Writes into the caller's map, overwriting any existing acctid, userid or sendValue, so
        // these keys go out with the order.
        pInpMap.put("acctid", appServ.getAccountNo());
        pInpMap.put("userid", appServ.getUserID());
        pInpMap.put("sendValue", "Send Order");
    }
    
    /***************************************************
     * do process
     **************************************************/
    @Override
    public void doProcess(HashMap pInpMap, String pActionType) {
        
        try {
            // Set first so the finally block can clear it on every path, including errors thrown
            // by the lookups below.
            appServ.setBusy(true);
            
            OptionScrPanel trdPanel = (OptionScrPanel)appServ.getMainPanel().getPanel(strModName, strOptionScr);
            
            if (pActionType.equals("BACK")) {
                
                /**********************************
                 * go back to option screen
                 *********************************/
                doBack(pInpMap, trdPanel);
                
            } else if (pActionType.equals("CANCEL")) {
                
                /**********************************
                 * go to order status screen
                 *********************************/
                doCancel(trdPanel);
                
            } else if (pActionType.equals("SEND ORDER")) {
                
                /**********************************
                 * send order
                 *********************************/
                doSendOrder(pInpMap, trdPanel);
            }
            
            // Also reached for an unrecognised action type, which then only resets the flag.
            OptReviewScrPanel reviewPanel = (OptReviewScrPanel)appServ.getMainPanel().getPanel(strModName, strOptReviewScr);
            
            reviewPanel.resetDuplicateFlag();
            
        } catch (AppException appEx) {
            logger.info(StringUtil.formatException(appEx));
            
            // An exception skips the reset above; for these two codes the panel's acceptDuplicate
            // is called and the message is shown as a warning, while any other code shows an error
            // dialog.
            if (appEx.getErrorCode().equals("TRD00998") || appEx.getErrorCode().equals("TRD00999")) {
                OptReviewScrPanel reviewPanel = (OptReviewScrPanel)appServ.getMainPanel().getPanel(strModName, strOptReviewScr);
                reviewPanel.acceptDuplicate();
                appServ.showWarningDialog(null, appEx.getMessage());
                
            } else {
                appServ.showErrorDialog(null, appEx.getMessage());
            }
            
        } catch (Exception sysEx) {
            // Any non-AppException, such as a failed cast, is logged as severe and reported only
            // as a generic system error.
            logger.severe(StringUtil.formatException(sysEx));
            appServ.showSysErrDialog();
            
        } finally {
            appServ.setBusy(false);
            
        }
    }
    
    
    /***************************************************
     * do send order
     **************************************************/
    private void doSendOrder(HashMap pInpMap, OptionScrPanel pOptionScrPanel) throws Exception {
        
        // Runs before the market check, so HK and US sends both carry the extra keys.
        addExtraValues(pInpMap);
        
        //for HK Option
        if (pOptionScrPanel.getHKOptFlag()) {
            
            String strReqType = RequestTypeConst.BOCI_HK_OPTION_SEND_URL;
            OptionHandler optionHandler = new OptionHandler(strReqType);
            
            //refresh confirm screen
            OptConfirmScrPanel confirmPanel = (OptConfirmScrPanel)appServ.getMainPanel().getPanel(strModName, strOptConfirmScr);
            // The reply is loaded into the confirm panel before switching screens, so a failed
            // send leaves the user on the review screen.
            confirmPanel.refresh(optionHandler.sendHKOption(pInpMap));
            
            //show confirm screen
            appServ.getMainPanel().showScreen(strModName, strOptConfirmScr);
            
            //for US Option
        } else {
            // US path: same steps with the US send request type and sendUSOption.
            String strReqType = RequestTypeConst.BOCI_US_OPTION_SEND_URL;
            OptionHandler optionHandler = new OptionHandler(strReqType);
            
            //refresh confirm screen
            OptConfirmScrPanel confirmPanel = (OptConfirmScrPanel)appServ.getMainPanel().getPanel(strModName, strOptConfirmScr);
            confirmPanel.refresh(optionHandler.sendUSOption(pInpMap));
            
            //show confirm screen
            appServ.getMainPanel().showScreen(strModName, strOptConfirmScr);
        }
    }
    
    /***************************************************
     * do cancel
     **************************************************/
    private void doCancel(OptionScrPanel pOptionScrPanel) throws Exception {
        
        //clear selected text
        pOptionScrPanel.refresh();
        
        //show order status screen
        appServ.getMainPanel().showScreen("ORDER_STATUS_MODULE", "ORDER_STATUS_SCREEN");
    }
    
    /***************************************************
     * do back
     **************************************************/
    private void doBack(HashMap pInpMap, OptionScrPanel pOptionScrPanel) throws Exception {
        
        //show option screen
        TradingTabSclPane tradingSclPane = (TradingTabSclPane)this.appServ.getMainPanel().getTab(strModName);
        tradingSclPane.backToOptionScreen();
        
    }
}
