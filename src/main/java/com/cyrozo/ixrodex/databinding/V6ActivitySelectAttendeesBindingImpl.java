/*
 * Binding for V6ActivitySelectAttendees that adds nothing of its own and passes its component and
 * root view to PlainBindingImpl.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ActivitySelectAttendeesBindingImpl extends PlainBindingImpl {
    public V6ActivitySelectAttendeesBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
