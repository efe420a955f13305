/*
 * Base class for one screen of a tabbed scroll pane: a white 710 by 218 panel whose subclass
 * widgets go into an inner null-layout content panel, with a disclaimer strip along the bottom.
 * After construction, add and setLayout go to that inner panel, and the screen and module names
 * passed in are kept for lookup.
 */
package com.solletro.common.ui;

import com.solletro.common.ui.control.DisclaimerPanel;
import com.solletro.common.vo.ResponseVO;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JPanel;

public abstract class AbstractPanel extends JPanel 
       implements ActionListener
{
	JPanel contentPanel;    
	DisclaimerPanel disclaimerPanel;

	String strScreenName;
	String strModuleName;
    
	public AbstractPanel(Locale pLocale, String pModuleName, String pScreenName)
	{
		strModuleName = pModuleName;
		strScreenName = pScreenName;
		setBackground(Color.WHITE);
		// contentPanel is still null here, so this sets the outer panel's own BorderLayout; after
		// the constructor the same call would reach the inner panel.
		setLayout(new BorderLayout());    
		setPreferredSize(new Dimension(710, 218)); 


		// content pane
		contentPanel = new JPanel();
		// With a null layout, subclasses must position their components with explicit bounds.
		contentPanel.setLayout(null);
		// Transparent so the outer white background shows through.
		contentPanel.setOpaque(false);
		disclaimerPanel = new DisclaimerPanel(pLocale);
		super.add(contentPanel, BorderLayout.CENTER);
		super.add(disclaimerPanel, BorderLayout.SOUTH);
		
	}    

	
	public void setLayout(LayoutManager pLayoutManager)
	{
		if (contentPanel == null)
		{
			super.setLayout(pLayoutManager);
		}
		else
		{
			contentPanel.setLayout(pLayoutManager);
		}
	}

	public Component add(Component pComponent)
	{
		// No null check, so this relies on the constructor having created contentPanel.
		return contentPanel.add(pComponent);
	}
	
	public void add(Component comp, Object constraints)
	{
		if (contentPanel == null)
			super.add(comp, constraints);
		else
			contentPanel.add(comp, constraints);
	}



	public abstract void actionPerformed(ActionEvent pEvent);
	/**
	 * Function handle by each panel.
	 * When panel.setVisible(true);
	 * 
	 */
	public abstract void refresh();
	/**
	 * According to function id (parameter pResponse)
	 * The panel will be re-loaded (refresh).
	 * @param pResponse
	 */
	public abstract void refresh(ResponseVO pResponse);
	public abstract HashMap getInputValue(String pName);
	/**
	 * Check if user input is valid
	 * 
	 * @param pActionFlag - use for identify valid sub-menu does not concern the valid action  
	 */
	public abstract boolean validate(String pActionFlag);
	
	public void setText(Locale pLocale)
	{
		disclaimerPanel.setText(pLocale);
	}
	public abstract void setDefFocus();


	public String getScreenName()
	{
		return strScreenName;
	}

	public String getModuleName()
	{
		return strModuleName;
	}

}
