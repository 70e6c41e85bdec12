package layout.flex;

import android.content.Context;

import com.google.android.flexbox.FlexboxLayout;

/**
 * The flex container's view, Google's FlexboxLayout. Its children take FlexLayout.LayoutParams,
 * whose public fields FlexContainerParser fills.
 */
public final class FlexLayout extends FlexboxLayout {
    /** The widget that made this layout. */
    public FlexContainerParser widget;

    public FlexLayout(Context context) {
        super(context);
    }

    public static class LayoutParams extends FlexboxLayout.LayoutParams implements FlexLayoutParams {
        public int order = 1;
        public int alignSelf = -1;
        public float flexGrow;
        public float flexShrink = 1f;
        public float flexBasisPercent = -1f;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        public int getOrder() {
            return order;
        }

        @Override
        public int getAlignSelf() {
            return alignSelf;
        }

        @Override
        public float getFlexGrow() {
            return flexGrow;
        }

        @Override
        public float getFlexShrink() {
            return flexShrink;
        }

        @Override
        public float getFlexBasisPercent() {
            return flexBasisPercent;
        }

        /** The left margin stands for the margin of all sides. */
        @Override
        public float getMargin() {
            return leftMargin;
        }

        @Override
        public boolean isWrapBreak() {
            return isWrapBefore();
        }
    }
}
