/*
 * Wraps a SimpleSwiper whose pages are this widget's child widgets. createView registers the
 * widget as the swiper's lifecycle callback, which ties auto-play to window attachment. Attributes
 * arrive first through setAttribute: most are pushed straight into the swiper, but autoPlay is
 * only held in a field. applyAttributes then hands that flag over and calls setupViewPager, so it
 * must run after the attributes are set. The measure and layout hooks add nothing: onMeasure
 * returns the specs it receives unchanged.
 */
package com.bytedance.adsdk.ugeno.swiper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.container.BaseWidget;
import com.bytedance.adsdk.ugeno.container.GroupWidget;

import app.ui.GradientParser;

import lifecycle.ViewLifecycleCallback;

import reflect.AppConfig;

/**
 * Swiper widget: its children are the pages of a SimpleSwiper. Attributes: "loop", "autoPlay",
 * "interval" (ms), "indicator", "selectedColor", "unselectedColor", "pageMargin" and
 * "animation" ("linear"). Auto-play runs while the swiper is attached to a window.
 */
public final class SwiperWidget extends GroupWidget<SimpleSwiper> implements ViewLifecycleCallback {
    /**
     * Held here rather than set on the swiper because it is read twice, by applyAttributes and on
     * each attach.
     */
    private boolean autoPlay = true;

    public SwiperWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        SimpleSwiper swiper = new SimpleSwiper(context);
        // Registering this widget is what makes onAttachedToWindow and onDetachedFromWindow start
        // and stop auto-play.
        swiper.callback = this;
        return swiper;
    }

    @Override
    public void addChild(BaseWidget child) {
        if (child != null) {
            // Each child is kept in children and also added as a swiper item, so page order
            // follows call order.
            children.add(child);
            ((SimpleSwiper) view).addItem(child);
        }
    }

    @Override
    public void addChildWithParams(BaseWidget child, ViewGroup.LayoutParams params) {
        // params are not passed on; the child goes through addChild like any other page.
        addChild(child);
    }

    @Override
    public void setAttribute(String key, String value) {
        // The base class handles its attributes first; keys not named below change nothing on the
        // swiper.
        super.setAttribute(key, value);
        // The cast assumes createView has already set view, so attributes must not come in before
        // the view exists.
        SimpleSwiper swiper = (SimpleSwiper) view;
        switch (key) {
            case "loop":
                // Boolean.parseBoolean is true only for "true" in any letter case, so null, "1" or
                // "yes" turn looping off.
                swiper.setLoop(Boolean.parseBoolean(value));
                break;
            case "autoPlay":
                autoPlay = Boolean.parseBoolean(value);
                break;
            case "interval":
                // 2000 is given to AppConfig.parseInt together with the text.
                swiper.setAutoPlayDelay(AppConfig.parseInt(value, 2000));
                break;
            case "indicator":
                swiper.setIndicatorVisible(Boolean.parseBoolean(value));
                break;
            case "selectedColor":
                swiper.setSelectedColor(GradientParser.parseColor(value));
                break;
            case "unselectedColor":
                swiper.setUnselectedColor(GradientParser.parseColor(value));
                break;
            case "pageMargin":
                // 10 is given to AppConfig.parseInt together with the text.
                swiper.setPageMargin(AppConfig.parseInt(value, 10));
                break;
            case "animation":
                swiper.setAnimation(value);
                break;
        }
    }

    @Override
    public void applyAttributes() {
        super.applyAttributes();
        SimpleSwiper swiper = (SimpleSwiper) view;
        // The flag goes in before setupViewPager, which runs last, after every attribute has
        // reached the swiper.
        swiper.setAutoPlay(autoPlay);
        swiper.setupViewPager();
    }

    @Override
    public void onAttachedToWindow() {
        // With "autoPlay" false, attaching starts nothing.
        if (autoPlay) {
            ((SimpleSwiper) view).startAutoPlay();
        }
    }

    /**
     * Stops auto-play whatever the flag, so a detached swiper does not keep paging.
     */
    @Override
    public void onDetachedFromWindow() {
        ((SimpleSwiper) view).stopAutoPlay();
    }

    @Override
    public void beforeLayout() {
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
    }

    @Override
    public int[] onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[]{widthMeasureSpec, heightMeasureSpec};
    }

    @Override
    public void afterMeasure() {
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }
}
