/*
 * Binding for its layout that adds nothing of its own and passes the component and root straight
 * to PlainBindingImpl.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ConnectionAttendeeListPageBindingImpl extends PlainBindingImpl {
    public ConnectionAttendeeListPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
