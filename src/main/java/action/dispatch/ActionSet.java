/*
 * Holds one parsed action node: a primary Action plus a raw list of further actions, and the
 * Action type that carries a scheme, a name and string parameters.
 */
package action.dispatch;

import java.util.ArrayList;
import java.util.Map;

/**
 * 用来描述 UGeno 中的 action 节点内容的类
 */
public final class ActionSet {
    public Action primaryAction;
    public ArrayList actions;

    /**
     * 用来描述 Action 类型的内容
     */
    public static final class Action {
        public String name;
        public String scheme;
        public Map<String, String> params;

        public Action() {
            // The scheme defaults to "global"; ActionParser overwrites it only when the text has a
            // scheme.
            this.scheme = "global";
        }

        @Override
        public final String toString() {
            return "Action{" +
                    "scheme='" + this.scheme + '\'' +
                    ", name='" + this.name + '\'' +
                    ", params=" + this.params +
                    '}';
        }
    }
}
