/*
 * Animation listener that, when the animation ends, detaches the web view from the panel, drops
 * its URL from the panel's navigator and clears the animating flag.
 */
package privacy.view;

import android.view.animation.Animation;

public final class RemoveWebViewListener extends PrivacyPanel.PanelAnimationAdapter {
    public final String url;
    public final PrivacyWebView webView;
    public final PrivacyPanel panel;

    public RemoveWebViewListener(PrivacyPanel panel, PrivacyWebView webView, String url) {
        super();
        this.panel = panel;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.removeView(webView);
        panel.navigator.remove(url);
        panel.animating = false;
    }
}
