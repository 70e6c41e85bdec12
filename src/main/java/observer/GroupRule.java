package observer;

import java.util.Deque;

import app.json.path.JsonPath;

import node.ExpressionNode;

import parse.Rule;

/**
 * "( ... )": a group, compiled on its own so that it binds before the operators around it.
 */
public final class GroupRule extends TokenRule {
    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        if (expression.charAt(offset) != '(') {
            return next.apply(expression, offset, tokens);
        }
        int close = closing(expression, offset);
        if (close < 0) {
            throw new IllegalArgumentException("Missing ) at " + offset);
        }
        tokens.push(new JsonPath(expression.substring(offset + 1, close)).root);
        return close + 1;
    }
}
