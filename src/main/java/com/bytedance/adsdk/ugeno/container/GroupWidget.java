/*
 * Container widget that keeps a list of child widgets next to its own ViewGroup. Adding a child
 * records it and, when the child has a view, attaches that view to this widget's view. Lookups by
 * id or tag check this widget first, then search the children depth-first in the order they were
 * added. The nested LayoutParams gathers size, margin and padding values from style strings, then
 * turns the size and margins into a MarginLayoutParams.
 */
package com.bytedance.adsdk.ugeno.container;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.ui.ViewUtils;

/**
 * 容器组件，持有并管理子组件
 */
public class GroupWidget<E extends ViewGroup> extends BaseWidget {

    /**
     * Children in the order they were added. A child stays in this list even when it had no view
     * to attach.
     */
    protected List<BaseWidget<View>> children;

    /**
     * Creates a top-level container with a null parent.
     */
    public GroupWidget(Context context) {
        this(context, null);
    }

    public GroupWidget(Context context, GroupWidget parent) {
        super(context, parent);
        // Created here, so the list is never null after construction.
        children = new ArrayList<>();
    }

    /**
     * Matches this widget only when id is non-empty and equal to its own; an empty id still goes
     * on to the children. Each non-null child runs its own findWidgetById in list order, and the
     * first hit wins, so duplicate ids resolve to the earliest match in that order. Returns null
     * when nothing matches.
     */
    @Override
    public BaseWidget findById(String id) {
        if (!TextUtils.isEmpty(id) && TextUtils.equals(id, this.id)) {
            return this;
        }
        for (BaseWidget<View> child : children) {
            if (child == null) {
                continue;
            }

            BaseWidget<View> temp = child.findWidgetById(id);
            if (temp != null) {
                return temp;
            }
        }

        return null;
    }

    /**
     * Returns the live list, so changes made by a caller also change this widget's children.
     */
    public List<BaseWidget<View>> getChildren() {
        return children;
    }

    /**
     * The new params keep this widget as owner, which applyAttribute checks when it resolves
     * match_parent.
     */
    public LayoutParams newLayoutParams() {
        return new LayoutParams(this);
    }

    /**
     * Same search as findById, but on tag and through findWidgetByTag: this widget first when the
     * tag is non-empty, then depth-first through the children, first match wins.
     */
    @Override
    public BaseWidget findByTag(String tag) {
        if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, this.tag)) {
            return this;
        }
        for (BaseWidget<View> child : children) {
            if (child == null) {
                continue;
            }

            BaseWidget<View> temp = child.findWidgetByTag(tag);
            if (temp != null) {
                return temp;
            }
        }

        return null;
    }

    /**
     * A null child is ignored. The child is recorded before its view is attached, and a child
     * without a view is kept in the list only. The cast requires this widget's view to be a
     * ViewGroup. Android's addView throws if the child view already has a parent, and by then the
     * child is already in the list.
     */
    public void addChild(BaseWidget child) {
        if (child == null) {
            return;
        }
        children.add(child);
        View childView = child.getView();
        if (childView != null) {
            ((ViewGroup) view).addView(childView);
        }
    }

    /**
     * Same as addChild, but the given params go straight to addView.
     */
    public void addChildWithParams(BaseWidget child, ViewGroup.LayoutParams params) {
        if (child == null) {
            return;
        }
        children.add(child);
        View childView = child.getView();
        if (childView != null) {
            ((ViewGroup) view).addView(childView, params);
        }
    }

    /**
     * Only delegates to the base refresh.
     */
    @Override
    public void refresh() {
        super.refresh();
    }

    /**
     * Collects layout attributes one key at a time. Each per-side margin or padding flag records
     * whether that side was set on its own; if it was not, buildLayoutParams falls back to the
     * shared margin.
     */
    public static class LayoutParams {
        protected float margin;
        protected float marginLeft;
        protected float marginRight;
        protected float marginTop;
        protected float marginBottom;
        protected float padding;
        protected float paddingLeft;
        protected float paddingRight;
        protected float paddingTop;
        protected float paddingBottom;
        /**
         * Sizes are floats, but the negative constants WRAP_CONTENT and MATCH_PARENT keep their
         * exact values through the int cast in buildLayoutParams.
         */
        protected float width = ViewGroup.LayoutParams.WRAP_CONTENT;
        protected float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * These flags are set only by the side-specific keys and are never reset.
         */
        protected boolean hasLeftMargin;
        protected boolean hasRightMargin;
        protected boolean hasTopMargin;
        protected boolean hasBottomMargin;
        protected boolean hasLeftPadding;
        protected boolean hasRightPadding;
        protected boolean hasTopPadding;
        protected boolean hasBottomPadding;
        protected ViewGroup.LayoutParams layoutParams;
        /**
         * Zero unless minWidth or minHeight is applied.
         */
        protected float minWidth = 0;
        protected float minHeight = 0;
        protected GroupWidget owner;

        public LayoutParams(GroupWidget owner) {
            this.owner = owner;
        }

        /**
         * Each side uses its own value if its flag is set, otherwise the shared margin, so the
         * order of calls does not matter. For example, marginTop "4" followed by margin "8" still
         * gives a top margin from 4 and the other three sides from 8. The int casts drop
         * fractions, so 10.7 becomes 10.
         */
        public ViewGroup.LayoutParams buildLayoutParams() {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) width, (int) height);
            params.leftMargin = (int) (hasLeftMargin ? marginLeft : margin);
            params.rightMargin = (int) (hasRightMargin ? marginRight : margin);
            params.topMargin = (int) (hasTopMargin ? marginTop : margin);
            params.bottomMargin = (int) (hasBottomMargin ? marginBottom : margin);
            return params;
        }

        /**
         * A null or empty style is ignored, and an unknown key changes nothing. Each call
         * overwrites the earlier value for its key. Numeric values go through
         * ViewUtils.stringToDp.
         */
        public void applyAttribute(Context context, String style, String attr) {
            if (TextUtils.isEmpty(style)) {
                return;
            }
            switch (style) {
                case "margin":
                    margin = ViewUtils.stringToDp(context, attr);
                    break;
                case "marginTop":
                    marginTop = ViewUtils.stringToDp(context, attr);
                    hasTopMargin = true;
                    break;
                case "marginBottom":
                    marginBottom = ViewUtils.stringToDp(context, attr);
                    hasBottomMargin = true;
                    break;
                case "marginLeft":
                    marginLeft = ViewUtils.stringToDp(context, attr);
                    hasLeftMargin = true;
                    break;
                case "marginRight":
                    marginRight = ViewUtils.stringToDp(context, attr);
                    hasRightMargin = true;
                    break;
                case "padding":
                    padding = ViewUtils.stringToDp(context, attr);
                    break;
                case "paddingTop":
                    paddingTop = ViewUtils.stringToDp(context, attr);
                    hasTopPadding = true;
                    break;
                case "paddingBottom":
                    paddingBottom = ViewUtils.stringToDp(context, attr);
                    hasBottomPadding = true;
                    break;
                case "paddingLeft":
                    paddingLeft = ViewUtils.stringToDp(context, attr);
                    hasLeftPadding = true;
                    break;
                case "paddingRight":
                    paddingRight = ViewUtils.stringToDp(context, attr);
                    hasRightPadding = true;
                    break;
                case "width":
                    // match_parent becomes WRAP_CONTENT only when the owner restricts match_parent
                    // and the owner's own layout width is WRAP_CONTENT. With a null owner it is
                    // always MATCH_PARENT.
                    if (TextUtils.equals(attr, "match_parent")) {
                        if (owner != null && owner.restrictsMatchParent() && owner.getLayoutWidth() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    } else if (TextUtils.equals(attr, "wrap_content")) {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        width = ViewUtils.stringToDp(context, attr);
                    }
                    break;
                case "height":
                    // Same rule as width, checked against the owner's layout height.
                    if (TextUtils.equals(attr, "match_parent")) {
                        if (owner != null && owner.restrictsMatchParent() && owner.getLayoutHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                    } else if (TextUtils.equals(attr, "wrap_content")) {
                        height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        height = ViewUtils.stringToDp(context, attr);
                    }
                    break;
                case "minWidth":
                    minWidth = ViewUtils.stringToDp(context, attr);
                    break;
                case "minHeight":
                    minHeight = ViewUtils.stringToDp(context, attr);
                    break;
            }
        }

        /**
         * Debug text listing the size, the margins and the layoutParams field.
         */
        @Override
        public String toString() {
            return "LayoutParams{" +
                    "mWidth=" + width +
                    ", mHeight=" + height +
                    ", mMargin=" + margin +
                    ", mMarginLeft=" + marginLeft +
                    ", mMarginRight=" + marginRight +
                    ", mMarginTop=" + marginTop +
                    ", mMarginBottom=" + marginBottom +
                    ", mParams=" + layoutParams +
                    '}';
        }
    }
}
