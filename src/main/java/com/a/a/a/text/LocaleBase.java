/*
 * Keeps one static language code, trimmed and lower-cased by setupLang.
 */
package com.a.a.a.text;

public class LocaleBase {

	protected static String lang = null;

	protected static final void setupLang(String lang) {
		LocaleBase.lang = lang.trim().toLowerCase();
	}
}
