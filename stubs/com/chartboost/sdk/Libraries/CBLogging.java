// Stand-in for the Chartboost SDK (not served on Maven Central): log levels.
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level {
        NONE, INTEGRATION, ALL
    }
}
