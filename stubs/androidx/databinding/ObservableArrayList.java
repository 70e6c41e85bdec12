/*
 * Each mutating override first calls the ArrayList method, then reports a {start, count} range
 * through one registry, which is created on the first listener. Nothing is sent when there is no
 * listener yet or when the count is zero, so an empty addAll or a clear of an empty list stays
 * silent. remove(Object) reports through remove(int).
 */
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the data-binding runtime's ObservableArrayList: an ArrayList that tells its
 * OnListChangedCallbacks which range was inserted, changed or removed.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {
    private static final int CHANGED = 0, INSERTED = 1, REMOVED = 2;
    private transient CallbackRegistry<OnListChangedCallback, ObservableList, int[]> mListeners;

    @Override
    public void addOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        if (mListeners == null) {
            mListeners = new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList sender, int mode, int[] range) {
                    if (mode == INSERTED) {
                        callback.onItemRangeInserted(sender, range[0], range[1]);
                    } else if (mode == REMOVED) {
                        callback.onItemRangeRemoved(sender, range[0], range[1]);
                    } else {
                        callback.onItemRangeChanged(sender, range[0], range[1]);
                    }
                }
            });
        }
        mListeners.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback<? extends ObservableList<T>> listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    private void notify(int mode, int start, int count) {
        if (mListeners != null && count > 0) {
            mListeners.notifyCallbacks(this, mode, new int[] {start, count});
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notify(INSERTED, size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notify(INSERTED, index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        notify(INSERTED, start, size() - start);
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean added = super.addAll(index, collection);
        notify(INSERTED, index, collection.size());
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        notify(REMOVED, 0, oldSize);
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notify(REMOVED, index, 1);
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        notify(CHANGED, index, 1);
        return old;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        notify(REMOVED, fromIndex, toIndex - fromIndex);
    }
}
