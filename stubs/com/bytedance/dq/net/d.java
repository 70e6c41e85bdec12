package com.bytedance.dq.net;

/**
 * Stand-in for the ad SDK's internal ROM flags holder: OooO00o is the cached "is MIUI" flag that
 * app.device.rom.RomDetector.isMiui sets and reads.
 */
public final class d {
    public static boolean OooO00o;
}
