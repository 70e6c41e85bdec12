package app.rpc.impl;

/**
 * The older stat client: the same post to the collector's /stat/v1.
 */
public final class LegacyClient extends ClientWithResult {
    @Override
    public String path() {
        return "/stat/v1";
    }
}
