/*
 * Bundles the platform, store and language chosen for a run into one object whose three fields are
 * fixed at construction. It also has a public, changeable field holding the address used for
 * dynamic data versions.
 */
package com.app.game.app.common;

public class RunSpecific {
    public String url_dynamicDataVersions = "http://192.168.1.27:8080/dynamic-data-versions";

    public static enum Platform {
        Desktop, Android, iOS,
    }

    public static enum Store {
        Always, GooglePlay, Sms,
    }

    /**
     * Each language pairs a short code with the characters its text needs; both entries here carry
     * the same character list.
     */
    public static enum Language {
        English("en", "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890,./;'[]\\`~!@#$%^&*()_+{}|:\"<>?"), Vietnamese("vn", "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ 1234567890,./;'[]\\`~!@#$%^&*()_+{}|:\"<>?");

        private final String shortName;

        public String getShortName() {
            return shortName;
        }

        public String getCharset() {
            return charset;
        }

        private final String charset;

        Language(String shortName, String charset) {
            this.shortName = shortName;
            this.charset = charset;
        }
    }

    public final Platform platform;
    public final Store store;
    public final Language language;

    public RunSpecific(Platform platform, Store store, Language language) {
        this.platform = platform;
        this.store = store;
        this.language = language;
    }
}
