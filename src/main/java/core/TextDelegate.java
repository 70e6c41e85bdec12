package core;

import java.util.HashMap;
import java.util.Map;

/** Texts for the text layers, by text key; a key without a text shows as itself. */
public class TextDelegate {
    private final Map<String, String> texts = new HashMap<>();

    public void setText(String key, String text) {
        texts.put(key, text);
    }

    public String getText(String key) {
        String text = texts.get(key);
        return text != null ? text : key;
    }
}
