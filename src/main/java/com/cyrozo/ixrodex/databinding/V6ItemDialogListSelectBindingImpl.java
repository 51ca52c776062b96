/*
 * Binding for a layout with no variables: it passes the component and root view to
 * PlainBindingImpl, whose binding steps do nothing.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ItemDialogListSelectBindingImpl extends PlainBindingImpl {
    public V6ItemDialogListSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
