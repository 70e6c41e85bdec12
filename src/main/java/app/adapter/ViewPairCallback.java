package app.adapter;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * A list item long click: the item's view and the pressed view, both non-null.
 */
public interface ViewPairCallback<T> {
    void onItemLongClick(@NotNull View itemView, @NotNull View view);
}
