/*
 * Drives EventTracker with a sender that records each JSON payload and answers with the delivered
 * flag, a single-thread executor, and a save file in a temporary folder. Full batches go out as
 * events are tracked, and sendOrSave sends the rest. A failed send ends up in the file, which the
 * next tracker loads and deletes. Events keep their order and reach the sender once.
 */
package com.a.a.a.analytics;

import static org.junit.Assert.*;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EventTrackerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<String> sent = new ArrayList<String>();
    /**
     * Volatile because the sender may run on the executor's thread while the test thread changes
     * the flag.
     */
    private volatile boolean delivered = true;
    /**
     * Each payload is added under a lock on the list, since calls may come from the executor
     * thread; the return value tells the tracker whether delivery worked.
     */
    private final EventSender sender = json -> {
        synchronized (sent) {
            sent.add(json);
        }
        return delivered;
    };

    @After
    public void stop() {
        // shutdownNow stops the executor thread so no test leaves it running.
        executor.shutdownNow();
    }

    private FileHandle file() {
        return new FileHandle(tmp.getRoot()).child("events");
    }

    @Test
    public void sendsFullBatchesThenTheRest() {
        // With batching on and a batch size of two, open and level fill a batch that goes out as
        // the first payload; close stays queued until sendOrSave sends it as the second.
        EventTracker tracker = new EventTracker(sender, executor, true, 2, file());
        tracker.track("open");
        tracker.trackWithParams("level", "n", 3, "score", 120);
        tracker.track("close");
        assertTrue(tracker.sendOrSave());
        assertEquals(2, sent.size());
        // The parameter names of an event are written as a JSON array, here n and score.
        assertTrue(sent.get(0), sent.get(0).matches(".*\"open\".*\"level\".*") && sent.get(0).contains("[\"n\",\"score\"]"));
        assertFalse(sent.get(0).contains("close"));
        assertTrue(sent.get(1).contains("\"close\"") && !sent.get(1).contains("open"));
        // With an empty queue, sendOrSave sends nothing and still returns true.
        assertTrue(tracker.sendOrSave());
        assertEquals(2, sent.size());
    }

    @Test
    public void failedSendIsSavedAndLoadedOnNextStart() {
        delivered = false;
        // With batching off and a batch size of 0, events wait for sendOrSave.
        EventTracker tracker = new EventTracker(sender, executor, false, 0, file());
        tracker.trackWithParams("lost", "level", 4);
        // sendOrSave returns true even though the sender fails, and the queue goes to the file.
        assertTrue(tracker.sendOrSave());
        assertTrue(file().exists());

        delivered = true;
        sent.clear();
        // Constructing the next tracker reads and deletes the file, so the lost event comes before
        // the new one in a single payload, and each saved value is an object with a value field.
        EventTracker next = new EventTracker(sender, executor, false, 0, file());
        assertFalse(file().exists());
        next.track("new");
        assertTrue(next.sendOrSave());
        String json = sent.get(0);
        assertTrue(json, json.matches(".*\"lost\".*\"new\".*") && json.contains("[\"level\"]") && json.contains("[{\"value\":4}]"));
    }

    @Test
    public void eventSavedOfflineReachesTheServerOnceAcrossALaterSendAndTheNextStart() {
        delivered = false;
        EventTracker tracker = new EventTracker(sender, executor, false, 0, file());
        tracker.trackWithParams("purchase", "sku", "coins_500", "amount", 500);
        assertTrue(tracker.sendOrSave());

        delivered = true;
        sent.clear();
        // Once a send succeeds, the event saved offline goes out in one payload, and a tracker
        // started later finds nothing left to send.
        assertTrue(tracker.sendOrSave());
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"purchase\""));
        assertTrue(new EventTracker(sender, executor, false, 0, file()).sendOrSave());
        assertEquals(1, sent.size());
    }

    @Test
    public void failedBatchStopsBatchingAndKeepsOrder() {
        delivered = false;
        // With a batch size of 1, a fills a batch and its failed send is the only recorded
        // payload; b and c then stay queued until sendOrSave sends all three in order.
        EventTracker tracker = new EventTracker(sender, executor, true, 1, file());
        tracker.track("a");
        tracker.track("b");
        tracker.track("c");
        assertEquals(1, sent.size());
        delivered = true;
        assertTrue(tracker.sendOrSave());
        assertTrue(sent.get(1), sent.get(1).matches(".*\"a\".*\"b\".*\"c\".*"));
    }

    @Test
    public void unreadableSaveAndUnpairedParamsAreRejected() {
        // A save file that is not JSON must not make the constructor throw, and nothing from it is
        // sent.
        file().writeString("not json", false);
        EventTracker tracker = new EventTracker(sender, executor, false, 0, file());
        try {
            // An odd count of name and value arguments is refused with a runtime exception, as is
            // an Event given a null value list.
            tracker.trackWithParams("x", "k", 1, "odd");
            fail();
        } catch (RuntimeException expected) {
        }
        try {
            new Event("x", new ArrayList<String>(), null);
            fail();
        } catch (RuntimeException expected) {
        }
        // Nothing is sent: neither the unreadable file nor the refused event reached the queue.
        assertTrue(tracker.sendOrSave());
        assertTrue(sent.isEmpty());
    }
}
