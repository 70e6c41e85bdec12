/*
 * Plain holder for an HTTP response's raw body bytes, status code and multi-valued headers.
 */
package app.data;

import java.util.List;
import java.util.Map;

public final class HttpResponse {
	public byte[] body;
	public int statusCode;
	public Map<String, List<String>> headers;
}
