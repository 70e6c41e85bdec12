/*
 * Stand-in for the wheel layout base of AndroidPicker (com.github.gzuliyujiang WheelPicker's
 * BaseWheelLayout, not on Maven Central): inflates the subclass's layout, then listens to its
 * wheels and hands their changes to the subclass.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout implements WheelView.OnWheelChangedListener {

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, provideLayoutRes(), this);
        onInit(context);
        for (WheelView view : provideWheelViews()) {
            if (view != null) view.setOnWheelChangedListener(this);
        }
        onAttributeSet(context, attrs);
    }

    protected abstract int provideLayoutRes();

    protected abstract List<WheelView> provideWheelViews();

    protected void onInit(Context context) {
    }

    protected void onAttributeSet(Context context, AttributeSet attrs) {
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }
}
