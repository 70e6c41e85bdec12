/*
 * Picks one device-identifier provider and caches it in a static field, and also offers cached
 * resource-ID lookup, an argument check and a Gson ObjectConstructor for concurrent sorted maps.
 * getRomInstance tests Build manufacturer, brand and display strings plus a few system properties
 * against vendor rules in a fixed order. It then falls back through generic providers until one
 * reports isSupported, and later calls return the cached choice unchanged.
 */
package rom;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentSkipListMap;

import deviceid.DeviceIdProvider;

import vendorid.AsusIdProvider;
import vendorid.BackupIdProvider;
import vendorid.CoolpadIdProvider;
import vendorid.DefaultIdProvider;
import vendorid.FreemeIdProvider;
import vendorid.HonorIdProvider;
import vendorid.HuaweiIdProvider;
import vendorid.LenovoIdProvider;
import vendorid.NubiaIdProvider;
import vendorid.OppoBackupIdProvider;
import vendorid.OppoIdProvider;
import vendorid.SamsungIdProvider;
import vendorid.UiVersionIdProvider;
import vendorid.VivoIdProvider;
import vendorid.XiaomiIdProvider;

import oem.PrizeIdProvider;

import meizu.MeizuIdProvider;

import app.net.OaidProvider;

public final class RomHelper implements ObjectConstructor {

    /**
     * Set by the first call to getRomInstance and returned unchanged by every later call, even one
     * with a different context.
     */
    public static DeviceIdProvider sInstance;
    public static Method method;
    /**
     * Both caches are filled from the first context passed to getResourceId and reused afterwards.
     */
    public static String sPkgName;
    public static Resources sResources;

    public static DeviceIdProvider getRomInstance(Context context) {
        // A non-null context that is not an Application is replaced by its application context
        // before any provider is built; null passes through.
        if (context != null && !(context instanceof Application)) {
            context = context.getApplicationContext();
        }
        if (sInstance != null) {
            return sInstance;
        }
        String manufacturer = Build.MANUFACTURER;
        boolean isLenovo = manufacturer.equalsIgnoreCase("LENOVO") || Build.BRAND.equalsIgnoreCase("LENOVO") || Build.BRAND.equalsIgnoreCase("ZUK");
        boolean isMotorola = manufacturer.equalsIgnoreCase("MOTOROLA") || Build.BRAND.equalsIgnoreCase("MOTOROLA");

        // Rules are tried in a fixed order and the first match wins, so a device matching two
        // rules gets the earlier provider; matching a rule does not yet mean that provider works.
        if (isLenovo || isMotorola) {
            sInstance = new LenovoIdProvider(context);
        } else if (manufacturer.equalsIgnoreCase("MEIZU") || Build.BRAND.equalsIgnoreCase("MEIZU")
                || Build.DISPLAY.toUpperCase().contains("FLYME")) {
            sInstance = new MeizuIdProvider(context);
        } else if (manufacturer.equalsIgnoreCase("NUBIA") || Build.BRAND.equalsIgnoreCase("NUBIA")) {
            sInstance = new NubiaIdProvider(context);
        } else if (manufacturer.equalsIgnoreCase("XIAOMI") || Build.BRAND.equalsIgnoreCase("XIAOMI")
                || Build.BRAND.equalsIgnoreCase("REDMI")
                || !TextUtils.isEmpty(reflect.AppConfig.getSystemProperty("ro.miui.ui.version.name", ""))
                || manufacturer.equalsIgnoreCase("BLACKSHARK") || Build.BRAND.equalsIgnoreCase("BLACKSHARK")) {
            sInstance = new XiaomiIdProvider(context);
        } else if (manufacturer.equalsIgnoreCase("SAMSUNG") || Build.BRAND.equalsIgnoreCase("SAMSUNG")) {
            sInstance = new SamsungIdProvider(context);
        } else if (manufacturer.equalsIgnoreCase("VIVO") || Build.BRAND.equalsIgnoreCase("VIVO")
                || !TextUtils.isEmpty(reflect.AppConfig.getSystemProperty("ro.vivo.os.version", ""))) {
            sInstance = new VivoIdProvider(context);
        } else if (manufacturer.equalsIgnoreCase("ASUS") || Build.BRAND.equalsIgnoreCase("ASUS")) {
            sInstance = new AsusIdProvider(context);
        } else {
            String brand = Build.BRAND;
            // A provider is built for the HONOR brand first; if it reports unsupported, that brand
            // still matches the next rule and gets the other provider.
            HonorIdProvider honorProvider = brand.equalsIgnoreCase("HONOR") ? new HonorIdProvider(context) : null;
            if (honorProvider != null && honorProvider.isSupported()) {
                sInstance = honorProvider;
            } else if (manufacturer.equalsIgnoreCase("HUAWEI") || brand.equalsIgnoreCase("HUAWEI")
                    || brand.equalsIgnoreCase("HONOR")
                    || !TextUtils.isEmpty(reflect.AppConfig.getSystemProperty("ro.build.version.emui", ""))) {
                sInstance = new HuaweiIdProvider(context);
            } else if (manufacturer.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("OPPO")
                    || brand.equalsIgnoreCase("REALME")
                    || !TextUtils.isEmpty(reflect.AppConfig.getSystemProperty("ro.build.version.opporom", ""))
                    || manufacturer.equalsIgnoreCase("ONEPLUS") || brand.equalsIgnoreCase("ONEPLUS")) {
                sInstance = new OppoIdProvider(context);
                // Only this branch swaps to a backup provider within its own rule when the first
                // one is unsupported.
                if (!sInstance.isSupported()) {
                    sInstance = new OppoBackupIdProvider(context);
                }
            } else {
                boolean isCoolpad = false;
                try {
                    // Presence of the package is the test; any exception, including a missing
                    // package or a null context, leaves the flag false.
                    context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0);
                    isCoolpad = true;
                } catch (Exception e) {
                    // package not installed
                }
                if (isCoolpad) {
                    sInstance = new CoolpadIdProvider(context);
                } else if (reflect.AppConfig.getSystemProperty("ro.odm.manufacturer", "").equalsIgnoreCase("PRIZE")) {
                    sInstance = new PrizeIdProvider(context);
                } else if (!TextUtils.isEmpty(reflect.AppConfig.getSystemProperty("ro.build.freeme.label", ""))) {
                    sInstance = new FreemeIdProvider(context);
                } else if (!TextUtils.isEmpty(reflect.AppConfig.getSystemProperty("ro.build.uiversion", ""))) {
                    sInstance = new UiVersionIdProvider(context);
                }
            }
        }
        // sInstance is still null here when no rule matched; a missing or unsupported vendor
        // provider falls through to the generic chain.
        if (sInstance != null && sInstance.isSupported()) {
            return sInstance;
        }
        // no vendor-specific provider works, try the generic ones
        sInstance = new DefaultIdProvider(context);
        // Each generic provider is kept only if supported, but the last is kept without any check,
        // so the method never returns null.
        if (!sInstance.isSupported()) {
            sInstance = new BackupIdProvider(context);
            if (!sInstance.isSupported()) {
                sInstance = new OaidProvider();
            }
        }
        return sInstance;
    }

    public static void checkArgument(boolean b) {
        if (!b) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists; the cached package
     * name is used, so a later context from another package still resolves against the first.
     */
    public static int getResourceId(Context context, String name, String type) {
        if (sResources == null) {
            sResources = context.getResources();
        }
        Resources res = sResources;
        if (sPkgName == null) {
            sPkgName = context.getPackageName();
        }
        return res.getIdentifier(name, type, sPkgName);
    }

    public static int getDrawableId(Context context, String name) {
        return getResourceId(context, name, "drawable");
    }


    @Override
    public Object construct() {
        return new ConcurrentSkipListMap();
    }
}
