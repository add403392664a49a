package com.a.a.a.task;

import java.nio.charset.Charset;

/**
 * All of the UTF-8 constants here point to the same charset.
 */
public final class Charsets
{
	public static final String UTF8_NAME = "UTF-8";

	public static final Charset UTF8;
	static
	{
		UTF8 = Charset.forName(UTF8_NAME);
	}

	public static final Charset UTF8_DEFAULT;
	static
	{
		UTF8_DEFAULT = UTF8;
	}

	/**
	 * Declared after the static blocks so that UTF8_DEFAULT is already set when this runs.
	 */
	public static final String UTF8_DEFAULT_NAME = UTF8_DEFAULT.name();

	public static final Charset UTF8_ALT = UTF8;
	public static final String UTF8_ALT_NAME = UTF8_ALT.name();

	private Charsets()
	{
	}
}
