package com.app.game.app.common;

/**
 * Game-wide constants and ad switches.
 */
public class C {
    /**
     * Key of the bundled assets; null, as they ship unencrypted.
     */
    public static final byte[] RESOURCE_KEY = null;
    /**
     * Key of the saved config, padded to 16 bytes for AES.
     */
    public static final byte[] CONFIG_KEY = Helper.getKey("hotgirls2048".getBytes());

    public enum ADS {
        ADMOB, STARTAPP
    }

    public static int curentshow = 0;
    public static boolean showAds = false;
    public static boolean showAdsBanner = false;
    public static boolean showAdsFistLoad = true;

    /**
     * RGB, 0..1: the board frame and score boxes, and the empty cells.
     */
    public static float[] colorbg = {187f / 255f, 173f / 255f, 160f / 255f};
    /**
     * Each component is a byte value over 255, for example 205 / 255 ≈ 0.804.
     */
    public static float[] colorboard = {205f / 255f, 193f / 255f, 180f / 255f};
}
