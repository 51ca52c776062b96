/*
 * Typed binding for the v6_navigation_adapter layout. It exposes a LinearLayout container, an
 * icon, and label and sub-label CTextViews, and holds a bindable Navigation value. Its static
 * inflate and bind methods go through the data binding library with the default component, and the
 * library supplies the concrete subclass that implements setVo.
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
 * One navigation entry of a meeting.
 */
public abstract class V6NavigationAdapterBinding extends ViewDataBinding {

    /**
     * The outer container. It is stored once from the mapped view tree and never reassigned.
     */
    @NonNull
    public final android.widget.LinearLayout contents;

    /**
     * Stored once at construction; nothing in this class writes an image into it.
     */
    @NonNull
    public final android.widget.ImageView icon;

    /**
     * A custom text view from the pellara widget package, stored once at construction.
     */
    @NonNull
    public final pellara.widget.CTextView label;

    /**
     * The second CTextView. Like the label, this class never writes text into it.
     */
    @NonNull
    public final pellara.widget.CTextView subLabel;

    /**
     * getVo reads this field and only a subclass setter assigns it, so it is null until setVo is
     * called.
     */
    @Bindable
    protected com.ixrodex.main.source.meetings.entities.Navigation mVo;

    /**
     * All four views arrive already resolved and are stored once, so they can be read as soon as
     * inflate or bind returns.
     */
    protected V6NavigationAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout contents, android.widget.ImageView icon, pellara.widget.CTextView label, pellara.widget.CTextView subLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contents = contents;
        this.icon = icon;
        this.label = label;
        this.subLabel = subLabel;
    }

    /**
     * Left to the subclass, which decides how the Navigation value reaches the views.
     */
    public abstract void setVo(@Nullable com.ixrodex.main.source.meetings.entities.Navigation vo);

    /**
     * Returns the last value given to setVo, which can be null.
     */
    @Nullable
    public com.ixrodex.main.source.meetings.entities.Navigation getVo() {
        return mVo;
    }

    /**
     * The entry is attached to root only when attachToRoot is true.
     */
    @NonNull
    public static V6NavigationAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<V6NavigationAdapterBinding>inflateInternal(inflater, R.layout.v6_navigation_adapter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static V6NavigationAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<V6NavigationAdapterBinding>inflateInternal(inflater, R.layout.v6_navigation_adapter, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from v6_navigation_adapter, because the result is cast to this type.
     */
    @NonNull
    public static V6NavigationAdapterBinding bind(@NonNull View view) {
        return (V6NavigationAdapterBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.v6_navigation_adapter);
    }
}
