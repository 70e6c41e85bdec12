/*
 * Writes an API key, encoded by StringCodec.stringToBytes, into the "k.store" cache file that
 * AppIdentity.readApiKey reads when the manifest has no key.
 */
package app.data;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public final class ApiKeyFileWriter extends BaseTask {
    public final Context context;
    public final String apiKey;

    public ApiKeyFileWriter(Context context, String apiKey) {
        this.context = context;
        this.apiKey = apiKey;
    }

    @Override
    public final void run() {
        FileOutputStream fos = null;

        try {
            String path = StackUtils.getCacheFilePath(context, "k.store");
            File file = new File(path);
            // Missing parent directories are created first, because FileOutputStream cannot create
            // them. Any failure is logged as "AI"/"stf" rather than thrown, and the stream is
            // closed in finally.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(file);
            fos.write(StringCodec.stringToBytes(apiKey));
        } catch (Throwable e) {
            ErrorLogger.logError("AI", "stf", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Throwable closeError) {
                closeError.printStackTrace();
            }

        }
    }
}
