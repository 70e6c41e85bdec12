package privacy.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * One page of the pay web window: shows the loading dialog while a page loads and hands
 * downloads to the system.
 */
public final class PrivacyWebView extends WebView {
    public PrivacyWebView(final PrivacyPanel panel) {
        super(panel.activity);
        getSettings().setJavaScriptEnabled(true);
        setDownloadListener(new ExternalDownloadListener(panel.activity));
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                panel.loading.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                panel.loading.dismiss();
            }
        });
    }
}
