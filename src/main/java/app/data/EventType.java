package app.data;

/** The types of the server-rule events that BlockController records. */
public final class EventType {
    public static final String BLOCK_HIT = "block";
    public static final String CACHE_HIT = "cache";
    public static final String DOMAIN_REDIRECT = "domain";
    public static final String VERSION_OK = "version_ok";
    public static final String VERSION_FAIL = "version_fail";

    /** The version of the registered SDK of that product or name, "" when none is registered. */
    public static String versionOf(String name) {
        for (SdkInfo info : StackUtils.registered) {
            if (name.equals(info.getProduct()) || name.equals(info.getName())) {
                return info.getSdkVersion();
            }
        }
        return "";
    }
}
