package app.json.path;

import com.bytedance.adsdk.d.dq.ExpressionException;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;

import node.ExpressionNode;

import observer.FunctionRule;
import observer.GroupRule;
import observer.OperatorRule;
import observer.TokenRule;
import observer.WhitespaceRule;
import observer.NumberRule;
import observer.StringRule;
import observer.IndexRule;
import observer.PropertyRule;
import observer.NameRule;

import org.json.JSONObject;

import parse.Rule;

import tree.TreeBuilder;

public final class JsonPath {
    public static final Rule ruleChain;

    static {
        TokenRule[] rules = new TokenRule[9];
        // Index 0 is tried first, so the position of each rule in this array sets its
        // precedence.
        rules[0] = new WhitespaceRule();
        rules[1] = new PropertyRule();
        rules[2] = new NameRule();
        rules[3] = new FunctionRule();
        rules[4] = new IndexRule();
        rules[5] = new GroupRule();
        rules[6] = new NumberRule();
        rules[7] = new StringRule();
        rules[8] = new OperatorRule();

        // Tail of the chain: consumes nothing and returns the offset unchanged.
        Rule next = new Rule() {
            @Override
            public final int apply(String expression, int offset, Deque<ExpressionNode> tokens) {
                return offset;
            }
        };

        // Wrap from last to first so each rule can fall through to the next one.
        int i = 8;
        while (i >= 0) {
            final TokenRule rule = rules[i];
            final Rule next2 = next;
            next = new Rule() {
                @Override
                public final int apply(String expression, int offset, Deque<ExpressionNode> tokens) {
                    return rule.match(expression, offset, tokens, next2);
                }
            };
            i--;
        }
        ruleChain = next;
    }

    public final Rule rule;
    public final String expression;
    public ExpressionNode root;
    public LinkedList tokens = new LinkedList();

    public final <T> T evaluate(JSONObject jSONObject) {
        HashMap hashMap = new HashMap();
        // root is always set once the constructor returns, because parse() either builds it or
        // throws.
        hashMap.put("default_key", jSONObject);
        return (T) this.root.evaluate(hashMap);
    }

    public JsonPath(String str) {
        // Every instance shares the static chain; its links capture only their rule and
        // successor, not per-instance state.
        this.rule = ruleChain;
        this.expression = str;

        try {
            parse();
        } catch (Exception e) {
            // Any parse failure is rethrown wrapped together with the full expression text.
            throw new ExpressionException(str, e);
        }
    }

    public final void parse() {
        String str = this.expression;
        int length = str.length();
        int offset = 0;
        // An empty expression skips this loop and builds a tree from an empty token list at offset
        // 0.
        while (offset < length) {
            int len = this.rule.apply(str, offset, this.tokens);
            // An unchanged offset means no rule consumed input; the message shows the prefix
            // parsed so far, e.g. "a.b" for a failure at offset 3.
            if (len == offset) {
                throw new IllegalArgumentException("Unrecognized expression, unrecognized characters encountered during parsing:" + str.substring(0, offset));
            } else {
                offset = len;
            }
        }

        // Drain the token deque in reverse order before building the tree.
        for (ArrayList arrayList = new ArrayList(); ; ) {
            // For example, a deque holding c, b, a yields the list a, b, c.
            ExpressionNode token = (ExpressionNode) this.tokens.pollFirst();
            if (token != null) {
                arrayList.add(0, token);
            } else {
                this.root = TreeBuilder.build(offset, str, arrayList);
                // With tokens null, a second call to parse() would hand null to the rules.
                this.tokens = null;
                return;
            }
        }
    }
}
