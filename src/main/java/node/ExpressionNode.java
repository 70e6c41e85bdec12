package node;

import java.util.Map;

/**
 * A compiled piece of an expression. The context holds the data under "default_key".
 */
public interface ExpressionNode {
    Object evaluate(Map<String, Object> context);
}
