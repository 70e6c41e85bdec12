/*
 * Widget for a flex container: setAttribute turns string attribute values into integer codes kept
 * in fields, createView builds the FlexLayout, and applyAttributes copies the codes onto that
 * view, so attributes must be set before applyAttributes runs. The nested FlexChildParams does the
 * same for each child: it parses per-child flex values and converts them into
 * FlexLayout.LayoutParams in buildLayoutParams. Both ignore unknown keys once the base class has
 * seen them.
 */
package layout.flex;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.container.GroupWidget;

public final class FlexContainerParser extends GroupWidget<FlexLayout> {
    /**
     * Codes are row 0, row_reverse 1, column 2 and column_reverse 3; any other value gives 0.
     */
    public int flexDirection;
    public int flexWrap;
    public int justifyContent;
    public int alignItems;
    public int alignContent;

    public FlexContainerParser(Context context) {
        super(context);
    }

    @Override
    public final void setAttribute(String key, String value) {
        char c;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The base class handles the common attributes first. For the keys below, value must be
        // non-null, because a string switch on null throws.
        super.setAttribute(key, value);
        // Keys are matched exactly and case-sensitively; a key not listed leaves all fields
        // unchanged.
        switch (key) {
            case "flexDirection":
                switch (value) {
                    case "column":
                        c = 1;
                        break;
                    case "row_reverse":
                        c = 2;
                        break;
                    case "column_reverse":
                        c = 3;
                        break;
                    default:
                        c = 0;
                        break;
                }
                // The local code differs from the stored one: column gives c 1 and is stored as 2,
                // row_reverse gives c 2 and is stored as 1, column_reverse stays 3, and anything
                // else is 0.
                this.flexDirection = c != 1 ? c != 2 ? c != 3 ? 0 : 3 : 1 : 2;
                return;
            case "flexWrap":
                // Only the exact string "wrap" gives 1; any other value, including "nowrap", gives
                // 0.
                this.flexWrap = value.equals("wrap") ? 1 : 0;
                return;
            case "justifyContent":
                switch (value) {
                    case "flex_end":
                        c = 1;
                        break;
                    case "center":
                        c = 2;
                        break;
                    case "space_between":
                        c = 3;
                        break;
                    case "space_around":
                        c = 4;
                        break;
                    default:
                        c = 0;
                        break;
                }
                // The mapping is one to one: flex_end 1, center 2, space_between 3 and
                // space_around 4, while flex_start or any unrecognised value gives 0.
                this.justifyContent = c != 1 ? c != 2 ? c != 3 ? c != 4 ? 0 : 4 : 3 : 2 : 1;
                return;
            case "alignItems":
                // 未识别的取值按 stretch 处理
                switch (value) {
                    case "flex_start":
                        c = 0;
                        break;
                    case "flex_end":
                        c = 1;
                        break;
                    case "center":
                        c = 2;
                        break;
                    case "baseline":
                        c = 3;
                        break;
                    case "stretch":
                        c = 4;
                        break;
                    default:
                        c = 4;
                        break;
                }
                // flex_start 0 through stretch 4 map one to one, so an unknown value such as "top"
                // ends as 4.
                this.alignItems = c != 0 ? c != 1 ? c != 2 ? c != 3 ? 4 : 3 : 2 : 1 : 0;
                return;
            case "alignContent":
                // 未识别的取值按 stretch 处理
                switch (value) {
                    case "flex_start":
                        c = 0;
                        break;
                    case "flex_end":
                        c = 1;
                        break;
                    case "center":
                        c = 2;
                        break;
                    case "space_between":
                        c = 3;
                        break;
                    case "space_around":
                        c = 4;
                        break;
                    case "stretch":
                        c = 5;
                        break;
                    default:
                        c = 5;
                        break;
                }
                // Values are stored as flex_start 0 through stretch 5; unknown values also end as
                // 5.
                this.alignContent = c != 0 ? c != 1 ? c != 2 ? c != 3 ? c != 4 ? 5 : 4 : 3 : 2 : 1 : 0;
                return;
            default:
                return;
        }
    }

    @Override
    public final View createView() {
        FlexLayout flexLayout = new FlexLayout(this.context);
        // The view keeps a back-reference to this widget.
        flexLayout.widget = this;
        return flexLayout;
    }

    @Override
    public final GroupWidget.LayoutParams newLayoutParams() {
        // Each child of this container gets a FlexChildParams bound to it, which later supplies
        // the child's FlexLayout.LayoutParams.
        return new FlexChildParams(this);
    }

    @Override
    public final void applyAttributes() {
        // Base attributes are applied first; the casts rely on view being the FlexLayout from
        // createView.
        super.applyAttributes();
        ((FlexLayout) this.view).setFlexDirection(this.flexDirection);
        ((FlexLayout) this.view).setFlexWrap(this.flexWrap);
        ((FlexLayout) this.view).setJustifyContent(this.justifyContent);
        ((FlexLayout) this.view).setAlignItems(this.alignItems);
        ((FlexLayout) this.view).setAlignContent(this.alignContent);
    }

    /**
     * 用于修饰 子View 在 FlexboxLayout 中的布局参数
     */
    public static final class FlexChildParams extends GroupWidget.LayoutParams {
        /**
         * These defaults hold until an attribute overrides them: order 1, no grow or shrink,
         * alignSelf -1 and flexBasisPercent -1.
         */
        public int order = 1;
        public float flexGrow = 0.0f;
        public float flexShrink = 0.0f;
        public int alignSelf = -1;
        public float flexBasisPercent = -1.0f;
        /**
         * These limits are final, so no attribute can change them. They are not copied by buildLayoutParams() and
         * appear only in toString.
         */
        public final int minWidth = -1;
        public final int minHeight = -1;
        public final int maxWidth = View.MEASURED_SIZE_MASK;
        public final int maxHeight = View.MEASURED_SIZE_MASK;

        public FlexChildParams(GroupWidget groupWidget) {
            super(groupWidget);
        }

        @Override
        public final void applyAttribute(Context context, String key, String value) {
            char c;
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // As in the container, the base class sees every key first; value must be non-null for
            // alignSelf, whose string switch throws on null.
            super.applyAttribute(context, key, value);
            switch (key) {
                case "order":
                    // A value that is not an integer, such as "2.5" or null, prints the stack
                    // trace and resets order to 1.
                    try {
                        this.order = Integer.parseInt(value);
                        return;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        this.order = 1;
                        return;
                    }
                case "flexGrow":
                    // Any parse failure leaves flexGrow at 0, so "abc" gives 0 rather than keeping
                    // the previous value.
                    float f1 = 0.0f;
                    try {
                        f1 = Float.parseFloat(value);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    this.flexGrow = f1;
                    return;
                case "flexShrink":
                    // As with flexGrow, a failed parse stores 0.
                    float f2 = 0.0f;
                    try {
                        f2 = Float.parseFloat(value);
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                    this.flexShrink = f2;
                    return;
                case "alignSelf":
                    switch (value) {
                        case "flex_start":
                            c = 0;
                            break;
                        case "flex_end":
                            c = 1;
                            break;
                        case "center":
                            c = 2;
                            break;
                        case "baseline":
                            c = 3;
                            break;
                        case "stretch":
                            c = 4;
                            break;
                        default:
                            // An unknown value gets a code that no branch below matches, so it
                            // ends as -1.
                            c = '\uffff';
                            break;
                    }
                    // flex_start 0 through stretch 4 map one to one.
                    this.alignSelf = c != 0 ? c != 1 ? c != 2 ? c != 3 ? c != 4 ? -1 : 4 : 3 : 2 : 1 : 0;
                    return;
                case "flexBasisPercent":
                    // The value is parsed as a plain float with no range check; on failure it
                    // falls back to -1.
                    try {
                        this.flexBasisPercent = Float.parseFloat(value);
                        return;
                    } catch (Exception e4) {
                        e4.printStackTrace();
                        this.flexBasisPercent = -1.0f;
                        return;
                    }
                default:
                    return;
            }
        }

        @Override
        public final ViewGroup.LayoutParams buildLayoutParams() {
            // Width and height are cast to int, truncating toward zero, so 12.7 becomes 12.
            FlexLayout.LayoutParams params = new FlexLayout.LayoutParams((int) this.width, (int) this.height);
            // A side's own margin wins only when its flag is set; with margin 8 and marginLeft 3
            // flagged, the left margin is 3 and the other sides are 8.
            params.leftMargin = (int) (this.hasLeftMargin ? this.marginLeft : this.margin);
            params.rightMargin = (int) (this.hasRightMargin ? this.marginRight : this.margin);
            params.topMargin = (int) (this.hasTopMargin ? this.marginTop : this.margin);
            params.bottomMargin = (int) (this.hasBottomMargin ? this.marginBottom : this.margin);
            params.order = this.order;
            params.alignSelf = this.alignSelf;
            params.flexGrow = this.flexGrow;
            params.flexShrink = this.flexShrink;
            params.flexBasisPercent = this.flexBasisPercent;
            return params;
        }

        @Override
        public final String toString() {
            // Lists every field, then appends the base class's own string.
            return "LayoutParams{mWidth=" + this.width + ", mHeight=" + this.height + ", mMargin=" + this.margin + ", mMarginLeft=" + this.marginLeft + ", mMarginRight=" + this.marginRight + ", mMarginTop=" + this.marginTop + ", mMarginBottom=" + this.marginBottom + ", mParams=" + this.layoutParams + ", mOrder=" + this.order + ", mFlexGrow=" + this.flexGrow + ", mFlexShrink=" + this.flexShrink + ", mAlignSelf=" + this.alignSelf + ", mFlexBasisPercent=" + this.flexBasisPercent + ", mMinWidth=" + this.minWidth + ", mMinHeight=" + this.minHeight + ", mMaxWidth=" + this.maxWidth + ", mMaxHeight=" + this.maxHeight + "} " + super.toString();
        }
    }
}
