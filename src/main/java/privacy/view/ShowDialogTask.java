package privacy.view;

import app.util.LogUtil;

public final class ShowDialogTask implements Runnable {
    public final DateItemClickListener host;

    public ShowDialogTask(DateItemClickListener l) {
        this.host = l;
    }

    @Override
    public final void run() {
        DateItemClickListener l = this.host;
        // The dialog is created once, on first run, and the user cannot cancel it.
        if (l.dialog == null) {
            l.dialog = l.new LoadingDialog(l.context);
            l.dialog.setCancelable(false);
        }
        try {
            if (!l.dialog.isShowing()) {
                l.dialog.show();
                // Message 1 is queued to arrive 10 seconds later. DismissDialogTask removes it.
                l.handler.sendEmptyMessageDelayed(1, 10 * 1000);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
