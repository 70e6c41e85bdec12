/*
 * Sends each WebView download request to the system as a view intent for its URL, instead of
 * downloading inside the WebView.
 */
package privacy.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class ExternalDownloadListener implements DownloadListener {

    public final Context context;

    public ExternalDownloadListener(Activity activity) {
        this.context = activity;
    }

    @Override
    public final void onDownloadStart(final String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        try {
            // 指定下载地址
            Uri uri = Uri.parse(url);
            // 交给系统打开该地址
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If no activity handles the URI or parsing fails, the throwable is swallowed and the
            // download is silently dropped.
            context.startActivity(intent);
        } catch (Throwable e) { }
    }
}
