/*
 * Completion callback for a template load started by ChainInterceptor. Unless the interceptor is
 * cancelled, it replaces the pending request with a NodeData built from the loaded template's root
 * node. It also attaches the first child and first parent node found by walking the template
 * against the widget's data. It then hands the pending request to the template, or runs it
 * directly when there is no template. The pending request's fields are shared with
 * ChainInterceptor, which fills them before starting the load.
 */
package app.bridge;

import com.bytedance.adsdk.ugeno.container.BaseWidget;
import com.bytedance.sdk.component.no.dq.dq_2;
import com.bytedance.sdk.component.no.ox.d;
import com.bytedance.sdk.component.no.ox.dq;
import com.bytedance.sdk.component.no.p.ox;

import java.util.HashMap;
import java.util.List;

import app.animation.NodeData;

import org.json.JSONObject;

/**
 * {@code com.bytedance.sdk.component.no.p.ox} implementation that, once
 * the template has loaded, rebuilds the pending request from the loaded
 * data and hands the {@link ChainInterceptor}'s pending slot back to the
 * loader.
 */
public final class TemplateLoader implements ox {

    // -----------------------------------------------------------------
    // Fields
    // -----------------------------------------------------------------

    private final ChainInterceptor handler;

    // -----------------------------------------------------------------
    // Construction
    // -----------------------------------------------------------------

    public TemplateLoader(ChainInterceptor handler) {
        this.handler = handler;
    }

    // -----------------------------------------------------------------
    // com.bytedance.sdk.component.no.p.ox API
    // -----------------------------------------------------------------

    @Override
    public void dq(dq_2 template) {
        // A cancelled interceptor drops the result, so the stored request is neither rebuilt nor
        // replayed.
        if (handler.cancelled) return;

        // Keep the stored request as-is unless both it and the load result exist.
        ChainInterceptor.PendingRequest pending = handler.getOrCreatePending();
        NodeData request = pending.request;
        // With no stored request or no template, the stored request is replayed unchanged.
        boolean directForward = (request == null) || (template == null);

        if (!directForward) {
            // Build a new NodeData from the loaded template data.
            NodeData decorated = new NodeData();
            BaseWidget widget = request.widget;
            // Without a widget the original request is kept, since every rebuilt node is bound to
            // that widget.
            if (widget != null) {
                decorated.version = request.version;
                dq root = template.mn();
                // buildRequestJson also sets decorated.widget, and yields an empty object if root
                // is null.
                JSONObject data = ChainInterceptor.buildRequestJson(widget, decorated, root);
                com.bytedance.sdk.component.no.ox.ox walker = d.INSTANCE.dq(template.p());

                List<dq> childKids = walker.dq(root,
                        widget.getData(), new HashMap<>());
                decorated.data = data;
                children: {
                    if (!childKids.isEmpty()) {
                        dq firstChild = childKids.get(0);
                        // Only the first walker result is used; a null first child breaks out of
                        // the labelled block, so the parent lookup is skipped too.
                        if (firstChild == null) {
                            break children;
                        }
                        NodeData child = new NodeData();
                        child.data = ChainInterceptor.buildRequestJson(widget, child, firstChild);
                        child.widget = widget;
                        decorated.child = child;
                    }
                    List<dq> parentKids = walker.d(root,
                            widget.getData(), new HashMap<>());
                    if (!parentKids.isEmpty()) {
                        dq parent = parentKids.get(0);
                        if (parent != null) {
                            NodeData parentNode = new NodeData();
                            parentNode.data = ChainInterceptor.buildRequestJson(widget, parentNode, parent);
                            parentNode.widget = widget;
                            decorated.parent = parentNode;
                        }
                    }
                }
                request = decorated;
            }
        }

        // Written back even when unchanged, so the replay uses whichever request was chosen above.
        pending.request = request;
        // With a template, the pending request is passed to template.dq; without one it runs at
        // once and forwards to the wrapped listener.
        if (template != null) {
            template.dq(pending);
        } else {
            pending.dq();
        }
    }
}
