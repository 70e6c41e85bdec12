/*
 * Carousel that places a PagerView and a dot indicator in a FrameLayout; subclasses provide the
 * view for each item. addItem adds data and a dot, and setupViewPager, start or setCurrentItem
 * create the LoopPagerAdapter once and register this class as the page listener. In loop mode the
 * adapter reports Integer.MAX_VALUE pages. Pager positions are mapped back to item indexes through
 * ParserHelper.wrapModulo, and start positions are shifted by the offset 1073741823. Auto-play is
 * a runnable that reposts itself on this view and is cancelled by a touch-down. Add items and set
 * options before setupViewPager or start, because those clamp startPosition against the current
 * item count.
 */
package com.bytedance.adsdk.ugeno.swiper;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.prefs.ParserHelper;
import app.indicator.DotIndicator;
import app.adapter2.PagerView;
import app.adapter2.ViewAdapter;
import transform.AbsShowPageAnimation;

/**
 * BaseSwiper 是轮播组件的基类。抽象出来实现类只需要
 * 1、getItemView 提供 itemView
 * 2、addItem 添加数据
 *
 * @param <T> 待展示的数据类型
 */
public abstract class BaseSwiper<T> extends FrameLayout implements PagerView.OnPageChangeListener {
    /**
     * Created in the constructor as a SwipeViewPager, so touch handling follows touchEnabled.
     */
    protected PagerView viewPager;
    /**
     * A CopyOnWriteArrayList, so each add copies the backing array.
     */
    protected List<T> items;
    private DotIndicator indicator;
    /**
     * Stays null until setupViewPager, setCurrentItem or start creates it; addItem and setLoop
     * notify it only after that.
     */
    private LoopPagerAdapter adapter;
    /**
     * Delay in milliseconds between auto-play steps, passed to postDelayed.
     */
    private int autoPlayDelay = 2000;
    private int switchDuration = 500;
    /**
     * applyLayout adds pageMargin to each side margin: with the defaults, -1 + 10 gives the pager
     * side margins of 9.
     */
    private int pageMargin = 10;
    private int marginLeft = -1;
    private int marginRight = -1;
    /**
     * Read as 1 / pageWidth for each page's width and, cut to an int, as the off-screen page
     * limit.
     */
    private float pageWidth = 1.0f;
    private boolean autoPlay = true;
    private boolean loop = true;
    private boolean touchEnabled = true;
    /**
     * Reset to 0 by setupViewPager and start when it is outside 0 to items.size() - 1.
     */
    private int startPosition = 0;
    private int selectedIndex = 0;
    private int unselectedIndex = 0;
    private PageChangeListener pageChangeListener;
    /**
     * Moves one page and does not repost itself; scheduleNextPage posts it and pauseAutoPlay
     * cancels it. In loop mode, reaching Integer.MAX_VALUE jumps back to the offset without
     * animation. Otherwise, moving past the last page returns to page 0.
     */
    private final Runnable nextPageTask = () -> {
        int nextItem = viewPager.getCurrentItem() + 1;
        if (loop) {
            if (nextItem >= Integer.MAX_VALUE) {
                viewPager.setCurrentItem(1073741823, false);
            } else {
                viewPager.setCurrentItem(nextItem, true);
            }
        } else {
            if (nextItem >= viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(0, false);
            } else {
                viewPager.setCurrentItem(nextItem, true);
            }
        }
    };
    private boolean showIndicator = true;
    /**
     * Repeats every autoPlayDelay while autoPlay is true. Once autoPlay is false, the next run
     * does nothing and stops the chain. Without looping, 3 items cycle as 0, 1, 2, 0 with no
     * animation on the jump back to 0.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlay) {
                int nextItem = viewPager.getCurrentItem() + 1;
                if (loop) {
                    if (nextItem >= Integer.MAX_VALUE) {
                        viewPager.setCurrentItem(1073741823, false);
                    } else {
                        viewPager.setCurrentItem(nextItem, true);
                    }
                } else {
                    if (nextItem < viewPager.getAdapter().getCount()) {
                        viewPager.setCurrentItem(nextItem, true);
                        postDelayed(this, autoPlayDelay);
                        return;
                    } else {
                        viewPager.setCurrentItem(0, false);
                    }
                }
                postDelayed(this, autoPlayDelay);
            }
        }
    };
    /**
     * Only "linear" installs AbsShowPageAnimation; any other value removes the page transformer.
     */
    private String animation = "normal";

    /**
     * The pager fills the frame and is centred. The indicator is added afterwards, so the
     * FrameLayout draws it above the pager, using default layout params.
     */
    public BaseSwiper(Context context) {
        super(context);
        items = new CopyOnWriteArrayList<>();
        viewPager = new SwipeViewPager(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(viewPager, layoutParams);
        indicator = new DotIndicator(context);
        addView(indicator);
    }

    /**
     * The position given here is the mapped item index from wrapModulo, not the raw pager
     * position.
     */
    public abstract View getItemView(int position);

    //  添加 Indicator
    public BaseSwiper<T> addItem(T item) {
        // A null item adds nothing but still refreshes the adapter and dots. A dot is created only
        // if showIndicator is true at that moment, so setIndicatorVisible(false) must come before
        // addItem to suppress dots.
        int selected = 0;
        if (item != null) {
            items.add(item);
            if (showIndicator) {
                View dot = new View(indicator.getContext());
                dot.setClickable(false);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(indicator.dotWidth, indicator.dotHeight);
                dotParams.rightMargin = dotParams.leftMargin = indicator.dotMargin;
                indicator.addView(dot, dotParams);
                dot.setBackground(DotIndicator.createDotDrawable(indicator.unselectedColor));
                indicator.dots.add(dot);
            }
        }
        // After the adapter exists, every dot is reset to the unselected colour and the dot at
        // startPosition is highlighted; if startPosition is out of range, dot 0 is highlighted.
        // With 2 dots and startPosition 2, for example, dot 0 is chosen.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            int currentItem = viewPager.getCurrentItem();
            ArrayList<View> dots = indicator.dots;
            for (View dot : dots) {
                dot.setBackground(DotIndicator.createDotDrawable(indicator.unselectedColor));
            }
            if (startPosition >= 0 && startPosition < dots.size()) {
                selected = startPosition;
            }
            if (dots.size() > 0) {
                dots.get(selected).setBackground(DotIndicator.createDotDrawable(indicator.selectedColor));
                // The raw pager position is stored here, and onPageSelected later maps it back to
                // a dot index.
                indicator.currentPosition = currentItem;
            }
        }
        return this;
    }

    private boolean isLoop() {
        return loop;
    }

    private boolean autoPlay() {
        return autoPlay;
    }

    private boolean isScrollEnable() {
        return touchEnabled;
    }

    /**
     * Delegates the colour to the indicator.
     */
    public BaseSwiper setSelectedColor(int color) {
        indicator.setSelectedColor(color);
        return this;
    }

    /**
     * SwipeViewPager reads this flag on every touch event, so a change takes effect immediately.
     */
    public BaseSwiper setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            // 获取真实位置
            ParserHelper.wrapModulo(position, items.size(), isLoop());
        }
    }

    /**
     * Any pending run is removed first, so repeated calls never leave two chains posting at once.
     */
    public void startAutoPlay() {
        removeCallbacks(autoPlayTask);
        postDelayed(autoPlayTask, autoPlayDelay);
    }

    /**
     * Handled only while autoPlay is true. Touch-down cancels autoPlayTask, and up, cancel or
     * outside restart it with the full delay. The event always goes on to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay()) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * With no items, returns an empty View.
     */
    public View createItemContainer(int position, int currentItem) {
        if (items.size() == 0) {
            return new View(getContext());
        }
        // The same item view can be requested for another pager position, so it is detached from
        // its old parent first; Android's addView would otherwise throw.
        View child = getItemView(currentItem);
        LayoutParams params;
        FrameLayout container = new FrameLayout(getContext());
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (child instanceof ViewGroup) {
            container.setClipChildren(true);
        }
        // 移除之前的 Parent
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        params.gravity = Gravity.CENTER;
        container.addView(child, params);
        // An empty full-size View is added after the child, so it sits on top of the child and
        // covers its whole area.
        container.addView(new View(getContext()), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }

    /**
     * The new width takes effect at the next applyLayout call.
     */
    public BaseSwiper setPageWidth(float width) {
        pageWidth = width;
        return this;
    }

    /**
     * Restarts the auto-play chain with the new delay. If autoPlay is false, the posted task just
     * ends.
     */
    public BaseSwiper setAutoPlayDelay(int delayMills) {
        autoPlayDelay = delayMills;
        startAutoPlay();
        return this;
    }

    /**
     * Applied at once through applyLayout.
     */
    public BaseSwiper setAnimation(String animation) {
        this.animation = animation;
        applyLayout(animation, pageMargin, marginLeft, marginRight, true);
        return this;
    }

    /**
     * Always reposts the task; when autoPlay is false, that run ends the chain.
     */
    public BaseSwiper setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        startAutoPlay();
        return this;
    }

    /**
     * The adapter and this class's page listener are set up only on the first call. In loop mode
     * the start index is startPosition + 1073741823, so startPosition 2 gives 1073741825. Without
     * looping, onPageSelected is called directly with the start index. Auto-play starts only when
     * autoPlay is true.
     */
    public void setupViewPager() {
        applyLayout(animation, pageMargin, marginLeft, marginRight, true);
        if (adapter == null) {
            adapter = new LoopPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
        }
        if (startPosition < 0 || startPosition >= items.size()) {
            startPosition = 0;
        }
        int startIndex = isLoop() ? (startPosition + 1073741823) : startPosition;
        viewPager.setCurrentItem(startIndex, true);
        if (!isLoop()) {
            onPageSelected(startIndex);
        }
        if (autoPlay) {
            startAutoPlay();
        }
    }

    /**
     * The parameters override the fields, and callers pass the fields back in. Turning off child
     * clipping on both this view and the pager lets neighbouring pages drawn outside the pager's
     * bounds stay visible.
     */
    public void applyLayout(String animation, int pageMargin, int marginLeft, int marginRight, boolean clipToPadding) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.setClipChildren(false);
        viewPager.setClipChildren(false);
        viewPager.setPageMargin(pageMargin);
        ViewGroup.LayoutParams params = viewPager.getLayoutParams();
        // The pager's params come from the constructor as FrameLayout.LayoutParams, a
        // MarginLayoutParams subclass. For example, marginLeft 20 with pageMargin 10 gives a left
        // margin of 30.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            marginLayoutParams.leftMargin = marginLeft + pageMargin;
            marginLayoutParams.rightMargin = marginRight + pageMargin;
            viewPager.setLayoutParams(params);
        }
        // 添加动画
        if (TextUtils.equals(animation, "linear")) {
            viewPager.setPageTransformer(new AbsShowPageAnimation());
        } else {
            viewPager.setPageTransformer(null);
        }
        // 设置显示页面数量
        viewPager.setOffscreenPageLimit((int) (pageWidth));
    }

    /**
     * Returns the pager's own view adapter.
     */
    public ViewAdapter getAdapter() {
        return viewPager.getViewAdapter();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public PagerView getViewPager() {
        return viewPager;
    }

    /**
     * Stores the value and re-applies the layout at once.
     */
    public BaseSwiper setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        applyLayout(animation, pageMargin, marginLeft, marginRight, true);
        return this;
    }

    /**
     * One-shot advance; a new call replaces any pending one.
     */
    public void scheduleNextPage(int delayMills) {
        removeCallbacks(nextPageTask);
        postDelayed(nextPageTask, delayMills);
    }

    /**
     * Creates the adapter if needed, like setupViewPager. In loop mode the value is used as a raw
     * pager position, not an item index, and Integer.MAX_VALUE or more resets to the offset.
     * Without looping, a value outside the item range is ignored.
     */
    public void setCurrentItem(int current) {
        applyLayout(animation, pageMargin, marginLeft, marginRight, true);
        if (adapter == null) {
            adapter = new LoopPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
        }
        if (loop) {
            if (current >= Integer.MAX_VALUE) {
                viewPager.setCurrentItem(1073741823, false);
            } else {
                viewPager.setCurrentItem(current, true);
            }
        } else {
            if (current >= 0 && current < items.size()) {
                viewPager.setCurrentItem(current, true);
            }
        }
    }

    /**
     * Delegates the colour to the indicator.
     */
    public BaseSwiper setUnselectedColor(int color) {
        indicator.setUnSelectedColor(color);
        return this;
    }

    /**
     * Only controls whether addItem creates dots and whether onPageSelected updates them. Dots
     * that already exist stay as they are.
     */
    public BaseSwiper setIndicatorVisible(boolean visible) {
        this.showIndicator = visible;
        return this;
    }

    /**
     * Cancels only autoPlayTask; nextPageTask is cancelled by pauseAutoPlay.
     */
    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    /**
     * Stores the margin and re-applies the layout at once.
     */
    public BaseSwiper setPageMargin(int margin) {
        pageMargin = margin;
        applyLayout(animation, pageMargin, marginLeft, marginRight, true);
        return this;
    }

    /**
     * The indicator's flag is updated even when the value does not change. Before the adapter
     * exists, only the flag changes. With 3 items, switching from item 2 without looping to
     * looping moves the pager to 1073741825.
     */
    public BaseSwiper setLoop(boolean loop) {
        indicator.setLoop(loop);
        if (this.loop != loop) {
            // The real index is computed with the old flag, before the page count changes, and is
            // shifted back to the middle pages when looping starts.
            int currentIndex = ParserHelper.wrapModulo(viewPager.getCurrentItem(), items.size(), this.loop);
            this.loop = loop;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                viewPager.setCurrentItem(loop ? currentIndex + 1073741823 : currentIndex);
            }
        }
        return this;
    }

    /**
     * Same as setupViewPager, except it does not call onPageSelected directly and does not start
     * auto-play.
     */
    public void start() {
        applyLayout(animation, pageMargin, marginLeft, marginRight, true);
        if (adapter == null) {
            adapter = new LoopPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
        }
        if (startPosition < 0 || startPosition >= items.size()) {
            startPosition = 0;
        }
        int startIndex = isLoop() ? (startPosition + 1073741823) : startPosition;
        viewPager.setCurrentItem(startIndex, true);
    }

    /**
     * Stores the margin and re-applies the layout at once.
     */
    public BaseSwiper setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        applyLayout(animation, pageMargin, marginLeft, marginRight, true);
        return this;
    }

    /**
     * Cancels only nextPageTask; a running autoPlayTask keeps going.
     */
    public void pauseAutoPlay() {
        removeCallbacks(nextPageTask);
    }

    /**
     * Only one listener is kept; setting a new one replaces the old.
     */
    public void setOnPageChangeListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * The listener gets the mapped index and the raw position. isFirst is true for index 0 and
     * isLast for items.size() - 1, so with 4 items, index 3 is reported as last.
     */
    @Override
    public void onPageSelected(int position) {
        if (pageChangeListener != null) {
            int actPosition = ParserHelper.wrapModulo(position, items.size(), isLoop());
            pageChangeListener.onPageChanged(isLoop(), actPosition, position, (actPosition == 0),
                    (actPosition == (items.size() - 1))
            );
        }
        if (showIndicator) {
            int dotWidth = indicator.dotWidth;
            int dotHeight = indicator.dotHeight;
            int dotMargin = indicator.dotMargin;
            LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            selectedParams.leftMargin = dotMargin;
            selectedParams.rightMargin = dotMargin;
            LinearLayout.LayoutParams unselectedParams = new LinearLayout.LayoutParams(dotWidth, dotHeight);
            unselectedParams.leftMargin = dotMargin;
            unselectedParams.rightMargin = dotMargin;
            ArrayList<View> dots = indicator.dots;
            // Both the old and the new dot are found from raw positions with the indicator's own
            // loop flag, which setLoop keeps in step.
            int lastIndex = ParserHelper.wrapModulo(indicator.currentPosition, dots.size(), indicator.loop);
            int newIndex = ParserHelper.wrapModulo(position, dots.size(), indicator.loop);
            if (dots.size() == 0) {
                newIndex = 0;
            }
            // The dots change only when both indexes are in range. currentPosition then stores the
            // raw position, ready for the next call.
            if (!dots.isEmpty() && lastIndex >= 0 && lastIndex < dots.size()
                    && newIndex >= 0 && newIndex < dots.size()) {
                dots.get(lastIndex).setBackground(DotIndicator.createDotDrawable(indicator.unselectedColor));
                dots.get(lastIndex).setLayoutParams(unselectedParams);
                dots.get(newIndex).setBackground(DotIndicator.createDotDrawable(indicator.selectedColor));
                dots.get(newIndex).setLayoutParams(selectedParams);
                indicator.currentPosition = position;
            }
        }
    }

    /**
     * Scroll-state changes are not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * When touchEnabled is false, the pager neither intercepts nor consumes touches. An
     * IllegalArgumentException from the base handling is printed, and the event is reported as not
     * handled.
     */
    public final class SwipeViewPager extends PagerView {

        public SwipeViewPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (isScrollEnable()) {
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
            return false;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (isScrollEnable()) {
                try {
                    return super.onTouchEvent(ev);
                } catch (IllegalArgumentException ex) {
                    ex.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * Inner class, so it reads the swiper's current pageWidth, loop flag and items on each call.
     */
    public final class LoopPagerAdapter extends ViewAdapter {

        /**
         * A pageWidth of 2 gives half-width pages (0.5). Zero or negative values fall back to 1,
         * which avoids dividing by zero.
         */
        @Override
        public final float getPageWidth() {
            if (pageWidth <= 0) {
                return 1;
            }
            return 1.f / pageWidth;
        }

        /**
         * Loop mode reports Integer.MAX_VALUE pages so the user can keep swiping forward;
         * otherwise the count equals the number of items.
         */
        @Override
        public final int getCount() {
            if (isLoop()) {
                return Integer.MAX_VALUE;
            }
            return items.size();
        }

        /**
         * The pager position is mapped to an item index before the view is built. The container is
         * added to the pager here and returned as the page's key.
         */
        @Override
        public final View instantiateItem(ViewGroup container, int position) {
            int currentItem = ParserHelper.wrapModulo(position, items.size(), isLoop());
            View view = createItemContainer(position, currentItem);
            container.addView(view);
            return view;
        }
    }
}
