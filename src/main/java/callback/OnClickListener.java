package callback;

import android.view.View;

/**
 * The click callback of a binding's {@code android:onClick="@{() -> ...}"} expressions (the class
 * the data-binding compiler generates): hands the click to the binding with the expression's id.
 */
public final class OnClickListener implements View.OnClickListener {
    public final Listener listener;

    public final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
