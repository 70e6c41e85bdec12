package app.data;

import android.content.Context;

import java.io.File;
import java.util.Vector;

public final class StackUtils {
    /** The SDKs whose packages an ANR's main thread stack is matched against. */
    public static final Vector<SdkInfo> registered = new Vector<>();

    /** Whether a stack line names a class of one of the packages. */
    public static boolean matchesPackages(String line, String[] packages) {
        if (line == null || packages == null) return false;
        for (String pkg : packages) {
            if (!pkg.isEmpty() && line.contains(pkg + ".")) return true;
        }
        return false;
    }

    /** A file of the SDK kept with the app's files. */
    public static String getCacheFilePath(Context context, String name) {
        return new File(context.getFilesDir(), name).getPath();
    }
}
