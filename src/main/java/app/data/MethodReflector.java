package app.data;

/** Calls a vendor's method that the platform's API does not declare. */
public final class MethodReflector {
    public static final MethodReflector reflector = new MethodReflector();

    public Object callMethod(Object target, String name) throws Exception {
        return target.getClass().getMethod(name).invoke(target);
    }
}
