package logging;

import com.j256.ormlite.logger.Level;
import com.j256.ormlite.logger.LogBackendType;

/**
 * Factory to create new logs.
 */
public final class LoggerFactory {

    public static LogBackendType backendType;

    /**
     * Each call returns a new logger. The backend type is resolved on the first call and cached.
     */
    public static FormattedLogger getLogger(final Class<?> cls) {
        final String className = cls.getName();
        if (backendType == null) {
            LogBackendType foundType = null;
            // see if we are overriding the detection-logic
            String loggerTypeString = System.getProperty("com.j256.simplelogger.backend");
            if (loggerTypeString != null) {
                try {
                    // valueOf needs the exact enum constant name. Any other value falls through to
                    // detection.
                    foundType = LogBackendType.valueOf(loggerTypeString);
                } catch (IllegalArgumentException e) {
                    // log the error and leave foundType null so detection runs
                    new com.j256.ormlite.logger.LocalLogBackend(LoggerFactory.class.getName()).log(Level.WARNING,
                            "Could not find valid log-type from system property 'com.j256.simplelogger.backend', value '" + loggerTypeString + "'");
                }
            }
            if (foundType == null) {
                // if we haven't set it by now, then we need to try each type one by one
                for (LogBackendType type : LogBackendType.values()) {
                    // The first available type in declaration order wins.
                    if (type.isAvailable()) {
                        foundType = type;
                        break;
                    }
                }
                if (foundType == null) {
                    // Used when no type reports itself available.
                    foundType = LogBackendType.LOCAL;
                }
            }
            backendType = foundType;
        }

        return new FormattedLogger(backendType.createLogBackend(className));
    }
}
