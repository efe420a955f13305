/*
 * Checks three helpers: the logger writes to a file when the configured log file name has no
 * folder, loading properties from a missing path throws FileNotFoundException, and StringUtil's
 * two date formatters give each thread its own result when four threads call them at once.
 */
package com.solletro.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.junit.Test;

/** The configuration, log and format helpers the screens rest on. */
public class UtilTest {

    @Test
    public void logFileWithoutAFolderIsWrittenInTheWorkingFolder() throws Exception {
        AppConfigurator.getInstance();
        // %g is FileHandler's generation number, so the first file is utiltest0.log; the lines
        // below delete it and its .lck lock file.
        AppConfigurator.getAppConfigProperties().setProperty("LOG_FILE", "utiltest%g.log");
        CMLogger.mLogger = null;
        Logger logger = CMLogger.getInstance();
        boolean toFile = false;
        for (Handler h : logger.getHandlers()) {
            toFile |= h instanceof FileHandler;
            // Each handler is closed so that its file and lock can be deleted. The assertion comes
            // after the clean-up, so no files are left even when it fails.
            h.close();
        }
        new File("utiltest0.log").delete();
        new File("utiltest0.log.lck").delete();
        assertTrue(toFile);
    }

    @Test(expected = FileNotFoundException.class)
    public void missingPropertiesFileIsReportedAsNotFound() throws Exception {
        PropertiesUtil.loadPropFromFile("no-such-folder/proxy.config");
    }

    @Test
    public void datesFormattedAtOnceOnSeveralThreadsStayTheirOwn() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // For t = 2, raw is 20261212093002 and shown is 12/12/2026 09:30:02. Each thread gets
            // different input, so output that belongs to another thread fails the check.
            final String raw = "2026121" + t + "09300" + t;
            final String shown = "1" + t + "/12/2026 09:30:0" + t;
            final Date date = new Date(1_700_000_000_000L + t * 86_400_000L);
            // The expected text is computed once on the main thread, before any task runs, and
            // each task compares against it 2000 times.
            final String day = StringUtil.formatOrderCancelLastUpdatedDateTime(date);
            results.add(pool.submit(() -> {
                for (int i = 0; i < 2000; i++) {
                    if (!shown.equals(StringUtil.formatLastUpdatedDateTime(raw))
                            || !day.equals(StringUtil.formatOrderCancelLastUpdatedDateTime(date))) {
                        return false;
                    }
                }
                return true;
            }));
        }
        // get waits for each task and rethrows any exception a task threw, wrapped in an
        // ExecutionException, which fails the test.
        for (Future<Boolean> r : results) assertEquals(Boolean.TRUE, r.get());
        pool.shutdown();
    }
}
