/*
 * Shows two localized buttons, one for HK and one for US staff option holdings, above a read-only
 * description. Each button's action command goes through actionPerformed to a new
 * StaffOptionAction, and the call is timed and logged. setText must follow initGUI, because
 * initGUI creates every component that setText writes to. Both refresh and setDefFocus move focus
 * to the HK button.
 */
package com.solletro.clientapp.staffoption;

import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.staffoption.action.StaffOptionAction;
import com.solletro.clientapp.staffoption.constant.StaffOptionConst;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractPanel;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.PerformanceLogger;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

public class StaffOptionScrPanel extends AbstractPanel
{
  private JButton btnHKStaffOption;
  private JButton btnUSStaffOption;
  private JTextArea taDesc;
  private JPanel buttonPanel;

  public StaffOptionScrPanel(Locale pLocale, String pModuleName, String pScreenName) {
    super(pLocale, pModuleName, pScreenName);
    initGUI();
    setText(pLocale);
  }

  /**
   * To support Object based Localization.
   *
   */
  public void setText(Locale pLocale)
  {  
    super.setText(pLocale);
    MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();
   
    btnHKStaffOption.setText(msgConf.getUIMessages(StaffOptionConst.RES_STAFF_OPTION_HK_HOLDING, pLocale));
    btnUSStaffOption.setText(msgConf.getUIMessages(StaffOptionConst.RES_STAFF_OPTION_US_HOLDING, pLocale));
    taDesc.setText(msgConf.getStaffOptionDesc(pLocale));
   
    setFont(pLocale);
    
    // US English wraps the description at word boundaries, while other locales wrap at any
    // character.
    if (pLocale.equals(ClientAppConst.EN_US))
      taDesc.setWrapStyleWord(true);
    else 
      taDesc.setWrapStyleWord(false);
  }
 
  private void setFont(Locale pLocale)
  {
    btnHKStaffOption.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
    btnUSStaffOption.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
    taDesc.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
  }

  private void initButtonPanel()
  {
    // The border leaves 30 pixels above and 20 below the button row and none at the sides.
    // FlowLayout centres the buttons with 30 pixels between them and no vertical gap.
    int intTop = 30;
    int intLeft = 0;
    int intRight = 0;
    int intBottom = 20;
    
    buttonPanel = new JPanel();
    buttonPanel.setBorder(new EmptyBorder(intTop, intLeft, intBottom, intRight));
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 30, 0));
    buttonPanel.setOpaque(false);
    
    btnHKStaffOption = new JButton();
    // StaffOptionAction compares this command to choose the HK holding table. The panel listens to
    // its own buttons, so clicks arrive in actionPerformed.
    btnHKStaffOption.setActionCommand(StaffOptionConst.ACT_HK_STAFF_OPTION);
    btnHKStaffOption.addActionListener(this);
    buttonPanel.add(btnHKStaffOption);
    
    btnUSStaffOption = new JButton();
    btnUSStaffOption.setActionCommand(StaffOptionConst.ACT_US_STAFF_OPTION);
    btnUSStaffOption.addActionListener(this);
    buttonPanel.add(btnUSStaffOption);
  }
   
  private void initGUI() {
    setLayout(new BorderLayout());
    
    // This must run before buttonPanel is added below, because it is what creates buttonPanel and
    // both buttons.
    initButtonPanel();

    taDesc = new JTextArea();
    taDesc.setAutoscrolls(true);
    taDesc.setEditable(false);
    taDesc.setLineWrap(true);
    
    add(buttonPanel,BorderLayout.NORTH);
    add(taDesc,BorderLayout.CENTER);
  }

  public void actionPerformed(ActionEvent e) {
    // The timer brackets the whole action. The log label is the screen name, a dot and the
    // command, for example the screen name followed by ".HK_STAFF_OPTION".
    PerformanceLogger.startAppTimer();

    String strActionType = e.getActionCommand();

    StaffOptionAction staffOptionAction = new StaffOptionAction();
    // getInputValue returns null in this panel, so the action receives only the command.
    staffOptionAction.doProcess(getInputValue(strActionType), strActionType);

    PerformanceLogger.stopAppTimer();
    PerformanceLogger.doLog(getScreenName() + "." + strActionType);
  }

  public void refresh() {
    // invokeLater holds the focus request until pending UI events have been processed, so it takes
    // effect once the panel is shown.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        btnHKStaffOption.requestFocus(); 
      }
    });
  }

  public void refresh(ResponseVO pResponseVO) {
  }

  public HashMap getInputValue(String pActionType) {
    return null;
  }

  public boolean validate(String pActionType) {
    return true;
  }
  
  public void setDefFocus()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      { 
        btnHKStaffOption.requestFocus(); 
      }
    });
  }
}
