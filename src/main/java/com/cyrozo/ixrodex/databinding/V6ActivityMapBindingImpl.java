/*
 * Adds nothing to PlainBindingImpl: setVariable rejects every id and executeBindings writes no
 * view.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ActivityMapBindingImpl extends PlainBindingImpl {
    public V6ActivityMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
