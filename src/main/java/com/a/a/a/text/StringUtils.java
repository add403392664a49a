/*
 * Joins varargs into either a new libGDX StringBuilder or one shared one, and rounds floats to a
 * number of decimals.
 */
package com.a.a.a.text;

import com.badlogic.gdx.utils.StringBuilder;

public final class StringUtils {

    private StringUtils() {
    }

	public static StringBuilder build(Object... args) {
        StringBuilder builder = new StringBuilder();
        appendAll(builder, args);
        return builder;
    }

	/**
	 * Each buildShared call clears and refills this builder, so a returned builder must be read
	 * before the next call.
	 */
	private static final StringBuilder builder = new StringBuilder(128);
	public static StringBuilder buildShared(Object... args) {
		appendAll(builder, args);
		return builder;
	}

	private static StringBuilder appendAll(StringBuilder builder, Object[] args) {
		builder.setLength(0);
		for (Object arg : args) {
			if (arg instanceof Integer) {
				builder.append((Integer) arg);
			} else if (arg instanceof Float) {
				builder.append((Float) arg);
			} else {
				builder.append(arg);
			}
		}
		return builder;
	}

	public static String buildString(Object... args) {
		return build(args).toString();
	}

    public static String buildSharedString(Object... args) {
		return buildShared(args).toString();
	}

	public static float round(float value, int decimals) {
		float factor = 1f;
		for (int i = 0; i < decimals; i++) {
			factor *= 10f;
		}
		// factor is 10 to the power of decimals, so round(3.14159f, 2) gives 314.159, which rounds
		// to 314 and then to 3.14; decimals of zero or less round to a whole number.
		return Math.round(value * factor) / factor;
	}

	public static float round(float value) {
		return round(value, 2);
	}
}
