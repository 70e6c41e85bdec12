package com.bytedance.sdk.gromore.dq.dq.p;

import com.bytedance.msdk.api.ox_2;

/**
 * Stand-in for the GroMore ad SDK's wrapper of one ox_2 item.
 */
public class iw {
    public final ox_2 item;

    public iw(ox_2 item) {
        this.item = item;
    }
}
