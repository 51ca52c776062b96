/*
 * Data binding base for the dialog_bottom_picker layout. It exposes a done text view and a
 * WheelPicker content view as final fields, set once by the constructor. The static factories
 * inflate the layout or bind an inflated view through the default binding component.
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
 * A bottom wheel picker with a done button.
 */
public abstract class DialogBottomPickerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView done;

    @NonNull
    public final com.v6.widget.select.WheelPicker content;

    /**
     * The views must arrive in the order done, then content; the subclass casts them from the
     * mapped array.
     */
    protected DialogBottomPickerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView done, com.v6.widget.select.WheelPicker content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.done = done;
        this.content = content;
    }

    @NonNull
    public static DialogBottomPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into the optional parent and attaches only when attachToRoot is true.
        return ViewDataBinding.<DialogBottomPickerBinding>inflateInternal(inflater, R.layout.dialog_bottom_picker, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the root view.
        return ViewDataBinding.<DialogBottomPickerBinding>inflateInternal(inflater, R.layout.dialog_bottom_picker, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBottomPickerBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (DialogBottomPickerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_bottom_picker);
    }
}
