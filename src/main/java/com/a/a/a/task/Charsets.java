/*
 * Provides the UTF-8 charset name and a Charset for it, which every Java platform must support.
 */
package com.a.a.a.task;

import java.nio.charset.Charset;

public final class Charsets
{
	public static final String UTF8_NAME = "UTF-8";

	public static final Charset UTF8;
	static
	{
		UTF8 = Charset.forName(UTF8_NAME);
	}

	private Charsets()
	{
	}
}
