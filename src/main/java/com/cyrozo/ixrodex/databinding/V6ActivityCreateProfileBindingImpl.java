/*
 * Binds the registration form in both directions. Each rebind copies eight observable strings of
 * the view model into the text fields and the profile image into the avatar, while a watcher on
 * each field copies typed text back. A change in any registered field sets the single dirty flag,
 * and because onFieldChange returns true, ViewDataBinding requests a rebind.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cyrozo.ixrodex.R;

public class V6ActivityCreateProfileBindingImpl extends V6ActivityCreateProfileBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.update_my_avatar, 1);
        sViewsWithIds.put(R.id.import_from_linked_in, 2);
        sViewsWithIds.put(R.id.edt_first_name, 3);
        sViewsWithIds.put(R.id.edt_last_name, 4);
        sViewsWithIds.put(R.id.edt_email, 5);
        sViewsWithIds.put(R.id.edt_phone, 6);
        sViewsWithIds.put(R.id.edt_company, 7);
        sViewsWithIds.put(R.id.edt_title, 8);
        sViewsWithIds.put(R.id.edt_pwd1, 9);
        sViewsWithIds.put(R.id.edt_pwd2, 10);
        sViewsWithIds.put(R.id.btn_next, 11);
    }

    private long mDirtyFlags = 1L;

    public V6ActivityCreateProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private V6ActivityCreateProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine local fields are observed: ids 0 to 7 for the text fields, in bindField order, and
        // id 8 for profileImage.
        super(bindingComponent, root, 9
            , (com.ixrodex.widget.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (com.ixrodex.widget.CButton) bindings[11]);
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
        // Only variable id 51 maps to the view model; any other id returns false.
        if (51 == variableId) {
            setVm((com.v6.ui.guest.RegisterVm) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.v6.ui.guest.RegisterVm vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    /**
     * Every field id marks the whole binding dirty, so one change rebinds all eight fields and the
     * avatar.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) return;
            mDirtyFlags = 0;
        }
        com.v6.ui.guest.RegisterVm vm = mVm;
        // With no view model the views keep their last text, and earlier registrations stay in
        // place.
        if (vm == null) return;
        bindField(this.edtFirstName, vm.firstName, 0);
        bindField(this.edtLastName, vm.lastName, 1);
        bindField(this.edtEmail, vm.email, 2);
        bindField(this.edtPhone, vm.phone, 3);
        bindField(this.edtCompany, vm.company, 4);
        bindField(this.edtTitle, vm.title, 5);
        bindField(this.edtPwd1, vm.password1, 6);
        bindField(this.edtPwd2, vm.password2, 7);
        updateRegistration(8, vm.profileImage);
        com.v6.ui.guest.CreateProfileActivity.setAvatar(this.updateMyAvatar, vm.profileImage.get());
    }

    /**
     * Holds the views that already have a watcher; without it, each rebind would add another
     * listener.
     */
    private final java.util.Set<android.widget.EditText> mWatched = new java.util.HashSet<>();

    /**
     * Holds the field each view currently writes to, so when the view model is replaced the
     * existing watchers follow it without new ones being added.
     */
    private final java.util.Map<android.widget.EditText, androidx.databinding.ObservableField<String>> mBoundFields = new java.util.HashMap<>();

    /**
     * Shows the field's text and writes what the user types back into the field.
     */
    private void bindField(final android.widget.EditText view, final androidx.databinding.ObservableField<String> field, int localFieldId) {
        // Registered before the null check, so the field is observed even when the view is absent.
        updateRegistration(localFieldId, field);
        if (view == null) return;
        // Typing "Ann" sets the field, which triggers a rebind; this call then finds the text
        // unchanged, and TextViewBindingAdapter leaves the view alone.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(view, field.get());
        mBoundFields.put(view, field);
        if (!mWatched.add(view)) return;
        view.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                com.v6.ui.guest.RegisterVm vm = mVm;
                androidx.databinding.ObservableField<String> current = mBoundFields.get(view);
                // The equality check stops the loop: text that was just set from the field already
                // matches it, so nothing is written back.
                if (vm != null && current != null && !s.toString().equals(current.get())) current.set(s.toString());
            }
        });
    }
}
