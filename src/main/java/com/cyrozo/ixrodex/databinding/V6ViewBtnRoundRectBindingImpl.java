/*
 * Binding for a button view that defers to PlainBindingImpl and accepts either one root view or an
 * array of roots.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ViewBtnRoundRectBindingImpl extends PlainBindingImpl {
    public V6ViewBtnRoundRectBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }

    /**
     * Only roots[0] is used, so an empty array throws ArrayIndexOutOfBoundsException.
     */
    public V6ViewBtnRoundRectBindingImpl(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0]);
    }
}
