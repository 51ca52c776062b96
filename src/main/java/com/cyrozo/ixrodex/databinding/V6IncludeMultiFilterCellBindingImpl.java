/*
 * Binding for V6IncludeMultiFilterCell that forwards to PlainBindingImpl from either one root view
 * or an array of roots.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6IncludeMultiFilterCellBindingImpl extends PlainBindingImpl {
    public V6IncludeMultiFilterCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Uses only the first root, so the array must hold at least one element.
     */
    public V6IncludeMultiFilterCellBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0]);
    }
}
