// Stand-in for the Facebook SDK 3 (not served on Maven Central): an FQL request ("/fql", the query
// in "q") answered at once from what the session holds: the query for the user's own row gets the
// session's user; the stand-in holds nothing else, so any other request answers an error.
package com.facebook;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request {
    public interface Callback {
        void onCompleted(Response response);
    }

    private final Session session;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.session = session;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.callback = callback;
    }

    /**
     * Calls back before returning; the SDK runs the request on another thread.
     */
    public void executeAsync() {
        String query = parameters.getString("q");
        if ("/fql".equals(graphPath) && query != null && query.endsWith("WHERE uid = me()")) {
            try {
                callback.onCompleted(new Response(new JSONObject().put("data", new JSONArray().put(session.getUser())), null));
                return;
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        callback.onCompleted(new Response(null, new FacebookRequestError("no data held for " + graphPath + " " + query)));
    }
}
