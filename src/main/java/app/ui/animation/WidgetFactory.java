/*
 * Deprecated factory whose create returns a controller that plays, seeks by x offset, takes a
 * listener and releases.
 */
package app.ui.animation;

import android.content.Context;

@Deprecated
public interface WidgetFactory {

    interface WidgetEvent {

    }

    interface WidgetController {

        void play();

        void setEventListener(WidgetEvent listener);

        void seekTo(float offsetX);

        void release();
    }

    WidgetController create(Context c);
}
