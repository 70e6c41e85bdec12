/*
 * Factory whose nested holder parses a path expression once, at construction.
 */
package app.json.function;

import app.json.path.JsonPath;

import common.ExpressionFactory;

public final class JsonPathFactory implements ExpressionFactory {

    public static final class JsonPathHolder {
        public final JsonPath parser;

        public JsonPathHolder(String jsonPath) {
            // Parse failures surface here as ExpressionException wrapping the cause.
            this.parser = new JsonPath(jsonPath);
        }
    }
}
