package androidx.databinding;

import androidx.annotation.Nullable;

/**
 * Stand-in for the data-binding runtime's ObservableField: a value holder that notifies its
 * callbacks (property id 0) when a different value is set.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    @Nullable
    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
