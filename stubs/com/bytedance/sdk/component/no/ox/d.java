package com.bytedance.sdk.component.no.ox;

import org.json.JSONObject;

/**
 * Stand-in of the ad SDK's template loader: gives the node walker of a loaded template.
 */
public final class d {
    public static final d INSTANCE = new d();

    public ox dq(JSONObject template) {
        return new ox();
    }
}
