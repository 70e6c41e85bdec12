/*
 * A task that, when run, passes the name of every file listed under u.cacheDir for the stored
 * application context to u.deleteCacheEntry, then calls u.deleteLastLocation once.
 */
package app.data;

import android.content.Context;

import com.elnevio.fororderingtakeoutfood.app.MyApplication;
import com.loc.u;

import java.io.File;

public final class CacheCleaner extends BaseTask {

    public final Context context;

    public CacheCleaner(MyApplication application) {
        context = application;
    }

    @Override
    public final void run() {
        Context context = this.context;
        for (File file : u.listFiles(u.cacheDir(context))) {
            u.deleteCacheEntry(context, file.getName());
        }
        u.deleteLastLocation(context);
    }
}
