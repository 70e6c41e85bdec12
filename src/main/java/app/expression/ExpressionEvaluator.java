/*
 * Substitutes each "${...}" in a string with the result of that expression run against a JSON
 * object. Each expression is parsed into a JsonPathHolder once and kept in a static map for later
 * calls.
 */
package app.expression;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.json.function.JsonPathFactory;

import org.json.JSONObject;

/**
 * Fills the "${expression}" parts of a template value from the bound data. Text without "${" is
 * returned unchanged; an expression that fails to compile or run gives empty text.
 */
public final class ExpressionEvaluator {
    /**
     * Keyed by the expression text without the "${" and "}"; entries are never removed.
     */
    private static final Map<String, JsonPathFactory.JsonPathHolder> compiled = new ConcurrentHashMap<>();

    public static String evaluate(String value, JSONObject data) {
        if (value == null || !value.contains("${")) {
            return value;
        }
        StringBuilder result = new StringBuilder();
        int start = 0;
        int open;
        // Each pass copies the text before "${", then the value, and moves past the first "}"
        // found after it.
        while ((open = value.indexOf("${", start)) >= 0) {
            int close = value.indexOf('}', open);
            if (close < 0) {
                break;
            }
            result.append(value, start, open);
            result.append(run(value.substring(open + 2, close), data));
            start = close + 1;
        }
        return result.append(value.substring(start)).toString();
    }

    private static String run(String expression, JSONObject data) {
        try {
            JsonPathFactory.JsonPathHolder holder = compiled.get(expression);
            if (holder == null) {
                holder = new JsonPathFactory.JsonPathHolder(expression);
                compiled.put(expression, holder);
            }
            Object result = holder.parser.evaluate(data);
            // A missing result or JSON null gives empty text; any other value is turned into text
            // with String.valueOf.
            return result == null || result == JSONObject.NULL ? "" : String.valueOf(result);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
