/*
 * Turns a list of TemplateItem rows into RecyclerView rows, each built by inflating the template
 * entry chosen by the row's viewType and then filling it with the row's JSON. onCreateViewHolder
 * inflates the widget tree through a TemplateViewFactory. onBindViewHolder sizes the root widget,
 * pushes the data down the tree with bindDataRecursive, and then evaluates and applies attributes
 * with applyTemplateAttributes. The fields items, templates, viewConfig, templateContext and
 * visibilityListener are filled in from outside, here by CarouselComponent, and items and
 * templates must be non-null before RecyclerView asks for counts or holders. A payload bind whose
 * payload matches refreshPayload is sent to refreshListener instead of causing a full rebind.
 */
package app.carousel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.container.GroupWidget;
import com.bytedance.adsdk.ugeno.container.BaseWidget;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.animation.AnimationListener;
import app.animation.ConfigCallback;
import app.animation.TemplateStore;
import app.animation.TemplateViewFactory;

import app.expression.ExpressionEvaluator;

import org.json.JSONObject;

public final class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list of TemplateItem that getItemCount and getItemViewType read directly. A null element
     * is skipped when binding, but getItemViewType would throw on it.
     */
    public ArrayList items;
    /**
     * Cleared on the first bind of position 0 that finds a listener, so this automatic onItemShown
     * report happens at most once per adapter. Later reports come from
     * TemplateViewHolder.activate.
     */
    public boolean pendingFirstShow = true;
    public ConfigCallback viewConfig;
    /**
     * Compared by toString() with each payload in the three-argument onBindViewHolder.
     */
    public Object refreshPayload;
    public ItemVisibilityListener visibilityListener;
    public ItemRefreshListener refreshListener;
    public AnimationListener templateContext;
    public final Context context;
    /**
     * The same map object as CarouselComponent.templatesById, so templates registered after the
     * adapter is created still resolve.
     */
    public Map<Integer, TemplateStore.TemplateEntry> templates;

    public interface ItemRefreshListener {
        void onItemRefresh(RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Implemented by TemplateViewHolder and by CarouselComponent.SpacingDecoration.
     * ScrollVisibilityListener calls activate on the focused row and deactivate when focus leaves
     * it.
     */
    public interface ItemVisibilityTarget {
        void activate();

        void deactivate();

        View getItemView();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateItem template;
        // Null items are skipped. Holders that are not TemplateViewHolder, such as
        // EmptyViewHolder, are left untouched.
        if (holder != null && null != (template = (TemplateItem) this.items.get(position))) {
            if (holder instanceof TemplateViewHolder) {
                JSONObject data = template.templateJson;
                TemplateViewHolder vh = (TemplateViewHolder) holder;
                // The root is resized from its own layout width and height on every bind, the same
                // way as at creation.
                vh.component.setLayoutParams(new ViewGroup.LayoutParams(vh.component.getLayoutWidth(), vh.component.getLayoutHeight()));
                // Every widget receives the data object before any attribute is evaluated and
                // applied below.
                bindDataRecursive(vh.component, data);
                applyTemplateAttributes(this.context, data, ((TemplateViewHolder) holder).component);
                if (position == 0) {
                    ItemVisibilityListener listener = this.visibilityListener;
                    if (listener != null && this.pendingFirstShow) {
                        this.pendingFirstShow = false;
                        listener.onItemShown(((TemplateViewHolder) holder).component);
                    }
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return ((TemplateItem) this.items.get(position)).viewType;
    }

    public CarouselAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Depth-first walk that sets the same JSON object on a widget and then on each child of a
     * group, so one template tree shares one data object. A null widget or an empty child list
     * ends the branch.
     */
    public static void bindDataRecursive(BaseWidget component, JSONObject data) {
        if (component == null) {
            return;
        }
        boolean isGroup = component instanceof GroupWidget;
        component.setData(data);
        if (isGroup) {
            List children = ((GroupWidget) component).getChildren();
            if (children != null && children.size() > 0) {
                for (BaseWidget child : (List<BaseWidget>) children) {
                    bindDataRecursive(child, data);
                }
            }
        }
    }

    /**
     * Groups get config, context, setEventsEnabled(true) and applyAttributes(), but their own props are never evaluated. Only
     * leaves evaluate each property against data. A leaf with no props still gets setEventsEnabled(true) and applyAttributes().
     */
    public final void applyTemplateAttributes(Context ctx, JSONObject data, BaseWidget component) {
        if (component == null) {
            return;
        }
        if (component instanceof GroupWidget) {
            component.setConfigCallback(this.viewConfig);
            component.setEventListener(this.templateContext);
            component.setEventsEnabled(true);
            component.applyAttributes();
            List children = ((GroupWidget) component).getChildren();
            if (children != null && children.size() > 0) {
                for (BaseWidget child : (List<BaseWidget>) children) {
                    applyTemplateAttributes(ctx, data, child);
                }
                return;
            }
            return;
        }
        // In the leaf case, each prop value is passed to ExpressionEvaluator with the row data,
        // and the result becomes the attribute value.
        JSONObject props = component.getProps();
        Iterator<String> keys = props.keys();
        GroupWidget.LayoutParams layoutParams = null;
        GroupWidget parent = component.getParent();
        if (parent != null) {
            // Layout params from the parent let each evaluated attribute also set a layout
            // property of this leaf.
            layoutParams = parent.newLayoutParams();
        }
        while (keys.hasNext()) {
            String key = keys.next();
            String evaluated = ExpressionEvaluator.evaluate(props.optString(key), data);
            component.setAttribute(key, evaluated);
            // These are assigned inside the loop, so a leaf whose props object is empty does not
            // get the config callback or the event listener here.
            component.setConfigCallback(this.viewConfig);
            component.setEventListener(this.templateContext);
            // When the parent returns null layout params, as CarouselComponent.newLayoutParams() does, the
            // attribute is applied only to the leaf.
            if (layoutParams != null) {
                layoutParams.applyAttribute(ctx, key, evaluated);
            }
        }
        // Events are enabled and attributes applied only after every prop has been set.
        component.setEventsEnabled(true);
        component.applyAttributes();
    }

    /**
     * Keeps the inflated widget tree, so a recycled row is rebound into the same widgets rather
     * than re-inflated.
     */
    public final class TemplateViewHolder extends RecyclerView.ViewHolder implements ItemVisibilityTarget {
        public BaseWidget component;

        public TemplateViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public final View getItemView() {
            return this.component.getView();
        }

        @Override
        public final void activate() {
            ItemVisibilityListener listener = CarouselAdapter.this.visibilityListener;
            if (listener != null) {
                listener.onItemShown(this.component);
            }
        }

        @Override
        public final void deactivate() {
            ItemVisibilityListener listener = CarouselAdapter.this.visibilityListener;
            if (listener != null) {
                listener.onItemHidden(this.component);
            }
        }
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * A new factory is made for each holder. A null inflation result yields an EmptyViewHolder
     * around a bare View.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a key into templates, which CarouselComponent fills with hash codes of each
        // child's getTemplateKey(). An unknown viewType passes a null entry to inflate.
        TemplateStore.TemplateEntry entry = this.templates.get(Integer.valueOf(viewType));
        TemplateViewFactory factory = new TemplateViewFactory(this.context);
        BaseWidget<View> newWidget = factory.inflate(entry, null);
        factory.rootWidget = newWidget;
        factory.attachWidget(newWidget);
        if (newWidget == null) {
            return new EmptyViewHolder(new View(this.context));
        }
        // Root layout params are taken from the widget's own width and height, the same as at bind
        // time.
        newWidget.setLayoutParams(new ViewGroup.LayoutParams(newWidget.getLayoutWidth(), newWidget.getLayoutHeight()));
        View view = newWidget.getView();
        TemplateViewHolder holder = new TemplateViewHolder(view);
        holder.component = newWidget;
        return holder;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * When there are any payloads, no full rebind happens, even if none of them matches. Each
     * matching payload fires onItemRefresh once. For example, with refreshPayload "refresh" and
     * payloads ["refresh", 5], there is one onItemRefresh call and no rebind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads != null && !payloads.isEmpty()) {
            Iterator it = payloads.iterator();
            while (it.hasNext()) {
                Object payload = it.next();
                if (payload != null && this.refreshPayload != null && TextUtils.equals(payload.toString(), this.refreshPayload.toString()) && this.refreshListener != null) {
                    this.refreshListener.onItemRefresh(holder, position);
                }
            }
            return;
        }
        onBindViewHolder(holder, position);
    }
}
