package com.bytedance.sdk.component.no.p;

/**
 * Stand-in of the ad SDK's template loader: work handed back to a load result, run by it.
 */
public interface d {
    void dq();
}
