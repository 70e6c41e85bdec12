package com.anythink.basead.ui.thirdparty;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the TopOn ad SDK's banner view: a plain frame for the banner's own views.
 */
public class ThirdPartyBannerATView extends FrameLayout {
    public ThirdPartyBannerATView(Context context) {
        super(context);
    }
}
