/*
 * Binding for a page layout that adds nothing of its own; both arguments pass straight through to
 * PlainBindingImpl.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6PageSuggestBindingImpl extends PlainBindingImpl {
    public V6PageSuggestBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
