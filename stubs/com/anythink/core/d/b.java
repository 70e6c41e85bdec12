package com.anythink.core.d;

/**
 * Stand-in for the TopOn ad SDK's app settings: a(appId) gives the settings of that app.
 */
public final class b {
    public final String appId;

    private b(String appId) {
        this.appId = appId;
    }

    public static b a(String appId) {
        return new b(appId);
    }
}
