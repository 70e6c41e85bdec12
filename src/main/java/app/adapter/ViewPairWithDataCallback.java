package app.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Hands over an old view, its replacement and an untyped data object.
 */
public interface ViewPairWithDataCallback<T> {
    void onPairWithData(@NotNull View oldView, @NotNull View newView, Object data);
}
