/*
 * Keeps text, colour and size from the attributes in fields, then writes them to the TextView in
 * applyAttributes.
 */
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
public class TextWidget extends BaseWidget<WidgetTextView> {
    /** The application context, for work that may outlive the view (image loads). */
    protected final Context appContext;
    /** Text colour. */
    protected int textColor = Color.BLACK;
    /**
     * Never null: setAttribute turns a null "text" into "".
     */
    protected String text = "";
    /**
     * 14f is also passed to AppConfig.parseFloat with the "textSize" text.
     */
    protected float textSize = 14f;

    public TextWidget(Context context) {
        super(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public View createView() {
        return new WidgetTextView(context);
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        switch (key) {
            case "text":
                text = value == null ? "" : value;
                break;
            case "textColor":
                textColor = GradientParser.parseColor(value);
                break;
            case "textSize":
                textSize = AppConfig.parseFloat(14f, value);
                break;
        }
    }

    @Override
    public void applyAttributes() {
        super.applyAttributes();
        view.setText(text);
        view.setTextColor(textColor);
        // SP units scale with the user's font size setting, so 14 is not 14 pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
