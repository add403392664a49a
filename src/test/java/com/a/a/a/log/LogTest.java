/*
 * Checks Log's history. Entries are kept only while historyEnabled is set, and a disabled level is
 * not kept. dumpText writes one line per entry with number, time, message and detail, and an
 * exception's stack frames follow its line.
 */
package com.a.a.a.log;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

public class LogTest {
    @After
    public void restore() {
        // Log's switches and entries are static and shared, so each test resets them.
        Log.consoleEnabled = true;
        Log.historyEnabled = false;
        Log.debugEnabled = Log.infoEnabled = Log.warningEnabled = Log.errorEnabled = true;
        Log.clearEntries();
    }

    @Test
    public void keepsHistoryAndDumpsIt() {
        Log.consoleEnabled = false;
        Log.debug("not kept");
        Log.historyEnabled = true;
        // debug joins its arguments, so "d" and 1 give the message d1.
        Log.debug("d", 1);
        Log.info("i");
        Log.warningEnabled = false;
        Log.warning("off");
        Log.error("e", new IllegalStateException("boom"));
        Log.error("t", "trace");
        String[] lines = Log.dumpText().split("\n");
        assertTrue(lines[0], lines[0].matches("1 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\| d1 \\| null"));
        assertTrue(lines[1], lines[1].endsWith("| i | null"));
        // An exception's detail is its message, and its stack frames follow on lines indented by
        // four spaces.
        assertTrue(lines[2], lines[2].startsWith("4 | ") && lines[2].endsWith(" | e | boom"));
        assertTrue(lines[3], lines[3].startsWith("    " + getClass().getName() + ".keepsHistoryAndDumpsIt("));
        assertEquals(4, Log.getEntries().size());
        // A string detail is stored as it is.
        assertEquals("trace", Log.getEntries().get(3).detail);
        assertTrue(Log.dumpText().endsWith(" | t | trace\n"));
        // An exception with no stack frames gives only its message.
        assertEquals("nomsg", Log.LogEntry.stackTraceOf(new Exception("nomsg") {
            { setStackTrace(new StackTraceElement[0]); }
        }));
        Log.clearEntries();
        assertEquals("", Log.dumpText());
    }
}
