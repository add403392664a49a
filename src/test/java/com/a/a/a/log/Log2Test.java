package com.a.a.a.log;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class Log2Test {
    @After
    public void restore() {
        Log2.consoleEnabled = true;
        Log2.historyEnabled = false;
        Log2.debugEnabled = Log2.infoEnabled = Log2.warningEnabled = Log2.errorEnabled = true;
        Log2.clearEntries();
    }

    @Test
    public void keepsHistoryAndDumpsIt() {
        Log2.consoleEnabled = false;
        Log2.debug("not kept");
        Log2.historyEnabled = true;
        Log2.debug("d", 1);
        Log2.info("i");
        Log2.warningEnabled = false;
        Log2.warning("off");
        Log2.error("e", new IllegalStateException("boom"));
        Log2.error("t", "trace");
        String[] lines = Log2.dumpText().split("\n");
        assertTrue(lines[0], lines[0].matches("1 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\| d1 \\| null"));
        assertTrue(lines[1], lines[1].endsWith("| i | null"));
        assertTrue(lines[2], lines[2].startsWith("4 | ") && lines[2].endsWith(" | e | boom"));
        assertTrue(lines[3], lines[3].startsWith("    " + getClass().getName() + ".keepsHistoryAndDumpsIt("));
        assertEquals(4, Log2.getEntries().size());
        assertEquals("trace", Log2.getEntries().get(3).detail);
        assertTrue(Log2.dumpText().endsWith(" | t | trace\n"));
        assertEquals("nomsg", Log2.LogEntry.stackTraceOf(new Exception("nomsg") {
            { setStackTrace(new StackTraceElement[0]); }
        }));
        Log2.clearEntries();
        assertEquals("", Log2.dumpText());
    }
}
