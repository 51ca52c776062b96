/*
 * Typed binding for the v6_item_attendee row. It exposes the name text, the sm block container,
 * its percent text and a second label, and holds a bindable AttendeeItemVo. The static inflate and
 * bind methods go through the data binding library with the default component, and the library
 * returns the subclass that implements setData.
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
 * One attendee row with its social-mapping match.
 */
public abstract class V6ItemAttendeeBinding extends ViewDataBinding {

    /**
     * Set once in the constructor. The subclass's executeBindings fills it from the bound item's
     * name.
     */
    @NonNull
    public final android.widget.TextView name;

    /**
     * A container view that no binding in this class writes to, so callers must set its visibility
     * or contents themselves.
     */
    @NonNull
    public final android.widget.LinearLayout smBlock;

    /**
     * Not written by the binding; the caller fills this text.
     */
    @NonNull
    public final android.widget.TextView smPercent;

    /**
     * Not written by the binding; the caller fills this label.
     */
    @NonNull
    public final android.widget.TextView smLb2;

    /**
     * getData reads this field and only the subclass setter writes it, so it stays null until
     * setData is called.
     */
    @Bindable
    protected com.cyrozo.ixrodex.entity.AttendeeItemVo mData;

    /**
     * The four views arrive already resolved from the mapped view tree and are stored once; they
     * can be read right after inflate or bind.
     */
    protected V6ItemAttendeeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView name, android.widget.LinearLayout smBlock, android.widget.TextView smPercent, android.widget.TextView smLb2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.smBlock = smBlock;
        this.smPercent = smPercent;
        this.smLb2 = smLb2;
    }

    /**
     * The implementation stores the item, marks the binding dirty and requests a rebind.
     */
    public abstract void setData(@Nullable com.cyrozo.ixrodex.entity.AttendeeItemVo data);

    @Nullable
    public com.cyrozo.ixrodex.entity.AttendeeItemVo getData() {
        return mData;
    }

    /**
     * The row is attached to root only when attachToRoot is true. List adapters usually pass false
     * and let the list attach it.
     */
    @NonNull
    public static V6ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<V6ItemAttendeeBinding>inflateInternal(inflater, R.layout.v6_item_attendee, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the returned view itself.
     */
    @NonNull
    public static V6ItemAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<V6ItemAttendeeBinding>inflateInternal(inflater, R.layout.v6_item_attendee, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must have been inflated from v6_item_attendee, because the result is cast to this
     * type.
     */
    @NonNull
    public static V6ItemAttendeeBinding bind(@NonNull View view) {
        return (V6ItemAttendeeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.v6_item_attendee);
    }
}
