/*
 * Dialog showing a read-only disclaimer in English, Hong Kong Chinese or simplified Chinese, read
 * from a UTF-8 classpath file chosen by locale. The constructor builds a fixed-position panel with
 * a title, a wrapping scrollable text area and a close button, then fills the text. Each locale's
 * text is read on first use and kept in its own field, so switching language again reuses it.
 * Close asks the application service to hide the dialog.
 */
package com.solletro.common.ui.control;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractDialog;
import com.solletro.common.util.CMLogger;
import com.solletro.common.util.FileUtil;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.StringUtil;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class DisclaimerDialog extends AbstractDialog {

  private JPanel rootPanel = new JPanel();
  private JLabel lblTitle = new JLabel();
  private JScrollPane contentSclPane = new JScrollPane();
  private JTextArea taContent = new JTextArea();
  private JButton btnClose = new JButton();

  private MessagesConfigurator msgConf;
  private static final String ENCODE_UTF8 = "UTF-8";
  
  /**
   * Null means not yet loaded. A failed read still caches what was gathered, possibly an empty
   * string, and that locale is not read again.
   */
  private String strContent_ZH_HK = null;
  private String strContent_ZH_CN = null;
  private String strContent_EN_US = null;
  
  public DisclaimerDialog(TradingClientApp owner, boolean modal, Locale pLocale) {
    super(owner, modal, pLocale, true);
    msgConf = ClientAppLoader.getMessagesConfigurator();

    this.setSize(503, 375);

    initGUI(pLocale);
    setText(pLocale);

    hideDisclaimerPanel();
  }

  public void setText(Locale pLocale) {
    super.setText(pLocale);
    this.setFont(pLocale);
    lblTitle.setText(msgConf.getUIMessages("DISCLAIMER.HEADING", pLocale));
    
    // A locale other than these three leaves the previous disclaimer text in the area.
    if(pLocale.equals(ClientAppConst.EN_US)){
      if(strContent_EN_US == null)
        strContent_EN_US = retrieveContent(pLocale);
      taContent.setText(strContent_EN_US);
    }else if(pLocale.equals(ClientAppConst.ZH_HK)){
      if(strContent_ZH_HK == null)
        strContent_ZH_HK = retrieveContent(pLocale);
      taContent.setText(strContent_ZH_HK);
    }else if(pLocale.equals(ClientAppConst.ZH_CN)){
      if(strContent_ZH_CN == null)
        strContent_ZH_CN = retrieveContent(pLocale);
      taContent.setText(strContent_ZH_CN);
    }
      
    btnClose.setText(msgConf.getUIMessages("DISCLAIMER.CLOSE", pLocale));
    this.setTitle(msgConf.getUIMessages("DISCLAIMER.TITLE", pLocale));

    // Word-boundary wrapping only for English; other locales break lines at any character.
    if (pLocale.equals(ClientAppConst.EN_US)) {
      taContent.setWrapStyleWord(true);
    } else {
      taContent.setWrapStyleWord(false);
    }
    // Called after the new text is set, so each language starts at the top.
    setTextAreaPosition();
  }

  private void setFont(Locale pLocale) {
    lblTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
    taContent.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
    btnClose.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
  }

  public void setTextAreaPosition() {
    // Puts the caret at the start and the scroll bar at the top, so the view does not stay where
    // the caret was left after the text changed.
    taContent.select(0, 0);
    contentSclPane.getVerticalScrollBar().setValue(0);
  }

  public void initGUI(Locale pLocale) {
    rootPanel.setLayout(null);
    rootPanel.setBackground(Color.WHITE);
    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(rootPanel, BorderLayout.CENTER);

    lblTitle.setBounds(15, 12, 300, 20);

    // With line wrap on and no horizontal bar, text grows only downward and the viewport width
    // stays fixed.
    contentSclPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    contentSclPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    contentSclPane.setBounds(15, 37, 468, 252);
    taContent.setMargin(new Insets(5, 5, 5, 7));
    taContent.setLineWrap(true);
    contentSclPane.setViewportView(taContent);

    btnClose.setBounds(200, 300, 104, 25);

    rootPanel.add(lblTitle);
    rootPanel.add(contentSclPane);
    rootPanel.add(btnClose);

    taContent.setEditable(false);
    btnClose.setActionCommand("DISCLAIM_CLOSE");
    btnClose.addActionListener(this);
    
    // Covers focus the first time the window opens; setDefFocus does the same on refresh.
    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        btnClose.requestFocus();
      }
    });
    
  }

  /**
   * Only returns focus to the close button; the response is not read.
   */
  public void refresh(ResponseVO pResponseVO) {
    this.setDefFocus();
  }

  public void actionPerformed(ActionEvent e) {
    String strActionType = e.getActionCommand();
    ApplicationService appServ = ApplicationService.getInstance();

    if (strActionType.equals("DISCLAIM_CLOSE")) {
      appServ.showDisclaimerDialog(false);
    }

  }

  /**
   * There are no input fields, so every action type gets null.
   */
  public HashMap getInputValue(String pActionType) {
    return null;
  }

  /**
   * Reads the locale's file line by line and joins the lines with the platform separator, with
   * none after the last line. On any failure the stack trace is printed and logged, and the text
   * read so far is returned, or an empty string.
   */
  private String retrieveContent(Locale pLocale) {
    Logger logger = CMLogger.getInstance();
    
    String strContent = "";
    String strFileName = null;
    String newline = null;

    if (pLocale.equals(ClientAppConst.EN_US)) {
      strFileName = "/com/solletro/common/resources/config/disclaimer_en_US.txt";
    } else if (pLocale.equals(ClientAppConst.ZH_HK)) {
      strFileName = "/com/solletro/common/resources/config/disclaimer_zh_HK.txt";
    } else if (pLocale.equals(ClientAppConst.ZH_CN)) {
      strFileName = "/com/solletro/common/resources/config/disclaimer_zh_CN.txt";
    }

    try {
      // Falls back to a plain newline if reading the property throws.
      newline = System.getProperty("line.separator");
    } catch (Exception e) {
      newline = "\n";
    }

    BufferedReader br = null;
    try {
      InputStream inReader = ClientAppLoader.class.getResourceAsStream(strFileName);
      br = FileUtil.getReader(inReader, ENCODE_UTF8);

      String tmpLine;
      // While the content is still empty, a line replaces it instead of being appended, so leading
      // blank lines are dropped: lines "", "A", "B" give "A", separator, "B".
      while ((tmpLine = br.readLine()) != null) {
        if(strContent.equals(""))
          strContent = tmpLine;
        else
          strContent = strContent + newline + tmpLine;
      }
    } catch (Exception sysEx) {
      sysEx.printStackTrace();
      logger.severe(StringUtil.formatException(sysEx));
    } finally {
      try {
        if (br != null) br.close();
      } catch (Exception closeEx) {
        // the text is already read; nothing is lost
      }
    }
    
    return strContent;
  }

  /**
   * Queued on the event thread so the focus request runs after events already pending.
   */
  public void setDefFocus() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        btnClose.requestFocus();
      }
    });
  }

}
