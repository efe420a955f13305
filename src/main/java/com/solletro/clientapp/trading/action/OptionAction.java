/*
 * Handles the buttons of the option order entry screen. BUY and SELL add request fields to the
 * entered order, get an HK or US review from an option handler and show the review screen with it;
 * CLEAR and the HK_OPTION and US_OPTION toggles act on the entry panel; SHOW BALANCE fetches a
 * balance summary for the current account; GETQUOTE opens quote information for the underlying
 * code. Every branch runs with the busy flag set, and errors become dialogs.
 */
package com.solletro.clientapp.trading.action;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.trading.OptReviewScrPanel;
import com.solletro.clientapp.trading.OptionScrPanel;
import com.solletro.clientapp.trading.handler.BalanceSummaryHandler;
import com.solletro.clientapp.trading.handler.OptionHandler;
import com.solletro.common.action.AbstractAction;
import com.solletro.common.constant.RequestTypeConst;
import com.solletro.common.util.AppException;
import com.solletro.common.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class OptionAction extends AbstractAction {
    
    /***************************************************
     * add extra values
     **************************************************/
    private void addExtraValues(HashMap pInpMap, String pActionType, boolean pHKMktFlag, String pOrderType) {
        
        // GetQuote is chosen only for a non-HK order whose type is exactly MKT. Example:
        // pHKMktFlag false with MKT gives GetQuote; false with LMT, or true with MKT, gives
        // ReviewBeforeSending.
        if (pHKMktFlag == false && pOrderType != null && pOrderType.equals("MKT"))
            pInpMap.put("testValue", "GetQuote");
        else
            pInpMap.put("testValue", "ReviewBeforeSending");
        
        // testValue1 is one fixed value here whatever the market or order type.
        pInpMap.put("testValue1", "yyy");
        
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
        
        String strModName = "TRADING_MODULE";
        String strOptScrName = "OPTION_SCREEN";
        String strReviewScrName = "REVIEW_OPTION_SCREEN";
        
        // Both panels are fetched once, before the busy flag is set, and shared by the branches
        // below.
        OptionScrPanel optPanel = (OptionScrPanel)appServ.getMainPanel().getPanel(strModName, strOptScrName);
        
        OptReviewScrPanel reviewPanel = (OptReviewScrPanel)appServ.getMainPanel().getPanel(strModName, strReviewScrName);
        
        try {
            appServ.setBusy(true);
            
            if (pActionType.equals("BUY") || pActionType.equals("SELL")) {
                
                //reset duplicate flag
                reviewPanel.resetDuplicateFlag();
                
                // Read before addExtraValues so a US MKT order can be detected; a missing ordtype
                // counts as not MKT.
                String orderType = (String)pInpMap.get("ordtype");
                
                //add extra values
                addExtraValues(pInpMap, pActionType, optPanel.getHKOptFlag(), orderType);
                
                //for HK Option
                if (optPanel.getHKOptFlag()) {
                    
                    // The handler is built with the HK option review request type and its result
                    // goes straight into the review panel; the review screen is shown only after
                    // either branch returns.
                    String strReqType = RequestTypeConst.BOCI_HK_OPTION_REVW_URL;
                    OptionHandler optionHandler = new OptionHandler(strReqType);
                    
                    //refresh review screen
                    reviewPanel.refresh(optionHandler.reviewHKOption(pInpMap));
                    
                    //for US Option
                } else {
                    
                    String strReqType = RequestTypeConst.BOCI_US_OPTION_REVW_URL;
                    OptionHandler optionHandler = new OptionHandler(strReqType);
                    
                    //refresh review screen
                    reviewPanel.refresh(optionHandler.reviewUSOption(pInpMap));
                }
                
                //show review screen
                appServ.getMainPanel().showScreen(strModName, strReviewScrName);
                
            } else if (pActionType.equals("CLEAR")) {
                
                /**********************************
                 * clear
                 *********************************/
                optPanel.clearText();
                
            } else if (pActionType.equals("HK_OPTION")) {
                
                /**********************************
                 * chg option
                 *********************************/
                optPanel.chgOption(pActionType);
                
            } else if (pActionType.equals("US_OPTION")) {
                
                /**********************************
                 * chg option
                 *********************************/
                optPanel.chgOption(pActionType);
                
            } else if (pActionType.equals("SHOW BALANCE")) {
                
                /**********************************
                 * Show Balance
                 *********************************/
                HashMap map = new HashMap();
                // Uses a fresh map holding only the account under selectAcct, so the order fields
                // in pInpMap are not sent.
                map.put("selectAcct", appServ.getAccountNo());
                
                String strReqType = RequestTypeConst.BOCI_BALANCE_SIMPLE_URL;
                BalanceSummaryHandler handler = new BalanceSummaryHandler(strReqType);
                appServ.showBalanceDialog(handler.getBalanceSummary(map));
                
            } else if (pActionType.equals("GETQUOTE")) {
                
                /**********************************
                 * Get Quote
                 *********************************/
                String strUnderlyingCode = optPanel.getUnderlyingCodeSymbol();
                // A null or blank underlying code shows a warning from a message key instead of
                // opening the quote window.
                if (strUnderlyingCode == null || strUnderlyingCode.trim().equals("")) {
                    ArrayList msgList = new ArrayList();
                    msgList.add("TRADING.NO_UNDERLYING_CODE");
                    appServ.showWarningDialog(null, msgList);
                } else {
                	// The quote market follows the panel's HK option flag.
                	if (optPanel.getHKOptFlag())
                		appServ.showGetQuoteInfo("HK_MARKET", strUnderlyingCode);
                	else
                		appServ.showGetQuoteInfo("US_MARKET", strUnderlyingCode);                    
                }
            }
            
        } catch (AppException appEx) {
            logger.info(StringUtil.formatException(appEx));
            
            String strError = appEx.getMessage();
            
            // For the US order limit error the %SIZE% placeholder in the message is replaced with
            // the US_ORDER_SIZE config value; other codes show the message unchanged.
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
