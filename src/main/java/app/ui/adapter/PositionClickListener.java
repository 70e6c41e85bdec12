package app.ui.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final OnItemClickCallback listener;

    public final int position;

    /**
     * position is fixed here, and clicks report it even if the item later moves.
     */
    public PositionClickListener(OnItemClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        listener._internalCallbackOnClick(position, view);
    }

    public interface OnItemClickCallback {
        void _internalCallbackOnClick(int position, View view);
    }
}
