/*
 * Mutable settings filled by ReportStore and LogUploader, then read by CacheFileManager when
 * writing and sending.
 */
package app.data;

public final class UploadConfig {
    public String name;
    public long appVersion;
    public BaseCodec encoder;
    public int maxEntries;
    public String key;
    public String cacheDir;
    public int expireMs;
    public PipelineStage stage;
    public ChainedStep quota;
}
