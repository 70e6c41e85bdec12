package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 框架中常用的通用工具类
 */
public final class ViewUtils {

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 在主线程执行某个任务
     *
     * @param task 需要执行的任务
     */
    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs before this method returns. From other threads it runs
        // later, in posting order.
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (isMainThread) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    /**
     * 像素转 dp
     *
     * @param context 上下文
     * @param value   原始数据（像素值）
     * @return 转换 dp 后的值
     */
    public static int pxToDp(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // A density of zero or less is treated as 1 to avoid dividing by it. Adding 0.5 rounds
        // half up, e.g. 31.5px at density 3 gives 11.
        return (int) (value / (scale <= 0 ? 1 : scale) + 0.5f);
    }

    /**
     * dp 转像素
     *
     * @param context 上下文
     * @param value   原始数据（dp 值）
     * @return 转换像素后的值
     */
    public static float dpToPx(Context context, float value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // No rounding offset, so float callers and negative values get the exact size, e.g. 10dp
        // at density 2.0 gives 20.
        return value * scale;
    }

    /**
     * 字符串形式的 dp 值转像素，无法解析时按 0 处理
     *
     * @param context 上下文
     * @param value   原始数据（dp 值）
     * @return 转换像素后的值
     */
    public static float stringToDp(Context context, String value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        float result = 0f;
        try {
            result = Float.parseFloat(value);
        } catch (NumberFormatException e) {


        }
        // When parsing fails the result is 0.
        return result * scale;
    }

    /**
     * 图片模糊效果处理
     *
     * @param ctx        上下文
     * @param coverImage 原始图片
     * @param radius     模糊半径
     * @return 模糊处理后的图片，失败时返回 null
     */
    public static Bitmap blurBitmap(Context ctx, Bitmap coverImage, int radius) {
        RenderScript renderScript = null;
        try {
            // Android 8.0 以下不做处理
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return null;
            }

            // Blurs a copy scaled to 20%, which is cheaper and widens the blur relative to the
            // original. The result stays at that size, e.g. 1000x500 gives 200x100. A dimension
            // under 3px rounds to 0, so creation fails and null is returned.
            float scaleFactor = 0.2f;
            int width = Math.round(coverImage.getWidth() * scaleFactor);
            int height = Math.round(coverImage.getHeight() * scaleFactor);
            coverImage = Bitmap.createScaledBitmap(coverImage, width, height, false);
            Bitmap blurBitmap = Bitmap.createBitmap(coverImage);
            renderScript = RenderScript.create(ctx);
            if (renderScript == null) {
                return null;
            }
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation coverAllocation = Allocation.createFromBitmap(renderScript, coverImage);
            Allocation blurAllocation = Allocation.createFromBitmap(renderScript, blurBitmap);
            // ScriptIntrinsicBlur accepts only radii in (0, 25]. Other values throw, and the catch
            // then returns null.
            intrinsicBlur.setRadius(radius);
            intrinsicBlur.setInput(coverAllocation);
            intrinsicBlur.forEach(blurAllocation);
            blurAllocation.copyTo(blurBitmap);
            return blurBitmap;
        } catch (Throwable e) {

            e.printStackTrace();
            return null;
        } finally {
            // Destroying the context also frees the script and allocations made on it.
            if (renderScript != null) {
                renderScript.destroy();
            }
        }
    }

}
