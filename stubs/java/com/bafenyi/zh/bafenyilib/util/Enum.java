// Stand-in for the Bafenyi SDK's Enum: the update answer and the pages BFYMethod.openUrl opens.
package com.bafenyi.zh.bafenyilib.util;

public final class Enum {

    private Enum() {
    }

    /**
     * What the update check found. There is no update server here, so only "none".
     */
    public enum ShowUpdateType {
        ShowUpdateTypeNone
    }

    /**
     * The pages the settings screen opens, each with its address.
     */
    public enum UrlType {
        UrlTypeUserAgreement("https://example.com/user-agreement"),
        UrlTypePrivacy("https://example.com/privacy");

        public final String url;

        UrlType(String url) {
            this.url = url;
        }
    }
}
