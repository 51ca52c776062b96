/*
 * Binding for V6ActivitySendNotificationV2 that declares no views or variables and forwards its
 * component and root view to PlainBindingImpl.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ActivitySendNotificationV2BindingImpl extends PlainBindingImpl {
    public V6ActivitySendNotificationV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
