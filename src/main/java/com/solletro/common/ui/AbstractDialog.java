/*
 * Base class for the trading client's dialogs. Subclasses build their widgets into an inner
 * content panel, and an optional disclaimer strip sits below it. Showing is deferred to the event
 * thread through run(), which positions the dialog, calls the subclass refresh(null) and only then
 * makes it visible. Hiding the dialog, and closing the window, both hand focus back through
 * ApplicationService. The add, setLayout and getContentPane overrides send subclass layout work to
 * the inner panel instead of the dialog itself.
 */
package com.solletro.common.ui;

import com.solletro.clientapp.main.ApplicationService;
import com.solletro.clientapp.main.TradingClientApp;
import com.solletro.common.ui.control.DisclaimerPanel;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

public abstract class AbstractDialog extends 
      JDialog  implements WindowListener , ActionListener, Runnable
{
	/**
	 * Owner frame, used only to centre the dialog each time run() shows it.
	 */
	TradingClientApp mainFrame; 
	/**
	 * Inner panel that getContentPane, add and setLayout redirect to once the constructor has
	 * created it; it is still null while the JDialog superclass constructor runs.
	 */
	JPanel contentPanel;    
	/**
	 * Always created, but placed in the dialog only when the constructor's pShowDisclaimer is
	 * true; setText updates it either way.
	 */
	DisclaimerPanel disclaimerPanel;
	
	
	@Override
	public void windowOpened(WindowEvent e)
	{
	}

	@Override
	public void windowClosed(WindowEvent e)
	{
	}

	@Override
	public void windowIconified(WindowEvent e)
	{
	}

	@Override
	public void windowDeiconified(WindowEvent e)
	{
	}

	@Override
	public void windowActivated(WindowEvent e)
	{
	}

	@Override
	public void windowDeactivated(WindowEvent e)
	{
	}

	@Override
	public void windowClosing(WindowEvent e)
	{
	    // Closing from the window frame returns focus the same way showDialog(false) does.
	    ApplicationService.getInstance().setFocus();
	}
	/**
	 * Written by showDialog and read later by run(), so the value in effect when the queued task
	 * executes wins: showDialog(true) followed at once by showDialog(false) leaves the dialog
	 * hidden.
	 */
	boolean visibleFlag;
	/**
	 * Empty listener shared by every dialog; adding it to the glass pane in setBusy makes that
	 * pane take mouse events, so clicks do not reach the components beneath.
	 */
	private static final MouseAdapter mouseAdapter = new MouseAdapter() {};	
	/*
	 * Runs on the event thread: positions, refreshes and then shows or hides the dialog.
	 */
	@Override
	public void run()
	{
	    setLocationRelativeTo(mainFrame);
	    // refresh(null) runs before the dialog becomes visible, so subclasses must accept a null
	    // response here and fill their fields without one.
	    refresh(null);
	    // For a modal dialog this call does not return until the dialog is hidden again.
	    super.setVisible(visibleFlag);
	}
	
	/**
	 * Shows the dialog later on the event thread, or hides it at once.
	 * @param pVisible
	 */
	public void showDialog(boolean pVisible) 
	{
	    visibleFlag=pVisible; 
	    if (pVisible)
	    {
	        // Deferred so positioning, refresh and showing happen on the event thread even when
	        // showDialog is called from another thread.
	        SwingUtilities.invokeLater(this);  
	    }
	    else
	    {
	        // Hiding happens at once on the calling thread, with no refresh.
	        super.setVisible(false);
	        ApplicationService.getInstance().setFocus();
	    }
	}
	
    public void hideDisclaimerPanel()
    {
    	if (disclaimerPanel != null)
    		disclaimerPanel.setVisible(false);
    }
    
	public AbstractDialog(TradingClientApp owner, boolean modal, Locale pLocale, boolean pShowDisclaimer) 
	{
		// The superclass constructor runs before contentPanel is assigned, so any add or setLayout
		// it triggers reaches the null branches of the overrides below and acts on the real
		// dialog.
		super(owner, modal);
		setResizable(false);
		
	    mainFrame = owner;
	    
		// content pane
    super.getContentPane().setBackground(Color.WHITE);
		disclaimerPanel = new DisclaimerPanel(pLocale, true);
		
		contentPanel = new JPanel();
		// super.getContentPane() is needed here because getContentPane() is overridden to return
		// contentPanel.
		super.getContentPane().setLayout(new BorderLayout());    
		super.getContentPane().add(contentPanel, BorderLayout.CENTER);
		if (pShowDisclaimer)
			super.getContentPane().add(disclaimerPanel, BorderLayout.SOUTH);
		
		addWindowListener(this);
		
	}    

	
	/**
	 * Returns the inner panel, not the root pane's content pane, so subclass code and setBusy's
	 * cursor change only reach the area above the disclaimer.
	 */
	public Container getContentPane() {
		return contentPanel;
	}
	
	
	public Component add(Component comp)
	{
		if (contentPanel == null)
			return super.add(comp);
		else
			return contentPanel.add(comp);
	}
	public void add(Component comp, Object constraints)
	{
		if (contentPanel == null)
			super.add(comp, constraints);
		else
			contentPanel.add(comp, constraints);
	}
	
	public void setLayout(LayoutManager mgr)
	{
		if (contentPanel == null)
			super.setLayout(mgr);
		else
			contentPanel.setLayout(mgr);
	}
	
	public void setText(Locale pLocale)
	{
		disclaimerPanel.setText(pLocale);
	}
	public void setBusy(boolean pBusyFlag)
	{ 
		// The top-level ancestor is normally this dialog, whose glass pane covers the whole window
		// while busy.
		RootPaneContainer root = (RootPaneContainer)getRootPane().getTopLevelAncestor();
		
			if (pBusyFlag)
			{			 
				root.getGlassPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				root.getGlassPane().addMouseListener(mouseAdapter);
				root.getGlassPane().setVisible(true);
				// getContentPane() here is the inner panel, so the wait cursor is set on it as
				// well as on the glass pane.
				getContentPane().setCursor(new Cursor(Cursor.WAIT_CURSOR)); 
			}
			else
			{
				
				root.getGlassPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				root.getGlassPane().removeMouseListener(mouseAdapter);
				root.getGlassPane().setVisible(false);
				getContentPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
        
	}

	public abstract void refresh(ResponseVO pResponse);
	public abstract void actionPerformed(ActionEvent pEvent);
	public abstract HashMap getInputValue(String pName);
	public abstract void setDefFocus();

}
