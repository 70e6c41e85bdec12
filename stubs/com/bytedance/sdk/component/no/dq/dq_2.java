package com.bytedance.sdk.component.no.dq;

import com.bytedance.sdk.component.no.p.d;

import org.json.JSONObject;

/**
 * Stand-in of the ad SDK's template loader: a loaded template.
 */
public final class dq_2 {
    private final JSONObject template;
    private final com.bytedance.sdk.component.no.ox.dq root;

    dq_2(JSONObject template) {
        this.template = template;
        this.root = new com.bytedance.sdk.component.no.ox.dq(template, null);
    }

    /** The root node. */
    public com.bytedance.sdk.component.no.ox.dq mn() {
        return root;
    }

    /** The template JSON, for com.bytedance.sdk.component.no.ox.d. */
    public JSONObject p() {
        return template;
    }

    /** Runs the work the load was waiting for. */
    public void dq(d pending) {
        pending.dq();
    }
}
