package report;

import android.content.Context;
import android.os.Build;

import app.prefs.LogFormatter;

import java.io.File;
import java.io.FileWriter;

/**
 * The device description that records are built from, one line kept in the app's files
 * ("report_source"): brand, model, SDK level and package.
 */
public final class ReportSource {
    public static ReportSource instance;
    public static final Object instanceLock = new Object();
    public final File file;
    public final String packageName;
    public String cachedValue;

    public ReportSource(Context context) {
        this.file = new File(context.getFilesDir(), "report_source");
        this.packageName = context.getPackageName();
    }

    /**
     * Reads the kept line, if any, into cachedValue.
     */
    public void init() {
        if (file.exists()) {
            cachedValue = LogFormatter.readLog(file.getParent(), file.getName());
        }
    }

    /**
     * Builds the line from the device, keeps it and caches it.
     */
    public String loadValue() {
        String value = Build.BRAND + "," + Build.MODEL + "," + Build.VERSION.SDK_INT + "," + packageName + "\n";
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(value);
        } catch (Exception ignored) {
        }
        cachedValue = value;
        return value;
    }
}
