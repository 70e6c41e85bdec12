package com.bytedance.sdk.component.no.ox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in of the ad SDK's template loader: walks a loaded template's nodes; dq gives a node's
 * children, d its parent (none for the root). The data and variables are not used here.
 */
public final class ox {
    public List<dq> dq(dq node, JSONObject data, HashMap variables) {
        return new ArrayList<>(node.children);
    }

    public List<dq> d(dq node, JSONObject data, HashMap variables) {
        List<dq> parents = new ArrayList<>();
        if (node.parent != null) {
            parents.add(node.parent);
        }
        return parents;
    }
}
