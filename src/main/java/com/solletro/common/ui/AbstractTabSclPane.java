/*
 * Scrollable container that stacks named screen panels vertically and switches between them by
 * visibility. showScreen hides every registered panel, scrolls back to the top and shows the
 * chosen one, then either refreshes it or just gives it default focus. addPanel both records a
 * panel by name and places it in the stacked root panel. refreshScreen, getCurrentScreen and
 * setText then walk that registry.
 */
package com.solletro.common.ui;

import java.awt.Point;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public abstract class AbstractTabSclPane extends JScrollPane
{

    /**
     * Raw map from screen name to AbstractPanel; its iteration order is unspecified, so when
     * several panels are visible getCurrentScreen may return any of them.
     */
    HashMap screenMap = new HashMap();

    JPanel rootPanel;

    public AbstractTabSclPane(Locale pLocale)
    {
        initGUI(pLocale);
    }


    private void initGUI(Locale pLocale)
    {
        rootPanel = new JPanel();
        // Stacks the panels top to bottom inside the viewport.
        rootPanel.setLayout(new BoxLayout(rootPanel, BoxLayout.Y_AXIS));
        setViewportView(rootPanel);
        // Each scroll-bar arrow click moves 10 pixels.
        getVerticalScrollBar().setUnitIncrement(10);
    }

    public AbstractPanel getPanel(String pScrName)
    {
        return (AbstractPanel)screenMap.get(pScrName);
    }

    public void addPanel(String pStrScreen, AbstractPanel pPanel)
    {
        // A repeated name replaces the map entry, while the earlier panel stays a child of
        // rootPanel and drops out of the map-driven loops.
        screenMap.put(pStrScreen, pPanel);
        rootPanel.add(pPanel);
    }

    public void refreshScreen()
    {
        Set keySet = screenMap.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext())
        {
            AbstractPanel p = (AbstractPanel)screenMap.get(iterator.next());
            // Panels start visible when added, so until showScreen is first called every
            // registered panel is refreshed here.
            if (p.isVisible())
            {
                p.refresh();
            }
        }
    }
    
    public AbstractPanel getCurrentScreen()
    {
        AbstractPanel rtnPanel = null;
        Set keySet = screenMap.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext())
        {
            AbstractPanel p = (AbstractPanel)screenMap.get(iterator.next());
            if (p.isVisible())
            {
                rtnPanel = p;
                break;
            }
        }
        return rtnPanel;
    }


    public void showScreen(String pStrScreen)
    {
        showScreen(pStrScreen, true);
    }
    
    public void showScreen(String pStrScreen, boolean pRefreshPanel)
    {
        Set keySet = screenMap.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext())
        {
            AbstractPanel p = (AbstractPanel)screenMap.get(iterator.next());
            p.setVisible(false);
        }
        // Scrolls back to the top so the newly shown screen starts at its first row.
        getViewport().setViewPosition(new Point(0, 0));
        // pStrScreen must be a registered name, because the lookup result is used without a null
        // check.
        AbstractPanel p = (AbstractPanel)screenMap.get(pStrScreen);
        p.setVisible(true);
        // Without refresh, only default focus is set and the panel keeps its current data.
        if (pRefreshPanel)
        	p.refresh();
        else
        	p.setDefFocus();

    }



    public abstract void showDefaultScr();

    public abstract String getModuleName();


	public void setText(Locale pLocale)
	{
		Set keySet = screenMap.keySet();
		Iterator iterator = keySet.iterator();
		while (iterator.hasNext())
		{
			AbstractPanel abstractPanel = (AbstractPanel)screenMap.get(iterator.next());
			// Hidden panels are updated too, so each screen already matches the new locale when it
			// is shown later.
			abstractPanel.setText(pLocale);
		}
	}
}
