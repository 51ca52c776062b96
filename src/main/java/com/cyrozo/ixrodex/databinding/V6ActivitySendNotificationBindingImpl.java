/*
 * Binding for V6ActivitySendNotification that declares no views or variables and forwards its
 * component and root view to PlainBindingImpl.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class V6ActivitySendNotificationBindingImpl extends PlainBindingImpl {
    public V6ActivitySendNotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
