// Stand-in for the androidx data-binding runtime (not served by the registry): only the members this app calls.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final View mRoot;
    private final Object[] mObserved;
    private final Object[] mListeners;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                // Runs even while the root view is detached; the real runtime defers the rebind
                // until the root is attached.
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mObserved = new Object[localFieldCount];
        mListeners = new Object[localFieldCount];
    }

    @NonNull
    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    protected void requestRebind() {
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState()
                .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) return;
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Posts a plain main-looper message; the real runtime waits for the next Choreographer
        // frame.
        MAIN.post(mRebindRunnable);
    }

    /**
     * Empty here; the real runtime tags the view with this binding so the binding can be found
     * from the view.
     */
    protected void setRootTag(View view) {
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // No start listener is added, so a rebind dropped by requestRebind while the owner was
        // below STARTED does not run when it starts; the real runtime executes pending bindings on
        // start.
        mLifecycleOwner = owner;
        for (int i = 0; i < mObserved.length; i++) {
            if (mObserved[i] instanceof LiveData) {
                LiveData<?> data = (LiveData<?>) mObserved[i];
                unregisterFrom(i);
                updateLiveDataRegistration(i, data);
            }
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        // The real runtime ignores the value LiveData delivers while its observer is being
        // registered; here that value also requests a rebind.
        if (onFieldChange(localFieldId, object, fieldId)) requestRebind();
    }

    private boolean unregisterFrom(int localFieldId) {
        Object observed = mObserved[localFieldId];
        if (observed == null) return false;
        if (observed instanceof Observable) {
            ((Observable) observed).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) mListeners[localFieldId]);
        } else if (mListeners[localFieldId] != null) {
            ((LiveData<?>) observed).removeObserver((FieldObserver) mListeners[localFieldId]);
        }
        mObserved[localFieldId] = null;
        mListeners[localFieldId] = null;
        return true;
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observable == null) return unregisterFrom(localFieldId);
        if (mObserved[localFieldId] == observable) return false;
        unregisterFrom(localFieldId);
        FieldObserver listener = new FieldObserver(this, localFieldId);
        mObserved[localFieldId] = observable;
        mListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /** LiveData is observed only while a lifecycle owner is set, as with the real runtime. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        if (observable == null) return unregisterFrom(localFieldId);
        if (mObserved[localFieldId] == observable) return false;
        unregisterFrom(localFieldId);
        mObserved[localFieldId] = observable;
        if (mLifecycleOwner != null) {
            FieldObserver listener = new FieldObserver(this, localFieldId);
            mListeners[localFieldId] = listener;
            observable.observe(mLifecycleOwner, listener);
        }
        return true;
    }

    private static class FieldObserver extends Observable.OnPropertyChangedCallback
            implements androidx.lifecycle.Observer<Object> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        private Object mTarget;

        FieldObserver(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding != null) binding.handleFieldChange(mLocalFieldId, sender, propertyId);
            else sender.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onChanged(Object value) {
            ViewDataBinding binding = mBinding.get();
            if (binding != null) binding.handleFieldChange(mLocalFieldId, binding.mObserved[mLocalFieldId], 0);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
                                                                   @Nullable ViewGroup parent, boolean attachToParent,
                                                                   @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Slot 0 is the root (tag "layout/..._0"), tag "binding_N" goes to slot N, other views by id. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        // The includes argument is ignored, so included layouts get no nested binding and their
        // views match only by id, unlike the real runtime.
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagString != null && tagString.startsWith("layout")) {
            index = parseIndex(tagString, tagString.lastIndexOf('_') + 1);
        } else if (tagString != null && tagString.startsWith("binding_")) {
            index = parseIndex(tagString, "binding_".length());
        }
        if (index >= 0) {
            if (bindings[index] == null) bindings[index] = view;
        } else if (view.getId() > 0 && viewsWithIds != null) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) bindings[idIndex] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static float safeUnbox(Float value) {
        return value == null ? 0f : value;
    }

    protected static <T> T getFromList(List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    protected static class IncludedLayouts {
    }
}
