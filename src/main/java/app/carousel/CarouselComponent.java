/*
 * A RecyclerView-backed group widget that uses its children as row templates instead of showing
 * them. addChild and addChildWithParams record each child's template entry under the hash of its
 * template key. After the base class runs, applyAttributes builds a new CarouselAdapter and gives
 * it the config callback, the event listener, visibilityListener, the shared template map and a
 * copy of items. It then installs the layout manager, a 10 dp spacing decoration and a scroll
 * listener that reports exposed rows. items and visibilityListener are read only in
 * applyAttributes, while listener is read again on every scroll callback.
 */
package app.carousel;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.container.GroupWidget;
import com.bytedance.adsdk.ugeno.container.BaseWidget;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.ViewUtils;

import org.json.JSONObject;

/**
 * Container whose children are registered as item templates. Its RecyclerView is wired up in applyAttributes().
 */
public final class CarouselComponent extends GroupWidget<RecyclerView> {
    /**
     * Keyed by the hashCode of each child's getTemplateKey(), so children with equal keys overwrite each other.
     * The adapter shares this map, so later entries are visible to it.
     */
    public final HashMap templatesById = new HashMap();
    /**
     * Replaced by a new adapter on each applyAttributes call.
     */
    public CarouselAdapter adapter;
    public ItemVisibilityListener visibilityListener;
    public CarouselListener listener;
    /**
     * Stays null until a layoutType attribute other than "grid" arrives or applyAttributes creates
     * one.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Copied into the adapter in applyAttributes, and read again in onItemBound. The exposure
     * bounds check is therefore against this list, not the adapter's copy.
     */
    public List<TemplateItem> items;

    public interface CarouselListener {
        void onItemExposed(int position, View view, TemplateItem templateItem);

        void onReady();

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(int dx, int dy);
    }

    @Override
    public final void applyAttributes() {
        super.applyAttributes();
        CarouselAdapter adapter = new CarouselAdapter(this.context);
        this.adapter = adapter;
        adapter.viewConfig = this.configCallback;
        adapter.templateContext = this.eventListener;
        adapter.visibilityListener = this.visibilityListener;
        adapter.templates = this.templatesById;
        List<TemplateItem> list = this.items;
        // The adapter was just constructed, so its list is always created here, and the rows are
        // then copied in.
        if (adapter.items == null) {
            adapter.items = new ArrayList();
        }
        if (list != null) {
            adapter.items.addAll(list);
        }
        // With no layoutType, or "grid", the list is laid out by a new vertical LinearLayoutManager.
        ((RecyclerView) this.view).setLayoutManager(this.layoutManager != null ? this.layoutManager : (this.layoutManager = new LinearLayoutManager(this.context)));
        ((RecyclerView) this.view).setAdapter(this.adapter);
        ((RecyclerView) this.view).addItemDecoration(new SpacingDecoration((int) ViewUtils.dpToPx(this.context, 10.0f)));
        ((RecyclerView) this.view).addOnScrollListener(new ScrollVisibilityListener(new ItemVisibilityHelper(), this) {
            @Override
            public final void onItemBound(int index, View view) {
                CarouselComponent component = CarouselComponent.this;
                if (component.listener != null && index >= 0) {
                    List<TemplateItem> list2 = component.items;
                    if (list2 != null && index < list2.size()) {
                        component.listener.onItemExposed(index, view, component.items.get(index));
                    }
                }
            }
        });
    }

    public CarouselComponent(Context ctx) {
        super(ctx);
    }

    @Override
    public final GroupWidget.LayoutParams newLayoutParams() {
        return null;
    }

    /**
     * Params handed in by the template framework are ignored.
     */
    @Override
    public final void setLayoutParams(ViewGroup.LayoutParams params) {
    }

    @Override
    public final void addChild(BaseWidget component) {
        if (component == null) {
            return;
        }
        this.children.add(component);
        if (component.getTemplateKey() != null) {
            this.templatesById.put(Integer.valueOf(component.getTemplateKey().hashCode()), component.getEntry());
        }
    }

    @Override
    public final void addChildWithParams(BaseWidget widget, ViewGroup.LayoutParams params) {
        this.children.add(widget);
        if (widget.getTemplateKey() != null) {
            this.templatesById.put(Integer.valueOf(widget.getTemplateKey().hashCode()), widget.getEntry());
        }
    }

    @Override
    public final void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        // Any layoutType value other than "grid", including null, creates a new LinearLayoutManager. "grid" leaves
        // layoutManager as it was.
        if (key.equals("layoutType") && !TextUtils.equals("grid", value)) {
            this.layoutManager = new LinearLayoutManager(this.context);
        }
    }

    @Override
    public final void setData(JSONObject delta) {
        super.setData(delta);
    }

    @Override
    public final View createView() {
        return new RecyclerView(this.context);
    }

    /**
     * Gives every row the spacing on its left, right and bottom. Only adapter position 0 also gets
     * top spacing, so the gap between two rows is a single spacing. Its ItemVisibilityTarget
     * methods do nothing.
     */
    public static final class SpacingDecoration extends RecyclerView.ItemDecoration implements CarouselAdapter.ItemVisibilityTarget {
        public final int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = this.spacing;
            outRect.right = this.spacing;
            outRect.bottom = this.spacing;
            // With a spacing of 20 px, row 0 gets a 20 px top and later rows get 0, so each gap
            // between rows comes only from the previous row's 20 px bottom.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = this.spacing;
            }
        }

        @Override
        public final View getItemView() {
            return null;
        }

        @Override
        public final void activate() {
        }

        @Override
        public final void deactivate() {
        }
    }
}
