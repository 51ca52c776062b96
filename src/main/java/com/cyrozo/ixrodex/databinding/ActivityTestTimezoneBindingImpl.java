/*
 * Concrete binding for the time-zone test layout. The constructor finds the nine views by id in
 * the root and passes them to the base class in slot order. Because there are no variables, a
 * binding pass only clears the dirty flag.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class ActivityTestTimezoneBindingImpl extends ActivityTestTimezoneBinding {

    /**
     * Maps each view id to slots 1 to 9 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn1, 1);
        sViewsWithIds.put(R.id.btn2, 2);
        sViewsWithIds.put(R.id.st2, 3);
        sViewsWithIds.put(R.id.tz2, 4);
        sViewsWithIds.put(R.id.input_format, 5);
        sViewsWithIds.put(R.id.out_format, 6);
        sViewsWithIds.put(R.id.source_time, 7);
        // Slot 8 becomes TargetTime2 and slot 9 becomes TagetTime; swapping these would swap the
        // two output fields.
        sViewsWithIds.put(R.id.target_time2, 8);
        sViewsWithIds.put(R.id.taget_time, 9);
    }

    /**
     * 1 means a binding pass is pending, so a new binding starts dirty.
     */
    private long mDirtyFlags = 1L;

    public ActivityTestTimezoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one more than the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ActivityTestTimezoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        // Tags the root, so bind can find this binding later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules the pass that executeBindings carries out.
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
        // With no variables, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return;
            // Clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
