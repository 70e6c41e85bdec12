/*
 * Shows and hides a spinner dialog by posting tasks to a handler bound to the main looper, so the
 * dialog is touched on the UI thread whichever thread calls show or dismiss. The same handler also
 * runs the dismiss task at once when it receives message 1.
 */
package privacy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

/**
 * The pay web window's loading dialog. Message 1 is its 10 s timeout: the dialog is dismissed.
 */
public final class LoadingDialogController {
    public final Context context;
    public final Handler handler;
    public Dialog dialog;

    public LoadingDialogController(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    new DismissDialogTask(LoadingDialogController.this).run();
                }
            }
        };
    }

    /**
     * Nothing happens on the spot; the task runs later on the main thread, after any task posted
     * before it.
     */
    public void show() {
        handler.post(new ShowDialogTask(this));
    }

    public void dismiss() {
        handler.post(new DismissDialogTask(this));
    }

    public final class LoadingDialog extends Dialog {
        public LoadingDialog(Context context) {
            super(context);
            setOnKeyListener(new BackKeyListener());
            setContentView(new ProgressBar(context));
        }
    }
}
