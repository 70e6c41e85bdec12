package com.bytedance.sdk.openadsdk.ats;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for the ad SDK's ATS bridge annotation: the number of the bound native method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ATSMethod {
    int value();
}
