/*
 * Binding for a variable-free layout: PlainBindingImpl receives the component and root view and
 * performs no binding work.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ItemFiterMenuBindingImpl extends PlainBindingImpl {
    public V6ItemFiterMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
