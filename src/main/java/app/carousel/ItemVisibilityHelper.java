/*
 * Holds the row that currently has focus for ScrollVisibilityListener, together with the 60%
 * on-screen test used to pick that row and to drop it.
 */
package app.carousel;

import android.graphics.Rect;
import android.view.View;

public final class ItemVisibilityHelper {
    public CarouselAdapter.ItemVisibilityTarget currentItem;

    /**
     * True only for a VISIBLE view that is partly on screen with at least 60% of its measured
     * height showing, using integer percent. With a measured height of 200 and 130 px visible, the
     * percent is 65 and the result is true. With 110 px visible it is 55, so false. A zero
     * measured height gives -1, so false.
     */
    public static boolean isViewMostlyVisible(View view) {
        if (!view.getLocalVisibleRect(new Rect()) || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        // Percentage of the view's height that is currently on screen
        int visHeight = view.getLocalVisibleRect(bounds) && view.getMeasuredHeight() > 0 ? (bounds.height() * 100) / view.getMeasuredHeight() : -1;
        if (visHeight >= 60) {
            return true;
        }
        return false;
    }
}
