package app.data;

/** Calls a vendor's method that the platform's API does not declare. */
public final class AppConfig {
    public static final AppConfig reflector = new AppConfig();

    public Object callMethod(Object target, String name) throws Exception {
        return target.getClass().getMethod(name).invoke(target);
    }
}
