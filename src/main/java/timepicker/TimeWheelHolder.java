/*
 * Holds the given time wheel layout in a final public field so that it can be passed wherever a
 * WheelHandler is expected.
 */
package timepicker;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import picker.WheelHandler;

public final class TimeWheelHolder implements WheelHandler {
    public TimeWheelHolder(TimeWheelLayout wheelLayout) {
        this.wheelLayout = wheelLayout;
    }

    public final TimeWheelLayout wheelLayout;
}
