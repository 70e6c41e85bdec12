/*
 * Turns one template node into a view and keeps the view in step with the node. setAttribute
 * parses each attribute text into a field, and applyAttributes later pushes all those fields to
 * the view in one pass, so attributes set in any order take effect together. The same pass
 * rebuilds the node's event actions from the entry, replaces the effect and keyframe animators,
 * and reports to the config callback last. The animators target this widget rather than its view,
 * so their property setters here forward to the view or store an effect progress and redraw.
 * Parent links let the event listener and the action registry be found up the tree.
 */
package com.bytedance.adsdk.ugeno.container;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.adsdk.ugeno.d.AnimatedProperty;
import com.bytedance.adsdk.ugeno.gesture.BaseAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import action.dispatch.ActionDispatcher;

import app.animation.AnimationListener;
import app.animation.ConfigCallback;
import app.animation.TemplateStore;
import app.animation.TemplateViewFactory;
import app.animation.keyframe.FloatKeyframeBuilder;
import app.animation.keyframe.IntKeyframeBuilder;
import app.animation.keyframe.KeyframeBuilder;
import app.animation.keyframe.XYKeyframeBuilder;
import app.ui.GradientParser;
import app.ui.ViewUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import reflect.AppConfig;

import trigger.TriggerRegistry;

import ui.element.BaseElement;
import ui.element.ClearRevealElement;
import ui.element.GradientSweepElement;
import ui.element.RippleElement;
import ui.element.ShineElement;

/**
 * Base of the template widgets. A widget owns one view (made by createView() when the widget is built),
 * the template node it came from, its bound data and its attributes; setAttribute(key, value) records an
 * attribute and applyAttributes() applies them all to the view. Widgets are also the target of their keyframe
 * and effect animators, through the setters below.
 */
public class BaseWidget<T extends View> implements View.OnTouchListener, AnimationListener.Callback,
        AnimationListener.Listener {
    /**
     * Copied from the entry by attach; findById and findByTag compare against these.
     */
    public String id;
    public String tag;
    /** The factory whose tree this widget belongs to, once attached (TemplateViewFactory.attachWidget). */
    public TemplateViewFactory factory;
    /** Node-event handlers and timers started by this widget's actions, held until they finish. */
    public final List<Object> tasks = new ArrayList<>();

    protected final Context context;
    protected T view;
    protected ConfigCallback configCallback;
    protected AnimationListener eventListener;
    protected GroupWidget parent;
    /**
     * Null until attach. Without it, getProps returns an empty object and bindEvents binds no
     * events.
     */
    protected TemplateStore.TemplateEntry entry;
    protected JSONObject data;

    /**
     * WRAP_CONTENT until a width or height attribute arrives; size() turns that text into
     * MATCH_PARENT, WRAP_CONTENT or a converted pixel count.
     */
    protected int layoutWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Background: the gradient when isGradient is true, else backgroundColor. */
    protected int backgroundColor;
    /**
     * True only when the backgroundColor text starts with linear-gradient. In that case gradient
     * holds the parsed form and backgroundColor keeps its previous value.
     */
    protected boolean isGradient;
    protected GradientParser.GradientConfig gradient;
    /**
     * Set once any backgroundColor attribute arrives. Without it, and with no positive radius,
     * applyAttributes leaves the view's background untouched.
     */
    protected boolean hasBackground;
    protected float borderRadius;
    protected float alpha = 1f;
    protected int visibility = View.VISIBLE;
    /**
     * -1 means no padding attribute. applyAttributes sets padding only when the value is 0 or
     * more, and uses it on all four sides.
     */
    protected int padding = -1;
    /**
     * Parsed JSON of the effect and keyframes attributes. Null when the attribute is absent, empty
     * or unparseable, and then the matching animator does not start.
     */
    protected JSONObject effect;
    protected JSONObject keyframes;
    /**
     * False by default, so template events are bound only after setEventsEnabled(true) and the
     * next applyAttributes.
     */
    protected boolean eventsEnabled;

    /**
     * Written by the effect animator through setClear, setRubIn, setRipple and setShine, and read
     * back through the progress getters.
     */
    protected float clear;
    protected float rubIn;
    protected float ripple;
    protected float shine;

    /**
     * Actions by event name, rebuilt on each bindEvents. A later event with the same name replaces
     * the earlier one here, but tap or slide actions both stay in touchActions.
     */
    protected final HashMap<String, BaseAction> actions = new HashMap<>();
    /**
     * onTouch hands every touch event of the view to each action in this list.
     */
    private final List<BaseAction> touchActions = new ArrayList<>();
    /**
     * Only getActionRegistry writes this field, and it sets it only on the root widget, creating
     * it lazily.
     */
    private TriggerRegistry triggers;
    /**
     * Kept so that the next startEffect or startKeyframes can cancel the previous run before
     * starting another.
     */
    private ValueAnimator effectAnimator;
    private ValueAnimator keyframeAnimator;

    public BaseWidget(Context context) {
        this(context, null);
    }

    public BaseWidget(Context context, GroupWidget parent) {
        this.context = context;
        this.parent = parent;
        // createView runs during construction, before a subclass's own field initializers have
        // run, so an override can rely only on context. T must match the view that createView
        // returns.
        this.view = (T) createView();
    }

    /**
     * Makes the view; the base widget is a plain FrameLayout box.
     */
    public View createView() {
        return new FrameLayout(context);
    }

    /**
     * Stores only identity and position in the tree; nothing reaches the view until
     * applyAttributes.
     */
    public void attach(TemplateStore.TemplateEntry entry, GroupWidget parent) {
        this.entry = entry;
        this.parent = parent;
        this.id = entry.id;
        this.tag = entry.tag;
    }

    public View getView() {
        return view;
    }

    /** Bound data. */
    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /** Raw attribute texts of the template node. */
    public JSONObject getProps() {
        // Without an entry, a new empty object is returned on each call, so changes made to it are
        // not kept.
        return entry != null ? entry.props : new JSONObject();
    }

    public GroupWidget getParent() {
        return parent;
    }

    /** Template key: the node id. */
    public Object getTemplateKey() {
        return id;
    }

    public TemplateStore.TemplateEntry getEntry() {
        return entry;
    }

    public void setConfigCallback(ConfigCallback callback) {
        this.configCallback = callback;
    }

    public void setEventListener(AnimationListener listener) {
        this.eventListener = listener;
    }

    /**
     * This widget's listener, else the nearest ancestor's.
     */
    public AnimationListener getEventListener() {
        // Walks up the parent links, so a listener set on a group covers every descendant that has
        // none of its own. Returns null when no widget up to the root has a listener.
        for (BaseWidget widget = this; widget != null; widget = widget.parent) {
            if (widget.eventListener != null) {
                return widget.eventListener;
            }
        }
        return null;
    }

    /**
     * Turns the template's events on or off; they are bound in the next applyAttributes().
     */
    public void setEventsEnabled(boolean enabled) {
        this.eventsEnabled = enabled;
    }

    /** The factory the given widget is attached to. */
    public TemplateViewFactory factoryOf(BaseWidget widget) {
        return widget.factory;
    }

    public void setLayoutParams(ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
    }

    public int getLayoutWidth() {
        return layoutWidth;
    }

    public int getLayoutHeight() {
        return layoutHeight;
    }

    /**
     * Whether a match_parent child of this widget falls back to wrap_content while this widget
     * itself wraps its content.
     */
    public boolean restrictsMatchParent() {
        return false;
    }

    public BaseWidget findById(String id) {
        // An empty or null id never matches, even when this widget's own id is empty too.
        return !TextUtils.isEmpty(id) && TextUtils.equals(id, this.id) ? this : null;
    }

    public BaseWidget findByTag(String tag) {
        return !TextUtils.isEmpty(tag) && TextUtils.equals(tag, this.tag) ? this : null;
    }

    /** Dispatches to findById, so groups search their whole subtree. */
    public BaseWidget<View> findWidgetById(String id) {
        return findById(id);
    }

    public BaseWidget<View> findWidgetByTag(String tag) {
        return findByTag(tag);
    }

    /**
     * The tree's registry for custom actions, held by the root widget.
     */
    public TriggerRegistry getActionRegistry() {
        // Climbing to the root makes every widget of one tree share one registry, whichever widget
        // asks first.
        BaseWidget root = this;
        while (root.parent != null) {
            root = root.parent;
        }
        if (root.triggers == null) {
            root.triggers = new TriggerRegistry();
        }
        return root.triggers;
    }

    public void refresh() {
        applyAttributes();
    }

    /**
     * Unknown keys are ignored. Values are only recorded here; the view changes on the next
     * applyAttributes.
     */
    public void setAttribute(String key, String value) {
        if (key == null) {
            return;
        }
        switch (key) {
            case "width":
                layoutWidth = size(value);
                break;
            case "height":
                layoutHeight = size(value);
                break;
            case "backgroundColor":
                hasBackground = true;
                // Any other text, null included, goes to parseColor. An earlier gradient object is
                // kept but not used while isGradient is false.
                isGradient = value != null && value.startsWith("linear-gradient");
                if (isGradient) {
                    gradient = GradientParser.parseGradient(value);
                } else {
                    backgroundColor = GradientParser.parseColor(value);
                }
                break;
            case "borderRadius":
                borderRadius = ViewUtils.stringToDp(context, value);
                break;
            case "alpha":
                alpha = AppConfig.parseFloat(1f, value);
                break;
            case "visibility":
                // Anything other than "gone" or "invisible", null included, means VISIBLE.
                visibility = "gone".equals(value) ? View.GONE : "invisible".equals(value) ? View.INVISIBLE : View.VISIBLE;
                break;
            case "padding":
                // The int cast truncates the converted value to whole pixels.
                padding = (int) ViewUtils.stringToDp(context, value);
                break;
            case "effect":
                effect = json(value);
                break;
            case "keyframes":
                keyframes = json(value);
                break;
        }
    }

    private int size(String value) {
        // Example: "match_parent" gives -1 (MATCH_PARENT), and "" or null gives -2 (WRAP_CONTENT).
        // Any other text is converted by stringToDp and truncated.
        if ("match_parent".equals(value)) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if ("wrap_content".equals(value) || TextUtils.isEmpty(value)) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        return (int) ViewUtils.stringToDp(context, value);
    }

    private static JSONObject json(String value) {
        try {
            // Invalid JSON is caught and becomes null, the same as an absent attribute.
            return TextUtils.isEmpty(value) ? null : new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Applies the attributes to the view, binds the events, starts the effect and keyframe
     * animators, then tells the config callback.
     */
    public void applyAttributes() {
        // A null view makes the whole pass a no-op, including the config callback.
        if (view == null) {
            return;
        }
        // A radius alone is enough to draw a background. With no backgroundColor attribute,
        // backgroundColor is still 0, so the view gets a transparent rounded GradientDrawable.
        if (hasBackground || borderRadius > 0) {
            if (isGradient && gradient != null) {
                showGradient(gradient);
            } else {
                showBackgroundColor(backgroundColor);
            }
        }
        view.setAlpha(alpha);
        view.setVisibility(visibility);
        if (padding >= 0) {
            view.setPadding(padding, padding, padding, padding);
        }
        // Events are rebound before the animators restart. The callback comes last, so it sees the
        // view with everything applied.
        bindEvents();
        startEffect();
        startKeyframes();
        if (configCallback != null) {
            configCallback.onConfigParsed(this);
        }
    }

    /** Shows this gradient as the background now; without one, the background colour. */
    public void showGradient(GradientParser.GradientConfig gradient) {
        if (gradient == null) {
            showBackgroundColor(backgroundColor);
            return;
        }
        // Both kinds of background carry the corner radius, which is why setBorderRadius has to
        // rebuild the drawable.
        GradientDrawable drawable = new GradientDrawable(gradient.orientation, gradient.colors);
        drawable.setCornerRadius(borderRadius);
        view.setBackground(drawable);
    }

    /** Shows this colour as the background now. */
    public void showBackgroundColor(int color) {
        // A fresh drawable on each call keeps colour and radius in step with the current fields.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(borderRadius);
        view.setBackground(drawable);
    }

    /**
     * Builds the actions of the template's "events". "tap" and "slide" get this view's touch
     * events; the others (timers, custom actions) run once now.
     */
    private void bindEvents() {
        // Queued message 1001 of loop actions and animation-loop tasks from the previous binding
        // is removed before the lists are cleared, so old timers stop firing after a rebind.
        for (BaseAction action : actions.values()) {
            if (action instanceof com.bytedance.adsdk.ugeno.gesture.LoopAction) {
                ((com.bytedance.adsdk.ugeno.gesture.LoopAction) action).handler.removeMessages(1001);
            }
        }
        for (Object task : tasks) {
            if (task instanceof app.ui.animation.AnimationLoop) {
                ((app.ui.animation.AnimationLoop) task).running = false;
                ((app.ui.animation.AnimationLoop) task).handler.removeMessages(1001);
            }
        }
        tasks.clear();
        actions.clear();
        touchActions.clear();
        JSONArray events = entry != null ? entry.events : null;
        // eventsEnabled is part of the loop condition. With events off, nothing is bound, but the
        // old actions are still cleared and the touch listener is removed.
        for (int i = 0; eventsEnabled && events != null && i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            // A null event, or one the factory returns no action for, is skipped.
            BaseAction action = event == null ? null : BaseAction.Factory.create(context, this, event, data);
            if (action == null) {
                continue;
            }
            // Each callback gets this widget and the same actions map that this loop keeps
            // filling.
            action.setCallback(new ActionDispatcher(this, actions));
            actions.put(action.getEventName(), action);
            if ("tap".equals(action.getEventName()) || "slide".equals(action.getEventName())) {
                touchActions.add(action);
            } else {
                // Actions other than tap and slide start at once, during applyAttributes, without
                // waiting for input.
                action.execute();
            }
        }
        // With no touch action the listener is removed, so the view's own touch handling applies
        // again.
        view.setOnTouchListener(touchActions.isEmpty() ? null : this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The pressed look follows the raw gesture: down applies it, up or cancel clears it, and
        // moves leave it unchanged.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            applyPressedLook();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            clearPressedLook();
        }
        for (BaseAction touchAction : touchActions) {
            touchAction.execute(event);
        }
        // Returning true consumes every event while a touch action is bound, so the view's own
        // click handling never sees those events.
        return true;
    }

    /** Pressed look; the base has none. */
    public void applyPressedLook() {
    }

    /** Back from the pressed look. */
    public void clearPressedLook() {
    }

    /**
     * "effect": {"type": "ripple" | "shine" | "rubIn" | "clear", "duration": ms, "loop": n or
     * "infinite", ...element settings}. The element draws over the view as its foreground.
     */
    private void startEffect() {
        if (effectAnimator != null) {
            effectAnimator.cancel();
        }
        // The cancel comes before this check, so dropping the effect attribute still stops the
        // previous animation on the next pass.
        if (effect == null) {
            return;
        }
        BaseElement element;
        // Example: "rubIn" maps to GradientSweepElement and "clear" to ClearRevealElement. An
        // unknown or missing type returns before the foreground changes, and no animator starts.
        switch (effect.optString("type")) {
            case "ripple":
                element = new RippleElement(this, effect);
                break;
            case "shine":
                element = new ShineElement(this, effect);
                break;
            case "rubIn":
                element = new GradientSweepElement(this, effect);
                break;
            case "clear":
                element = new ClearRevealElement(this, effect);
                break;
            default:
                return;
        }
        view.setForeground(new ElementDrawable(element));
        // The element supplies the property holders. animate targets this widget, so the holders
        // resolve to its setters, and those redraw the view and this foreground.
        effectAnimator = animate(element.createAnimators(), effect);
    }

    /**
     * "keyframes": {"duration": ms, "loop": n or "infinite", "alpha": {"0": "1", "50": "0.2"},
     * "translate": {"100": "[10, 20]"}, ...}: each property maps percents to values.
     */
    private void startKeyframes() {
        if (keyframeAnimator != null) {
            keyframeAnimator.cancel();
        }
        if (keyframes == null) {
            return;
        }
        ArrayList holders = new ArrayList();
        Iterator<String> names = keyframes.keys();
        while (names.hasNext()) {
            String name = names.next();
            // Names that AnimatedProperty does not know, and properties whose value is not a JSON
            // object, are skipped.
            AnimatedProperty property = AnimatedProperty.forName(name);
            JSONObject frames = keyframes.optJSONObject(name);
            if (property == null || frames == null) {
                continue;
            }
            // The TreeMap orders frames by numeric percent, whatever the JSON key order: keys
            // "50", "0", "100" come out as 0, 50, 100. Two keys that parse to the same number keep
            // only the later one.
            TreeMap<Float, String> values = new TreeMap<>();
            Iterator<String> percents = frames.keys();
            while (percents.hasNext()) {
                String percent = percents.next();
                values.put(AppConfig.parseFloat(0f, percent), frames.optString(percent));
            }
            // The property's valueType picks the builder: "xy" for paired values, "int" for the
            // integer builder, and anything else falls to floats.
            KeyframeBuilder builder = "xy".equals(property.valueType()) ? new XYKeyframeBuilder(context, this, name, values)
                    : "int".equals(property.valueType()) ? new IntKeyframeBuilder(context, this, name, values)
                    : new FloatKeyframeBuilder(context, this, name, values);
            holders.addAll(builder.createHolders());
        }
        // All properties share one animator, so they run with one duration and one loop count.
        keyframeAnimator = animate(holders, keyframes);
    }

    private ValueAnimator animate(ArrayList holders, JSONObject config) {
        // Targeting the widget instead of the view lets property names resolve to the setters
        // below, which is how borderRadius, backgroundColor and effect progress can be animated.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this,
                (PropertyValuesHolder[]) holders.toArray(new PropertyValuesHolder[0]));
        // Example: "loop": "infinite" repeats forever, and "loop": 2 plays three times in all. A
        // missing loop gives 0 repeats, and a missing duration gives 1000 ms.
        animator.setDuration(config.optLong("duration", 1000));
        animator.setRepeatCount("infinite".equals(config.optString("loop")) ? ValueAnimator.INFINITE : config.optInt("loop"));
        animator.start();
        return animator;
    }

    // Current values the keyframe builders start from.

    public float currentTranslationX() {
        return view.getTranslationX();
    }

    public float currentTranslationY() {
        return view.getTranslationY();
    }

    public float currentScaleX() {
        return view.getScaleX();
    }

    public float currentScaleY() {
        return view.getScaleY();
    }

    public float currentRotationX() {
        return view.getRotationX();
    }

    public float currentRotationY() {
        return view.getRotationY();
    }

    public float currentRotation() {
        return view.getRotation();
    }

    public float currentAlpha() {
        return view.getAlpha();
    }

    /**
     * Radius and colour are not view properties, so builders start from the last values stored on
     * this widget.
     */
    public float currentBorderRadius() {
        return borderRadius;
    }

    public int currentBackgroundColor() {
        return backgroundColor;
    }

    // Effect progress, 0 to 1: clear reveal, rubIn sweep, ripple, shine.

    public float clearProgress() {
        return clear;
    }

    public float rubInProgress() {
        return rubIn;
    }

    public float rippleProgress() {
        return ripple;
    }

    public float shineProgress() {
        return shine;
    }

    // Animated properties (ObjectAnimator targets).

    public void setTranslationX(float value) {
        view.setTranslationX(value);
    }

    public void setTranslationY(float value) {
        view.setTranslationY(value);
    }

    public void setScaleX(float value) {
        view.setScaleX(value);
    }

    public void setScaleY(float value) {
        view.setScaleY(value);
    }

    public void setRotationX(float value) {
        view.setRotationX(value);
    }

    public void setRotationY(float value) {
        view.setRotationY(value);
    }

    public void setRotation(float value) {
        view.setRotation(value);
    }

    public void setAlpha(float value) {
        view.setAlpha(value);
    }

    public void setBorderRadius(float value) {
        // The radius is stored first so the rebuilt drawable uses it. The background is redrawn
        // even when no background attribute was ever set.
        borderRadius = value;
        if (isGradient && gradient != null) {
            showGradient(gradient);
        } else {
            showBackgroundColor(backgroundColor);
        }
    }

    public void setBackgroundColor(int color) {
        // Clearing isGradient makes later radius changes keep this solid colour instead of going
        // back to the gradient.
        backgroundColor = color;
        isGradient = false;
        showBackgroundColor(color);
    }

    public void setClear(float value) {
        // invalidate() redraws the view, and with it the ElementDrawable foreground that
        // startEffect installed.
        clear = value;
        view.invalidate();
    }

    public void setRubIn(float value) {
        rubIn = value;
        view.invalidate();
    }

    public void setRipple(float value) {
        ripple = value;
        view.invalidate();
    }

    public void setShine(float value) {
        shine = value;
        view.invalidate();
    }

    /**
     * Draws an effect element over the view; the element is told the view's size through the
     * bounds.
     */
    private static final class ElementDrawable extends Drawable {
        /**
         * Adapts an effect element to a Drawable so it can be set as the view's foreground.
         */
        private final BaseElement element;

        ElementDrawable(BaseElement element) {
            this.element = element;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            // Once the drawable is set as the foreground, the view sets its bounds to the view's
            // size, so the element learns its size here rather than on each draw.
            element.onSizeChanged(bounds.width(), bounds.height());
        }

        @Override
        public void draw(Canvas canvas) {
            element.draw(canvas);
        }

        /**
         * Alpha and colour filter are ignored, so the element draws at its own opacity;
         * TRANSLUCENT tells the framework the result may be partly transparent.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
