package observer;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.json.function.JsonFunction;
import app.json.path.JsonPath;

import node.ExpressionNode;

import org.json.JSONObject;

import parse.Rule;

/**
 * "name(a, b)": calls the JsonFunction registered under name with the evaluated arguments. The
 * function is looked up when the expression runs, so it may be registered after compiling.
 */
public final class FunctionRule extends TokenRule {
    public static final Map<String, JsonFunction> functions = new ConcurrentHashMap<>();

    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        int open = identifierEnd(expression, offset);
        if (!isIdentifierStart(expression.charAt(offset)) || open >= expression.length() || expression.charAt(open) != '(') {
            return next.apply(expression, offset, tokens);
        }
        int close = closing(expression, open);
        if (close < 0) {
            throw new IllegalArgumentException("Missing ) after " + expression.substring(offset, open));
        }
        final String name = expression.substring(offset, open);
        final List<ExpressionNode> arguments = new ArrayList<>();
        int start = open + 1;
        for (int i = start; i <= close; i++) {
            char c = expression.charAt(i);
            if (c == '(' || c == '[' || c == '\'' || c == '"') {
                i = c == '(' || c == '[' ? closing(expression, i) : skipQuoted(expression, i);
            } else if (c == ',' || i == close) {
                String argument = expression.substring(start, i);
                if (!argument.trim().isEmpty() || c == ',') {
                    arguments.add(new JsonPath(argument).root);
                }
                start = i + 1;
            }
        }
        tokens.push(context -> {
            JsonFunction function = functions.get(name);
            if (function == null) {
                throw new IllegalStateException("Unknown function " + name);
            }
            Object[] values = new Object[arguments.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = arguments.get(i).evaluate(context);
            }
            return function.invoke((JSONObject) context.get("default_key"), values);
        });
        return close + 1;
    }

    private static int skipQuoted(String expression, int open) {
        for (int i = open + 1; i < expression.length(); i++) {
            if (expression.charAt(i) == '\\') {
                i++;
            } else if (expression.charAt(i) == expression.charAt(open)) {
                return i;
            }
        }
        return expression.length();
    }
}
