/*
 * Stand-in for the wheel view of AndroidPicker (com.github.gzuliyujiang WheelView, not on Maven
 * Central): holds a list and its selected position and shows the selected item's text; a tap
 * turns the wheel on to the next item (after the last, the first), scrollTo turns it to one.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends TextView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnWheelChangedListener {
        void onWheelSelected(WheelView view, int position);

        void onWheelScrollStateChanged(WheelView view, int state);
    }

    public interface WheelFormatter {
        String formatItem(Object item);
    }

    private List<?> data = new ArrayList<>();
    private int position;
    private WheelFormatter formatter;
    private OnWheelChangedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (isEnabled() && !data.isEmpty()) {
                scrollTo((position + 1) % data.size());
            }
        });
    }

    public void setData(List<?> data, int defaultPosition) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        setDefaultPosition(defaultPosition);
    }

    /** Selects the item without telling the listener. */
    public void setDefaultPosition(int position) {
        this.position = Math.max(0, Math.min(position, data.size() - 1));
        setText(data.isEmpty() ? "" : format(data.get(this.position)));
    }

    /** Turns the wheel to the item, as a user's scroll does. */
    public void scrollTo(int position) {
        if (listener != null) listener.onWheelScrollStateChanged(this, SCROLL_STATE_SCROLLING);
        setDefaultPosition(position);
        if (listener != null) {
            listener.onWheelSelected(this, this.position);
            listener.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE);
        }
    }

    public int getCurrentPosition() {
        return position;
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        setDefaultPosition(position);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private String format(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }
}
