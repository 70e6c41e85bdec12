/*
 * Runnable that finishes the activity hosting the given PrivacyPanel when run.
 */
package privacy.view;

public final class FinishActivityTask implements Runnable {
    public final PrivacyPanel panel;

    public FinishActivityTask(PrivacyPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.activity.finish();
    }
}
