// Stand-in for the Facebook SDK 3 (not served on Maven Central): a request's answer, its graph
// object or its error.
package com.facebook;

import com.facebook.model.GraphObject;

import org.json.JSONObject;

public class Response {
    private final JSONObject json;
    private final FacebookRequestError error;

    Response(JSONObject json, FacebookRequestError error) {
        this.json = json;
        this.error = error;
    }

    public GraphObject getGraphObject() {
        if (json == null) {
            return null;
        }
        return new GraphObject() {
            @Override
            public JSONObject getInnerJSONObject() {
                return json;
            }
        };
    }

    public FacebookRequestError getError() {
        return error;
    }
}
