package app.data;

/** The SDK's default settings, made once by SdkConfig.init. */
public final class DefaultConfig {
}
