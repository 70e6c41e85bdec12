package transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The swiper's "linear" page transformer: pages shrink linearly with their distance from the
 * centre, down to 85% one page away.
 */
public class AbsShowPageAnimation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
