package privacy.view;

import app.util.LogUtil;

import android.app.Dialog;

public final class DismissDialogTask implements Runnable {
    public final DateItemClickListener host;

    public DismissDialogTask(DateItemClickListener l) {
        this.host = l;
    }

    @Override
    public final void run() {
        DateItemClickListener l = this.host;
        Dialog d = l.dialog;
        // This does nothing if no dialog exists or it is already hidden.
        if (d != null && d.isShowing()) {
            try {
                // The pending message 1 is removed so it cannot arrive after the dismiss.
                l.handler.removeMessages(1);
                l.dialog.dismiss();
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }
}
