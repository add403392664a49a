/*
 * Holds one analytics event, a name plus optional parallel lists of parameter keys and values,
 * checked at construction so each key has its value at the same index.
 */
package com.a.a.a.analytics;

import com.a.a.a.analytics.model.EventRecord;

import java.util.ArrayList;

public class Event extends EventRecord
{
	/**
	 * No-argument constructor for reflection-based JSON reading, which the tracker relies on when
	 * it loads saved events from its file.
	 */
	private Event()
	{
	}

	public Event(String name, ArrayList<String> keys, ArrayList<Object> values)
	{
		this.name = name;
		this.keys = keys;
		this.values = values;

		// Keys and values must be both null or both present with equal sizes; for example, 2 keys
		// with 3 values throws here.
		if ((this.keys != null && this.values == null) || (this.keys == null && this.values != null))
		{
			throw new RuntimeException("One of analytic event keys or values is null");
		}
		else if (this.keys != null && this.values != null)
		{
			if (this.keys.size() != this.values.size())
			{
				throw new RuntimeException("Analytic event keys and values does not have same size: " + keys.size() + " != " + values.size());
			}
		}
	}

	public Event(String name)
	{
		this(name, null, null);
	}
}
