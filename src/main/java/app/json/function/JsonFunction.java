/*
 * Callable that computes a value from the current JSON object and an argument array.
 */
package app.json.function;

import org.json.JSONObject;

public interface JsonFunction {

    Object invoke(JSONObject current, Object[] parameters);
}
