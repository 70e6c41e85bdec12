/*
 * Called after a page is selected, with its item index, pager position and first/last flags.
 */
package com.bytedance.adsdk.ugeno.swiper;

public interface PageChangeListener {
    void onPageChanged(boolean isLoop, int realIndex, int position, boolean isFirst, boolean isLast);
}
