/*
 * Binding for its layout that adds nothing and passes the component and root straight to
 * PlainBindingImpl.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityMeetingBindingImpl extends PlainBindingImpl {
    public ActivityMeetingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
