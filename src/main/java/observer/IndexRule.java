package observer;

import java.util.Deque;

import app.json.path.JsonPath;

import node.ExpressionNode;

import parse.Rule;

import tree.TreeBuilder;

/**
 * "[index]" after a value: an array element, or a member named by the index text.
 */
public final class IndexRule extends TokenRule {
    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        if (expression.charAt(offset) != '[' || !afterOperand(tokens)) {
            return next.apply(expression, offset, tokens);
        }
        int close = closing(expression, offset);
        if (close < 0) {
            throw new IllegalArgumentException("Missing ] at " + offset);
        }
        final ExpressionNode owner = tokens.pop();
        final ExpressionNode index = new JsonPath(expression.substring(offset + 1, close)).root;
        tokens.push(context -> TreeBuilder.element(owner.evaluate(context), index.evaluate(context)));
        return close + 1;
    }
}
