/*
 * Concrete binding for view_login_input that finds the five views by id and then keeps only a
 * dirty flag, because it has no variables and no observed fields. Construction maps ids to binding
 * slots, passes the found views to the parent, tags the root and schedules a first rebind.
 * executeBindings then only clears the flag. mDirtyFlags is read and written under the instance
 * lock, so rebinds requested from different threads see a consistent value.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class ViewLoginInputBindingImpl extends ViewLoginInputBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 5 match the
     * casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.btn_submit, 2);
        sViewsWithIds.put(R.id.error_body, 3);
        sViewsWithIds.put(R.id.error_text, 4);
        sViewsWithIds.put(R.id.link, 5);
    }

    /**
     * Starts at 1, so hasPendingBindings reports true until the first executeBindings runs.
     */
    private long mDirtyFlags = 1L;

    public ViewLoginInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 6 slots because the highest slot index used is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ViewLoginInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (com.ixrodex.widget.CButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]);
        // Tagging the root lets DataBindingUtil.getBinding on that view find this binding.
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

    /**
     * There are no variables, so every id is rejected, and false tells the caller nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so this only marks the pending work as done.
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
    }
}
