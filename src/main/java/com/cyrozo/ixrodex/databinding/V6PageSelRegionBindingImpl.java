package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for V6PageSelRegion that adds no views or variables and passes its component and root to
 * PlainBindingImpl.
 */
public class V6PageSelRegionBindingImpl extends PlainBindingImpl {
    public V6PageSelRegionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
