package com.anythink.core.common.c;

/**
 * Stand-in for the TopOn ad SDK's context singleton: b() is the instance, g() the app id that the
 * SDK was started with (null before).
 */
public final class t {
    private static final t INSTANCE = new t();
    public String appId;

    public static t b() {
        return INSTANCE;
    }

    public String g() {
        return appId;
    }
}
