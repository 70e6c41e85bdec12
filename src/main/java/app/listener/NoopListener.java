package app.listener;

import app.adapter2.PagerView;

/** No-op implementation of {@link PagerView.Listener}. */
public final class NoopListener implements PagerView.Listener {
}
