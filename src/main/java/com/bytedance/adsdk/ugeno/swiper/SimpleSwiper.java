/*
 * Swiper whose items are BaseWidget instances, each shown through its view. Attach, detach,
 * layout, measure, size-change and focus events are forwarded to an optional
 * ViewLifecycleCallback, and each hook does nothing when the callback is null.
 */
package com.bytedance.adsdk.ugeno.swiper;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import lifecycle.ViewLifecycleCallback;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

public final class SimpleSwiper extends BaseSwiper<BaseWidget> {

    /**
     * May be null; every hook checks it before use.
     */
    public ViewLifecycleCallback callback;

    public SimpleSwiper(Context context) {
        super(context);
    }

    /**
     * Receives the mapped item index and returns that widget's view.
     */
    @Override
    public View getItemView(int position) {
        return items.get(position).getView();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (callback != null) {
            callback.onDetachedFromWindow();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * beforeLayout runs before the base layout, and onLayout runs after it with the final bounds.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (callback != null) {
            callback.beforeLayout();
        }
        super.onLayout(changed, left, top, right, bottom);
        if (callback != null) {
            callback.onLayout(left, top, right, bottom);
        }

    }

    /**
     * The callback's array replaces the incoming measure specs and must hold at least two entries.
     * afterMeasure runs once the base measure has finished, so the measured size is already set.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (callback != null) {
            int[] sizes = callback.onMeasure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(sizes[0], sizes[1]);
        }else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (callback != null) {
            callback.afterMeasure();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null) {
            callback.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (callback != null) {
            callback.onWindowFocusChanged(hasWindowFocus);
        }
    }
}
