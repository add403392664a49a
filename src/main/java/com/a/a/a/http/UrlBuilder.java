/*
 * Appends URL-encoded name=value pairs, using UTF-8, to a base URL as its query string.
 */
package com.a.a.a.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlBuilder {
	private static final String CHARSET = "UTF-8";

	public static String buildUrl(String baseUrl, Object name, Object value, Object... morePairs) {
		try {
			StringBuilder url = new StringBuilder();
			url.append(baseUrl);
			// Example: buildUrl("base", "q", "a b", "n", 2) gives "base?q=a+b&n=2", while a base
			// that already holds '?' continues with '&'.
			char separator = (baseUrl.indexOf('?') != -1) ? '&' : '?';
			url.append(separator);
			url.append(URLEncoder.encode(name.toString(), CHARSET)).append('=')
					.append(URLEncoder.encode(value.toString(), CHARSET));
			// morePairs must alternate names and values; an odd count throws on the missing last
			// value.
			for (int i = 0; i < morePairs.length; i += 2) {
				url.append('&').append(URLEncoder.encode(morePairs[i].toString(), CHARSET)).append('=')
						.append(URLEncoder.encode(morePairs[i + 1].toString(), CHARSET));
			}
			return url.toString();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
