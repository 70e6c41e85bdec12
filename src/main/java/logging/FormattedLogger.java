/*
 * Formats log messages by replacing each "{}" marker with text for an argument, then passes the
 * result to a backend, and does no work when the backend has the level turned off. log scans the
 * format for markers and feeds each argument through appendValue. appendValue writes null as
 * "null", writes arrays element by element inside brackets, and uses toString for other objects. A
 * shared placeholder object stands for an absent argument and writes nothing.
 */
package logging;

import com.j256.ormlite.logger.Level;
import com.j256.ormlite.logger.LogBackend;

import java.io.Serializable;
import java.lang.reflect.Array;

/**
 * Logger that replaces "{}" markers in a message with the given arguments before handing it to the backend.
 */
public final class FormattedLogger {

    public final LogBackend backend;

    public FormattedLogger(LogBackend backend) {
        this.backend = backend;
    }
    /**
     * Sentinel compared by identity, so only this exact object is skipped by appendValue.
     */
    public static final Object placeholder = new Object();

    public static void appendValue(StringBuilder sb, Object argN) {
        if (argN != placeholder) {
            String str;
            if (argN == null) {
                str = "null";
            } else if (argN.getClass().isArray()) {
                sb.append('[');
                for (int index = 0, total = Array.getLength(argN); index < total; index++) {
                    if (index > 0) {
                        sb.append(", ");
                    }

                    Object element = Array.get(argN, index);
                    appendValue(sb, element);
                }

                sb.append(']');
                return;
            } else {
                str = argN.toString();
            }

            sb.append(str);
        }
    }

    public final void log(final Level level, String format, Serializable arg0, Object arg1) {
        Object arg2 = placeholder;

        LogBackend backend = this.backend;
        // Checked first, so a disabled level costs no formatting and no argument toString calls.
        if (backend.isLevelEnabled(level)) {
            StringBuilder sb = null;
            int offset = 0;
            int index = 0;
            int next;
            while ((next = format.indexOf("{}", offset)) != -1) {
                if (sb == null) {
                    sb = new StringBuilder(128);
                }

                sb.append(format, offset, next);
                offset = next + 2;
                // arg2 is always the placeholder, so the third and fourth markers are replaced by
                // nothing, and markers past the fourth match no case and are simply removed.
                switch (index) {
                    case 0:
                        appendValue(sb, arg0);
                        break;
                    case 1:
                        appendValue(sb, arg1);
                        break;
                    case 2:
                    case 3:
                        appendValue(sb, arg2);
                        break;
                }

                ++index;
            }

            // With no marker, sb is still null and the format is sent unchanged without
            // allocating. Otherwise the text after the last marker is added, so "a {} b {}" with 1
            // and int[]{2,3} gives "a 1 b [2, 3]".
            backend.log(level, sb == null ? format : sb.append(format, offset, format.length()).toString());
        }
    }

}
