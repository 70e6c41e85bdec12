package app.animation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads template JSON into TemplateEntry trees. A node looks like
 * {"type": "text", "id": "title", "tag": "t", "props": {"text": "${title}"},
 * "events": [{"on": "tap", "handlers": ["emit?name=open"]}], "children": [...]}.
 */
public final class TemplateStore {

    public static final class TemplateEntry {
        public String type;
        public String id;
        public String tag;
        /** Attribute texts; "${...}" parts are filled from the bound data. */
        public JSONObject props;
        public JSONArray events;
        public final List<TemplateEntry> children = new ArrayList<>();
    }

    public static TemplateEntry parse(JSONObject node) {
        if (node == null) {
            return null;
        }
        TemplateEntry entry = new TemplateEntry();
        entry.type = node.optString("type");
        entry.id = node.optString("id", null);
        entry.tag = node.optString("tag", null);
        JSONObject props = node.optJSONObject("props");
        entry.props = props != null ? props : new JSONObject();
        entry.events = node.optJSONArray("events");
        JSONArray children = node.optJSONArray("children");
        for (int i = 0; children != null && i < children.length(); i++) {
            TemplateEntry child = parse(children.optJSONObject(i));
            if (child != null) {
                entry.children.add(child);
            }
        }
        return entry;
    }
}
