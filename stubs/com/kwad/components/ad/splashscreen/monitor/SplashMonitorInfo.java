package com.kwad.components.ad.splashscreen.monitor;

/**
 * Stand-in for the Kuaishou ad SDK's splash monitor record: its status code.
 */
public class SplashMonitorInfo {
    public int status;

    public SplashMonitorInfo setStatus(int status) {
        this.status = status;
        return this;
    }
}
