package shape;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One shape item by its type: "rc" rectangle (p centre, s size, r roundness), "el" ellipse (p, s),
 * "fl" fill (c colour, o opacity), "st" stroke (c, o, w width), "tr" the group's transform
 * (a, p, s, r, o). Each property is a keyframe list.
 */
public class ShapeItem {
    public final String type;
    public final Map<String, List> keyframes = new HashMap<>();

    public ShapeItem(String type) {
        this.type = type;
    }
}
