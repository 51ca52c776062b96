/*
 * Concrete binding for the attendee row. The constructor maps the view tree into a five-slot array
 * and takes the four views from slots 1 to 4. setData stores the item and sets mDirtyFlags to 1
 * under the lock before requesting a rebind. executeBindings clears the flag and then writes the
 * item's name into the name view.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class V6ItemAttendeeBindingImpl extends V6ItemAttendeeBinding {

    /**
     * Maps each view id to its slot: name 1, sm_block 2, sm_percent 3, sm_lb2 4. These indexes
     * must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.sm_block, 2);
        sViewsWithIds.put(R.id.sm_percent, 3);
        sViewsWithIds.put(R.id.sm_lb2, 4);
    }

    /**
     * Starts at 1, so the first executeBindings after construction always runs.
     */
    private long mDirtyFlags = 1L;

    public V6ItemAttendeeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold indexes 0 to 4, and the constructor reads indexes 1 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private V6ItemAttendeeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because nothing observable is tracked, so onFieldChange can
        // return false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]);
        setRootTag(root);
        // Marks the binding dirty at once, so the name view is written on the first pass even if
        // setData is never called.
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
        // Only id 7 maps to the data variable, matching the id setData passes to
        // notifyPropertyChanged. Any other id returns false. A value that is not an AttendeeItemVo
        // makes the cast throw.
        if (7 == variableId) {
            setData((com.cyrozo.ixrodex.entity.AttendeeItemVo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.cyrozo.ixrodex.entity.AttendeeItemVo data) {
        this.mData = data;
        // The flag is set before notifying and requesting the rebind, so the pass they trigger
        // finds pending work.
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
            // Skips the pass when nothing is dirty. Clearing the flag inside the lock lets a
            // setData that runs during the pass mark the binding dirty again.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        // Reads mData once into a local, so a concurrent setData cannot swap the item between the
        // null check and the read of its name.
        com.cyrozo.ixrodex.entity.AttendeeItemVo data = mData;
        // A null item passes null text to the name view. The other three views are left as they
        // are.
        if (this.name != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, data != null ? data.name : null);
    }
}
