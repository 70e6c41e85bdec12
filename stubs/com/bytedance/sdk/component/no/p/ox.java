package com.bytedance.sdk.component.no.p;

import com.bytedance.sdk.component.no.dq.dq_2;

/**
 * Stand-in of the ad SDK's template loader (see com.bytedance.sdk.component.no.dq.d): told on the
 * main thread when a load ends, with null when it failed.
 */
public interface ox {
    void dq(dq_2 result);
}
