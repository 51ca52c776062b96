/*
 * Declares the data-bound contract for the saved items page: the recycler view, count divider and
 * count text fields, plus a SavedVM variable that setVm stores in mVm. Every static inflate and
 * bind method funnels into ViewDataBinding with the saved page layout and returns the binding for
 * that layout. They use the default binding component unless one is passed in.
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

import pellara.widget.CTextView;

import com.ixrodex.legacy.widget.recyclerView.IRecyclerView;
import com.v6.ui.news.save.SavedVM;
import com.cyrozo.ixrodex.R;

public abstract class V6PageSavedBinding extends ViewDataBinding {

    public final IRecyclerView recylerView;
    public final View savedPageCountDivider;
    public final CTextView savedPageCountText;
    @Bindable
    protected SavedVM mVm;

    protected V6PageSavedBinding(Object _bindingComponent, View _root, int _localFieldCount, IRecyclerView recylerView, View savedPageCountDivider, CTextView savedPageCountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recylerView = recylerView;
        this.savedPageCountDivider = savedPageCountDivider;
        this.savedPageCountText = savedPageCountText;
    }

    /**
     * Implementations store the value in mVm so that getVm returns it.
     */
    public abstract void setVm(@Nullable SavedVM Vm);

    @Nullable
    public SavedVM getVm() {
        return mVm;
    }

    @NonNull
    public static V6PageSavedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; the deprecated overload below takes an
        // explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static V6PageSavedBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<V6PageSavedBinding>inflateInternal(inflater, R.layout.v6_page_saved, root, attachToRoot, component);
    }
    @NonNull
    public static V6PageSavedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static V6PageSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attach set to false, so the returned root gets no layout
        // parameters from a parent.
        return ViewDataBinding.<V6PageSavedBinding>inflateInternal(inflater, R.layout.v6_page_saved, null, false, component);
    }
    @NonNull
    public static V6PageSavedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static V6PageSavedBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view and casts the result, so the view must come from the
        // saved page layout.
        return (V6PageSavedBinding)bind(component, view, R.layout.v6_page_saved);
    }
}
