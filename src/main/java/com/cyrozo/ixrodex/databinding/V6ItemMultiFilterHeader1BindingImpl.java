package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for V6ItemMultiFilterHeader1 that adds no views or variables and passes its component
 * and root to PlainBindingImpl.
 */
public class V6ItemMultiFilterHeader1BindingImpl extends PlainBindingImpl {
    public V6ItemMultiFilterHeader1BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
