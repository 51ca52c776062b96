/*
 * Connects the page_profile_step2 layout's views to the fields of its binding base class without
 * binding any data. mapBindings fills a 19-slot array: slot 0 is the SmartRefreshLayout root, and
 * slots 1 to 18 are the views listed in sViewsWithIds. The constructor casts those slots and hands
 * them to the base class in its parameter order. With no variables or observed fields, a rebind
 * only clears the single dirty flag.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class PageProfileStep2BindingImpl extends PageProfileStep2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID gets a fixed slot that the constructor reads by number, so a slot here and its
        // cast there must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relativeLayout, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.header_button_layout, 3);
        sViewsWithIds.put(R.id.btn_link, 4);
        sViewsWithIds.put(com.ixrodex.warnermedia.R.id.btn_update, 5);
        sViewsWithIds.put(R.id.textView3, 6);
        sViewsWithIds.put(R.id.layout_input, 7);
        sViewsWithIds.put(R.id.edt_firstName, 8);
        sViewsWithIds.put(R.id.edt_lastName, 9);
        sViewsWithIds.put(R.id.edt_job, 10);
        sViewsWithIds.put(R.id.edt_company, 11);
        sViewsWithIds.put(R.id.edt_building, 12);
        sViewsWithIds.put(R.id.edt_phone, 13);
        sViewsWithIds.put(R.id.block_shareLc, 14);
        sViewsWithIds.put(R.id.switch_shareLc, 15);
        sViewsWithIds.put(R.id.forgotPwd, 16);
        sViewsWithIds.put(R.id.btn_submit, 17);
        sViewsWithIds.put(R.id.linearLayout, 18);
    }
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

public PageProfileStep2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 slots: the root plus the 18 views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
}
private PageProfileStep2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.ixrodex.widget.AvatarView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (com.ixrodex.widget.CButton) bindings[4]
            , (com.ixrodex.widget.CButton) bindings[17]
            , (com.ixrodex.widget.CButton) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (com.ixrodex.widget.CButton) bindings[16]
            , (com.v6.widget.PercentLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.cyrozo.ixrodex.widget.VerSionView) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
    this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
    // Only the root's tag is cleared here; the other views are reached through the ID map.
    this.refreshLayout.setTag(null);
    setRootTag(root);
    // Sets flag 0x1, so hasPendingBindings reports true until the first executeBindings.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x1L;
    }
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step and ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
