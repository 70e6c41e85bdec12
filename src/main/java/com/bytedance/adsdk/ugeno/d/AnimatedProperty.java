package com.bytedance.adsdk.ugeno.d;

/**
 * Properties a template can animate with keyframes. templateName() is the template name,
 * valueType() the value kind ("float", "int", or "xy" for an [x, y] pair) and propertyName() the
 * property set on the widget.
 */
public enum AnimatedProperty {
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

    AnimatedProperty(String name, String type, String property) {
        this.name = name;
        this.type = type;
        this.property = property;
    }

    /**
     * Null for a name that is not animatable.
     */
    public static AnimatedProperty forName(String name) {
        for (AnimatedProperty value : values()) {
            if (value.name.equals(name)) {
                return value;
            }
        }
        return null;
    }

    public String templateName() {
        return name;
    }

    public String valueType() {
        return type;
    }

    public String propertyName() {
        return property;
    }
}
