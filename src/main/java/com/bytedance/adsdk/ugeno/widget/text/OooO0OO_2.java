package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import app.ui.GradientParser;

import reflect.AppConfig;

/**
 * Text widget: "text", "textColor" and "textSize" (sp) on a TextView.
 */
public class OooO0OO_2 extends BaseWidget<OooO0O0_2> {
    /** The application context, for work that may outlive the view (image loads). */
    protected final Context ig_3;
    /** Text colour. */
    protected int d = Color.BLACK;
    protected String text = "";
    protected float textSize = 14f;

    public OooO0OO_2(Context context) {
        super(context);
        ig_3 = context.getApplicationContext();
    }

    @Override
    public View ox() {
        return new OooO0O0_2(s_3);
    }

    @Override
    public void dq(String key, String value) {
        super.dq(key, value);
        switch (key) {
            case "text":
                text = value == null ? "" : value;
                break;
            case "textColor":
                d = GradientParser.parseColor(value);
                break;
            case "textSize":
                textSize = AppConfig.parseFloat(14f, value);
                break;
        }
    }

    @Override
    public void p() {
        super.p();
        ia.setText(text);
        ia.setTextColor(d);
        ia.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
