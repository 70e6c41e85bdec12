/*
 * Horizontal row of page-indicator dots, centred and pinned to the bottom of a FrameLayout parent
 * with a 10dp bottom margin. It stores the selected and unselected colours, the loop flag and the
 * current position, and makes oval dot drawables.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.ui.ViewUtils;

public final class DotIndicator extends LinearLayout {

    /**
     * Raw list of dots, whose length getSize reports.
     */
    public final ArrayList dots = new ArrayList();
    public final int dotWidth = 5;
    public final int dotMargin = 20;
    public final int dotHeight = 20;
    public int selectedColor = Color.RED;
    public int unselectedColor = Color.BLUE;
    public int currentPosition;
    public boolean loop;

    public DotIndicator(Context ctx) {
        super(ctx);
        // A MATCH_PARENT width with WRAP_CONTENT height lets the centre gravity spread the dots
        // across the full width.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        lp.bottomMargin = (int) ViewUtils.dpToPx(ctx, 10f);
        setLayoutParams(lp);
    }

    /**
     * Each call returns a new filled oval, so each dot can be recoloured on its own.
     */
    public static GradientDrawable createDotDrawable(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    public int getSize() {
        return dots.size();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setUnSelectedColor(int color) {
        unselectedColor = color;
    }
}
