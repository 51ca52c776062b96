/*
 * Holds the concrete update logic for the campus infos fragment binding. The public constructor
 * collects five views into an array through mapBindings: three are found by their tags, and two,
 * the header include and the list, are found through sViewsWithIds. Each setter sets a bit in
 * mDirtyFlags under a lock and schedules a rebind. executeBindings then reads the flags, clears
 * them under the same lock, and updates only the views those bits affect. The only view it updates
 * is the bottom background image, taken from data's bg_bottom.
 */
package com.ixrodex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixrodex.BR;
import com.ixrodex.R;

public class CampusInfosFragmentBindingImpl extends CampusInfosFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array: slot 3 holds the header include and slot 4
        // holds the list. Slots 0 to 2 are filled from view tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.templates_infos_header, 3);
        sViewsWithIds.put(R.id.info_campus_list, 4);
    }
    @NonNull
    private final android.widget.ImageView bgBottomImage;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public CampusInfosFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CampusInfosFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.ixrodex.widget.NestedRecyclerView) bindings[4]
            , (bindings[3] != null) ? com.ixrodex.databinding.TemplatesDefaultHeaderBinding.bind((android.view.View) bindings[3]) : null
            );
        // Clears the tags that were used to find these views, so they no longer carry binding
        // markers.
        this.campusInfosFragment.setTag(null);
        this.bgBottomImage = (android.widget.ImageView) bindings[1];
        this.bgBottomImage.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Sets flag 2, so the first executeBindings treats every expression as changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, since flag 2 already covers every binding.
                mDirtyFlags = 0x4L;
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
        // Returns false for any variable ID this layout does not declare, so the caller can tell
        // the ID was not applied.
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.ixrodex.infos.source.entities.info.CampusInfosEntity) variable);
        }
        else if (BR.headerHeight == variableId) {
            setHeaderHeight((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.ixrodex.infos.source.entities.info.CampusInfosEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Marks flag 0 under the lock so a concurrent executeBindings either sees the new bit
            // or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setHeaderHeight(@Nullable java.lang.Float HeaderHeight) {
        this.mHeaderHeight = HeaderHeight;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked; the local field count passed to
        // the superclass is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared atomically, so a setter running during the update
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ixrodex.infos.source.entities.info.CampusInfosEntity data = mData;
        java.lang.String dataBgBottom = null;

        // 0x5 combines data (0x1) with the full refresh (0x4). For example, after setData the
        // flags are 0x1, and 0x1 & 0x5 is nonzero, so the image is rebound.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null data, dataBgBottom stays null, and that null is what gets passed to
                // bindImage.
                if (data != null) {
                    // read data.bg_bottom
                    dataBgBottom = data.getBg_bottom();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.melvetix.common.DataBinderKt.bindImage(this.bgBottomImage, dataBgBottom);
        }
    }
    /**
     * Starts with every bit set, so any check against these flags passes until the first update
     * clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): headerHeight
        flag 2 (0x4L): null
    flag mapping end*/
}
