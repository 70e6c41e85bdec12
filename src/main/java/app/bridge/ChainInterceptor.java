package app.bridge;

import com.bytedance.adsdk.ugeno.container.BaseWidget;
import com.bytedance.sdk.component.no.dq.d;
import com.bytedance.sdk.component.no.ox.dq;

import java.util.Map;

import action.dispatch.ActionSet;

import app.animation.AnimationListener;
import app.animation.NodeData;

import org.json.JSONException;
import org.json.JSONObject;

import reflect.AppConfig;

/**
 * Decorator over an {@link AnimationListener}.
 *
 * <p>Behaviour:
 *
 * <ul>
 *   <li>When enabled with a version of at least "3" and load params set,
 *       the event is held back until the template load has completed.</li>
 *   <li>Otherwise the event is delegated to the wrapped listener
 *       unchanged.</li>
 * </ul>
 */
public final class ChainInterceptor implements AnimationListener {

    /** Minimum version that enables the template load path. */
    private static final String TEMPLATE_MIN_VERSION = "3";

    // -----------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------

    /** Downstream listener to delegate to. */
    public final AnimationListener next;

    /** Template version. */
    public String version;

    /** Template load params. */
    public JSONObject params;

    /** Whether the interceptor is active. */
    public boolean enabled = true;

    /** When {@code true}, completed loads are ignored. */
    public boolean cancelled = false;

    /** Reusable callback that re-dispatches once the template is loaded. */
    public volatile PendingRequest pending;

    // -----------------------------------------------------------------
    // Construction
    // -----------------------------------------------------------------

    public ChainInterceptor(AnimationListener next) {
        this.next = next;
    }

    // -----------------------------------------------------------------
    // AnimationListener API
    // -----------------------------------------------------------------

    @Override
    public final void onEmit(BaseWidget base, String event, ActionSet.Action action) {
        if (next == null) return;
        next.onEmit(base, event, action);
    }

    @Override
    public final void onNodeEvent(NodeData request,
                         AnimationListener.Callback callback,
                         AnimationListener.Listener listener) {
        // The major version is compared as a number, so "3", "4.1" or "10" take the template
        // path while "2.9" falls through to plain delegation.
        boolean needsLoad =
                enabled
                        && version != null
                        && AppConfig.parseInt(version.split("\\.")[0], 0) >= Integer.parseInt(TEMPLATE_MIN_VERSION)
                        && params != null;
        if (!needsLoad) {
            // Pass-through: no template to fetch, hand off immediately.
            AnimationListener down = next;
            if (down != null) {
                down.onNodeEvent(request, callback, listener);
            }
            return;
        }

        // Template path: stash everything in the (lazily-allocated)
        // pending request so the callback can replay it after load.
        if (pending == null) {
            // Allocation goes through the double-checked factory so concurrent callers end up
            // sharing one PendingRequest.
            pending = getOrCreatePending();
        }
        // The slot is shared, so a second event arriving before the load completes overwrites
        // these arguments and only the latest set is replayed.
        pending.request = request;
        pending.callback = callback;
        pending.listener = listener;

        JSONObject data = request.data;
        // With no data the arguments stay stored but no load is started, so nothing reaches the
        // wrapped listener for this event.
        if (data == null) return;

        String type = data.optString("type");
        d.dq builder = new d.dq(type);
        // The loader gets this interceptor so that on completion it can check cancelled and read
        // and replay the pending slot.
        builder.d(params)
                .dq(new TemplateLoader(this))
                .dq()
                .dq();
    }

    // -----------------------------------------------------------------
    // Pending factory
    // -----------------------------------------------------------------

    public final PendingRequest getOrCreatePending() {
        // Double-checked locking; the volatile field makes the second read see a fully built
        // object. The lock is the class object, shared by every instance.
        if (pending != null) return pending;
        synchronized (PendingRequest.class) {
            if (pending != null) return pending;
            pending = new PendingRequest();
        }
        return pending;
    }

    // -----------------------------------------------------------------
    // Inner class: PendingRequest
    // -----------------------------------------------------------------

    /**
     * Holds the deferred event arguments and replays them to the wrapped
     * listener when run.
     */
    public final class PendingRequest implements com.bytedance.sdk.component.no.p.d {
        public NodeData request;
        public AnimationListener.Callback callback;
        public AnimationListener.Listener listener;

        @Override
        public final void dq() {
            // Each field is read once so the replay uses one consistent set of arguments even if
            // the slot is overwritten meanwhile.
            NodeData req = request;
            AnimationListener.Callback cb = callback;
            AnimationListener.Listener listener = this.listener;
            AnimationListener down = next;
            if (down != null) {
                down.onNodeEvent(req, cb, listener);
            }
        }
    }

    // -----------------------------------------------------------------
    // Static helpers
    // -----------------------------------------------------------------

    /**
     * Converts a {@link dq} into a new {@link JSONObject} holding its type
     * and attributes, and binds {@code widget} to {@code request}.
     * Returns an empty object when {@code node} is {@code null} or on error.
     */
    public static JSONObject buildRequestJson(BaseWidget widget, NodeData request, dq node) {
        try {
            JSONObject data = new JSONObject();
            // A null node yields an empty object and leaves request.widget untouched.
            if (node == null) {
                return data;
            }
            Map<String, String> params = node.ox();
            String type = node.dq();
            // Side effect: binding happens before any JSON is written, so it persists even if a
            // later put throws.
            request.widget = widget;
            data.put("type", type);
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Attributes are written after "type", so an attribute named "type" replaces
                    // the node type.
                    data.put(e.getKey(), e.getValue());
                }
            }
            return data;
        } catch (JSONException e) {
            // Any partial content is discarded; callers always get a non-null object.
            return new JSONObject();
        }
    }
}
