package parse;

import java.util.Deque;

import node.ExpressionNode;

/**
 * One link of the expression tokenizer chain. It reads a token at offset, pushes it onto tokens
 * and returns the offset after it; an unchanged offset means nothing was recognized.
 */
public interface Rule {
    int apply(String expression, int offset, Deque<ExpressionNode> tokens);
}
