package logging;

/**
 * Creates logging back ends given the class-name of a class.
 */
public interface LogBackendFactory {

    /**
     * The string is the logger's class name, as passed by LoggerFactory.
     */
    LogBackend createLogBackend(String className);
}
