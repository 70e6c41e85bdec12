package core;

import java.util.List;

/** A text or view layer's size (dp), the key of its text and one style per text range. */
public class TextLayerData {
    public List<Style> styles;
    public float width;
    public float height;
    public String textKey;

    public static class Style {
        public String align;
        public float bottomMargin;
        public int start;
        public int length;
        public String textColor;
        public String backgroundColor;
        public float textSize;
    }
}
