package app.data;

import java.util.Map;

/** A request of the location SDK: where it goes, its query parameters, headers and body. */
public abstract class RequestBase {
    /** Set by requests whose parameters carry a signature. */
    public boolean signed;

    public Map<String, String> getParams() {
        return null;
    }

    public byte[] getBytes() {
        return null;
    }

    /** The body that is sent. */
    public byte[] getEntityBytes() {
        return getBytes();
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    public String getContentType() {
        return "application/octet-stream";
    }

    /** The base URL; requests of a server give their own. */
    public String getUrl() {
        return null;
    }
}
