/*
 * Runnable that lazily creates the host's non-cancelable loading dialog once, shows it and arms a
 * timeout message.
 */
package privacy.view;

import app.util.LogUtil;

public final class ShowDialogTask implements Runnable {
    public final LoadingDialogController host;

    public ShowDialogTask(LoadingDialogController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.dialog == null) {
            host.dialog = host.new LoadingDialog(host.context);
            host.dialog.setCancelable(false);
        }
        try {
            // The dialog is shown and timed only when not already showing, so repeated runs do not
            // queue extra messages; message 1 fires after 10 * 1000 ms, 10 seconds, unless
            // DismissDialogTask removes it.
            if (!host.dialog.isShowing()) {
                host.dialog.show();
                host.handler.sendEmptyMessageDelayed(1, 10 * 1000);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }
}
