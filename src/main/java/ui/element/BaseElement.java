/*
 * Abstract base for effect elements that each pair a host widget with a JSON config and can
 * prepare, resize, draw and supply animation holders.
 */
package ui.element;

import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Base class for UI elements.
 */
public abstract class BaseElement {
    public final JSONObject config;
    public final BaseWidget host;
    public String type;

    public BaseElement(BaseWidget host, JSONObject config) {
        this.config = config;
        this.host = host;
        this.type = config.optString("type");
        // Runs inside this constructor, before any subclass field initializer or constructor body,
        // so an init() override can rely only on config, host and type.
        init();
    }

    public abstract void init();

    public abstract void onSizeChanged(int width, int height);

    public abstract void draw(Canvas canvas);

    public abstract ArrayList createAnimators();
}
