package observer;

import java.util.Deque;

import node.ExpressionNode;

import parse.Rule;

/**
 * A number literal such as 3, 2.5 or .5; whole numbers become Long, others Double.
 */
public final class NumberRule extends TokenRule {
    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        int end = offset;
        boolean dot = false;
        while (end < expression.length()) {
            char c = expression.charAt(end);
            if (c == '.' && !dot) {
                dot = true;
            } else if (!Character.isDigit(c)) {
                break;
            }
            end++;
        }
        String text = expression.substring(offset, end);
        if (text.isEmpty() || text.equals(".")) {
            return next.apply(expression, offset, tokens);
        }
        final Object value = dot ? (Object) Double.parseDouble(text) : (Object) Long.parseLong(text);
        tokens.push(context -> value);
        return end;
    }
}
