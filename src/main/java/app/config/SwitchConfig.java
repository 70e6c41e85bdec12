package app.config;

/**
 * Feature switches of the payment client. useNew picks the stat client that sends to the current
 * stat path; the legacy one sends to the old path.
 */
public final class SwitchConfig {
    private static final SwitchConfig instance = new SwitchConfig();
    public boolean useNew = true;

    public static SwitchConfig getInstance() {
        return instance;
    }
}
