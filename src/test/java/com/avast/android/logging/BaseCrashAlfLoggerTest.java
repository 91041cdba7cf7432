/*
 * Checks what a crash logger passes to its two recording hooks. An anonymous subclass collects
 * each recorded line and each non-fatal throwable into lists, and each test makes one call and
 * then inspects both lists.
 */
package com.avast.android.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** What a crash logger hands its reporter: the formatted line and the throwable. */
public class BaseCrashAlfLoggerTest {
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> nonFatals = new ArrayList<>();

    /**
     * The hooks only append to lists, so the assertions see exactly what the logger handed over,
     * in order.
     */
    private final BaseCrashAlfLogger logger = new BaseCrashAlfLogger(AlfLogger.Level.INFO, AlfLogger.Level.ERROR, true) {
        @Override
        public void recordNonFatal(Throwable t) { nonFatals.add(t); }

        @Override
        public void recordLog(String message) { logs.add(message); }
    };

    @Test
    public void anErrorWithAThrowableRecordsItsLineAndTheThrowable() {
        final IOException e = new IOException("disk full");
        logger.e("vault", e, "save failed");
        // The expected line is "E/" and the tag, then ": " and the message, then " # " and the
        // throwable's toString.
        assertEquals(List.of("E/vault: save failed # java.io.IOException: disk full"), logs);
        assertEquals(1, nonFatals.size());
        assertSame(e, nonFatals.get(0));
    }

    @Test
    public void anErrorWithoutAThrowableRecordsANonFatalWithItsLine() {
        logger.e("vault", "save failed");
        assertEquals(1, nonFatals.size());
        // With no throwable given, a non-fatal still arrives, and it carries the formatted line as
        // its message.
        assertEquals("E/vault: save failed", nonFatals.get(0).getMessage());
    }
}
