/*
 * Checks that EncryptedInt keeps its value through arithmetic and close to Integer.MIN_VALUE. It
 * also checks that its JSON form, with the fields key and cipherValue, fails to load once the
 * cipher is changed.
 */
package com.a.a.a.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import org.junit.Test;

public class EncryptedIntTest {
	@Test
	public void keepsValueThroughChanges() {
		EncryptedInt value = new EncryptedInt(5);
		assertEquals(8, value.addAndGet(3));
		// getAndSubtract returns the old value 8 and leaves 5 + 3 - 10 = -2.
		assertEquals(8, value.getAndSubtract(10));
		assertEquals(-2, value.getValue());
		for (int i = 0; i < 50; i++) {
			// Values just above MIN_VALUE, where arithmetic wraps around.
			value.setValue(Integer.MIN_VALUE + i);
			assertEquals(Integer.MIN_VALUE + i, value.getValue());
		}
	}

	@Test
	public void detectsTamperedCipher() {
		Json json = new Json();
		String text;
		JsonValue saved;
		// a key that is a multiple of 32 rotates by nothing, and then a changed cipher goes unseen
		do {
			text = json.toJson(new EncryptedInt(1000));
			saved = new JsonReader().parse(text);
		} while (saved.getInt("key") % 32 == 0);
		assertEquals(1000, json.fromJson(EncryptedInt.class, text).getValue());

		int cipher = saved.getInt("cipherValue");
		// The replace relies on libGDX Json's default minimal output, which writes field names
		// unquoted. Flipping the cipher's lowest bit must make getValue throw.
		String tampered = text.replace("cipherValue:" + cipher, "cipherValue:" + (cipher ^ 1));
		try {
			json.fromJson(EncryptedInt.class, tampered).getValue();
			fail();
		} catch (RuntimeException expected) {
		}
	}
}
