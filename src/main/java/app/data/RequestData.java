/*
 * Request description whose body, parameters, content type and URL are set directly on public
 * fields, with the URL able to fall back to the parent's.
 */
package app.data;

import android.text.TextUtils;

import java.util.Map;

/**
 * 请求数据
 */
public final class RequestData extends RequestBase {
	public byte[] data;
	public Map<String, String> params;
	public String contentType;
	public String url;

	/**
	 * contentType starts as an empty string, while body, parameters and URL start as null.
	 */
	public RequestData() {
		this.params = null;
		this.contentType = "";
		this.data = null;
		this.url = null;
	}

	@Override
	public final byte[] getEntityBytes() {
		return this.data;
	}

	@Override
	public final Map<String, String> getParams() {
		return this.params;
	}

	/**
	 * Always null, so this request never adds headers of its own.
	 */
	@Override
	public final Map<String, String> getHeaders() {
		return null;
	}

	@Override
	public final String getContentType() {
		return this.contentType;
	}

	/**
	 * A null or empty url falls back to the parent's URL, so callers only set url to override it.
	 */
	@Override
	public final String getUrl() {
		return !TextUtils.isEmpty(this.url) ? this.url : super.getUrl();
	}


}
