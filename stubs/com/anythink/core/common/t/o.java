package com.anythink.core.common.t;

import android.content.Context;

/**
 * Stand-in for the TopOn ad SDK's resource helper: a(context, name, type) is the id of the app's
 * resource with that name and type, 0 when there is none.
 */
public final class o {
    public static int a(Context context, String name, String defType) {
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }
}
