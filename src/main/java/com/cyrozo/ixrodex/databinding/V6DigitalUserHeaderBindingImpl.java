package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for V6DigitalUserHeader that adds no views or variables and passes its component and
 * root view to PlainBindingImpl.
 */
public class V6DigitalUserHeaderBindingImpl extends PlainBindingImpl {
    public V6DigitalUserHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
