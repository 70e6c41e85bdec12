/*
 * Generated bindings extend this class: it maps tagged views into slots, keeps one registration
 * per observed field, and reruns executeBindings on the main thread after a change or a set
 * variable.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the data-binding runtime's ViewDataBinding (androidx.databinding:databinding-runtime
 * is not served). The binding classes of the app extend it: it maps the inflated view tree into
 * slots (root tag {@code layout/<name>_0}, {@code binding_N} tags, ids, included layouts), keeps
 * the LiveData and Observable registrations of each binding, and re-runs executeBindings on the
 * main thread when one of them changes or a variable is set.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Registration[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs the bindings whether or not the root is attached to a window, whereas the runtime, from
     * API 19, waits until the root is reattached.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new Registration[localFieldCount];
    }

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** The binding that the root view carries (see setRootTag), or null. */
    @Nullable
    static ViewDataBinding getBinding(@Nullable View view) {
        // Reads the binding from the view's plain tag, whereas the runtime keeps it under the
        // keyed tag R.id.dataBinding, so here setRootTag replaces whatever plain tag the root had.
        Object tag = view == null ? null : view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    /** Marks root as bound: mapBindings of an outer layout skips it, DataBindingUtil.bind finds it. */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** An included binding hands its rebinds to the binding of the layout that includes it. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * LiveData are observed only with an owner, and only while it is started; a rebind requested
     * before the start runs when the owner starts.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                // This lambda holds the binding strongly through the owner's lifecycle, whereas
                // the runtime's start listener holds it through a weak reference.
                mOnStartListener = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (Registration registration : mLocalFieldObservers) {
            if (registration != null) {
                registration.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Runs executeBindings now if anything is dirty (an included binding asks its container). */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules one executePendingBindings on the main thread (once, however often it is asked). */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Always posts to a main-looper Handler, whereas the runtime, from API 16, schedules the
        // rebind as a Choreographer frame callback.
        mUIThreadHandler.post(mRebindRunnable);
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            // observe() hands over the current value at once; executeBindings has just read it
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Observes observable in slot localFieldId (replacing what the slot held); null clears the slot. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, 0);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList<?> observable) {
        return updateRegistration(localFieldId, observable, 1);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        mInLiveDataRegisterObserver = true;
        try {
            return updateRegistration(localFieldId, observable, 2);
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    private boolean updateRegistration(int localFieldId, Object observable, int kind) {
        Registration current = mLocalFieldObservers[localFieldId];
        if (current != null && current.target == observable) {
            return false;
        }
        if (current != null) {
            current.unregister();
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return current != null;
        }
        Registration registration = new Registration(this, localFieldId, observable, kind);
        mLocalFieldObservers[localFieldId] = registration;
        registration.register(mLifecycleOwner);
        return true;
    }

    /**
     * Maps the views under root into numBindings slots: the root by its {@code layout/<name>_N}
     * tag, other views by their {@code binding_N} tag or, failing that, by id through
     * viewsWithIds; an included layout's root (a direct child of the view whose slot includes
     * lists it) is bound to its own binding, which fills the slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && tagText.startsWith("layout")) {
            // A suffix that is not all digits throws NumberFormatException here, whereas the
            // runtime checks the suffix first and leaves such a root to the id lookup.
            index = Integer.parseInt(tagText.substring(tagText.lastIndexOf('_') + 1));
        } else if (tagText.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagText.substring(BINDING_TAG_PREFIX.length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 ? includes.layouts[index] : null;
        int nextInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Object childTag = child.getTag();
            if (includedNames != null && childTag instanceof String
                    && ((String) childTag).startsWith("layout/") && ((String) childTag).endsWith("_0")) {
                String name = ((String) childTag).substring(7, ((String) childTag).length() - 2);
                int j = nextInclude;
                while (j < includedNames.length && !includedNames[j].equals(name)) {
                    j++;
                }
                if (j < includedNames.length) {
                    // Only this one child is bound, whereas the runtime, when an included merge
                    // layout puts several sibling roots here, binds the whole run of matching
                    // siblings as one binding.
                    bindings[includes.indexes[index][j]] =
                            DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][j]);
                    nextInclude = j + 1;
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return ContextCompat.getColor(view.getContext(), resourceId);
    }

    /** Which slots of a layout include other layouts: by slot, the names, target slots and ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * One observed slot: forwards the target's changes to onFieldChange (LiveData with field id 0,
     * an Observable with its property id, a list with 0). Holds its binding weakly, as the
     * observable usually lives longer (a view model).
     */
    private static final class Registration extends Observable.OnPropertyChangedCallback
            implements Observer<Object> {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Object target;
        final int kind;
        private ObservableList.OnListChangedCallback<ObservableList<Object>> listCallback;
        private LifecycleOwner owner;

        Registration(ViewDataBinding binding, int localFieldId, Object target, int kind) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
            this.kind = kind;
        }

        @SuppressWarnings("unchecked")
        void register(LifecycleOwner lifecycleOwner) {
            if (kind == 0) {
                ((Observable) target).addOnPropertyChangedCallback(this);
            } else if (kind == 1) {
                listCallback = new ObservableList.OnListChangedCallback<ObservableList<Object>>() {
                    @Override public void onChanged(ObservableList<Object> sender) { changed(0); }
                    @Override public void onItemRangeChanged(ObservableList<Object> s, int a, int b) { changed(0); }
                    @Override public void onItemRangeInserted(ObservableList<Object> s, int a, int b) { changed(0); }
                    @Override public void onItemRangeMoved(ObservableList<Object> s, int a, int b, int c) { changed(0); }
                    @Override public void onItemRangeRemoved(ObservableList<Object> s, int a, int b) { changed(0); }
                };
                ((ObservableList<Object>) target).addOnListChangedCallback(listCallback);
            } else {
                setLifecycleOwner(lifecycleOwner);
            }
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (kind == 0) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else if (kind == 1) {
                ((ObservableList<Object>) target).removeOnListChangedCallback(listCallback);
            } else {
                ((LiveData<Object>) target).removeObserver(this);
            }
        }

        @SuppressWarnings("unchecked")
        void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            if (kind != 2) {
                return;
            }
            LiveData<Object> liveData = (LiveData<Object>) target;
            if (owner != null) {
                liveData.removeObserver(this);
            }
            owner = lifecycleOwner;
            if (lifecycleOwner != null) {
                liveData.observe(lifecycleOwner, this);
            }
        }

        private void changed(int fieldId) {
            ViewDataBinding b = binding.get();
            if (b == null) {
                unregister();
            } else if (b.mLocalFieldObservers[localFieldId] == this) {
                b.handleFieldChange(localFieldId, target, fieldId);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            changed(propertyId);
        }

        @Override
        public void onChanged(Object value) {
            changed(0);
        }
    }
}
