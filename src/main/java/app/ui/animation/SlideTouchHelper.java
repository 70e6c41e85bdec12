/*
 * Holds slide-gesture settings read from the current node's JSON keys slideThreshold and
 * slideDirection, together with touch-down coordinates and an optional next node.
 */
package app.ui.animation;

import android.content.Context;

import app.animation.NodeData;

/**
 * 滑动响应所需的配置与触摸状态
 */
public final class SlideTouchHelper {

    public final Context context;
    public String slideDirection;
    public int threshold;
    /**
     * Both start at Float.MIN_VALUE, the smallest positive float rather than a negative number.
     */
    public float downX = Float.MIN_VALUE;
    public float downY = Float.MIN_VALUE;
    public NodeData nextData;
    public final NodeData currentData;
    public final boolean isSlideable;

    public SlideTouchHelper(Context context, NodeData currentData, boolean isSlideable) {
        this.threshold = 0;
        this.context = context;
        this.currentData = currentData;
        this.isSlideable = isSlideable;
        // With null data the threshold stays 0 and slideDirection stays null; missing JSON keys
        // give 0 and an empty string.
        if (currentData != null) {
            this.threshold = currentData.data.optInt("slideThreshold");
            this.slideDirection = currentData.data.optString("slideDirection");
        }
    }

    public SlideTouchHelper(Context context, NodeData currentData, NodeData nextData, boolean isSlideable) {
        this.threshold = 0;
        this.context = context;
        this.currentData = currentData;
        this.nextData = nextData;
        this.isSlideable = isSlideable;
        if (currentData != null) {
            this.threshold = currentData.data.optInt("slideThreshold");
            this.slideDirection = currentData.data.optString("slideDirection");
        }
    }

}
