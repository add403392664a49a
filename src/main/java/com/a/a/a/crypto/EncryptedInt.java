/*
 * Stores an int as a bit-rotated, key-XORed value plus a checksum, and rebuilds and checks it on
 * each read. setValue draws a new key from AesUtils' shared Random on every second write. getValue
 * throws when the three stored fields no longer agree, and the arithmetic helpers are built on
 * these two methods.
 */
package com.a.a.a.crypto;

import com.a.a.a.crypto.state.EncryptedIntState;

/**
 * A simple class that keeps an integer obfuscated in memory (bit rotation and XOR with a random key) and validates it
 * with a checksum.
 */
public class EncryptedInt extends EncryptedIntState {

	protected final int limit = 10;
	protected int refreshCounter = 0;

	public EncryptedInt() {
		key = 0;
		cipherValue = 0;
		setValue(0);
	}

	public EncryptedInt(int value) {
		this();
		setValue(value);
	}

	public void setValue(int value) {
		// Example: the constructors call setValue twice, so the counter goes 0 to 1 with a fresh
		// key, then 1 to 0 keeping that key; the next write draws a new key.
		if (refreshCounter == 0) {
			refreshCounter = 1;
			key = AesUtils.random.nextInt();
		} else {
			--refreshCounter;
		}
		cipherValue = rotateEncrypt(value, key);
		checksum = key ^ value ^ cipherValue;
	}

	public int getValue() {
		int value = rotateDecrypt(cipherValue, key);
		if (value != (checksum ^ cipherValue ^ key)) {
			throw new RuntimeException("Encrypted int is modified without authentication");
		}

		return value;
	}

	public void add(int delta) {
		this.setValue(getValue() + delta);
	}

	public void subtract(int delta) {
		this.setValue(getValue() - delta);
	}

	public int addAndGet(int delta) {
		add(delta);
		return getValue();
	}

	public int subtractAndGet(int delta) {
		subtract(delta);
		return getValue();
	}

	public int getAndAdd(int delta) {
		int pre = getValue();
		add(delta);
		return pre;
	}

	public int getAndSubtract(int delta) {
		int pre = getValue();
		subtract(delta);
		return pre;
	}

	private int rotateEncrypt(int value, int offset) {
		int shift = Integer.SIZE;
		// Java keeps only the low five bits of a shift distance, so a negative or zero remainder
		// still gives a true rotation.
		return ((value << (offset % shift)) | (value >>> (shift - (offset % shift)))) ^ offset;
	}

	private int rotateDecrypt(int encrypt, int offset) {
		encrypt = encrypt ^ offset;
		int shift = Integer.SIZE;
		return (encrypt << (shift - (offset % shift))) | (encrypt >>> (offset % shift));
	}

}
