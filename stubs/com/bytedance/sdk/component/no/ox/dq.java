package com.bytedance.sdk.component.no.ox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in of the ad SDK's template loader: one node of a loaded template.
 */
public final class dq {
    private final String type;
    private final Map<String, String> props = new LinkedHashMap<>();
    final dq parent;
    final List<dq> children = new ArrayList<>();

    public dq(JSONObject node, dq parent) {
        this.parent = parent;
        this.type = node.optString("type");
        JSONObject values = node.optJSONObject("props");
        for (Iterator<String> keys = values == null ? null : values.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            props.put(key, values.optString(key));
        }
        JSONArray nodes = node.optJSONArray("children");
        for (int i = 0; nodes != null && i < nodes.length(); i++) {
            if (nodes.optJSONObject(i) != null) {
                children.add(new dq(nodes.optJSONObject(i), this));
            }
        }
    }

    public Map<String, String> ox() {
        return props;
    }

    public String dq() {
        return type;
    }
}
