package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for V6DigitalScoreHeader that adds no views or variables and passes its component and
 * root view to PlainBindingImpl.
 */
public class V6DigitalScoreHeaderBindingImpl extends PlainBindingImpl {
    public V6DigitalScoreHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
