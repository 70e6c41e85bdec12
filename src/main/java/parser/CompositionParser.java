package parser;

import android.graphics.Color;
import android.util.JsonReader;

import com.bytedance.adsdk.lottie.ox.ox.LayerModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.device.rom.RomDetector;
import app.log.ErrorLogger;
import app.prefs.ParserHelper;
import core.Composition;
import core.TextLayerData;
import shape.ShapeGroup;
import shape.ShapeItem;

/**
 * Reads an animation JSON: {"w", "h", "ip", "op", "fr", "layers": [...]}. A layer has "ty", "nm",
 * "ind", "parent", "ip", "op", the transform "ks", and by type "sw"/"sh"/"sc" (solid), "shapes"
 * (shape) or "custom" (text and view layers: width, height, textKey, styles). Every animated
 * property is {"k": value or keyframes}. A shape item's "ty" comes before its properties.
 */
public final class CompositionParser {
    private CompositionParser() {
    }

    public static Composition parse(String json) throws IOException {
        return parse(new JsonReader(new StringReader(json)));
    }

    public static Composition parse(JsonReader reader) throws IOException {
        Composition composition = new Composition();
        int width = 0, height = 0;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "w":
                    width = reader.nextInt();
                    break;
                case "h":
                    height = reader.nextInt();
                    break;
                case "ip":
                    composition.startFrame = (float) reader.nextDouble();
                    break;
                case "op":
                    composition.endFrame = (float) reader.nextDouble();
                    break;
                case "fr":
                    composition.frameRate = (float) reader.nextDouble();
                    break;
                case "layers":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        composition.layers.add(parseLayer(reader, composition));
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        composition.bounds.set(0, 0, width, height);
        return composition;
    }

    private static LayerModel parseLayer(JsonReader reader, Composition composition) throws IOException {
        LayerModel layer = new LayerModel();
        layer.composition = composition;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "ty":
                    layer.type = reader.nextInt();
                    break;
                case "nm":
                    layer.name = reader.nextString();
                    break;
                case "ind":
                    layer.id = reader.nextLong();
                    break;
                case "parent":
                    layer.parentId = reader.nextLong();
                    break;
                case "ip":
                    layer.inFrame = (float) reader.nextDouble();
                    break;
                case "op":
                    layer.outFrame = (float) reader.nextDouble();
                    break;
                case "ks":
                    parseProperties(reader, composition, "tr", layer.transform);
                    break;
                case "sw":
                    layer.solidWidth = (float) reader.nextDouble();
                    break;
                case "sh":
                    layer.solidHeight = (float) reader.nextDouble();
                    break;
                case "sc":
                    layer.solidColor = Color.parseColor(reader.nextString());
                    break;
                case "shapes":
                    layer.shapes = parseShapes(reader, composition);
                    break;
                case "custom":
                    layer.layerData = parseLayerData(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return layer;
    }

    private static List parseShapes(JsonReader reader, Composition composition) throws IOException {
        List items = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            Object item = parseShape(reader, composition);
            if (item != null) {
                items.add(item);
            }
        }
        reader.endArray();
        return items;
    }

    private static Object parseShape(JsonReader reader, Composition composition) throws IOException {
        String type = null, name = null;
        boolean hidden = false;
        List groupItems = new ArrayList();
        ShapeItem item = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals("ty")) {
                type = reader.nextString();
                item = new ShapeItem(type);
            } else if (key.equals("nm")) {
                name = reader.nextString();
            } else if (key.equals("hd")) {
                hidden = reader.nextBoolean();
            } else if (key.equals("it") && "gr".equals(type)) {
                groupItems = parseShapes(reader, composition);
            } else if (item != null && parserFor(type, key) != null) {
                item.keyframes.put(key, ParserHelper.parseKeyframes(reader, composition, 1f, parserFor(type, key), key.equals("p") || key.equals("a")));
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if ("gr".equals(type)) {
            return new ShapeGroup(name, groupItems, hidden);
        }
        if (parserFor(type, "o") == null && parserFor(type, "p") == null) {
            composition.warn("Unknown shape type " + type);
            return null;
        }
        return item;
    }

    /** The value parser of a property by item type and key, or null for an unknown pair. */
    private static ValueParser parserFor(String type, String key) {
        if (type == null) {
            return null;
        }
        switch (type + "." + key) {
            case "rc.p":
            case "rc.s":
            case "el.p":
            case "el.s":
            case "tr.a":
            case "tr.p":
                return ValueParsers.POINT;
            case "rc.r":
            case "st.w":
            case "tr.r":
                return ValueParsers.FLOAT;
            case "fl.c":
            case "st.c":
                return ValueParsers.COLOR;
            case "tr.s":
                return RomDetector.INSTANCE;
            case "fl.o":
            case "st.o":
            case "tr.o":
                return ErrorLogger.INSTANCE;
            default:
                return null;
        }
    }

    private static void parseProperties(JsonReader reader, Composition composition, String type, Map<String, List> out) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            ValueParser parser = parserFor(type, key);
            if (parser == null) {
                reader.skipValue();
            } else {
                out.put(key, ParserHelper.parseKeyframes(reader, composition, 1f, parser, key.equals("p") || key.equals("a")));
            }
        }
        reader.endObject();
    }

    private static TextLayerData parseLayerData(JsonReader reader) throws IOException {
        TextLayerData data = new TextLayerData();
        data.styles = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "width":
                    data.width = (float) reader.nextDouble();
                    break;
                case "height":
                    data.height = (float) reader.nextDouble();
                    break;
                case "textKey":
                    data.textKey = reader.nextString();
                    break;
                case "styles":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        data.styles.add(parseStyle(reader));
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return data;
    }

    private static TextLayerData.Style parseStyle(JsonReader reader) throws IOException {
        TextLayerData.Style style = new TextLayerData.Style();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "align":
                    style.align = reader.nextString();
                    break;
                case "bottomMargin":
                    style.bottomMargin = (float) reader.nextDouble();
                    break;
                case "start":
                    style.start = reader.nextInt();
                    break;
                case "length":
                    style.length = reader.nextInt();
                    break;
                case "textColor":
                    style.textColor = reader.nextString();
                    break;
                case "backgroundColor":
                    style.backgroundColor = reader.nextString();
                    break;
                case "textSize":
                    style.textSize = (float) reader.nextDouble();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return style;
    }
}
