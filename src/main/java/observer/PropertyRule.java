package observer;

import java.util.Deque;

import node.ExpressionNode;

import parse.Rule;

import tree.TreeBuilder;

/**
 * ".name" after a value: reads that member of it.
 */
public final class PropertyRule extends TokenRule {
    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        if (expression.charAt(offset) != '.' || !afterOperand(tokens)) {
            return next.apply(expression, offset, tokens);
        }
        int end = identifierEnd(expression, offset + 1);
        if (end == offset + 1) {
            return next.apply(expression, offset, tokens);
        }
        final ExpressionNode owner = tokens.pop();
        final String name = expression.substring(offset + 1, end);
        tokens.push(context -> TreeBuilder.member(owner.evaluate(context), name));
        return end;
    }
}
