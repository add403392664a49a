// Stand-in for the Facebook SDK 3 (not served on Maven Central): a session with no login flow;
// none is active until one is set, or opened for a user (the one thing it holds).
package com.facebook;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static Session activeSession;

    /**
     * Nothing here ever sets CLOSED; the SDK's Session can be closed.
     */
    private SessionState state = SessionState.CREATED;
    private final List<String> permissions = new ArrayList<String>();
    private JSONObject user;

    /** Opens a session holding the given user (uid, name, pic_square) and makes it the active one. */
    public static Session open(JSONObject user) {
        Session session = new Session();
        session.state = SessionState.OPENED;
        session.user = user;
        activeSession = session;
        return session;
    }

    JSONObject getUser() {
        return user;
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public List<String> getPermissions() {
        return permissions;
    }
}
