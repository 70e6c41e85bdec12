/*
 * Holds one HTTP result: success flag, body, error text, charset and headers.
 */
package app.data;

import java.util.List;
import java.util.Map;

public final class RawResponse {
    public boolean success;
    public byte[] body;
    public String errorMessage;
    public String charset;
    public Map<String, List<String>> headers;
}
