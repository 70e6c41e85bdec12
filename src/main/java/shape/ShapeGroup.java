package shape;

import java.util.List;

/** A named list of shape items ({@link ShapeItem}s and nested groups); a hidden group is not drawn. */
public class ShapeGroup {
    public final String name;
    public final List items;
    public final boolean hidden;

    public ShapeGroup(String name, List items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }
}
