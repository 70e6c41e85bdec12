package app.animation;

import com.bytedance.adsdk.ugeno.container.BaseWidget;

import org.json.JSONObject;

/**
 * One node event: its data (at least a "type"), the widget it came from, the template version,
 * and the child and parent event nodes of a loaded template.
 */
public final class NodeData {
    public JSONObject data;
    public BaseWidget widget;
    public String version;
    public NodeData child;
    public NodeData parent;
}
