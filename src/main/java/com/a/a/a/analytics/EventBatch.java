/*
 * Wraps a list of events with a batch id, a creation timestamp and shared string properties, in
 * the shape the tracker serializes to JSON for sending.
 */
package com.a.a.a.analytics;

import com.a.a.a.analytics.model.BatchBase;

import java.util.ArrayList;
import java.util.HashMap;

public class EventBatch extends BatchBase
{
	public EventBatch(long id, ArrayList<Event> events, HashMap<String, String> properties)
	{
		this.id = id;
		// Wall-clock milliseconds at construction, not at the moment the batch is actually sent.
		this.timestamp = System.currentTimeMillis();

		this.events = events;
		this.properties = properties;
	}

	public long getId()
	{
		return id;
	}

	public ArrayList<Event> getEvents()
	{
		return events;
	}

	public HashMap<String, String> getProperties()
	{
		return properties;
	}
}
