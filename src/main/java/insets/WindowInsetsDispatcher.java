/*
 * Adapts a compat insets listener to the platform listener interface: it converts incoming
 * platform insets to compat form, passes them to the listener and converts the result back. Below
 * API level R it also forwards the raw insets to a callback kept as a tag on the view. On those
 * levels it also caches the last compat insets and the last platform result, and asks for a new
 * insets pass only when the insets differ from the previous ones.
 */
package insets;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.qmuiteam.qmui.R;

public final class WindowInsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final boolean requestOnChange;
    public final OnApplyWindowInsetsListener listener;

    public WindowInsetsCompat lastInsets;
    public WindowInsets lastPlatformInsets;

    public WindowInsetsDispatcher(View view, OnApplyWindowInsetsListener listener) {
        this.view = view;
        requestOnChange = false;
        this.listener = listener;
        lastInsets = null;
        lastPlatformInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        final WindowInsetsCompat src = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        boolean insetsChanged = true;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Forward the raw insets to an animation callback stored as a tag on the view, if any.
            int key = R.id.tag_window_insets_animation_callback;
            final View.OnApplyWindowInsetsListener listener = (View.OnApplyWindowInsetsListener) view.getTag(key);
            if (listener != null) listener.onApplyWindowInsets(view, insets);

            // Equality with the cached compat insets decides whether this pass counts as a change;
            // on the first pass the cache is null and never matches, so that pass counts as a
            // change.
            if (src.equals(lastInsets)) {
                // Unchanged insets: either hand back the cached result or skip the re-request.
                if (requestOnChange) return lastPlatformInsets;
                insetsChanged = false;
            }
            lastInsets = src;
        }

        final WindowInsetsCompat resultInsets = listener.onApplyWindowInsets(v, src);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return resultInsets.toWindowInsets();
        }

        // Re-requesting only after a change means the follow-up pass, which sees equal insets,
        // does not request again.
        if (insetsChanged) ViewCompat.requestApplyInsets(v);
        return lastPlatformInsets = resultInsets.toWindowInsets();
    }

}
