package com.bytedance.adsdk.d.dq;

/**
 * Thrown when an expression cannot be compiled; the message is the whole expression.
 */
public class ExpressionException extends RuntimeException {
    public ExpressionException(String expression, Throwable cause) {
        super(expression, cause);
    }
}
