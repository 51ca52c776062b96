/*
 * Concrete binding for the test-beacon layout. The constructor finds the ten views by id in the
 * root and passes them to the base class. Because the layout has no variables, a binding pass only
 * clears the dirty flag.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class ActivityTestBeaconBindingImpl extends ActivityTestBeaconBinding {

    /**
     * Maps each view id to its slot in the bindings array, slots 1 to 10; slot 0 is not assigned
     * here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_time_test, 1);
        sViewsWithIds.put(R.id.btn_campaign_test, 2);
        sViewsWithIds.put(R.id.btn_test_notification, 3);
        sViewsWithIds.put(R.id.btn_test_crash, 4);
        sViewsWithIds.put(R.id.btn_remote, 5);
        sViewsWithIds.put(R.id.btn_local, 6);
        sViewsWithIds.put(R.id.custom_uuid, 7);
        sViewsWithIds.put(R.id.custom_minor, 8);
        sViewsWithIds.put(R.id.beacon_output, 9);
        sViewsWithIds.put(R.id.log, 10);
    }

    /**
     * 1 means a binding pass is pending, so a new binding starts dirty.
     */
    private long mDirtyFlags = 1L;

    public ActivityTestBeaconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ActivityTestBeaconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]);
        // Tags the root, so a later bind call on this view can find this binding.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of the flag share the instance lock, so invalidateAll,
        // hasPendingBindings and executeBindings see one consistent value.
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
            // Clearing the flag is the whole pass, because no view takes bound values.
            mDirtyFlags = 0;
        }
    }
}
