package layoutchange;

import android.view.View;

import com.qmuiteam.qmui.widget.section.QMUIStickySectionLayout;

public final class StickyLayoutChangeListener implements View.OnLayoutChangeListener {
    public final QMUIStickySectionLayout layout;

    public StickyLayoutChangeListener(QMUIStickySectionLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onLayoutChange(
            View v,
            int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A pending OooO0oO task runs only once the height is positive. It is then cleared so it
        // never runs twice.
        layout.OooO0o = bottom - top;
        if (layout.OooO0o > 0 && layout.OooO0oO != null) {
            layout.OooO0oO.run();
            layout.OooO0oO = null;
        }
    }

}
