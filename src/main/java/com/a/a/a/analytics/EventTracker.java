/*
 * Events are appended to one list, which all other steps read and clear. With batching on, the
 * call that brings the list to batchSize copies it into a batch, serializes it on the calling
 * thread and hands only the string to the executor. The next full batch first blocks on that
 * send's result. sendOrSave then sends whatever remains synchronously on the caller's thread. The
 * constructor reads back any events a failed save left in the file, so a tracker built on the same
 * file resumes them.
 */
package com.a.a.a.analytics;

import com.a.a.a.log.Log;
import com.a.a.a.task.Charsets;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Collects events and, when batching, sends full batches on the executor; unsent events end up
 * back in the list, and a failed sendOrSave also keeps them in the file until a send succeeds.
 */
public class EventTracker
{
	private static final Json json;
	static
	{
		json = new Json(JsonWriter.OutputType.json);
		// Sent JSON carries no class-name fields.
		json.setTypeName(null);
	}
	// The save file keeps type names, so tracked values read back with their types.
	private static final Json fileJson = new Json(JsonWriter.OutputType.json);

	protected final EventSender sender;
	protected final ExecutorService executor;
	protected boolean batching;
	protected int batchSize;
	protected final FileHandle file;

	/**
	 * The batch in flight and its future are set and cleared together, so a non-null pendingBatch
	 * always has a pendingSend to wait on.
	 */
	protected EventBatch pendingBatch;
	protected Future<Boolean> pendingSend;
	protected long batchId;
	protected final ArrayList<Event> events;
	protected HashMap<String, String> properties;

	public EventTracker(EventSender sender, ExecutorService executor, boolean batching, int batchSize, FileHandle file)
	{
		this.sender = sender;
		this.executor = executor;
		this.batching = batching;
		this.batchSize = batchSize;
		this.file = file;

		batchId = 0;
		// Must run after file is assigned above, since loading reads that field.
		events = loadSavedEvents();
		properties = null;

		pendingBatch = null;
		pendingSend = null;
	}

	public EventTracker()
	{
		this(null, null, false, 0, null);
	}

	public long getBatchId()
	{
		return batchId;
	}

	public void setBatchId(long batchId)
	{
		this.batchId = batchId;
	}

	public void setProperties(HashMap<String, String> properties)
	{
		this.properties = properties;
	}

	protected void enqueue(final String name, ArrayList<String> keys, ArrayList<Object> values)
	{
		events.add(new Event(name, keys, values));
		if (!batching)
		{
			return;
		}

		// For example, with batchSize 10 the tenth queued event triggers a batch.
		if (events.size() < batchSize)
		{
			return;
		}

		// Blocks until the previous batch's send finishes; if it failed, batching is now off and
		// the new event simply stays in the list.
		if (!handlePendingResult())
		{
			return;
		}

		// A copy is needed because the shared list is cleared on the next line; each batch
		// consumes a new id.
		pendingBatch = new EventBatch(batchId++, new ArrayList<Event>(events), properties);
		events.clear();

		// Serialized here, before submission, so the worker thread only ever sees the finished
		// string and never the tracker's lists.
		final String batchJson = json.toJson(pendingBatch);
		pendingSend = executor.submit(new Callable<Boolean>()
		{
			@Override
			public Boolean call() throws Exception
			{
				return sendBatch();
			}

			public Boolean sendBatch() throws Exception
			{
				return sender.send(batchJson);
			}
		});
	}

	public final void track(String name)
	{
		enqueue(name, null, null);
	}

	public final void trackWithParams(String name, Object key, Object value, Object... more)
	{
		// Extra arguments come in key, value pairs; for example, ("level", "id", 3, "time", 12.5)
		// gives keys [id, time] and values [3, 12.5].
		if (more.length > 0)
		{
			if ((more.length % 2) != 0)
			{
				throw new RuntimeException("Event must have even amount of objects to become pairs key and value");
			}
		}

		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<Object> values = new ArrayList<Object>();

		// Keys are stored as their toString text, while values keep their objects.
		keys.add(key.toString());
		values.add(value);

		for (int i = 0; i < more.length; i += 2)
		{
			keys.add(more[i].toString());
			values.add(more[i + 1]);
		}

		enqueue(name, keys, values);
	}

	/**
	 * Settles any pending batch, then sends what is left on this thread; on failure the events are
	 * also written to the file, which a later successful send deletes.
	 */
	public boolean sendOrSave()
	{
		// Runs first so that a failed async batch has put its events back at the front of the list
		// before this send.
		handlePendingResult();

		if (events.size() > 0)
		{
			String serialized = serialize();
			// On failure the events stay in memory as well, and the result reports only whether
			// writing them to the file worked.
			if (!sender.send(serialized))
			{
				return saveEvents();
			}
			events.clear();
		}

		// Everything is sent now, so events saved by an earlier failed send must not load again.
		if (file != null)
		{
			file.delete();
		}

		return true;
	}

	public String serialize()
	{
		// Wraps the live events list itself, not a copy, and uses up a batch id on every call,
		// even when the send later fails.
		EventBatch batch = new EventBatch(batchId++, events, properties);
		return json.toJson(batch);
	}

	protected ArrayList<Event> loadSavedEvents()
	{
		ArrayList<Event> result = null;
		if (file != null)
		{
			if (file.exists())
			{
				try
				{
					String text = new String(file.readBytes(), Charsets.UTF8_NAME);
					result = fileJson.fromJson(ArrayList.class, Event.class, text);
					// The file is deleted only after a successful parse, so reading it twice
					// cannot duplicate events.
					file.delete();
				}
				catch (UnsupportedEncodingException ex)
				{
					throw new RuntimeException(ex); // this can never happened
				}
				catch (Exception ex)
				{
					Log.error("load analytics event from temporary file error", ex);
					// A file that fails to parse is left in place, and tracking starts with an
					// empty list.
					result = null;
				}
			}
		}

		if (result == null)
		{
			result = new ArrayList<Event>();
		}

		return result;
	}

	protected boolean saveEvents()
	{
		boolean result = false;
		if (file != null)
		{
			try
			{
				String text = fileJson.toJson(events);
				byte[] bytes = text.getBytes(Charsets.UTF8_NAME);
				// Overwrites the file rather than appending, so it holds exactly the current
				// unsent list; with no file the result is false.
				file.writeBytes(bytes, false);

				result = true;
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				result = false;
			}
		}

		return result;
	}

	protected boolean handlePendingResult()
	{
		if (pendingBatch != null)
		{
			boolean success;
			try
			{
				// Waits on the calling thread until the worker's send finishes.
				success = pendingSend.get();
			}
			catch (InterruptedException ex)
			{
				ex.printStackTrace();
				success = false;
			}
			catch (ExecutionException ex)
			{
				ex.printStackTrace();
				success = false;
			}

			if (!success)
			{
				// After one failed send, later full lists stay in memory until sendOrSave, because
				// nothing in this class turns batching back on.
				batching = false;
				events.addAll(0, pendingBatch.getEvents());
			}

			pendingBatch = null;
			pendingSend = null;
		}

		// Also returns the current batching flag when nothing was pending, which is how enqueue
		// decides whether to start a new batch.
		return batching;
	}
}
