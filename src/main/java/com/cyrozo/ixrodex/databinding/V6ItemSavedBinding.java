/*
 * Typed binding for the v6_item_saved row, with the same shape as the home search row binding. It
 * exposes title, remove and saveTime, and holds a bindable NewsItem. Inflate and bind resolve
 * through the data binding library's default component, and the library returns the subclass that
 * implements setData.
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
 * One saved-news row.
 */
public abstract class V6ItemSavedBinding extends ViewDataBinding {

    /**
     * Filled from the bound item's title by the subclass's executeBindings.
     */
    @NonNull
    public final android.widget.TextView title;

    /**
     * The binding never writes to this image; any click listener comes from the caller.
     */
    @NonNull
    public final android.widget.ImageView remove;

    /**
     * The binding leaves this text empty; the caller sets it.
     */
    @NonNull
    public final android.widget.TextView saveTime;

    /**
     * Assigned only by the subclass setter and returned by getData, so it is null before the first
     * setData.
     */
    @Bindable
    protected com.v6.data.response.NewsItem mData;

    /**
     * The three views arrive resolved and are stored once, so they can be read right after inflate
     * or bind.
     */
    protected V6ItemSavedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title, android.widget.ImageView remove, android.widget.TextView saveTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.remove = remove;
        this.saveTime = saveTime;
    }

    /**
     * The implementation stores the item, flags the binding dirty and requests a rebind.
     */
    public abstract void setData(@Nullable com.v6.data.response.NewsItem data);

    @Nullable
    public com.v6.data.response.NewsItem getData() {
        return mData;
    }

    /**
     * The row joins root only when attachToRoot is true.
     */
    @NonNull
    public static V6ItemSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<V6ItemSavedBinding>inflateInternal(inflater, R.layout.v6_item_saved, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned view.
     */
    @NonNull
    public static V6ItemSavedBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<V6ItemSavedBinding>inflateInternal(inflater, R.layout.v6_item_saved, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from v6_item_saved, because the result is cast to this
     * type.
     */
    @NonNull
    public static V6ItemSavedBinding bind(@NonNull View view) {
        return (V6ItemSavedBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.v6_item_saved);
    }
}
