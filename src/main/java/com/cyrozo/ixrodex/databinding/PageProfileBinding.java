/*
 * Declares five views of the page_profile layout and two bindable values, a user entity and a
 * location label, and creates bindings for that layout through the default component. The setters
 * are abstract, while the getters read the protected fields directly.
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
 * The first page of the complete-profile flow.
 */
public abstract class PageProfileBinding extends ViewDataBinding {

    @NonNull
    public final com.ixrodex.widget.CButton btnLink;

    @NonNull
    public final android.widget.TextView btnLinkOr;

    @NonNull
    public final com.ixrodex.widget.CButton btnNext;

    @NonNull
    public final com.cyrozo.ixrodex.widget.VerSionView linearLayout;

    @NonNull
    public final android.widget.TextView name;

    /**
     * Read by getUser; it stays null until an implementation of setUser stores a value here.
     */
    @Bindable
    protected com.ixrodex.user.source.entities.UserEntity mUser;

    /**
     * Holds the label that getLocationLabel returns; it is null until something sets it.
     */
    @Bindable
    protected String mLocationLabel;

    /**
     * Both buttons are CButton and both text views are TextView, so the compiler cannot catch a
     * swapped argument; the order has to match the field order exactly.
     */
    protected PageProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, com.ixrodex.widget.CButton btnLink, android.widget.TextView btnLinkOr, com.ixrodex.widget.CButton btnNext, com.cyrozo.ixrodex.widget.VerSionView linearLayout, android.widget.TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLink = btnLink;
        this.btnLinkOr = btnLinkOr;
        this.btnNext = btnNext;
        this.linearLayout = linearLayout;
        this.name = name;
    }

    public abstract void setUser(@Nullable com.ixrodex.user.source.entities.UserEntity user);

    @Nullable
    public com.ixrodex.user.source.entities.UserEntity getUser() {
        return mUser;
    }

    /**
     * Abstract like setUser; getLocationLabel reads mLocationLabel, so an implementation must
     * write that field for the getter to return the new label.
     */
    public abstract void setLocationLabel(@Nullable String locationLabel);

    @Nullable
    public String getLocationLabel() {
        return mLocationLabel;
    }

    @NonNull
    public static PageProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<PageProfileBinding>inflateInternal(inflater, R.layout.page_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PageProfileBinding>inflateInternal(inflater, R.layout.page_profile, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageProfileBinding bind(@NonNull View view) {
        return (PageProfileBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.page_profile);
    }
}
