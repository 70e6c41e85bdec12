package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the ad SDK's ATS bridge annotation: names the native API an interface binds to.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ATSApi {
    String value();
}
