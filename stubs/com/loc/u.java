/*
 * Stand-in for the location SDK's privacy state (com.loc.u, an obfuscated class of the AMap
 * location SDK, not served). Whether the app's privacy dialog was shown, whether its policy names
 * the location SDK, and whether the user agreed: LocationClient refuses to start unless all three
 * are yes. The app states them with updatePrivacyShow / updatePrivacyAgree; the state is kept in
 * the preferences "loc_privacy" (written by u$OooO00o when LocationClient submits a change).
 */
package com.loc;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

public final class u {
    public enum d { DidShow, Unknow, NotShow; public int a() { return ordinal() == 0 ? 1 : ordinal() == 1 ? -1 : 0; } }
    public enum b { DidContain, Unknow, NotContain; public int a() { return ordinal() == 0 ? 1 : ordinal() == 1 ? -1 : 0; } }
    public enum a_2 { DidAgree, Unknow, NotAgree; public int a() { return ordinal() == 0 ? 1 : ordinal() == 1 ? -1 : 0; } }

    /** The result codes of the checks; a() is the number reported with them. */
    public enum c {
        ShowUnknowCode(2001), ShowNoShowCode(2002), InfoUnknowCode(2003), InfoNotContainCode(2004),
        AgreeUnknowCode(2005), AgreeNotAgreeCode(2006), InvaildUserKeyCode(2007), SuccessCode(0), IllegalArgument(2008);
        private final int code;
        c(int code) { this.code = code; }
        public int a() { return code; }
    }

    public static final String PREFS = "loc_privacy";

    public static volatile d privacyShow = d.Unknow;
    public static volatile b privacyInfo = b.Unknow;
    public static volatile a_2 privacyAgree = a_2.Unknow;
    public static long showTime, agreeTime;
    public static boolean show2SDK, agree2SDK;
    public static String show2SDKVer = "", agree2SDKVer = "";
    /** The state's version, and the last version submitted. */
    public static volatile long stateVersion, submittedVersion;
    public static volatile boolean loaded;
    /** Set when the user withdrew the agreement: the SDK's cached data is deleted. */
    public static volatile boolean agreementWithdrawn;

    /** Loads the stored state. */
    public static synchronized void load(Context context) {
        try {
            String text = context.getSharedPreferences(PREFS, 0).getString("state", null);
            loaded = true;
            if (text == null) {
                return;
            }
            JSONObject state = new JSONObject(text);
            privacyInfo = b.values()[index(state.optInt("privacyInfo"))];
            privacyShow = d.values()[index(state.optInt("privacyShow"))];
            privacyAgree = a_2.values()[index(state.optInt("privacyAgree"))];
            showTime = state.optLong("showTime");
            agreeTime = state.optLong("agreeTime");
            stateVersion = submittedVersion = state.optLong("version");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static int index(int code) {
        return code == 1 ? 0 : code == -1 ? 1 : 2;
    }

    /** The app's privacy dialog: whether its policy names the location SDK, whether it was shown. */
    public static synchronized void updatePrivacyShow(Context context, boolean contains, boolean shown) {
        if (!loaded) load(context);
        privacyInfo = contains ? b.DidContain : b.NotContain;
        privacyShow = shown ? d.DidShow : d.NotShow;
        showTime = System.currentTimeMillis();
        show2SDK = true;
        show2SDKVer = app.data.Constants.version;
        stateVersion++;
    }

    /** Whether the user agreed to the app's privacy policy; withdrawing it deletes the SDK's data. */
    public static synchronized void updatePrivacyAgree(Context context, boolean agreed) {
        if (!loaded) load(context);
        if (!agreed && privacyAgree == a_2.DidAgree) {
            agreementWithdrawn = true;
        }
        privacyAgree = agreed ? a_2.DidAgree : a_2.NotAgree;
        agreeTime = System.currentTimeMillis();
        agree2SDK = true;
        agree2SDKVer = app.data.Constants.version;
        stateVersion++;
    }

    /** The SDK's cache directory. */
    public static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "loc");
    }

    public static Iterable<File> listFiles(File dir) {
        File[] files = dir.listFiles();
        return files == null ? Collections.<File>emptyList() : Arrays.asList(files);
    }

    /** Deletes one entry of the cache directory. */
    public static void deleteCacheEntry(Context context, String name) {
        delete(new File(cacheDir(context), name));
    }

    private static void delete(File file) {
        for (File child : listFiles(file)) {
            delete(child);
        }
        file.delete();
    }

    /** Deletes the stored last location. */
    public static void deleteLastLocation(Context context) {
        context.deleteDatabase("alsn20170807.db");
        app.data.LastLocationManager.lastFix = null;
        app.data.LastLocationManager.dbStore = null;
    }

    static void save(Context context, long version, JSONObject state) throws Exception {
        state.put("version", version);
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, 0).edit();
        editor.putString("state", state.toString()).commit();
    }
}
