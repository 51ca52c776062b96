/*
 * Data binding base for the activity_test_beacon layout. It exposes six buttons, two text inputs
 * and two text views as final fields, set once by the constructor. The static factories inflate
 * the layout or bind an inflated view through the default binding component and return the
 * generated subclass. It declares no bindable variables.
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
 * Developer screen for beacons.
 */
public abstract class ActivityTestBeaconBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnTimeTest;

    @NonNull
    public final android.widget.Button btnCampaignTest;

    @NonNull
    public final android.widget.Button btnTestNotification;

    @NonNull
    public final android.widget.Button btnTestCrash;

    @NonNull
    public final android.widget.Button btnRemote;

    @NonNull
    public final android.widget.Button btnLocal;

    @NonNull
    public final android.widget.EditText customUuid;

    @NonNull
    public final android.widget.EditText customMinor;

    @NonNull
    public final android.widget.TextView beaconOutput;

    @NonNull
    public final android.widget.TextView log;

    /**
     * The views must arrive in this fixed order; the subclass casts each one from the array that
     * maps the layout's ids.
     */
    protected ActivityTestBeaconBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnTimeTest, android.widget.Button btnCampaignTest, android.widget.Button btnTestNotification, android.widget.Button btnTestCrash, android.widget.Button btnRemote, android.widget.Button btnLocal, android.widget.EditText customUuid, android.widget.EditText customMinor, android.widget.TextView beaconOutput, android.widget.TextView log) {
        // The local field count is the number of observable fields the binding watches; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTimeTest = btnTimeTest;
        this.btnCampaignTest = btnCampaignTest;
        this.btnTestNotification = btnTestNotification;
        this.btnTestCrash = btnTestCrash;
        this.btnRemote = btnRemote;
        this.btnLocal = btnLocal;
        this.customUuid = customUuid;
        this.customMinor = customMinor;
        this.beaconOutput = beaconOutput;
        this.log = log;
    }

    @NonNull
    public static ActivityTestBeaconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates activity_test_beacon into the optional parent and attaches it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivityTestBeaconBinding>inflateInternal(inflater, R.layout.activity_test_beacon, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestBeaconBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the root view to a container.
        return ViewDataBinding.<ActivityTestBeaconBinding>inflateInternal(inflater, R.layout.activity_test_beacon, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTestBeaconBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ActivityTestBeaconBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_test_beacon);
    }
}
