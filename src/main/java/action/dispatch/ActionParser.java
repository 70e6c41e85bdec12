/*
 * Turns a URI-style action string into an ActionSet.Action: the scheme if there is one, the name
 * from the authority or else the path, and each query parameter evaluated against the JSON data.
 */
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
    public static ActionSet.Action parseAction(String text, JSONObject data) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        ActionSet.Action action = new ActionSet.Action();
        Uri uri = Uri.parse(text);
        if (uri == null) {
            return null;
        }
        if (!TextUtils.isEmpty(uri.getScheme())) {
            action.scheme = uri.getScheme();
        }
        String authority = uri.getAuthority();
        // A string without "//" has no authority, so the path serves as the name: "emit?a=1" gives
        // the name "emit" and keeps the scheme "global".
        if (TextUtils.isEmpty(authority)) {
            authority = uri.getPath();
        }
        action.name = authority;
        HashMap<String, String> params = new HashMap<>();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames != null && queryParameterNames.size() > 0) {
            for (String name : queryParameterNames) {
                // getQueryParameter returns the first decoded value, so a repeated key keeps only
                // its first occurrence.
                params.put(name, ExpressionEvaluator.evaluate(uri.getQueryParameter(name), data));
            }
        }
        action.params = params;
        return action;
    }

}
