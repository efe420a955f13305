/*
 * Keeps one shared, borderless, zero-size frame at the screen centre, shown and hidden through
 * static methods. When it gains focus, it passes a focus request on to every window it owns.
 */
package com.solletro.clientapp.main;

import com.solletro.common.ui.constant.UIConst;

import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class InvisibleFrame extends JFrame implements WindowFocusListener {
	private static InvisibleFrame invisibleFrame;
	
	public static InvisibleFrame getFrame() {
		return invisibleFrame;
	}
	
    public InvisibleFrame() throws HeadlessException {
        setUndecorated(true);
        setSize(0, 0);
        setIconImage(null);
        setLocation(UIConst.APP_SCREEN_WIDTH/2, UIConst.APP_SCREEN_HEIGHT/2);
        addWindowFocusListener(this);
    }

    public static void open() {
    	// The frame is created lazily and only once; close keeps the reference, so a later open
    	// shows that same frame again.
    	if (invisibleFrame == null) {
    		invisibleFrame = new InvisibleFrame();
    	}
    	invisibleFrame.setVisible(true);
    }
    
    public static void close() {
    	if (invisibleFrame != null) {
    		invisibleFrame.setVisible(false);
    		invisibleFrame.dispose();
    	}
    }

	public void windowGainedFocus(WindowEvent e) {
        // Windows created with this frame as owner each get a focus request, so they come forward
        // whenever it gains focus.
        Window[] win = getOwnedWindows();
        for (int i = 0; i < win.length; i++) {
            win[i].requestFocus();
        }
	}

	public void windowLostFocus(WindowEvent e) {
		// do nothing
	}

}
