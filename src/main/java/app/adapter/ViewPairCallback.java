package app.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Hands over an old view and the view that replaces it, both non-null.
 */
public interface ViewPairCallback<T> {
    void onPair(@NotNull View oldView, @NotNull View newView);
}
