/*
 * Holds the three int fields that EncryptedInt encodes and checks.
 */
package com.a.a.a.crypto.state;

public class EncryptedIntState {

	protected int cipherValue = 0;
	protected int key = 0;
	protected int checksum = 0;

	protected EncryptedIntState() {

	}

}
