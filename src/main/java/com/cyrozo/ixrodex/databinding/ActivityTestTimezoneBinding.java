/*
 * Data binding base for the activity_test_timezone layout. It exposes two buttons, five text
 * inputs and two text views as final fields, set once by the constructor. The static factories
 * inflate the layout or bind an inflated view through the default binding component. It declares
 * no bindable variables.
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
 * Developer screen for time-zone conversions.
 */
public abstract class ActivityTestTimezoneBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btn1;

    @NonNull
    public final android.widget.Button btn2;

    @NonNull
    public final android.widget.EditText st2;

    @NonNull
    public final android.widget.EditText tz2;

    @NonNull
    public final android.widget.EditText inputFormat;

    @NonNull
    public final android.widget.EditText outFormat;

    @NonNull
    public final android.widget.EditText sourceTime;

    /**
     * Filled from the target_time2 id.
     */
    @NonNull
    public final android.widget.TextView TargetTime2;

    /**
     * Filled from the taget_time id.
     */
    @NonNull
    public final android.widget.TextView TagetTime;

    /**
     * The views must arrive in this fixed order; the subclass casts them from the mapped array, so
     * this order must match its slot numbers.
     */
    protected ActivityTestTimezoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btn1, android.widget.Button btn2, android.widget.EditText st2, android.widget.EditText tz2, android.widget.EditText inputFormat, android.widget.EditText outFormat, android.widget.EditText sourceTime, android.widget.TextView TargetTime2, android.widget.TextView TagetTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.st2 = st2;
        this.tz2 = tz2;
        this.inputFormat = inputFormat;
        this.outFormat = outFormat;
        this.sourceTime = sourceTime;
        this.TargetTime2 = TargetTime2;
        this.TagetTime = TagetTime;
    }

    @NonNull
    public static ActivityTestTimezoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into the optional parent and attaches only when attachToRoot is true.
        return ViewDataBinding.<ActivityTestTimezoneBinding>inflateInternal(inflater, R.layout.activity_test_timezone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the root view.
        return ViewDataBinding.<ActivityTestTimezoneBinding>inflateInternal(inflater, R.layout.activity_test_timezone, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestTimezoneBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ActivityTestTimezoneBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test_timezone);
    }
}
