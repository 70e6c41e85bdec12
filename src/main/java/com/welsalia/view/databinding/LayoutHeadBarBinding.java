/*
 * A static table gives each view id of the layout a slot number. The public constructor has
 * mapBindings fill a 7-slot array from the inflated tree by that table, and the private
 * constructor casts slots 1 to 6 into the view fields. With no variables, the binding lifecycle
 * methods do nothing.
 */
package com.welsalia.view.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.view.R;

/**
 * Binding of the view module's layout_head_bar (HeadBar's content): views only, no variables.
 */
public class LayoutHeadBarBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 are used here, and the casts in the private constructor read these same
        // numbers, so a change here must match them.
        sViewsWithIds.put(R.id.fl_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_right, 4);
        sViewsWithIds.put(R.id.iv_right, 5);
        sViewsWithIds.put(R.id.tv_right, 6);
    }

    @NonNull
    public final FrameLayout flBack;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final TextView tvRight;

    public LayoutHeadBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutHeadBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is bound, which matches the onFieldChange that
        // always returns false.
        super(bindingComponent, root, 0);
        this.flBack = (FrameLayout) bindings[1];
        this.ivBack = (ImageView) bindings[2];
        this.tvTitle = (TextView) bindings[3];
        this.llRight = (LinearLayout) bindings[4];
        this.ivRight = (ImageView) bindings[5];
        this.tvRight = (TextView) bindings[6];
        // The root's tag is cleared and replaced by the binding's own tag, so DataBindingUtil can
        // find this binding from the root view later.
        root.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static LayoutHeadBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The layout is always inflated unattached, then added by hand only when asked and when a
        // parent exists, so mapBindings sees the layout's own root rather than the parent.
        View view = inflater.inflate(R.layout.layout_head_bar, root, false);
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new LayoutHeadBarBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells callers that no variable was taken, whatever the id.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
