package action.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Set;

import app.expression.ExpressionEvaluator;

import org.json.JSONObject;

/**
 * 将 action 描述字符串解析为 Action，查询参数的值会结合传入的数据进行求值
 */
public final class ActionParser {
    public static ActionSet.Action parseAction(String str, JSONObject jSONObject) {
        // Null or empty input yields null rather than an Action.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ActionSet.Action action = new ActionSet.Action();
        Uri parse = Uri.parse(str);
        if (parse == null) {
            return null;
        }
        if (!TextUtils.isEmpty(parse.getScheme())) {
            action.scheme = parse.getScheme();
        }
        String authority = parse.getAuthority();
        // Without an authority the path becomes the name; for example, "emit?x=1" gives the name
        // "emit".
        if (TextUtils.isEmpty(authority)) {
            authority = parse.getPath();
        }
        action.name = authority;
        // params is always a map, even when there is no query, so callers need not check for null.
        HashMap<String, String> hashMap = new HashMap<>();
        Set<String> queryParameterNames = parse.getQueryParameterNames();
        if (queryParameterNames != null && queryParameterNames.size() > 0) {
            for (String str2 : queryParameterNames) {
                // Each query value is evaluated against the given JSON data before it is stored.
                hashMap.put(str2, ExpressionEvaluator.evaluate(parse.getQueryParameter(str2), jSONObject));
            }
        }
        action.params = hashMap;
        return action;
    }

}
