/*
 * Binding for its layout that adds nothing and passes the component and root to PlainBindingImpl.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class FollowersPageBindingImpl extends PlainBindingImpl {
    public FollowersPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
