package layoutchange;

import android.view.View;

import java.lang.reflect.Field;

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
        // A pending scroll task runs only once the height is positive. It is then cleared so it
        // never runs twice.
        try {
            // The layout keeps both in private fields, which only reflection reaches from here.
            Field height = QMUIStickySectionLayout.class.getDeclaredField("mStickySectionViewHeight");
            Field pending = QMUIStickySectionLayout.class.getDeclaredField("mPendingScrollAction");
            height.setAccessible(true);
            pending.setAccessible(true);
            height.setInt(layout, bottom - top);
            if (height.getInt(layout) > 0 && pending.get(layout) != null) {
                ((Runnable) pending.get(layout)).run();
                pending.set(layout, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

}
