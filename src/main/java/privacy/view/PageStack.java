/*
 * Wraps a java.util.Stack used as a history of PrivacyWebView pages.
 */
package privacy.view;

import java.util.Stack;

public final class PageStack {
    public final Stack<PrivacyWebView> history;

    public PageStack() {
        this.history = new Stack<PrivacyWebView>();
    }
}
