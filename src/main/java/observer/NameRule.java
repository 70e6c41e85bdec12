package observer;

import java.util.Deque;

import node.ExpressionNode;

import parse.Rule;

import tree.TreeBuilder;

/**
 * A name that starts a path: a member of the data, "$" for the data itself, or one of the
 * literals true, false and null. A name followed by "(" is a function and is left to the next rule.
 */
public final class NameRule extends TokenRule {
    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        if (!isIdentifierStart(expression.charAt(offset))) {
            return next.apply(expression, offset, tokens);
        }
        int end = identifierEnd(expression, offset);
        if (end < expression.length() && expression.charAt(end) == '(') {
            return next.apply(expression, offset, tokens);
        }
        final String name = expression.substring(offset, end);
        switch (name) {
            case "true":
                tokens.push(context -> Boolean.TRUE);
                break;
            case "false":
                tokens.push(context -> Boolean.FALSE);
                break;
            case "null":
                tokens.push(context -> null);
                break;
            case "$":
                tokens.push(context -> context.get("default_key"));
                break;
            default:
                tokens.push(context -> TreeBuilder.member(context.get("default_key"), name));
                break;
        }
        return end;
    }
}
