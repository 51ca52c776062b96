/*
 * Typed binding for the v6_dialog_list_select layout. It holds the RecyclerView taken from that
 * layout and a bindable CenterPickerBuilder. Its static inflate and bind methods all go through
 * the data binding library with the default component, and the library returns the concrete
 * subclass that implements setBuilder.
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
 * A centred picker list.
 */
public abstract class V6DialogListSelectBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the mapped view tree, so it can be read as soon as inflate
     * or bind returns.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView content;

    /**
     * getBuilder reads this field and the subclass setter writes it; nothing in this class changes
     * it.
     */
    @Bindable
    protected com.v6.widget.select.CenterPickerBuilder mBuilder;

    protected V6DialogListSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
    }

    /**
     * The subclass stores the builder, marks the binding dirty and requests a rebind.
     */
    public abstract void setBuilder(@Nullable com.v6.widget.select.CenterPickerBuilder builder);

    @Nullable
    public com.v6.widget.select.CenterPickerBuilder getBuilder() {
        return mBuilder;
    }

    /**
     * The layout is added to root only when attachToRoot is true.
     */
    @NonNull
    public static V6DialogListSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<V6DialogListSelectBinding>inflateInternal(inflater, R.layout.v6_dialog_list_select, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned root view to
     * a container itself.
     */
    @NonNull
    public static V6DialogListSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<V6DialogListSelectBinding>inflateInternal(inflater, R.layout.v6_dialog_list_select, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only for a view inflated from v6_dialog_list_select, because the result is cast to this
     * type.
     */
    @NonNull
    public static V6DialogListSelectBinding bind(@NonNull View view) {
        return (V6DialogListSelectBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.v6_dialog_list_select);
    }
}
