package observer;

import java.util.Deque;

import node.ExpressionNode;

import parse.Rule;

/**
 * Skips white space between tokens.
 */
public final class WhitespaceRule extends TokenRule {
    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        int end = offset;
        while (end < expression.length() && Character.isWhitespace(expression.charAt(end))) {
            end++;
        }
        return end > offset ? end : next.apply(expression, offset, tokens);
    }
}
