package observer;

import java.util.Deque;

import node.ExpressionNode;

import parse.Rule;

import tree.TreeBuilder;

/**
 * Operators, longest first: || && == != >= <= > < + - * / % ! ? :
 */
public final class OperatorRule extends TokenRule {
    private static final String[] OPERATORS = {"||", "&&", "==", "!=", ">=", "<=", ">", "<", "+", "-", "*", "/", "%", "!", "?", ":"};

    @Override
    public int match(String expression, int offset, Deque<ExpressionNode> tokens, Rule next) {
        for (String operator : OPERATORS) {
            if (expression.startsWith(operator, offset)) {
                tokens.push(new TreeBuilder.Operator(operator));
                return offset + operator.length();
            }
        }
        return next.apply(expression, offset, tokens);
    }
}
