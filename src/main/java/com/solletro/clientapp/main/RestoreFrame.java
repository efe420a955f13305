/*
 * Shows a small, borderless window at a fixed screen position with the application icon, a Restore
 * button and a close button. The window can be dragged by mouse. Restore hides this window and
 * calls the main frame's restore method. Both the close button and a system close request go to
 * the main frame's windowClosing with a WINDOW_CLOSING event, so the main frame decides what
 * closing means. Localized text is applied each time the window is shown through
 * setVisible(boolean, Locale).
 */
package com.solletro.clientapp.main;

import com.solletro.common.ui.constant.UIConst;
import com.solletro.common.util.CMLogger;
import com.solletro.common.util.MessagesConfigurator;
import com.solletro.common.util.StringUtil;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.EtchedBorder;

public class RestoreFrame extends JFrame implements ActionListener, MouseListener, MouseMotionListener
{
	/**
	 * Holds the point inside the window where the last mouse press happened; mouseDragged uses it
	 * as the grab offset.
	 */
	private Point origin = new Point();
	private TradingClientApp mainFrame;
	private JButton closeButton;
	private JButton restoreButton;
	private JPanel buttonPanel;
	private JLabel lblIcon;
	private JPanel borderPanel;
	private String strWinTitle;
    private Logger logger = CMLogger.getInstance();
	private MessagesConfigurator msgConf = ClientAppLoader.getMessagesConfigurator();

	private void initConfig()
	{  
		setLocation(UIConst.APP_RESTORE_FRAME_X, UIConst.APP_RESTORE_FRAME_Y);
		setTitle(strWinTitle);
        // The window does not hide or dispose itself when closed; the listener below hands the
        // close request to the main frame instead.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addMouseListener(this);
		addMouseMotionListener(this);

		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				mainFrame.windowClosing(e);
			}		 
		});	      
	}

    public RestoreFrame(TradingClientApp pMainFrame, String pTitle)
    {       
		mainFrame = pMainFrame;
		strWinTitle = pTitle;

		initConfig();
		initGUI();
    }

    private void initGUI()
    { 
		try
		{
			// Look and feel is set through UIManager, which applies to the whole application from
			// now on, not just this window. If it is unsupported, the error is logged and the
			// current look and feel stays.
			UIManager.setLookAndFeel(new WindowsLookAndFeel()); 
		}
		catch(UnsupportedLookAndFeelException e)
		{
            logger.info(StringUtil.formatException(e));
		}	
  
		setIconImage(ClientAppLoader.getIconImage());
		setUndecorated(true);
		setSize(new Dimension(UIConst.APP_RESTORE_FRAME_WIDTH, UIConst.APP_RESTORE_FRAME_HEIGHT));

		buttonPanel = new JPanel();
		buttonPanel.setBackground(Color.WHITE);
		// With a null layout, the fixed bounds below place each component. Components added
		// earlier are painted on top, so the buttons are drawn above the icon label and the etched
		// border panel.
		buttonPanel.setLayout(null);
		getContentPane().add(buttonPanel, BorderLayout.CENTER);

		restoreButton = new JButton();
		restoreButton.setFont(new Font("", Font.PLAIN, 10));
		restoreButton.setBounds(40, 7, 60, 20);
		restoreButton.setText("Restore");
		restoreButton.setMargin(new Insets(0,0,0,0));
		buttonPanel.add(restoreButton);
		
		closeButton = new JButton();
		closeButton.setFont(new Font("Arial", Font.BOLD, 12));
		closeButton.setBounds(100, 7, 20, 20);
		closeButton.setMargin(new Insets(0,0,3,0));		
		closeButton.setText("x");
		buttonPanel.add(closeButton);

		closeButton.addActionListener(this);
        restoreButton.addActionListener(this);
	 	
	  	lblIcon = new JLabel();
		lblIcon.setIcon(ClientAppLoader.getIcon());
		lblIcon.setBounds( 4, 2, 120, 30);
	  	buttonPanel.add(lblIcon);
		
		borderPanel = new JPanel();
		borderPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		borderPanel.setOpaque(false);
		borderPanel.setBounds(1, 1, 121, 32);
	    buttonPanel.add(borderPanel);
    }
    
    public void setText(Locale pLocale) {
        restoreButton.setText(msgConf.getUIMessages("MINISCREEN.RESTORE", pLocale));
        // Applies the locale's small plain font to the Restore button only. This overload takes a
        // Locale and does not replace JFrame.setFont(Font).
        setFont(pLocale);
    }

    public void setFont(Locale pLocale) {
        restoreButton.setFont(ClientAppLoader.getSmallPlainTextFont(pLocale));
    }
    
     public void actionPerformed(ActionEvent  e)
     {
         if(e.getSource() == closeButton)
         {
            mainFrame.windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
         }
         else if (e.getSource() == restoreButton)
         {
            // The window is hidden before the main frame restores, so both windows are never shown
            // together.
            setVisible(false);
            mainFrame.restore();
         }
      }

      public void mouseClicked(MouseEvent e){}     
      public void mouseEntered(MouseEvent e){}
      public void mouseExited(MouseEvent e){}
      
      public void mousePressed(MouseEvent e)
      {
          origin.x = e.getX();
          origin.y = e.getY();
      }
          
      public void mouseReleased(MouseEvent e){}

      public void mouseDragged(MouseEvent e)
      {
         Point p = getLocation();
         // Moves the window by how far the mouse has moved from where it was pressed, keeping the
         // grab point under the cursor. For example, a press at (10,5) followed by a drag event at
         // (13,9) moves the window by (3,4).
         setLocation(p.x + e.getX() - origin.x, p.y + e.getY() - origin.y);
      }
      
      public void mouseMoved(MouseEvent e){}
      
      public void setVisible(boolean pVisible, Locale pLocale) {
    	  // Text is refreshed only when showing, so hiding needs no locale.
    	  if (pVisible) {
              setText(pLocale);
    	  }
    	  
    	  setVisible(pVisible);
      }
}
