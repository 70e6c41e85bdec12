/*
 * Holds a default constant; loading the class constructs a Handler on the loading thread.
 */
package location.client;

import android.os.Handler;

/**
 * 该类描述应用层常量取值
 */
public final class LocationConstants {

    public static final int DEFAULT_VALUE = 0;

    static {
        // 在类加载所在线程上创建Handler，结果不保存
        new Handler();
    }

}
