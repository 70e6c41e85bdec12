/*
 * Builds an upload record for the product key, makes the handler its quota, gives it a one-hour
 * expiry and hands it to CacheFileManager.sendPending. When the filled record has no stage, a
 * pipeline is assembled first. PayloadEncoder formats a template with the API key, an empty value,
 * the SDK name, package, model, app label, version name and OS release. That text is encoded
 * through ProtoMessage over SafeByteTransform with an AesCipher, output flows on to ZipStage, and
 * the whole is wrapped in JsonLogStage. Any failure is logged and swallowed.
 */
package app.data;

import android.content.Context;
import android.os.Build;

import util.IdGenerator;

public final class StatsUploadTask extends BaseTask {
    public final Context context;
    public final String productKey;
    public final ChainedStep handler;

    public StatsUploadTask(Context context, ChainedStep handler, String productKey) {
        this.context = context;
        this.productKey = productKey;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            // All uploads that lock IdGenerator.class run one at a time, across instances and
            // threads.
            synchronized (IdGenerator.class) {
                UploadConfig config = ReportStore.newRecord();
                ReportStore.fillRecord(context, config, productKey, 1000, 4096000, "1");
                config.quota = handler;
                if (config.stage == null) {
                    Context ctx = context;
                    ZipStage zip = new ZipStage();
                    AesCipher aes = new AesCipher();
                    SafeByteTransform safe = new SafeByteTransform(aes);
                    ProtoMessage proto = new ProtoMessage(safe);
                    PayloadEncoder encoder = new PayloadEncoder(
                            zip,
                            proto,
                            "QImtleSI6IiVzIiwicGxhdGZvcm0iOiJhbmRyb2lkIiwiZGl1IjoiJXMiLCJhZGl1IjoiJXMiLCJwa2ciOiIlcyIsIm1vZGVsIjoiJXMiLCJhcHBuYW1lIjoiJXMiLCJhcHB2ZXJzaW9uIjoiJXMiLCJzeXN2ZXJzaW9uIjoiJXMi",
                            AppIdentity.getApiKey(ctx),
                            "",
                            AppInfo.getSdkName(context),
                            AppIdentity.getPackageName(context),
                            Build.MODEL,
                            AppIdentity.getAppLabel(context),
                            AppIdentity.getVersionName(context),
                            Build.VERSION.RELEASE);
                    config.stage = new JsonLogStage(encoder);
                }
                // One hour is 3600 × 1000 = 3,600,000 ms.
                config.expireMs = 3600 * 1000;
                CacheFileManager.sendPending(config);
            }
        } catch (Throwable e) {
            // Catching Throwable keeps any error from escaping run.
            Logger.logError("lg", "pul", e);
        }
    }
}
