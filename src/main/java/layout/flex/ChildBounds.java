/*
 * Records one flex line's positions, sizes, item counts and grow and shrink totals, plus a
 * bounding box that extendBounds widens one child at a time.
 */
package layout.flex;

import android.view.View;

import java.util.ArrayList;

/**
 * 用于描述 1 个 Flex 行的位置、大小等信息
 */
public final class ChildBounds {
    public int lineStart;
    public int lineEnd;
    public boolean wrapped;

    public int crossStart;
    public int crossEnd;
    public int crossSize;
    public int mainSize;
    public int itemCount;
    public int lineIndex;
    /**
     * Starting at the extreme int values makes the first extendBounds call take that child's edges
     * outright.
     */
    public int minLeft = Integer.MAX_VALUE;
    public int minTop = Integer.MAX_VALUE;
    public int maxRight = Integer.MIN_VALUE;
    public int maxBottom = Integer.MIN_VALUE;
    public boolean reversed;
    public float totalGrow;
    public float totalShrink;
    public final ArrayList children = new ArrayList<>();

    /**
     * 根据子 View 及其外边距扩展 Flex 行的 minLeft/minTop/maxRight/maxBottom 边界
     *
     * @param child      其中一个View
     * @param leftDiff   左侧额外偏移
     * @param topDiff    顶部额外偏移
     * @param rightDiff  右侧额外偏移
     * @param bottomDiff 底部额外偏移
     */
    public final void extendBounds(final View child, int leftDiff, int topDiff, int rightDiff, int bottomDiff) {
        // The child's layout params must implement FlexLayoutParams, otherwise this cast throws
        // ClassCastException.
        FlexLayoutParams lp = (FlexLayoutParams) child.getLayoutParams();

        // Each edge moves outward by the margin plus the extra offset: left 10, margin 4 and
        // leftDiff 2 give a candidate minLeft of 4.
        minLeft = Math.min(minLeft, child.getLeft() - lp.getMarginLeft() - leftDiff);
        minTop = Math.min(minTop, child.getTop() - lp.getMarginTop() - topDiff);
        maxRight = Math.max(maxRight, child.getRight() + lp.getMarginRight() + rightDiff);
        maxBottom = Math.max(maxBottom, child.getBottom() + lp.getMarginBottom() + bottomDiff);
    }


}
