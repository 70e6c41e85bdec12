/*
 * Wraps a ViewAdapter in an androidx PagerAdapter. The wrapper takes its page count, its pages and
 * the page width from the ViewAdapter. setAdapter also writes a DataSetObserver into the
 * ViewAdapter's observer field, and that observer forwards changes to the wrapper's
 * notifyDataSetChanged. The ViewPager therefore re-reads the count after the ViewAdapter signals a
 * change.
 */
package app.adapter2;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import transform.AbsShowPageAnimation;

/**
 * The swiper's pager: androidx ViewPager showing the pages of a ViewAdapter. The ViewAdapter's
 * observer slot is taken by this pager, so notifyDataSetChanged reaches it.
 */
public class PagerView extends ViewPager {
    private ViewAdapter adapter;

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    /**
     * A page change listener whose methods all default to doing nothing.
     */
    public interface Listener extends OnPageChangeListener {
        @Override
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        default void onPageSelected(int position) {
        }

        @Override
        default void onPageScrollStateChanged(int state) {
        }
    }

    public PagerView(Context context) {
        super(context);
    }

    public void setAdapter(final ViewAdapter adapter) {
        final PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page View itself as its key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return adapter.instantiateItem(container, position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page is removed from the container, since the view is also the key.
                container.removeView((View) object);
            }

            @Override
            public float getPageWidth(int position) {
                return adapter.getPageWidth();
            }
        };
        // Replaces any observer already in the field, so an adapter later given to a second pager
        // notifies only that pager.
        adapter.observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                pages.notifyDataSetChanged();
            }
        };
        this.adapter = adapter;
        // The adapter field is set before the ViewPager gets the wrapper, so getViewAdapter
        // already returns it while the pages are being laid out.
        super.setAdapter(pages);
    }

    public ViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setPageTransformer(AbsShowPageAnimation transformer) {
        // Passes false for reverse drawing order, so pages draw in their usual order.
        setPageTransformer(false, transformer);
    }
}
