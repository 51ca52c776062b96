package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for V6ItemNotiys that declares nothing of its own and hands its component and root to
 * PlainBindingImpl.
 */
public class V6ItemNotiysBindingImpl extends PlainBindingImpl {
    public V6ItemNotiysBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
