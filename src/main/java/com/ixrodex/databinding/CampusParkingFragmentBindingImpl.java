/*
 * Binds a campus parking screen's views and keeps one background image in step with a bound
 * CampusInfosEntity. The constructor has mapBindings fill a slot array from the inflated tree,
 * passes the id'd views to the superclass, keeps three tagged views itself, and marks everything
 * dirty. setData sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads and
 * clears those bits under the object's lock and passes the entity's bg_bottom value to bindImage
 * for mboundView1.
 */
package com.ixrodex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.BR;
import com.ixrodex.R;

public class CampusParkingFragmentBindingImpl extends CampusParkingFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array mapBindings fills; slots 3 to 8 feed the superclass
        // constructor, and slot 3 is the root of an included header layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.templates_infos_header, 3);
        sViewsWithIds.put(R.id.info_campus_refresh, 4);
        sViewsWithIds.put(R.id.second_title, 5);
        sViewsWithIds.put(R.id.info_campus_image, 7);
        sViewsWithIds.put(R.id.info_campus_image_label, 8);
        sViewsWithIds.put(R.id.info_campus_list, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;

    public CampusParkingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count, indices 0 to 8: the three tagged views at 0 to 2 plus the six id'd
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CampusParkingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which matches onFieldChange ignoring every
        // change; slot 3 can be null, so the header binding is built only when that view was
        // found.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.ixrodex.widget.NestedRecyclerView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (bindings[3] != null) ? TemplatesDefaultHeaderBinding.bind((android.view.View) bindings[3]) : null
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Once each tagged view has been captured into its field, its tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings runs the image branch even if
        // setData is never called; bindImage then receives a null value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending bits; 0x4 alone still passes the
                // 0x5 mask in executeBindings.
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
        boolean variableSet = true;
        // Any variable id other than data or headerHeight returns false, telling the caller this
        // layout does not take it; a value of the wrong type throws ClassCastException in the
        // cast.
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
            // Set under the lock because executeBindings reads and clears the same field inside a
            // synchronized block.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing inside one synchronized block means a setter that runs during
            // this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataBgBottom = null;
        com.ixrodex.infos.source.entities.info.CampusInfosEntity data = mData;

        // 0x5 is the data bit (0x1) plus the invalidate-all bit (0x4); after setData the flags are
        // 0x1, and 0x1 & 0x5 = 1, so the image is rebound.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null data, dataBgBottom stays null and that null is what bindImage
                // receives.
                if (data != null) {
                    // read data.bg_bottom
                    dataBgBottom = data.getBg_bottom();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.melvetix.common.DataBinderKt.bindImage(this.mboundView1, dataBgBottom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): headerHeight
        flag 2 (0x4L): null
    flag mapping end*/
}
