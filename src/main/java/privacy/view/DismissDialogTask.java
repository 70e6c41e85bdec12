/*
 * Runnable that dismisses the host's loading dialog if it is showing.
 */
package privacy.view;

import app.util.LogUtil;

public final class DismissDialogTask implements Runnable {
    public final LoadingDialogController host;

    public DismissDialogTask(LoadingDialogController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (host.dialog != null && host.dialog.isShowing()) {
            try {
                // Removes the pending message 1 scheduled by ShowDialogTask before dismissing;
                // exceptions are only logged.
                host.handler.removeMessages(1);
                host.dialog.dismiss();
            } catch (Exception e) {
                LogUtil.logException(e);
            }
        }
    }
}
