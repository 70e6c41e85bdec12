/*
 * Callbacks reporting that a row's widget has gained or lost display focus.
 */
package app.carousel;

import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

public interface ItemVisibilityListener {
    void onItemHidden(BaseWidget<View> widget);

    void onItemShown(BaseWidget<View> widget);
}
