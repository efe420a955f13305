/*
 * Shows a 503 by 375 dialog with a title, a read-only scrolling text area holding locale-specific
 * security text, and a Close button. Text for EN_US, ZH_HK and ZH_CN is read from a UTF-8
 * classpath resource the first time that locale is shown and then kept, so switching language
 * through setText reuses what was already loaded. The Close button hands hiding back to
 * ApplicationService instead of closing the dialog itself. Focus goes to Close when the window
 * opens and when the dialog is refreshed.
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

public class SecurityDialog extends AbstractDialog {

	private JPanel rootPanel = new JPanel();

	private JLabel lblTitle = new JLabel();

	private JScrollPane contentSclPane = new JScrollPane();
	private JTextArea taContent = new JTextArea();

	private JButton btnClose = new JButton();
	
	private MessagesConfigurator msgConf;
	
	private static final String ENCODE_UTF8 = "UTF-8";
	
	/**
	 * Each cache stays null until its locale is first shown; an empty result is stored as "" and
	 * so is not read again.
	 */
	private String strContent_ZH_HK = null;
	private String strContent_ZH_CN = null;
	private String strContent_EN_US = null;
	
	public SecurityDialog(TradingClientApp owner, boolean modal, Locale pLocale) { 
		super(owner, modal, pLocale, true);

		// Must be set before initGUI and setText below, because setText reads every label from it.
		msgConf = ClientAppLoader.getMessagesConfigurator();

		this.setSize(503, 375);
		this.initGUI(pLocale);
		this.setText(pLocale);
		this.hideDisclaimerPanel();
	}
	
	public void setText(Locale pLocale) {
		super.setText(pLocale);
		this.setFont(pLocale);

		this.lblTitle.setText(this.msgConf.getUIMessages("SECURITY.HEADING", pLocale));

		// Locales other than these three leave the text area with whatever it held before.
		if (pLocale.equals(ClientAppConst.EN_US)) {
			if (strContent_EN_US == null) {
				strContent_EN_US = this.retrieveContent(pLocale);
			}
			this.taContent.setText(strContent_EN_US);
		} else if (pLocale.equals(ClientAppConst.ZH_HK)) {
			if (strContent_ZH_HK == null) {
				strContent_ZH_HK = this.retrieveContent(pLocale);
			}
			this.taContent.setText(strContent_ZH_HK);
		} else if (pLocale.equals(ClientAppConst.ZH_CN)) {
			if (strContent_ZH_CN == null) {
				strContent_ZH_CN = this.retrieveContent(pLocale);
			}
			this.taContent.setText(strContent_ZH_CN);
		}

		this.btnClose.setText(this.msgConf.getUIMessages("SECURITY.CLOSE", pLocale));

		this.setTitle(this.msgConf.getUIMessages("SECURITY.TITLE", pLocale));
		
		// Only English wraps at word boundaries; the other locales, with line wrap on, can break a
		// line at any character.
		if (pLocale.equals(ClientAppConst.EN_US)) {
			this.taContent.setWrapStyleWord(true);
		} else {
			this.taContent.setWrapStyleWord(false);
		}
		// Runs last so the newly set text is shown from its first line, not from where the caret
		// or scroll bar was left.
		this.setTextAreaPosition();
	}

	private void setFont(Locale pLocale) {
		this.lblTitle.setFont(ClientAppLoader.getSmallBoldTextFont(pLocale));

		this.taContent.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));

		this.btnClose.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
	}
	
	/**
	 * set text area position to the top
	 */
	public void setTextAreaPosition(){
		// Putting the caret at offset 0 and the vertical bar at 0 together bring the view back to
		// the top.
		this.taContent.select(0, 0);
		this.contentSclPane.getVerticalScrollBar().setValue(0);
	}

	public void initGUI(Locale pLocale) {
		// With a null layout, every child is placed by the absolute bounds set below inside the
		// 503 by 375 dialog.
		this.rootPanel.setLayout(null);
		this.rootPanel.setBackground(Color.WHITE);
		
		this.getContentPane().setLayout(new BorderLayout());
		this.getContentPane().add(this.rootPanel, BorderLayout.CENTER);

		this.lblTitle.setBounds(15, 12, 300, 20);

		this.contentSclPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// With horizontal scrolling off, lineWrap on the text area is what keeps long lines
		// visible.
		this.contentSclPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.contentSclPane.setBounds(15, 37, 468, 252);

		this.taContent.setMargin(new Insets(5, 5, 5, 7));
		this.taContent.setLineWrap(true);
		this.contentSclPane.setViewportView(this.taContent);

		// The 104-pixel button starting at x 200 is centred near x 252, about the middle of the
		// dialog.
		this.btnClose.setBounds(200, 300, 104, 25);

		this.rootPanel.add(this.lblTitle);
		this.rootPanel.add(this.contentSclPane);

		this.rootPanel.add(this.btnClose);

		this.taContent.setEditable(false);

		// This command string is the one actionPerformed matches to hide the dialog.
		this.btnClose.setActionCommand("SECURITY_CLOSE");

		this.btnClose.addActionListener(this);
		
		this.addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent e) {
				SecurityDialog.this.btnClose.requestFocus();
			}
		});
	}

	/**
	 * refresh the dialog
	 * 
	 * @param pResponseVO ResponseVO
	 */
	public void refresh(ResponseVO pResponseVO) {
		// The response is not read; refreshing only moves focus back to Close.
		this.setDefFocus();
	}

	/**
	 * @see ActionListener.actionPerformed()
	 * 
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		String strActionType = e.getActionCommand();
		ApplicationService appServ = ApplicationService.getInstance();
		if (strActionType.equals("SECURITY_CLOSE")){
			// Hiding goes through ApplicationService, so any state it keeps about this dialog
			// stays in step.
			appServ.showSecurityDialog(false);
		}
		
	}

	public HashMap getInputValue(String pActionType) {
		return null;
	}
	
	/**
	 * retrieve the content 
	 * @param pLocale Locale
	 * @return String
	 */
	private String retrieveContent(Locale pLocale) {
		Logger logger = CMLogger.getInstance();
		
		String strContent = "";
		String strFileName = null;
		
		String newline = null;
		
		if (pLocale.equals(ClientAppConst.EN_US)) {
			strFileName = "/com/solletro/common/resources/config/security_en_US.txt";
		} else if (pLocale.equals(ClientAppConst.ZH_HK)) {
			strFileName = "/com/solletro/common/resources/config/security_zh_HK.txt";
		} else if (pLocale.equals(ClientAppConst.ZH_CN)) {
			strFileName = "/com/solletro/common/resources/config/security_zh_CN.txt";
		}
		
		// If reading the property throws, for example a SecurityException, lines are joined with
		// "\n" instead.
		try {
			newline = System.getProperty("line.separator");
		} catch (Exception e) {
			newline = "\n";
		}
		
		BufferedReader br = null;
		try {
			InputStream inReader = ClientAppLoader.class.getResourceAsStream(strFileName);
			
			br = FileUtil.getReader(inReader, ENCODE_UTF8);
			
			String tmpLine;
			
	        while ((tmpLine = br.readLine()) != null) {
	        	// Leading empty lines are dropped because the text is still "" when they arrive;
	        	// for lines "", "A", "", "B" the result is "A" + newline + "" + newline + "B".
	        	if (strContent.equals("")) {
	        		strContent = tmpLine;
	        	} else {
	        		strContent += newline + tmpLine;
	        	}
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
	 * set focus on the close button
	 */
	public void setDefFocus() {

		// Deferred to the event queue so the focus request runs after pending events, such as the
		// dialog being shown.
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				SecurityDialog.this.btnClose.requestFocus();
			}

		});
	}
}
