/*
 * Points java.io.tmpdir at an ordinary file so the program cannot keep its settings there, then
 * starts it standalone. The test checks that the failure is reported in a dialog naming the config
 * file, and that the JVM is ended with status 1, which UI.trapExit catches and returns.
 */
package com.solletro.clientapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solletro.UI;

import java.io.File;

import org.junit.Test;

/** A start that fails, here on a temp folder where the program cannot keep its settings. */
public class StartFailureTest {

    @Test
    public void failedStartIsToldAndEndsTheProgram() throws Exception {
        System.setProperty("java.util.PropertyResourceBundle.encoding", "ISO-8859-1");
        File notAFolder = File.createTempFile("solletro", ".tmp");
        notAFolder.deleteOnExit();
        System.setProperty("java.io.tmpdir", notAFolder.getPath());
        // A one-element array lets the dialog handler lambda pass the dialog text back out.
        final String[] said = new String[1];
        Integer status = UI.trapExit(() -> UI.withDialogs(() -> ClientAppLoader.startup(true, null), d -> {
            said[0] = UI.describe(d);
            return UI.press("OK").apply(d);
        }));
        assertEquals(Integer.valueOf(1), status);
        assertTrue(said[0], said[0].startsWith("java.io.FileNotFoundException"));
        assertTrue(said[0], said[0].contains("app_ui.config"));
    }
}
