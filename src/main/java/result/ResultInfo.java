/*
 * Holds the three string fields of a result map and formats them as one line of text.
 */
package result;

import android.text.TextUtils;

import java.util.Map;

public final class ResultInfo {

    public String resultStatus;
    public String result;
    public String memo;

    @Override
    public final String toString() {
        return android.support.v4.media.AppendHelper.appendAndGet(new StringBuilder("resultStatus={").append(this.resultStatus)
                .append("};memo={").append(this.memo).append("};result={"), this.result, "}");
    }

    /**
     * A null map leaves all three fields null; keys other than the three known ones are ignored,
     * and a key mapped to null sets its field to null.
     */
    public ResultInfo(Map<String, String> map) {
        if (map == null) {
            return;
        }

        for (String str : map.keySet()) {
            if (TextUtils.equals(str, "resultStatus")) {
                this.resultStatus = map.get(str);
            } else if (TextUtils.equals(str, "result")) {
                this.result = map.get(str);
            } else if (TextUtils.equals(str, "memo")) {
                this.memo = map.get(str);
            }
        }
    }

}
