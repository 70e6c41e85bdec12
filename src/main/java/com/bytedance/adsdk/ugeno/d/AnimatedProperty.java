package com.bytedance.adsdk.ugeno.d;

/**
 * Properties a template can animate with keyframes. dq() is the template name, ox() the value
 * kind ("float", "int", or "xy" for an [x, y] pair) and d() the property set on the widget.
 */
public enum p {
    TRANSLATE("translate", "xy", "translation"),
    TRANSLATE_X("translateX", "float", "translationX"),
    TRANSLATE_Y("translateY", "float", "translationY"),
    SCALE("scale", "xy", "scale"),
    SCALE_X("scaleX", "float", "scaleX"),
    SCALE_Y("scaleY", "float", "scaleY"),
    ROTATE_X("rotateX", "float", "rotationX"),
    ROTATE_Y("rotateY", "float", "rotationY"),
    ROTATE_Z("rotateZ", "float", "rotation"),
    ALPHA("alpha", "float", "alpha"),
    BORDER_RADIUS("borderRadius", "float", "borderRadius"),
    BACKGROUND_COLOR("backgroundColor", "int", "backgroundColor");

    private final String name;
    private final String type;
    private final String property;

    p(String name, String type, String property) {
        this.name = name;
        this.type = type;
        this.property = property;
    }

    /**
     * Null for a name that is not animatable.
     */
    public static p dq(String name) {
        for (p value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }

    public String dq() {
        return name;
    }

    public String ox() {
        return type;
    }

    public String d() {
        return property;
    }
}
