/*
 * Adds nothing to PlainBindingImpl: setVariable returns false for any id and executeBindings
 * writes no view.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MeridianAssetTrackingTabBindingImpl extends PlainBindingImpl {
    public MeridianAssetTrackingTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
