package logging;

import com.j256.ormlite.logger.Level;

/**
 * Backend that receives already formatted log messages.
 */
public interface LogBackend {

    /**
     * Receives only the final text, with every marker already replaced.
     */
    void log(Level level, String message);
    
    boolean isLevelEnabled(Level level);
}
