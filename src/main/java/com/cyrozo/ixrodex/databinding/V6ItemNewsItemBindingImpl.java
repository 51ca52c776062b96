package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for V6ItemNewsItem that declares nothing of its own and hands its component and root to
 * PlainBindingImpl.
 */
public class V6ItemNewsItemBindingImpl extends PlainBindingImpl {
    public V6ItemNewsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
