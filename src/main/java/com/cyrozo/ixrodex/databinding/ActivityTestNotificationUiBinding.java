/*
 * Data binding base for the activity_test_notification_ui layout. It exposes four buttons as final
 * fields, set once by the constructor. The static factories inflate the layout or bind an inflated
 * view through the default binding component. It declares no bindable variables.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.R;

/**
 * Developer screen for notification styles.
 */
public abstract class ActivityTestNotificationUiBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btn1;

    @NonNull
    public final android.widget.Button btn2;

    @NonNull
    public final android.widget.Button btn3;

    @NonNull
    public final android.widget.Button btn4;

    /**
     * The buttons must arrive in the order btn1 to btn4; the subclass casts them from the mapped
     * array.
     */
    protected ActivityTestNotificationUiBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btn1, android.widget.Button btn2, android.widget.Button btn3, android.widget.Button btn4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
    }

    @NonNull
    public static ActivityTestNotificationUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into the optional parent and attaches only when attachToRoot is true.
        return ViewDataBinding.<ActivityTestNotificationUiBinding>inflateInternal(inflater, R.layout.activity_test_notification_ui, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestNotificationUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the root view.
        return ViewDataBinding.<ActivityTestNotificationUiBinding>inflateInternal(inflater, R.layout.activity_test_notification_ui, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestNotificationUiBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ActivityTestNotificationUiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test_notification_ui);
    }
}
