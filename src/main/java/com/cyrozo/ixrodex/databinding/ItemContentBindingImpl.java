/*
 * Binds a news list row: it finds eight views by id, accepts one variable, a NewsItem, and on
 * rebind writes that item's title into the title view. Setting the item or invalidating sets a
 * single dirty flag and requests a rebind. executeBindings clears the flag under the lock before
 * applying it, so several requests made before it runs produce one bind.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class ItemContentBindingImpl extends ItemContentBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is unused here, so
     * eight ids need nine slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_type, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.chk_like, 4);
        sViewsWithIds.put(R.id.tv_like, 5);
        sViewsWithIds.put(R.id.layout_save, 6);
        sViewsWithIds.put(R.id.layout_like, 7);
        sViewsWithIds.put(R.id.layout_share, 8);
    }

    /**
     * Starts at 1 so a new binding counts as pending; only 1 and 0 are ever stored.
     */
    private long mDirtyFlags = 1L;

    public ItemContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]);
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
        // Only variable id 7 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (7 == variableId) {
            setData((com.v6.data.response.NewsItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(@Nullable com.v6.data.response.NewsItem data) {
        this.mData = data;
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
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        com.v6.data.response.NewsItem data = mData;
        // A null item clears the title rather than skipping it; the other seven views are not
        // written here.
        if (this.tvTitle != null) androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, data != null ? data.title : null);
    }
}
