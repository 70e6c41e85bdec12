package app.carousel;

import android.view.View;

import com.bytedance.adsdk.ugeno.container.OooO0OO_2;

/**
 * Receives shown and hidden events for item widgets. The same widget can be reported shown more
 * than once.
 */
public interface ItemVisibilityListener {
    void onItemHidden(OooO0OO_2<View> widget);

    void onItemShown(OooO0OO_2<View> widget);
}
