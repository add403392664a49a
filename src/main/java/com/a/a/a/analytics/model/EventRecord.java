package com.a.a.a.analytics.model;

import java.util.ArrayList;

/**
 * Plain fields that the JSON writer turns into one event.
 */
public class EventRecord
{
	protected String name;
	protected ArrayList<String> keys;
	protected ArrayList<Object> values;

	public EventRecord()
	{
		name = null;
		keys = null;
		values = null;
	}
}
