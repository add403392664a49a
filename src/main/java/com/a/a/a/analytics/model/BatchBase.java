package com.a.a.a.analytics.model;

import com.a.a.a.analytics.Event;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain fields that the JSON writer turns into a batch object.
 */
public class BatchBase
{
	protected long id;
	protected long timestamp;
	protected ArrayList<Event> events;
	protected HashMap<String, String> properties;

	public BatchBase()
	{
		id = 0;
		timestamp = 0;
		events = null;
		properties = null;
	}
}
