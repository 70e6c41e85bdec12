/*
 * Parses an infix token list into a tree of ExpressionNode lambdas and supplies the loose value
 * rules those lambdas use. build starts at conditional, which calls binary for the operator
 * levels, which calls unary for prefix operators and leaves. Each level consumes tokens by moving
 * the shared position cursor, and build rejects any tokens left unread. Nothing is computed while
 * parsing: each node works out its children against the context map only when evaluate is called.
 */
package tree;

import java.util.List;
import java.util.Map;

import node.ExpressionNode;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the expression tree from the token list by operator precedence, loosest first:
 * "? :", "||", "&&", "== !=", "< <= > >=", "+ -", "* / %", then unary "!" and "-".
 */
public final class TreeBuilder {

    /**
     * An operator token. It is only a placeholder in the token list and is never evaluated.
     */
    public static final class Operator implements ExpressionNode {
        public final String symbol;

        public Operator(String symbol) {
            this.symbol = symbol;
        }

        @Override
        public Object evaluate(Map<String, Object> context) {
            throw new IllegalStateException("Operator " + symbol + " has no value");
        }
    }

    private final List<ExpressionNode> tokens;
    private final String expression;
    /**
     * Index of the next unread token; every parse method advances it as it consumes tokens.
     */
    private int position;

    private TreeBuilder(String expression, List<ExpressionNode> tokens) {
        this.expression = expression;
        this.tokens = tokens;
    }

    /**
     * offset is where tokenizing stopped and only appears in error messages. An empty token list
     * gives a tree whose value is null.
     */
    public static ExpressionNode build(int offset, String expression, List tokens) {
        if (tokens.isEmpty()) {
            return context -> null;
        }
        TreeBuilder builder = new TreeBuilder(expression, (List<ExpressionNode>) tokens);
        ExpressionNode root = builder.conditional();
        // Leftover tokens mean the list did not parse as one expression; for "1 2", unary takes 1,
        // the loop stops at the non-operator 2, and position 1 is less than size 2.
        if (builder.position < tokens.size()) {
            throw new IllegalArgumentException("Unexpected token in " + expression + " before offset " + offset);
        }
        return root;
    }

    /**
     * The token is consumed only when it is an Operator with exactly this symbol; otherwise
     * position stays put.
     */
    private boolean next(String symbol) {
        if (position < tokens.size() && tokens.get(position) instanceof Operator
                && ((Operator) tokens.get(position)).symbol.equals(symbol)) {
            position++;
            return true;
        }
        return false;
    }

    private ExpressionNode conditional() {
        final ExpressionNode condition = binary(1);
        if (!next("?")) {
            return condition;
        }
        // The else branch recurses into conditional, so "a ? b : c ? d : e" groups as a ? b : (c ?
        // d : e); at run time only the chosen branch is evaluated.
        final ExpressionNode yes = conditional();
        if (!next(":")) {
            throw new IllegalArgumentException("Missing : in " + expression);
        }
        final ExpressionNode no = conditional();
        return context -> truthy(condition.evaluate(context)) ? yes.evaluate(context) : no.evaluate(context);
    }

    /**
     * Any symbol that is not binary, such as "?", ":" or "!", gets 0, so binary(1) stops there and
     * leaves it to conditional or to build's leftover check.
     */
    private static int precedence(String symbol) {
        switch (symbol) {
            case "||":
                return 1;
            case "&&":
                return 2;
            case "==":
            case "!=":
                return 3;
            case "<":
            case "<=":
            case ">":
            case ">=":
                return 4;
            case "+":
            case "-":
                return 5;
            case "*":
            case "/":
            case "%":
                return 6;
            default:
                return 0;
        }
    }

    /**
     * Precedence climbing: the right side is parsed with precedence + 1, so equal levels bind
     * left. For "1 - 2 - 3", binary(6) takes only 2 and stops at the second "-", giving (1 - 2) -
     * 3; for "1 + 2 * 3", binary(6) takes 2 * 3, giving 1 + (2 * 3).
     */
    private ExpressionNode binary(int minimum) {
        ExpressionNode left = unary();
        while (position < tokens.size() && tokens.get(position) instanceof Operator) {
            final String symbol = ((Operator) tokens.get(position)).symbol;
            int precedence = precedence(symbol);
            if (precedence < minimum) {
                break;
            }
            position++;
            final ExpressionNode a = left;
            final ExpressionNode b = binary(precedence + 1);
            left = context -> apply(symbol, a, b, context);
        }
        return left;
    }

    private ExpressionNode unary() {
        // Prefix operators recurse into unary, so "!!x" and "2 - -1" nest; a "-" here is only
        // reached where a value is expected.
        if (next("!")) {
            final ExpressionNode operand = unary();
            return context -> !truthy(operand.evaluate(context));
        }
        if (next("-")) {
            final ExpressionNode operand = unary();
            // Negating numeric text gives a Long, so -"5" yields -5; non-numeric text gives NaN.
            return context -> normalize(-number(operand.evaluate(context)));
        }
        // Throws where a value is due but the tokens ran out or another operator follows, as in "1
        // +" or "* 2".
        if (position >= tokens.size() || tokens.get(position) instanceof Operator) {
            throw new IllegalArgumentException("Missing value in " + expression);
        }
        // Any non-operator token is a leaf and is used as the node itself.
        return tokens.get(position++);
    }

    private static Object apply(String symbol, ExpressionNode a, ExpressionNode b, Map<String, Object> context) {
        Object left = a.evaluate(context);
        // Both sides of && and || are evaluated only when needed.
        if (symbol.equals("&&")) {
            return truthy(left) && truthy(b.evaluate(context));
        }
        if (symbol.equals("||")) {
            return truthy(left) || truthy(b.evaluate(context));
        }
        Object right = b.evaluate(context);
        // Used only by the ordering branch: "10" < "9" compares as the numbers 10 and 9 and gives
        // false, while "a" < "b" compares the text.
        boolean numbers = !Double.isNaN(number(left)) && !Double.isNaN(number(right));
        switch (symbol) {
            case "==":
                return equal(left, right);
            case "!=":
                return !equal(left, right);
            case "+":
                // Either side being a String joins text, so "1" + 2 gives "12"; otherwise booleans
                // count as 1 or 0, so 1 + true gives 2.
                if (left instanceof String || right instanceof String) {
                    return text(left) + text(right);
                }
                return normalize(number(left) + number(right));
            case "-":
                return normalize(number(left) - number(right));
            case "*":
                return normalize(number(left) * number(right));
            case "/":
                // Whole quotients come back as Long (6 / 3 gives 2); 7 / 2 gives 3.5, and 1 / 0
                // gives Infinity as a Double, since it is not below 1e15.
                return normalize(number(left) / number(right));
            case "%":
                return normalize(number(left) % number(right));
            default:
                // Only the four ordering symbols reach here, since every other symbol with a
                // precedence of 1 or more has its own case.
                int order = numbers ? Double.compare(number(left), number(right)) : text(left).compareTo(text(right));
                return symbol.equals("<") ? order < 0 : symbol.equals("<=") ? order <= 0
                        : symbol.equals(">") ? order > 0 : order >= 0;
        }
    }

    private static boolean equal(Object left, Object right) {
        if (left instanceof Number && right instanceof Number) {
            // Two Numbers compare by value, so 1L equals 1.0; a mixed pair compares as text, so
            // "1" equals 1 but not 1.0, whose text is "1.0".
            return number(left) == number(right);
        }
        return left == null ? right == null : right != null && text(left).equals(text(right));
    }

    public static String text(Object value) {
        // null and JSONObject.NULL both become empty text.
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    /**
     * NaN when the value is not a number and not numeric text.
     */
    public static double number(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        try {
            // null and JSON null become "", which does not parse, so they give NaN, as does any
            // other non-numeric text.
            return Double.parseDouble(text(value).trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * A whole result is given as a Long, so 2 + 1 reads "3" rather than "3.0".
     */
    public static Object normalize(double value) {
        // Whole values below 1e15 in size become Long: 2.0 gives 2, while 2.5 and NaN stay Double.
        if (value == Math.rint(value) && Math.abs(value) < 1e15) {
            return (long) value;
        }
        return value;
    }

    public static boolean truthy(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return false;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            // Only "" and the exact text "false" are false, so the text "0" is true while the
            // number 0 is false.
            return !((String) value).isEmpty() && !value.equals("false");
        }
        return true;
    }

    /**
     * A member of a JSON object or map; "length" of an array or text is its size.
     */
    public static Object member(Object owner, String name) {
        Object value = null;
        if (owner instanceof JSONObject) {
            value = ((JSONObject) owner).opt(name);
        } else if (owner instanceof Map) {
            value = ((Map) owner).get(name);
        } else if (owner instanceof JSONArray && name.equals("length")) {
            value = ((JSONArray) owner).length();
        } else if (owner instanceof String && name.equals("length")) {
            value = ((String) owner).length();
        }
        // An unknown owner type, or any name other than "length" for arrays and text, gives null;
        // JSON null is returned as null.
        return value == JSONObject.NULL ? null : value;
    }

    public static Object element(Object owner, Object index) {
        if (owner instanceof JSONArray) {
            // The index goes through number and a cast to int, so "1" and 1.9 both read element 1.
            Object value = ((JSONArray) owner).opt((int) number(index));
            return value == JSONObject.NULL ? null : value;
        }
        if (owner instanceof List) {
            int i = (int) number(index);
            // An index outside the list gives null instead of throwing.
            return i >= 0 && i < ((List) owner).size() ? ((List) owner).get(i) : null;
        }
        // Other owners treat the index as a member name, so obj["name"] and "abc"["length"] both
        // work.
        return member(owner, text(index));
    }
}
