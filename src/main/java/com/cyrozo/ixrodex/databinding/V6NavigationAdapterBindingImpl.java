/*
 * Binds one Navigation entry to a small layout. An entry set through setVo or setVariable supplies
 * a logo URL, a display name and a subtitle, which executeBindings pushes into an icon image and
 * two text views. Changes are tracked in the mDirtyFlags bit set while synchronizing on this
 * binding: setters and invalidateAll raise bits and ask for a rebind, and executeBindings takes
 * and clears the bits before reading the entry. Bit 0x1 marks a new entry and bit 0x2 a full
 * invalidation; either one updates every view, because the layout watches no observable fields of
 * its own.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.R;

public class V6NavigationAdapterBindingImpl extends V6NavigationAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bindings array has five slots; this view has no bound expression, so it is found by
        // its id and lands in slot 4, which the constructor passes on as the contents layout.
        sViewsWithIds.put(R.id.contents, 4);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public V6NavigationAdapterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private V6NavigationAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (pellara.widget.CTextView) bindings[2]
            , (pellara.widget.CTextView) bindings[3]
            );
        // Tags on the bound views are cleared once the views have been collected into the bindings
        // array.
        this.icon.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subLabel.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views show the entry, or empty values if none is set,
        // without waiting for a setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is accepted; any other id returns false, so the caller learns this
        // layout has no such variable.
        if (52 == variableId) {
            setVo((com.ixrodex.main.source.meetings.entities.Navigation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.ixrodex.main.source.meetings.entities.Navigation Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // The bit is raised before requestRebind so that the scheduled pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to the parent is 0),
        // so a field change can never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags inside the lock means a setter that runs during this
            // pass raises fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.ixrodex.main.source.meetings.entities.Navigation vo = mVo;
        java.lang.String voDisplayName = null;
        java.lang.String voLogo = null;
        boolean voLogoEmpty2Gone = false;
        java.lang.String voSubtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entry all three strings stay null. TextUtils.isEmpty treats null and
                // "" alike, so a missing entry or an empty logo gives true and the icon becomes
                // INVISIBLE, while any non-empty logo gives VISIBLE.
                if (vo != null) {
                    // read vo.displayName
                    voDisplayName = vo.getDisplayName();
                    // read vo.logo
                    voLogo = vo.getLogo();
                    // read vo.subtitle
                    voSubtitle = vo.getSubtitle();
                }


                // read TextUtils.isEmpty(vo.logo) ? View.INVISIBLE : View.VISIBLE
                voLogoEmpty2Gone = android.text.TextUtils.isEmpty(voLogo);
            if((dirtyFlags & 0x3L) != 0) {
                if(voLogoEmpty2Gone) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.icon.setVisibility(voLogoEmpty2Gone ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
            com.v6.ui.DataBinder.setImageUrl(this.icon, voLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, voDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subLabel, voSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
        flag 2 (0x4L): TextUtils.isEmpty(vo.logo) ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): TextUtils.isEmpty(vo.logo) ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
