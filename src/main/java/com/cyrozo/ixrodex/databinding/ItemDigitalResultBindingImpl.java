/*
 * Reuses PlainBindingImpl for its layout: only the root view is kept and no variable is accepted.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemDigitalResultBindingImpl extends PlainBindingImpl {
    public ItemDigitalResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
