// Stand-in for the Facebook SDK 3 (not served on Maven Central): a graph object over its JSON.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphObject {
    /**
     * Only the JSON accessor here; the SDK's GraphObject also has property getters and setters.
     */
    JSONObject getInnerJSONObject();
}
