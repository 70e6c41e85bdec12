package privacy.view;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

/**
 * The pay web window: a stack of web pages, the newest on top. The host activity shows it as
 * its content, opens the first url and hands it the back key.
 */
public final class PrivacyPanel extends BaseLayout {
    public static final long SLIDE_MILLIS = 300;
    public final PageStack pages = new PageStack();
    /**
     * The urls of the open pages, oldest first.
     */
    public final ArrayList<String> navigator = new ArrayList<>();
    public final LoadingDialogController loading;
    public boolean animating;

    public PrivacyPanel(Activity activity, String version) {
        super(activity, version);
        this.loading = new LoadingDialogController(activity);
    }

    /**
     * Opens url as a new page on top of the others.
     */
    public void open(String url) {
        PrivacyWebView webView = new PrivacyWebView(this);
        pages.history.push(webView);
        navigator.add(url);
        addView(webView);
        webView.loadUrl(url);
    }

    /**
     * The back key: goes back inside the top page, else slides the top page out; the last page
     * sliding out closes the activity. Returns false when no page is open.
     */
    public boolean onBack() {
        if (animating) {
            return true;
        }
        if (pages.history.isEmpty()) {
            return false;
        }
        PrivacyWebView top = pages.history.peek();
        if (top.canGoBack()) {
            top.goBack();
            return true;
        }
        pages.history.pop();
        animating = true;
        Animation slideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        slideOut.setDuration(SLIDE_MILLIS);
        if (pages.history.isEmpty()) {
            slideOut.setAnimationListener(new HideAnimationListener(this, top));
            postDelayed(new FinishActivityTask(this), SLIDE_MILLIS);
        } else {
            slideOut.setAnimationListener(new RemoveWebViewListener(this, top, navigator.get(navigator.size() - 1)));
        }
        top.startAnimation(slideOut);
        return true;
    }

    public static class PanelAnimationAdapter implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
