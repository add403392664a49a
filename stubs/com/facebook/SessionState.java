// Stand-in for the Facebook SDK 3 (not served on Maven Central): session states.
package com.facebook;

public enum SessionState {
    /**
     * The SDK also has opening, token-loaded and login-failed states.
     */
    CREATED, OPENED, CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }

    public boolean isClosed() {
        return this == CLOSED;
    }
}
