package app.animation;

import com.bytedance.adsdk.ugeno.container.OooO0OO_2;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface ConfigCallback {
    void onConfigParsed(OooO0OO_2 baseWidget);
}
