package app.data;

/** Receives the server results whose status marks them as filtered (2, 4) or cached (9). */
public final class LocationStatusHub {
    public static final LocationStatusHub instance = new LocationStatusHub();
    public volatile AmapLocation last;

    public void onStatusChanged(AmapLocation location) {
        last = location;
    }
}
