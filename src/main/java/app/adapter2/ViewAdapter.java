/*
 * Abstract page source for a pager that creates item views by position and reports the item count
 * and page width. notifyDataSetChanged tells the single observer field first, then every observer
 * registered on observable.
 */
package app.adapter2;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewAdapter {

    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract View instantiateItem(ViewGroup container, int position);
    public abstract int getCount();
    public abstract float getPageWidth();

    public final void notifyDataSetChanged() {
        // The observer read is guarded by the adapter's monitor, but the observable notification
        // runs outside it.
        synchronized (this) {
            DataSetObserver obs = observer;
            if (obs != null) {
                obs.onChanged();
            }
        }
        observable.notifyChanged();
    }
}
