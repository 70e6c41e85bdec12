package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import app.imageloader.ImageLoaderConfig;
import app.ui.ViewUtils;

/**
 * Image widget. "src" is either "local://name", a drawable of the app looked up by name, or a URL
 * loaded through ImageLoaderConfig's image loader.
 */
public class OooO0O0_2 extends BaseWidget<OooO00o_2> {
    protected String dq;

    public OooO0O0_2(Context context) {
        super(context);
    }

    @Override
    public View ox() {
        return new OooO00o_2(s_3);
    }

    @Override
    public void dq(String key, String value) {
        super.dq(key, value);
        if ("src".equals(key)) {
            dq = value;
        }
    }

    @Override
    public void p() {
        super.p();
        if (TextUtils.isEmpty(dq)) {
            ia.setImageDrawable(null);
        } else if (dq.startsWith("local://")) {
            int id = s_3.getResources().getIdentifier(dq.substring("local://".length()), "drawable", s_3.getPackageName());
            ia.setImageDrawable(id == 0 ? null : s_3.getDrawable(id));
        } else {
            final OooO00o_2 view = ia;
            ImageLoaderConfig.getInstance().imageLoader.dq(s_3.getApplicationContext(), dq,
                    bitmap -> ViewUtils.runOnMainThread(() -> view.setImageBitmap(bitmap)));
        }
    }
}
