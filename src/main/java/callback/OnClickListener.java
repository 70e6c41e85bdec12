package callback;

import android.view.View;

/**
 * The click callback of a binding's {@code android:onClick="@{() -> ...}"} expressions (the class
 * the data-binding compiler generates): hands the click to the binding with the expression's id.
 */
public final class OnClickListener implements View.OnClickListener {
    public final Listener listener;

    public final int position;

    /**
     * position is fixed here, and clicks report it even if the item later moves.
     */
    public OnClickListener(Listener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(position, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int position, View view);
    }
}
