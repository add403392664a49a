// Stand-in for the Chartboost SDK (not served on Maven Central): impression errors.
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
