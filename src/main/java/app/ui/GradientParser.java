/*
 * Turns a CSS-style gradient string such as linear-gradient(90deg, #ff0000 0%, rgba(0,0,0,0.5)
 * 100%) into a GradientConfig holding a GradientDrawable orientation and parallel color and
 * position arrays. parseGradient reads the angle before the first comma, then walks the color
 * stops, passing each color text to parseColor and scaling each percentage to 0..1.
 * parseColorOrDefault reads #rgb, #rrggbb, #aarrggbb, transparent and rgba() colors.
 */
package app.ui;

import reflect.AppConfig;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

/**
 * 用于解析 CSS 风格的渐变效果，返回渐变角度和渐变颜色对应的渐变偏移位置。
 *
 * <p> 首先通过 {@code parseGradient()} 传递 CSS 样式的渐变，然后获取并解析返回结果
 * <pre>
 * {@code
 *      GradientParser.GradientConfig config = GradientParser.parseGradient(gradients);
 *      GradientDrawable.Orientation orientation = config.orientation;
 *      int[] gradientColors = config.colors;
 *      float[] gradientPositions = config.positions;
 * }
 * </pre>
 */
public final class GradientParser {

    /**
     * CSS 样式渐变配置
     */
    public static final class GradientConfig {

        /**
         * 渐变角度
         */
        public GradientDrawable.Orientation orientation;

        /**
         * 渐变颜色数组列表
         */
        public int[] colors;

        /**
         * 渐变颜色位置数组列表
         */
        public float[] positions;
    }

    /**
     * Returns null for empty input or empty parentheses. The number of stops is the number of '%'
     * characters, so each stop needs a percentage and both arrays get one slot per '%'.
     */
    public static GradientConfig parseGradient(String gradients) {
        if (TextUtils.isEmpty(gradients)) {
            return null;
        }
        // Only the text between the first '(' and the last ')' is parsed, so the parentheses of
        // rgba() stops stay inside it.
        final int startIndex = gradients.indexOf("(");
        final int endIndex = gradients.lastIndexOf(")");
        String gradientConfig = gradients.substring(startIndex + 1, endIndex);
        if (TextUtils.isEmpty(gradientConfig)) {
            return null;
        }
        int count = 0;
        if (!TextUtils.isEmpty(gradientConfig)) {
            for (int i = 0; i < gradientConfig.length(); i++) {
                if (gradientConfig.charAt(i) == '%') {
                    count++;
                }
            }
        }
        // Everything before the first comma is the angle text, e.g. "90deg".
        final int orientationIndex = gradientConfig.indexOf(",");
        String gradientOrientation = gradientConfig.substring(0, orientationIndex);
        GradientConfig config = new GradientConfig();

        GradientDrawable.Orientation orientation;
        try {
            String subStr;
            if (gradientOrientation.contains("deg")) {
                // Drops the trailing three characters, so "135deg" becomes "135".
                subStr = gradientOrientation.substring(0, gradientOrientation.length() - 3);
                subStr = subStr.trim();
            } else {
                subStr = gradientOrientation;
            }
            // Only 45, 90, 135, 180 and 270 have their own orientation; any other integer falls to
            // BOTTOM_TOP, and angle text that is not an integer lands in the catch as LEFT_RIGHT.
            int deg = Integer.parseInt(subStr);
            if (deg == 90) {
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
            } else if (deg == 180) {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
            } else if (deg == 270) {
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
            } else if (deg == 135) {
                orientation = GradientDrawable.Orientation.TL_BR;
            } else if (deg == 45) {
                orientation = GradientDrawable.Orientation.BL_TR;
            } else {
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
            }
        } catch (Exception e) {
            orientation = GradientDrawable.Orientation.LEFT_RIGHT;
        }
        config.orientation = orientation;
        int[] gradientColors = new int[count];
        float[] gradientPositions = new float[count];
        // Traced on " #ff0000 0%, rgba(0,0,0,0.5) 100%": the first pass reads #ff0000 at 0, skips
        // past "%,", and the second reads rgba(0,0,0,0.5) at 1.0.
        String other = gradientConfig.substring(orientationIndex + 1);
        for (int i = 0; i < count; i++) {
            int endIndx = other.indexOf("%");
            String info = other.substring(0, endIndx + 1);
            info = info.trim();
            final int colorSameIndex;
            final String color;
            // An rgba color holds commas and may hold spaces, so it ends at its ')'; any other
            // color ends at the first space.
            if (info.contains("rgba")) {
                colorSameIndex = info.indexOf(")");
                color = info.substring(0, colorSameIndex + 1).trim();
            } else {
                colorSameIndex = info.indexOf(" ");
                color = info.substring(0, colorSameIndex + 1).trim();
            }
            gradientColors[i] = parseColor(color);
            String positionStr = info.substring(colorSameIndex + 1, info.indexOf("%"));
            // Percent becomes a fraction, e.g. 50% gives 0.5.
            gradientPositions[i] = AppConfig.parseFloat(0, positionStr.trim()) / 100;
            // Stops when nothing follows this '%' and one more character; otherwise drops the '%'
            // and the separator after it so the next stop begins the string.
            if (other.length() <= 2 + endIndx) {
                break;
            }
            other = other.substring(1 + endIndx + 1);
        }
        config.colors = gradientColors;
        config.positions = gradientPositions;
        return config;
    }

    public static int parseColor(String color) {
        return parseColorOrDefault(color, Color.BLACK);
    }

    /**
     * defaultValue is returned only for empty text or an rgba() that does not split into exactly
     * four parts; text matching none of the forms below, such as a color name, gives Color.BLACK.
     */
    public static int parseColorOrDefault(String color, int defaultValue) {
        if (TextUtils.isEmpty(color)) {
            return defaultValue;
        }
        if (color.equals("transparent")) {
            return Color.TRANSPARENT;
        }
        // Short hex doubles each digit, e.g. "#f0a" becomes "#ff00aa".
        if ((color.charAt(0) == '#') && color.length() == 4) {
            String newColor = "#";
            char[] charArray = color.toCharArray();
            char c1, c2;
            int charArrayLength = charArray.length;
            for (int colorIndex = 1; colorIndex < charArrayLength; colorIndex++) {
                c1 = charArray[colorIndex];
                newColor += c1;
                c2 = charArray[colorIndex];
                newColor += c2;
            }
            return Color.parseColor(newColor);
        } else {
            if (color.charAt(0) == '#' && color.length() == 7) {
                return Color.parseColor(color);
            } else if (color.charAt(0) == '#' && color.length() == 9) {
                return Color.parseColor(color);
            } else if (color.startsWith("rgba")) {
                int rgbStartIndex = color.indexOf("(");
                int rgbEndIndex = color.indexOf(")");
                String rgb = color.substring(rgbStartIndex + 1, rgbEndIndex);
                String[] values = rgb.split(",");
                if (values != null && values.length == 4) {
                    int r = (int) Float.parseFloat(values[0]);
                    int g = (int) Float.parseFloat(values[1]);
                    int b = (int) Float.parseFloat(values[2]);
                    // Alpha is a 0..1 fraction scaled to 255 and rounded, e.g. 0.5 gives 128; red,
                    // green and blue are truncated and packed with it as ARGB.
                    int a = (int) (0.5f + Float.parseFloat(values[3]) * 255);
                    return a << 24 | r << 16 | g << 8 | b;
                }
                return defaultValue;
            } else {
                return Color.BLACK;
            }
        }
    }
}
