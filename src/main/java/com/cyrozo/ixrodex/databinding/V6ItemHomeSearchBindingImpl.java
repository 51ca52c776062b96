/*
 * Concrete binding for the home search row. The constructor maps the tree into a four-slot array,
 * takes title, remove and save_time from slots 1 to 3, and marks everything dirty. setData stores
 * the item, sets the dirty flag under the lock and requests a rebind. executeBindings clears the
 * flag and writes the item's title into the title view.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class V6ItemHomeSearchBindingImpl extends V6ItemHomeSearchBinding {

    /**
     * Maps title to slot 1, remove to slot 2 and save_time to slot 3. These indexes must line up
     * with the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.remove, 2);
        sViewsWithIds.put(R.id.save_time, 3);
    }

    /**
     * Starts at 1 so the first pass always runs.
     */
    private long mDirtyFlags = 1L;

    public V6ItemHomeSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover indexes 0 to 3, and indexes 1 to 3 are the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private V6ItemHomeSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, so onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]);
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
        // Only id 7 is the data variable, the same id notifyPropertyChanged receives in setData.
        // Any other id returns false, and a value that is not a NewsItem makes the cast throw.
        if (7 == variableId) {
            setData((com.v6.data.response.NewsItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.v6.data.response.NewsItem data) {
        this.mData = data;
        // The dirty flag is set before the notify and the rebind request, so the resulting pass
        // does not skip.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // An early return when nothing changed. Clearing the flag under the lock means a
            // setData during the pass makes the binding dirty again.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // A local copy keeps the null check and the title read on the same item even if setData
        // runs concurrently.
        com.v6.data.response.NewsItem data = mData;
        // A null item passes null text to the title view. remove and saveTime are left untouched.
        if (this.title != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, data != null ? data.title : null);
    }
}
