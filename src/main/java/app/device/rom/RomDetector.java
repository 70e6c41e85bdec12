/*
 * Detects the system flavor and reads device values. isEmui tests a version string, then the build
 * brand and manufacturer. readEmuiVersion runs getprop in a child process, and isMiui probes for a
 * class once and caches the answer in miuiChecked and a static flag on d. The class also parses a
 * two-number JSON value into a ScaleXY and reads an OAID through a provider and method held by
 * OaidReflection. The detection and OAID paths catch their exceptions and answer false or null,
 * while parse lets IOException propagate.
 */
package app.device.rom;

import deviceid.OaidReader;

import vendorid.OaidReflection;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.bytedance.dq.net.d;
import com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.CloseUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Locale;

import parser.ValueParser;

import value.ScaleXY;

/**
 * 设备与属性检测器
 */
public final class RomDetector implements OaidReader, ValueParser {

    /** 是否已检查过 MIUI */
    public static boolean miuiChecked;

    public static String emuiVersion = "";

    /**
     * Shared instance for the OaidReader and ValueParser methods, which keep no instance state.
     */
    public static final RomDetector INSTANCE = new RomDetector();

    /**
     * A str of "EmotionUI_10.0" returns true without running getprop. An empty str triggers
     * readEmuiVersion, which can return null, and then only the build fields decide.
     */
    public static boolean isEmui(String str) {
        // 1. 如果 str 为空则读取 EMUI 版本号
        String target = TextUtils.isEmpty(str) ? readEmuiVersion() : str;

        // 2. 核心判断：检查版本号是否以 "emotionui" 开头（忽略大小写）
        if (!TextUtils.isEmpty(target)) {
            if (target.toLowerCase(Locale.getDefault()).startsWith("emotionui")) {
                return true;
            }
        }

        // 3. 兜底判断：检查硬件品牌信息
        try {
            String brand = Build.BRAND;

            // 检查品牌是否为华为
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase(Locale.getDefault()).startsWith("huawei")) {
                return true;
            }

            // 检查制造商是否为华为
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase(Locale.getDefault()).startsWith("huawei")) {
                return true;
            }
        } catch (Throwable th) {
            // 忽略所有异常，返回 false
            return false;
        }

        return false;
    }

    /**
     * Accepts [x, y, ...] or two bare numbers. Each is a percentage scaled by scale, so [50, 200]
     * with scale 2 gives ScaleXY(1.0, 4.0). Extra array elements are skipped.
     */
    @Override
    public Object parse(JsonReader jsonReader, float scale) throws IOException {
        boolean isArray = false;
        if (jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
            isArray = true;
        }
        if (isArray) {
            jsonReader.beginArray();
        }
        // Throws if fewer than two values remain, so a one-element array fails here.
        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        // In the bare-number form, no array was opened, so this loop skips every remaining value
        // of the enclosing container.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        if (isArray) {
            jsonReader.endArray();
        }
        return new ScaleXY((x / 100.0f) * scale, (y / 100.0f) * scale);
    }

    /**
     * Returns null unless OaidReflection holds a provider class, a provider and the getter method.
     * The getter is called with the context and its result is cast to String, and an invoke or
     * cast failure is caught as null.
     */
    @Override
    public String getOaid(Context context) {
        boolean hasProvider;
        if ((OaidReflection.providerClass != null) && (OaidReflection.provider != null)) {
            hasProvider = true;
        } else {hasProvider = false; }
        if (!hasProvider) {
            return null;
        }
        // 通过反射调用厂商接口获取 OAID
        Object provider = OaidReflection.provider;
        Method getOaid = OaidReflection.getOaidMethod;
        if (provider != null && getOaid != null) {
            try {
                return (String) getOaid.invoke(provider, context);
            } catch (Exception unused) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 读取 EMUI 版本号
     *
     * @return EMUI 版本号，读取失败返回 null
     */
    public static String readEmuiVersion() {
        Process process = null;
        BufferedReader reader = null;
        String version = null;
        try {
            // 执行 getprop 命令，读取系统属性
            String command = "getprop " + "ro.build.version.emui";
            process = Runtime.getRuntime().exec(command);

            // 创建输入流阅读器，缓冲区大小 1024 字节
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);

            // 读取执行结果（第一行即为版本号）
            version = reader.readLine();
            // Closed here and again by closeQuietly in finally, and the second close of a
            // BufferedReader has no effect.
            reader.close();
        } catch (Throwable th) {
            // 忽略异常
        } finally {
            // 安全关闭资源
            CloseUtil.closeQuietly(reader);
            // 结束进程，并关闭它的其余流
            if (process != null) {
                process.destroy();
            }
        }
        return version;
    }

    /**
     * 判断当前设备是否为 MIUI 系统
     * 通过检测 miui.os.Build 类是否存在
     *
     * @return true 表示是 MIUI，false 表示不是
     */
    public static boolean isMiui() {
        // 已检查过，直接返回缓存结果
        if (!miuiChecked) {
            try {
                // 尝试加载 MIUI 特有的 Build 类
                Class.forName("miui.os.Build");
                d.OooO00o = true;  // 设置 MIUI 标志
                miuiChecked = true;        // 标记已检查
                return true;
            } catch (Exception ignored) {
                // 加载失败，说明不是 MIUI 系统
                miuiChecked = true;
            }
        }
        // After the first completed probe, later calls skip Class.forName while miuiChecked stays
        // true. A failed probe leaves the flag on d unchanged.
        return d.OooO00o;
    }
}
