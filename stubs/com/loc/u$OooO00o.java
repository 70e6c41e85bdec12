/*
 * Stand-in for the location SDK's privacy state submission (com.loc.u$OooO00o, not served):
 * stores a changed privacy state, and after a withdrawn agreement deletes the SDK's data.
 */
package com.loc;

import android.content.Context;

import org.json.JSONObject;

public final class u$OooO00o implements Runnable {
    private final Context context;
    private final boolean clear;
    private final long version;
    private final JSONObject state;

    public u$OooO00o(Context context, boolean clear, long version, JSONObject state) {
        this.context = context;
        this.clear = clear;
        this.version = version;
        this.state = state;
    }

    @Override
    public void run() {
        try {
            u.save(context, version, state);
            if (clear) {
                new app.data.CacheCleaner((com.elnevio.fororderingtakeoutfood.app.MyApplication) context).run();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
