/*
 * Binding for a table row view that passes its component and root straight to PlainBindingImpl and
 * adds nothing.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewCustomPTableRowBindingImpl extends PlainBindingImpl {
    public ViewCustomPTableRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
