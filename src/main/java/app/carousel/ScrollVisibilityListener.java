/*
 * Follows a carousel's RecyclerView scrolling to decide which rows to report as exposed and which
 * row gets focus. On each idle state it reports positions from the last reported one up to the
 * last at least half-visible row through onItemBound. It then makes the mostly visible row whose
 * centre is nearest a fixed screen line the tracker's current item and activates it. onScrolled
 * records direction, which controls onReady at the list end, and deactivates the current item once
 * it drops below 60% visible. Both callbacks cast the layout manager to LinearLayoutManager.
 */
package app.carousel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ScrollVisibilityListener extends RecyclerView.OnScrollListener {
    private final CarouselComponent carousel;
    public final ItemVisibilityHelper itemTracker;
    /**
     * Position reached by the last report. It starts at 0 and is reset by idle passes and by
     * zero-dy scroll events.
     */
    public int lastPosition;
    /**
     * Taken from the latest onScrolled dy. A zero dy counts as not downward.
     */
    public boolean isScrollingDown = false;

    public ScrollVisibilityListener(ItemVisibilityHelper tracker, CarouselComponent carousel) {
        this.itemTracker = tracker;
        this.carousel = carousel;
    }

    /**
     * Same test as isViewMostlyVisible, but with a 50% threshold and returning false for null. It
     * decides whether the last visible row counts as seen.
     */
    public static boolean isViewHalfVisible(View view) {
        if (view == null || !view.getLocalVisibleRect(new Rect()) || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect bounds = new Rect();
        // Percentage of the view's height that is currently on screen
        int visHeight = view.getLocalVisibleRect(bounds) && view.getMeasuredHeight() > 0 ? (bounds.height() * 100) / view.getMeasuredHeight() : -1;
        if (visHeight >= 50) {
            return true;
        }
        return false;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
        super.onScrollStateChanged(recyclerView, state);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Item reporting, focus selection and onReady run only for the idle state.
        // onScrollStateChanged below is forwarded for every state.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            int last = layoutManager.findLastVisibleItemPosition();
            int prev = lastPosition;
            // For example, with prev 2 and last 5 where row 5 is only 40% visible: from is 2, last
            // becomes 4 and to is 4, so rows 2, 3 and 4 are reported. Rows below prev are reported
            // again if last moved backward.
            int from = Math.min(prev, last);
            if (!isViewHalfVisible(layoutManager.findViewByPosition(last))) {
                last--;
            }
            int to = Math.max(last, prev);
            // Math.max(0, to) makes the loop reach position 0 even when to is negative, and from
            // is -1 when nothing is visible. onItemBound therefore gets negative indexes and null
            // views in that case.
            for (int i = from; i <= Math.max(0, to); i++) {
                onItemBound(i, layoutManager.findViewByPosition(i));
            }
            // The adjusted last is stored, so the next idle pass starts its range here.
            this.lastPosition = last;
            int itemCount = layoutManager.getItemCount();
            ItemVisibilityHelper tracker = this.itemTracker;
            CarouselAdapter.ItemVisibilityTarget visibleTarget = null;
            LinearLayoutManager visibleLayoutManager;
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                visibleLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            } else {
                visibleLayoutManager = null;
            }
            if (visibleLayoutManager != null) {
                int start = visibleLayoutManager.findFirstVisibleItemPosition();
                int end = visibleLayoutManager.findLastVisibleItemPosition();
                Map<Integer, CarouselAdapter.ItemVisibilityTarget> visibleTargetsMap = new LinkedHashMap<>();
                // Candidates are only rows at least 60% visible whose holder is an
                // ItemVisibilityTarget. The LinkedHashMap keeps position order, and with the
                // strict comparison below, the lower position wins a tie.
                for (int j = start; j <= end; j++) {
                    RecyclerView.ViewHolder rawHolder = recyclerView.findViewHolderForAdapterPosition(j);
                    if (rawHolder instanceof CarouselAdapter.ItemVisibilityTarget) {
                        CarouselAdapter.ItemVisibilityTarget visibleHolder = (CarouselAdapter.ItemVisibilityTarget) rawHolder;
                        View itemView = visibleHolder.getItemView();
                        if (itemView != null && ItemVisibilityHelper.isViewMostlyVisible(itemView)) {
                            visibleTargetsMap.put(Integer.valueOf(j), visibleHolder);
                        }
                    }
                }
                // Choose the visible item whose centre lies closest to the focus line at 1/2.3 of the screen height
                int bestOffset = Integer.MAX_VALUE;
                for (Map.Entry<Integer, CarouselAdapter.ItemVisibilityTarget> entry : visibleTargetsMap.entrySet()) {
                    View holderItemView = entry.getValue().getItemView();
                    Context context = holderItemView.getContext();
                    // For example, with heightPixels 2300 the target is 1000. A row at screen y
                    // 800 with height 300 has its centre at 950, giving an offset of 50.
                    int targetY = (int) (context.getResources().getDisplayMetrics().heightPixels / 2.3d);
                    int[] location = new int[2];
                    holderItemView.getLocationOnScreen(location);
                    int offset = Math.abs((holderItemView.getHeight() / 2) + location[1] - targetY);
                    if (offset < bestOffset) {
                        visibleTarget = entry.getValue();
                        bestOffset = offset;
                    }
                }
                CarouselAdapter.ItemVisibilityTarget previousItem = tracker.currentItem;
                // On a focus change the old row is deactivated. If no candidate qualified, current
                // becomes null. activate is called on every idle pass, so it repeats for an
                // unchanged row.
                if (previousItem != visibleTarget) {
                    if (previousItem != null) {
                        previousItem.deactivate();
                    }
                    tracker.currentItem = visibleTarget;
                }
                CarouselAdapter.ItemVisibilityTarget currentItem = tracker.currentItem;
                if (currentItem != null) {
                    currentItem.activate();
                }
            }
            // onReady fires when last equals itemCount - 1 and the latest scroll delta was
            // downward. It also fires when itemCount is 1, in any direction.
            if ((last == itemCount - 1 && this.isScrollingDown) || itemCount == 1) {
                CarouselComponent.CarouselListener carouselListener = this.carousel.listener;
                if (carouselListener != null) {
                    carouselListener.onReady();
                }
            }
        }
        // Forwarded after the idle handling, for every state.
        CarouselComponent.CarouselListener carouselListener2 = this.carousel.listener;
        if (carouselListener2 != null) {
            carouselListener2.onScrollStateChanged(recyclerView, state);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero-dy event resets lastPosition to the first visible row, not the last, and reports
        // first through last. For example, with first 0 and a half-visible last of 2, rows 0, 1
        // and 2 are reported.
        if (dy == 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int previous = layoutManager.findFirstVisibleItemPosition();
            this.lastPosition = previous;
            int last = layoutManager.findLastVisibleItemPosition();
            if (!isViewHalfVisible(layoutManager.findViewByPosition(last))) {
                last--;
            }
            int last2 = Math.max(last, previous);
            for (int i = previous; i <= Math.max(0, last2); i++) {
                onItemBound(i, layoutManager.findViewByPosition(i));
            }
        }
        this.isScrollingDown = dy > 0;
        ItemVisibilityHelper tracker = this.itemTracker;
        CarouselAdapter.ItemVisibilityTarget currentItem = tracker.currentItem;
        // The tracker keeps the item after deactivating it. The next idle pass either activates it
        // again or, if focus moves elsewhere, calls deactivate on it once more.
        if (currentItem != null && currentItem.getItemView() != null && !ItemVisibilityHelper.isViewMostlyVisible(tracker.currentItem.getItemView())) {
            tracker.currentItem.deactivate();
        }
        CarouselComponent.CarouselListener carouselListener = this.carousel.listener;
        if (carouselListener != null) {
            carouselListener.onScrolled(dx, dy);
        }
    }

    /**
     * Called for each position in a reported range. The position can be negative and the view can
     * be null when that row is not laid out.
     */
    public abstract void onItemBound(int i, View view);
}
