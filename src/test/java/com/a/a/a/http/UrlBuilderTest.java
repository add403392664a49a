/*
 * Checks that buildUrl form-encodes name and value pairs and joins them with & when the URL
 * already has a query.
 */
package com.a.a.a.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlBuilderTest {
	@Test
	public void buildsEncodedQuery() {
		assertEquals("http://h/p?a=1&b+c=x%26y", UrlBuilder.buildUrl("http://h/p", "a", 1, "b c", "x&y"));
		assertEquals("http://h/p?z=0&a=%3D", UrlBuilder.buildUrl("http://h/p?z=0", "a", "="));
	}
}
