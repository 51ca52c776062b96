/*
 * Binding for V6ActivityWithTitle that adds no fields or logic and hands its component and root
 * view to PlainBindingImpl.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ActivityWithTitleBindingImpl extends PlainBindingImpl {
    public V6ActivityWithTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
