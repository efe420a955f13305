/*
 * Dialog showing localised contact details: a version line, up to three address lines, phone, fax
 * and email, with a close button. The constructor sizes the window, and initGUI builds an
 * absolute-layout panel and wires the button. setText then fills every label from the message
 * configurator and redoes fonts and positions for the locale, so calling it again switches
 * language. Pressing close routes back to this dialog, which asks the application service to hide
 * it.
 */
package com.solletro.common.ui.control;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.ClientAppLoader;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.common.constant.ClientAppConst;
import com.solletro.common.ui.AbstractDialog;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class ContactUsDialog extends AbstractDialog {

  private JPanel rootPanel = new JPanel();
  private JLabel lblVersion = new JLabel();
  private JLabel lblAddress = new JLabel();
  private JLabel lblAddress1Value = new JLabel();
  private JLabel lblAddress2Value = new JLabel();
  private JLabel lblAddress3Value = new JLabel();

  private JLabel lblPhone = new JLabel();
  private JLabel lblPhoneValue = new JLabel();
  private JLabel lblFax = new JLabel();
  private JLabel lblFaxValue = new JLabel();
  private JLabel lblEmail = new JLabel();
  private JLabel lblEmailValue = new JLabel();
  private JButton btnClose = new JButton();

  /**
   * Taken once per instance, so every label lookup uses the same configurator.
   */
  private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();

  /**
   * initGUI must run before setText: it adds the labels and attaches the listener, while setText
   * only changes text, fonts and bounds.
   */
  public ContactUsDialog(TradingClientApp owner, boolean modal, Locale pLocale) {
    super(owner, modal, pLocale, true);

    this.setSize(400, 237);

    initGUI(pLocale);
    setText(pLocale);
  }

  /**
   * setLayout reads the third address line itself to decide its visibility, so a locale switch can
   * show or hide that row.
   */
  public void setText(Locale pLocale) {
    super.setText(pLocale);
    this.setFont(pLocale);
    this.setLayout(pLocale);
    lblVersion.setText(msgConf.getUIMessages("CLIENTAPP.VERSION", pLocale));
    lblAddress.setText(msgConf.getUIMessages("CONTACT_US.ADDRESS", pLocale));
    lblAddress1Value.setText(msgConf.getUIMessages("CONTACT_US.ADDRESS1_VALUE", pLocale));
    lblAddress2Value.setText(msgConf.getUIMessages("CONTACT_US.ADDRESS2_VALUE", pLocale));
    lblAddress3Value.setText(msgConf.getUIMessages("CONTACT_US.ADDRESS3_VALUE", pLocale));
    lblPhone.setText(msgConf.getUIMessages("CONTACT_US.PHONE", pLocale));
    lblPhoneValue.setText(msgConf.getUIMessages("CONTACT_US.PHONE_VALUE", pLocale));
    lblFax.setText(msgConf.getUIMessages("CONTACT_US.FAX", pLocale));
    lblFaxValue.setText(msgConf.getUIMessages("CONTACT_US.FAX_VALUE", pLocale));
    lblEmail.setText(msgConf.getUIMessages("CONTACT_US.EMAIL", pLocale));
    lblEmailValue.setText(msgConf.getUIMessages("CONTACT_US.EMAIL_VALUE", pLocale));
    btnClose.setText(msgConf.getUIMessages("CONTACT_US.CLOSE", pLocale));
    this.setTitle(msgConf.getUIMessages("CONTACT_US.TITLE", pLocale));
  }

  /**
   * English gets the small font set and every other locale the large set, with bold captions and
   * plain values in both; captions are right-aligned against the value column at x 109.
   */
  private void setFont(Locale pLocale) {
    if (pLocale.equals(ClientAppConst.EN_US)) {
      lblVersion.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
      lblAddress.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
      lblAddress1Value.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
      lblAddress2Value.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
      lblAddress3Value.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
      lblPhone.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
      lblPhoneValue.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
      lblFax.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
      lblFaxValue.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
      lblEmail.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));
      lblEmailValue.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
      btnClose.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
    } else {
      lblVersion.setFont(ClientAppLoader.getDisclaimerFont(pLocale));
      lblAddress.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
      lblAddress1Value.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      lblAddress2Value.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      lblAddress3Value.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      lblPhone.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
      lblPhoneValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      lblFax.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
      lblFaxValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      lblEmail.setFont(ClientAppLoader.getLargeBoldTextFont(pLocale));
      lblEmailValue.setFont(ClientAppLoader.getLargePlainTextFont(pLocale));
      btnClose.setFont(ClientAppLoader.getPlainButtonFont(pLocale));
    }
    lblVersion.setHorizontalAlignment(JLabel.RIGHT);
    lblAddress.setHorizontalAlignment(JLabel.RIGHT);
    lblPhone.setHorizontalAlignment(JLabel.RIGHT);
    lblFax.setHorizontalAlignment(JLabel.RIGHT);
    lblEmail.setHorizontalAlignment(JLabel.RIGHT);
  }

  /**
   * Rows stack from y 30 by bumping y inside the setBounds calls. With a third address line the
   * rows sit at 30, 45, 60, then phone 80, fax 100, email 120, close 150; without it everything
   * from phone moves up 15 to 65, 85, 105 and 135.
   */
  public void setLayout(Locale pLocale) {
    int y = 30;
    String strAddr3Value = null;
    lblVersion.setBounds(25, 0, 355, 20);

    lblAddress.setBounds(25, y, 70, 20);
    lblAddress1Value.setBounds(109, y, 250, 20);
    lblAddress2Value.setBounds(109, y += 15, 250, 20);
    strAddr3Value = msgConf.getUIMessages("CONTACT_US.ADDRESS3_VALUE", pLocale);
    // A null, empty or blank third line hides its label and leaves y unchanged, so the later rows
    // close the gap.
    if (strAddr3Value == null || strAddr3Value.trim().equals("")) {
      lblAddress3Value.setVisible(false);
    } else {
      lblAddress3Value.setBounds(109, y += 15, 250, 20);
      lblAddress3Value.setVisible(true);
    }

    lblPhone.setBounds(25, y += 20, 70, 20);
    lblPhoneValue.setBounds(109, y, 250, 20);

    lblFax.setBounds(25, y += 20, 70, 20);
    lblFaxValue.setBounds(109, y, 250, 20);

    lblEmail.setBounds(25, y += 20, 70, 20);
    lblEmailValue.setBounds(109, y, 250, 20);

    btnClose.setBounds(135, y += 30, 120, 25);

  }

  /**
   * With a null layout, each component shows only where setBounds puts it, so anything added here
   * also needs bounds in setLayout.
   */
  public void initGUI(Locale pLocale) {
    rootPanel.setLayout(null);
    rootPanel.setBackground(Color.WHITE);
    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(rootPanel, BorderLayout.CENTER);

    this.setLayout(pLocale);

    rootPanel.add(lblVersion);
    rootPanel.add(lblAddress);
    rootPanel.add(lblAddress1Value);
    rootPanel.add(lblAddress2Value);
    rootPanel.add(lblAddress3Value);
    rootPanel.add(lblPhone);
    rootPanel.add(lblPhoneValue);
    rootPanel.add(lblFax);
    rootPanel.add(lblFaxValue);
    rootPanel.add(lblEmail);
    rootPanel.add(lblEmailValue);
    rootPanel.add(btnClose);
    btnClose.setActionCommand("CNTUS_CLOSE");
    // The dialog is its own listener; actionPerformed matches the command string set on the line
    // above.
    btnClose.addActionListener(this);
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

    if (strActionType.equals("CNTUS_CLOSE")) {
      appServ.showContactUsDialog(false);
    }

  }

  /**
   * There are no input fields, so every action type gets null.
   */
  public HashMap getInputValue(String pActionType) {
    return null;
  }

  /**
   * Queued on the event thread so the focus request runs after events already pending, such as
   * showing the window.
   */
  public void setDefFocus() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        btnClose.requestFocus();
      }
    });
  }

}
