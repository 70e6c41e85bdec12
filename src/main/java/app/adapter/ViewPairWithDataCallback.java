package app.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * A list item click: the item's view, the clicked view and the item's data.
 */
public interface ViewPairWithDataCallback<T> {
    void onItemClick(@NotNull View itemView, @NotNull View view, T data);
}
