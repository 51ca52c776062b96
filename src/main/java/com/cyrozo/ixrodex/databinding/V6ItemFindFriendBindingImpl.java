/*
 * Binding of a layout without variables; the constructor only forwards component and root view to
 * PlainBindingImpl, which binds nothing.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ItemFindFriendBindingImpl extends PlainBindingImpl {
    public V6ItemFindFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
