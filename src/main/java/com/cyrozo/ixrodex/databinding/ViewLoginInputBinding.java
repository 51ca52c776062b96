/*
 * Declares the typed view references of the view_login_input layout and the static entry points
 * that produce them. inflate builds the view tree from that layout, and bind wraps a view that was
 * already inflated from it. All three entry points use DataBindingUtil's default component, so a
 * component set there applies here too. The concrete subclass looks up the five views and hands
 * them to the constructor, which stores each one once as a final field.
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
 * An input row of the old sign-in pages with its error line and help link.
 */
public abstract class ViewLoginInputBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText editText;

    @NonNull
    public final com.ixrodex.widget.CButton btnSubmit;

    @NonNull
    public final android.widget.LinearLayout errorBody;

    @NonNull
    public final android.widget.TextView errorText;

    @NonNull
    public final android.widget.TextView link;

    /**
     * The subclass passes views it has already found by id, and _localFieldCount tells the base
     * class how many observable fields the subclass tracks.
     */
    protected ViewLoginInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText editText, com.ixrodex.widget.CButton btnSubmit, android.widget.LinearLayout errorBody, android.widget.TextView errorText, android.widget.TextView link) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.btnSubmit = btnSubmit;
        this.errorBody = errorBody;
        this.errorText = errorText;
        this.link = link;
    }

    @NonNull
    public static ViewLoginInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewLoginInputBinding>inflateInternal(inflater, R.layout.view_login_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Acts like the three-argument inflate with no parent and attachToRoot false, so the caller
     * must add the returned root to a hierarchy itself.
     */
    @NonNull
    public static ViewLoginInputBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ViewLoginInputBinding>inflateInternal(inflater, R.layout.view_login_input, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a view_login_input layout, because the result is cast to this
     * type.
     */
    @NonNull
    public static ViewLoginInputBinding bind(@NonNull View view) {
        return (ViewLoginInputBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_login_input);
    }
}
