package app.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.container.BaseWidget;
import com.bytedance.adsdk.ugeno.container.GroupWidget;
import com.bytedance.adsdk.ugeno.swiper.SwiperWidget;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import app.expression.ExpressionEvaluator;
import app.richtext.DrawableTextView;

import layout.flex.FlexContainerParser;

import org.json.JSONObject;

/**
 * Turns a template into a widget tree. Each node's type picks its widget from types; the host may
 * add its own. Attribute texts are evaluated against the data and given both to the widget and to
 * its parent's layout params, then the widget applies them (applyAttributes()) before its children are made.
 */
public final class TemplateViewFactory {
    public static final Map<String, Function<Context, BaseWidget>> types = new ConcurrentHashMap<>();

    static {
        types.put("view", BaseWidget::new);
        types.put("group", GroupWidget::new);
        types.put("flex", FlexContainerParser::new);
        types.put("text", com.bytedance.adsdk.ugeno.widget.text.TextWidget::new);
        types.put("image", com.bytedance.adsdk.ugeno.widget.image.ImageWidget::new);
        types.put("richText", DrawableTextView::new);
        types.put("swiper", SwiperWidget::new);
    }

    public final Context context;
    public BaseWidget<View> rootWidget;

    public TemplateViewFactory(Context context) {
        this.context = context;
    }

    /**
     * Null for a null entry or an unknown type; a child of unknown type is left out. data may be
     * null, as for list item templates whose data is bound later.
     */
    public BaseWidget<View> inflate(TemplateStore.TemplateEntry entry, JSONObject data) {
        BaseWidget<View> widget = inflate(entry, data, null);
        if (widget != null) {
            widget.setLayoutParams(new ViewGroup.LayoutParams(widget.getLayoutWidth(), widget.getLayoutHeight()));
        }
        return widget;
    }

    private BaseWidget<View> inflate(TemplateStore.TemplateEntry entry, JSONObject data, GroupWidget parent) {
        Function<Context, BaseWidget> type = entry == null ? null : types.get(entry.type);
        if (type == null) {
            return null;
        }
        BaseWidget<View> widget = type.apply(context);
        widget.attach(entry, parent);
        widget.setData(data);
        GroupWidget.LayoutParams params = parent == null ? null : parent.newLayoutParams();
        Iterator<String> keys = entry.props.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = ExpressionEvaluator.evaluate(entry.props.optString(key), data);
            widget.setAttribute(key, value);
            if (params != null) {
                params.applyAttribute(context, key, value);
            }
        }
        widget.setEventsEnabled(true);
        widget.applyAttributes();
        if (parent != null && params != null) {
            parent.addChildWithParams(widget, params.buildLayoutParams());
        } else if (parent != null) {
            parent.addChild(widget);
        }
        if (widget instanceof GroupWidget) {
            for (TemplateStore.TemplateEntry child : entry.children) {
                inflate(child, data, (GroupWidget) widget);
            }
        }
        return widget;
    }

    /**
     * Makes this factory the one every widget of the tree finds its siblings through (factoryOf()).
     */
    public void attachWidget(BaseWidget widget) {
        if (widget == null) {
            return;
        }
        widget.factory = this;
        if (widget instanceof GroupWidget) {
            for (Object child : ((GroupWidget) widget).getChildren()) {
                attachWidget((BaseWidget) child);
            }
        }
    }

    /**
     * The widget of the attached tree with this id, or null.
     */
    public BaseWidget findWidgetById(String id) {
        return rootWidget == null ? null : rootWidget.findWidgetById(id);
    }
}
