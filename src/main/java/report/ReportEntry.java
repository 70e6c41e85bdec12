/*
 * Mutable record of one report whose strings default to empty and whose timestamp defaults to
 * zero.
 */
package report;

public final class ReportEntry {
    public String deviceId = "";
    public String sessionId = "";
    public String tag = "";
    public String message = "";
    public long timestamp = 0L;
}
