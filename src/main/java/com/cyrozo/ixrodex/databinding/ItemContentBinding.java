/*
 * Data binding base for the item_content layout. It exposes three text views, a like check box, a
 * like count text view and three linear layouts as final fields, set once by the constructor. It
 * also holds one bindable NewsItem variable, which the subclass stores through setData and getData
 * reads back. The static factories inflate the layout or bind an inflated view through the default
 * binding component.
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
 * One news row of the old home page.
 */
public abstract class ItemContentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvType;

    @NonNull
    public final android.widget.TextView tvTime;

    @NonNull
    public final android.widget.CheckBox chkLike;

    @NonNull
    public final android.widget.TextView tvLike;

    @NonNull
    public final android.widget.LinearLayout layoutSave;

    @NonNull
    public final android.widget.LinearLayout layoutLike;

    @NonNull
    public final android.widget.LinearLayout layoutShare;

    /**
     * Marked bindable, so the generated code can track this variable for change notification; it
     * stays null until a value is stored.
     */
    @Bindable
    protected com.v6.data.response.NewsItem mData;

    /**
     * The eight views must arrive in this fixed order, matching the subclass that casts them from
     * the mapped array.
     */
    protected ItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.TextView tvType, android.widget.TextView tvTime, android.widget.CheckBox chkLike, android.widget.TextView tvLike, android.widget.LinearLayout layoutSave, android.widget.LinearLayout layoutLike, android.widget.LinearLayout layoutShare) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvType = tvType;
        this.tvTime = tvTime;
        this.chkLike = chkLike;
        this.tvLike = tvLike;
        this.layoutSave = layoutSave;
        this.layoutLike = layoutLike;
        this.layoutShare = layoutShare;
    }

    /**
     * Abstract, so storing the item and scheduling a rebind are left to the concrete binding.
     */
    public abstract void setData(@Nullable com.v6.data.response.NewsItem data);

    @Nullable
    public com.v6.data.response.NewsItem getData() {
        // Returns whatever mData holds, which is null before any value has been stored.
        return mData;
    }

    @NonNull
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates into the optional parent and attaches only when attachToRoot is true.
        return ViewDataBinding.<ItemContentBinding>inflateInternal(inflater, R.layout.item_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the root view to a container, such as a
        // list row.
        return ViewDataBinding.<ItemContentBinding>inflateInternal(inflater, R.layout.item_content, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContentBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ItemContentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_content);
    }
}
