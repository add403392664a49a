/*
 * Sends one serialized batch and reports success; a false result makes the tracker keep the
 * events.
 */
package com.a.a.a.analytics;

public interface EventSender
{
	public boolean send(String json);
}
