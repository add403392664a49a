// Stand-in for the Facebook SDK 3 (not served on Maven Central): request methods.
package com.facebook;

public enum HttpMethod {
    GET
}
