// Stand-in for the Bafenyi SDK's remote config: there is no config server, so every key reads
// as its default.
package com.bafenyi.zh.bafenyilib.config;

public final class BFYConfig {

    private BFYConfig() {
    }

    public static String getOtherParamsForKey(String key, String defValue) {
        return defValue;
    }
}
