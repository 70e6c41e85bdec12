/*
 * Declares one callback method, onConfigParsed, that receives a widget.
 */
package app.animation;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

public interface ConfigCallback {
    void onConfigParsed(BaseWidget baseWidget);
}
