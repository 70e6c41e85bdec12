package app.data;

public final class ReflectionUtils {
    public static final class Invoker {
        /** Calls a static method by its class and method names. */
        public static Object invokeStatic(String className, String method, Object[] args, Class[] types) throws Exception {
            return Class.forName(className).getMethod(method, types).invoke(null, args);
        }
    }
}
