/*
 * Dialog key listener that consumes the back key, so the dialog cannot be dismissed with it.
 */
package privacy.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截硬件back键
 * */
public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
