package observer;

import java.util.Deque;

import node.ExpressionNode;

import parse.Rule;

/**
 * A string literal in single or double quotes; a backslash takes the next character as is.
 */
public final class StringRule extends TokenRule {
    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        char quote = expression.charAt(offset);
        if (quote != '\'' && quote != '"') {
            return next.apply(expression, offset, tokens);
        }
        StringBuilder text = new StringBuilder();
        for (int i = offset + 1; i < expression.length(); i++) {
            char c = expression.charAt(i);
            if (c == '\\' && i + 1 < expression.length()) {
                text.append(expression.charAt(++i));
            } else if (c == quote) {
                final String value = text.toString();
                tokens.push(context -> value);
                return i + 1;
            } else {
                text.append(c);
            }
        }
        throw new IllegalArgumentException("Unclosed string at " + offset);
    }
}
