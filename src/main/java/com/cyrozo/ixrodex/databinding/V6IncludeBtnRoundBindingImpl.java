package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for V6IncludeBtnRound that adds no views or variables and passes its component and root
 * to PlainBindingImpl.
 */
public class V6IncludeBtnRoundBindingImpl extends PlainBindingImpl {
    public V6IncludeBtnRoundBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
