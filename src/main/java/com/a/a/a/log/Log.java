/*
 * Static logger with four levels that prints enabled messages to standard output and, when history
 * is on, keeps timestamped LogEntry records in a shared list. Each level method checks its own
 * flag first, then checks the console and history flags separately, so a message can go to either,
 * both or neither. Every touch of the entry list synchronizes on one lock object.
 */
package com.a.a.a.log;

import com.a.a.a.text.StringUtils;
import com.badlogic.gdx.utils.StringBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * For logging
 */
public class Log {
    /**
     * Shared by every LogEntry to stamp its creation time as text, to the second.
     */
    protected static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static boolean consoleEnabled = true;
    /**
     * Off by default, so no entries are kept until a caller enables it.
     */
    public static boolean historyEnabled = false;

    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean warningEnabled = true;
    public static boolean errorEnabled = true;

    private static Object lock = new Object();
    /**
     * Guarded by lock: adding, copying, formatting and clearing all synchronize on it.
     */
    private static List<LogEntry> entries = new ArrayList<LogEntry>();

    public static void debug(Object... args) {
        if (debugEnabled) {
            // The message is built once and reused for both the console line and the history
            // entry.
            String message = StringUtils.buildString(args);

            if (consoleEnabled) {
                System.out.println(StringUtils.buildString("DEBUG: ", message));
            }

            if (historyEnabled) {
                synchronized (lock) {
                    // Level numbers run 1 debug, 2 info, 3 warning, 4 error; they are stored as
                    // plain ints and printed that way by toString.
                    entries.add(new LogEntry(1, message));
                }
            }
        }
    }

    public static void info(Object... args) {
        if (infoEnabled) {
            String message = StringUtils.buildString(args);

            if (consoleEnabled) {
                System.out.println(StringUtils.buildString("INFO: ", message));
            }

            if (historyEnabled) {
                synchronized (lock) {
                    entries.add(new LogEntry(2, message));
                }
            }
        }
    }

    public static void warning(Object... args) {
        if (warningEnabled) {
            String message = StringUtils.buildString(args);

            if (consoleEnabled) {
                System.out.println(StringUtils.buildString("WARNING: ", message));
            }

            if (historyEnabled) {
                synchronized (lock) {
                    entries.add(new LogEntry(3, message));
                }
            }
        }
    }

    /**
     * Unlike the other levels this takes one fixed message; the console path prints the trace with
     * printStackTrace, which writes to standard error, while history stores it as text through
     * stackTraceOf.
     */
    public static void error(String message, Throwable throwable) {
        if (errorEnabled) {
            if (consoleEnabled) {
                System.out.println(StringUtils.buildString("ERROR: ", message));
                throwable.printStackTrace();
            }

            if (historyEnabled) {
                synchronized (lock) {
                    entries.add(new LogEntry(4, message, throwable));
                }
            }
        }
    }

    /**
     * For a trace already in text form; on the console it follows the message on a new line.
     */
    public static void error(String message, String traceString) {
        if (errorEnabled) {
            if (consoleEnabled) {
                System.out.println(StringUtils.buildString("ERROR: ", message, "\n", traceString));
            }

            if (historyEnabled) {
                synchronized (lock) {
                    entries.add(new LogEntry(4, message, traceString));
                }
            }
        }
    }

    /**
     * Returns a snapshot copy, so callers can iterate it while other threads keep logging.
     */
    public static ArrayList<LogEntry> getEntries() {
        ArrayList<LogEntry> list = new ArrayList<LogEntry>();
        synchronized (lock) {
            list.addAll(entries);
        }
        return list;
    }

    /**
     * Each entry becomes one line of the form level | time | message | detail.
     */
    public static String dumpText() {
        StringBuilder builder = new StringBuilder();
        synchronized (lock) {
            for (LogEntry entry : entries) {
                builder.append(entry.toString()).append("\n");
            }
        }
        return builder.toString();
    }

    public static void printEntries() {
        System.out.println(dumpText());
    }

    public static void clearEntries() {
        synchronized (lock) {
            entries.clear();
        }
    }

    public static class LogEntry {
        public int level;
        public String time;
        public String message;
        public String detail;

        /**
         * Leaves every field unset.
         */
        public LogEntry() {

        }

        public LogEntry(int level, String message, String detail) {
            this.level = level;
            // The time is fixed when the entry is built, not when it is printed.
            this.time = dateFormat.format(new Date());
            this.message = message;
            this.detail = detail;
        }

        public LogEntry(int level, String message) {
            this(level, message, (String) null);
        }

        public LogEntry(int level, String message, Throwable t) {
            this(level, message, stackTraceOf(t));
        }

        @Override
        public String toString() {
            return StringUtils.buildString(level, " | ", time, " | ", message, " | ", detail);
        }

        /**
         * Builds the exception message, then one indented line per stack frame. For message boom
         * with frames A and B the builder holds boom, newline, four spaces and A, newline, four
         * spaces and B, newline; lastIndexOf finds the final newline and delete cuts it, leaving
         * three lines with no trailing break.
         */
        public static String stackTraceOf(Throwable e) {
            StringBuilder builder = StringUtils.build(e.getMessage(), "\n");
            StackTraceElement[] elements = e.getStackTrace();
            for (StackTraceElement element : elements) {
                builder.append("    ").append(element.toString()).append("\n");
            }
            int i = builder.lastIndexOf("\n");
            builder.delete(i, builder.length);
            return builder.toString();
        }
    }
}
