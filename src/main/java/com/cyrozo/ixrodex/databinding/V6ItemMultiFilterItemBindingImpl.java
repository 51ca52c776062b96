package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for V6ItemMultiFilterItem that adds no views or variables and passes its component and
 * root to PlainBindingImpl.
 */
public class V6ItemMultiFilterItemBindingImpl extends PlainBindingImpl {
    public V6ItemMultiFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
