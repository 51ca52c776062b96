/*
 * Concrete binding for the dialog list layout. The constructor maps the view tree into a two-slot
 * array, takes the RecyclerView from slot 1 and calls invalidateAll. setBuilder and invalidateAll
 * set mDirtyFlags to 1 under the object lock and request a rebind, and executeBindings sets it
 * back to 0. The builder is stored but not written to any view, so the flag records only whether a
 * pass is pending.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class V6DialogListSelectBindingImpl extends V6DialogListSelectBinding {

    /**
     * Maps R.id.content to slot 1 of the array that mapBindings fills; this must match the index
     * the private constructor reads.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 1);
    }

    /**
     * Starts at 1, so a new binding reports pending work before its first executeBindings runs.
     */
    private long mDirtyFlags = 1L;

    public V6DialogListSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots, and only index 1, the RecyclerView, is read afterwards.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private V6DialogListSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which is why onFieldChange can return
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 4 is accepted, the same id setBuilder passes to notifyPropertyChanged. Any other
        // id returns false so the caller knows this binding has no such variable. An object that
        // is not a CenterPickerBuilder makes the cast throw.
        if (4 == variableId) {
            setBuilder((com.v6.widget.select.CenterPickerBuilder) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setBuilder(@Nullable com.v6.widget.select.CenterPickerBuilder builder) {
        this.mBuilder = builder;
        // The flag is set before notifying and requesting the rebind, so the pass those calls
        // trigger sees pending work.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Returns early when nothing is dirty. Otherwise it clears the flag inside the lock,
            // so a setter that runs during the pass marks the binding dirty again.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
    }
}
