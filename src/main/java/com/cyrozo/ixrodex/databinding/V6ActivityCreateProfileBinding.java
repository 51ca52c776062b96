/*
 * Declares the avatar, the import link, eight text fields and the next button of the
 * v6_activity_create_profile layout, along with one bindable RegisterVm. Bindings for that layout
 * are created through the default component. The constructor stores the views, setVm is left
 * abstract for the concrete binding, and getVm returns the stored field.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.R;

/**
 * The guest registration form, bound two-way to RegisterVm.
 */
public abstract class V6ActivityCreateProfileBinding extends ViewDataBinding {

    /**
     * Shows the profile image; the concrete binding refreshes it from the view model on each
     * rebind.
     */
    @NonNull
    public final com.ixrodex.widget.AvatarView updateMyAvatar;

    @NonNull
    public final android.widget.TextView importFromLinkedIn;

    @NonNull
    public final android.widget.EditText edtFirstName;

    @NonNull
    public final android.widget.EditText edtLastName;

    @NonNull
    public final android.widget.EditText edtEmail;

    @NonNull
    public final android.widget.EditText edtPhone;

    @NonNull
    public final android.widget.EditText edtCompany;

    @NonNull
    public final android.widget.EditText edtTitle;

    /**
     * The first of the two password fields; each one has its own field in the view model.
     */
    @NonNull
    public final android.widget.EditText edtPwd1;

    @NonNull
    public final android.widget.EditText edtPwd2;

    @NonNull
    public final com.ixrodex.widget.CButton btnNext;

    @Bindable
    protected com.v6.ui.guest.RegisterVm mVm;

    /**
     * Eight of the parameters are EditText, so their order must follow the field order exactly;
     * swapping two would put one value in another's box with no compile error.
     */
    protected V6ActivityCreateProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixrodex.widget.AvatarView updateMyAvatar, android.widget.TextView importFromLinkedIn, android.widget.EditText edtFirstName, android.widget.EditText edtLastName, android.widget.EditText edtEmail, android.widget.EditText edtPhone, android.widget.EditText edtCompany, android.widget.EditText edtTitle, android.widget.EditText edtPwd1, android.widget.EditText edtPwd2, com.ixrodex.widget.CButton btnNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.updateMyAvatar = updateMyAvatar;
        this.importFromLinkedIn = importFromLinkedIn;
        this.edtFirstName = edtFirstName;
        this.edtLastName = edtLastName;
        this.edtEmail = edtEmail;
        this.edtPhone = edtPhone;
        this.edtCompany = edtCompany;
        this.edtTitle = edtTitle;
        this.edtPwd1 = edtPwd1;
        this.edtPwd2 = edtPwd2;
        this.btnNext = btnNext;
    }

    /**
     * getVm reads mVm, so an implementation must store the view model there before the getter can
     * return it.
     */
    public abstract void setVm(@Nullable com.v6.ui.guest.RegisterVm vm);

    @Nullable
    public com.v6.ui.guest.RegisterVm getVm() {
        return mVm;
    }

    @NonNull
    public static V6ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates v6_activity_create_profile under the given parent and returns its binding; it
        // attaches only when attachToRoot is true.
        return ViewDataBinding.<V6ActivityCreateProfileBinding>inflateInternal(inflater, R.layout.v6_activity_create_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V6ActivityCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<V6ActivityCreateProfileBinding>inflateInternal(inflater, R.layout.v6_activity_create_profile, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static V6ActivityCreateProfileBinding bind(@NonNull View view) {
        return (V6ActivityCreateProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.v6_activity_create_profile);
    }
}
