/*
 * Animation listener that, once a hide animation ends, destroys the given web view and clears the
 * panel's animating flag; the flag is reset only at the end, not at the start.
 */
package privacy.view;

import android.view.animation.Animation;

public final class HideAnimationListener extends PrivacyPanel.PanelAnimationAdapter {
    public final PrivacyWebView webView;
    public final PrivacyPanel panel;

    public HideAnimationListener(PrivacyPanel panel, PrivacyWebView webView) {
        super();
        this.panel = panel;
        this.webView = webView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.webView.destroy();
        this.panel.animating = false;
    }
}
