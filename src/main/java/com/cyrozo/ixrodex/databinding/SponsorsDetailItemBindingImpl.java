/*
 * Binds its layout through PlainBindingImpl, which keeps just the root view and rejects every
 * variable id.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SponsorsDetailItemBindingImpl extends PlainBindingImpl {
    public SponsorsDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
