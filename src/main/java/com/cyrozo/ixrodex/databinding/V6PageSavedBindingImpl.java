/*
 * Keeps the saved items page in step with a SavedVM: the recycler view's refresh state, load-more
 * state and list contents, and the saved count header text. The recycler's refresh and load-more
 * gestures are sent back to that model. Five ObservableFields of the model are watched through
 * registration slots 0 to 4. A change in one raises its own bit in mDirtyFlags, setVm raises 0x20
 * and invalidateAll raises 0x40, all under a lock on this binding. executeBindings recomputes and
 * applies only the groups whose mask meets those bits.
 */
package com.cyrozo.ixrodex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.R;

/**
 * Implementing both listener interfaces lets the two callback wrappers built in the constructor
 * forward the recycler's gestures to _internalCallbackOnLoadMore and _internalCallbackOnRefresh.
 */
public class V6PageSavedBindingImpl extends V6PageSavedBinding implements com.cyrozo.ixrodex.generated.callback.OnLoadMoreListener.Listener, com.cyrozo.ixrodex.generated.callback.OnRefreshListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has no bound expression, so it is found by id and placed in slot 3 of the
        // four-slot bindings array.
        sViewsWithIds.put(R.id.saved_page_count_divider, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final com.ixrodex.legacy.widget.recyclerView.OnLoadMoreListener mCallback4;
    private final com.ixrodex.legacy.widget.recyclerView.OnRefreshListener mCallback5;

    public V6PageSavedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private V6PageSavedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves registration slots 0 to 4, which updateRegistration
        // uses for the model's observable fields.
        super(bindingComponent, root, 5
            , (com.ixrodex.legacy.widget.recyclerView.IRecyclerView) bindings[2]
            , (android.view.View) bindings[3]
            , (pellara.widget.CTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recylerView.setTag(null);
        this.savedPageCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.cyrozo.ixrodex.generated.callback.OnLoadMoreListener(this, 1);
        mCallback5 = new com.cyrozo.ixrodex.generated.callback.OnRefreshListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask that executeBindings tests, so a full invalidation
                // recomputes every group. It is also the only bit that reattaches the two
                // listeners.
                mDirtyFlags = 0x40L;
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
        // Only variable id 51 is accepted; any other id returns false.
        if (51 == variableId) {
            setVm((com.v6.ui.news.save.SavedVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.v6.ui.news.save.SavedVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is in every value mask (0x61, 0x62, 0x64, 0x68, 0x70), so a new model
            // re-reads and re-registers all five fields. It does not reattach the listeners, which
            // read mVm only when they fire.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each case matches the field
        // registered there: 0 isLoading, 1 mNewsResource, 2 isEnd, 3 mLoadMoreStatus, 4
        // isHideHeader.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmMNewsResource((androidx.databinding.ObservableField<com.v6.data.response.NewsRes>) object, fieldId);
            case 2 :
                return onChangeVmIsEnd((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmMLoadMoreStatus((androidx.databinding.ObservableField<com.ixrodex.legacy.widget.recyclerView.footer.LoadMoreFooterView.Status>) object, fieldId);
            case 4 :
                return onChangeVmIsHideHeader((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.databinding.ObservableField<java.lang.Boolean> VmIsLoading, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set. Returning true tells
        // the base class to schedule a rebind. The bit raised here selects the group to recompute:
        // 0x1 for slot 0, doubling with each slot up to 0x10 for slot 4.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmMNewsResource(androidx.databinding.ObservableField<com.v6.data.response.NewsRes> VmMNewsResource, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIsEnd(androidx.databinding.ObservableField<java.lang.Boolean> VmIsEnd, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmMLoadMoreStatus(androidx.databinding.ObservableField<com.ixrodex.legacy.widget.recyclerView.footer.LoadMoreFooterView.Status> VmMLoadMoreStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVmIsHideHeader(androidx.databinding.ObservableField<java.lang.Boolean> VmIsHideHeader, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes that arrive during this pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.v6.ui.news.save.SavedVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsLoading = null;
        com.v6.data.response.NewsRes vmMNewsResourceGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsEnd = null;
        androidx.databinding.ObservableField<com.ixrodex.legacy.widget.recyclerView.footer.LoadMoreFooterView.Status> vmMLoadMoreStatus = null;
        int vmMNewsResourceGetTotal = 0;
        int vmMNewsResourceGetTotalIntVmIsHideHeaderGetViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.v6.data.response.NewsRes> vmMNewsResource = null;
        java.lang.String vmMNewsResourceGetTotalTotalItem = null;
        java.lang.String vmMNewsResourceGetTotalTotalItems = null;
        boolean vmIsEndGet = false;
        java.lang.StringBuilder vmMNewsResourceGetTotalTotalItemsStringBuilder = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsHideHeader = null;
        com.ixrodex.legacy.widget.recyclerView.footer.LoadMoreFooterView.Status vmMLoadMoreStatusGet = null;
        java.util.List<com.v6.data.response.NewsItem> vmMNewsResourceGetData = null;
        boolean vmIsLoadingGet = false;
        boolean vmIsEndGetNot = false;
        boolean vmIsHideHeaderGet = false;

        // 0x7f covers the five field bits, the model bit and the full bit; only the result bits
        // set further down fall outside it.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 combines isLoading (0x1), the model (0x20) and full invalidation (0x40).
            // Reading through updateRegistration makes slot 0 watch the current field, and
            // safeUnbox turns a missing model or a null value into false.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read vm.isLoading
                    vmIsLoading = vm != null ? vm.isLoading : null;
                    updateRegistration(0, vmIsLoading);


                    // read vm.isLoading.get()
                    vmIsLoadingGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoading != null ? vmIsLoading.get() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    // read vm.mNewsResource
                    vmMNewsResource = vm != null ? vm.mNewsResource : null;
                    updateRegistration(1, vmMNewsResource);


                    // read vm.mNewsResource.get()
                    vmMNewsResourceGet = vmMNewsResource != null ? vmMNewsResource.get() : null;

                if((dirtyFlags & 0x62L) != 0) {
                    // With no resource, total stays 0 and data stays null, so the header reads
                    // "You've Saved 0 items" and bindSavedList receives null; a resource with
                    // total 3 gives "You've Saved 3 items".
                    if(vmMNewsResourceGet != null) {
                        // read vm.mNewsResource.get().total
                        vmMNewsResourceGetTotal = vmMNewsResourceGet.total;
                        // read vm.mNewsResource.get().data
                        vmMNewsResourceGetData = vmMNewsResourceGet.data;
                    }


                        // read vm.mNewsResource.get().total.toString()
                        vmMNewsResourceGetTotalTotalItem = java.lang.String.valueOf(vmMNewsResourceGetTotal);


                        // read ("You've Saved ").concat(vm.mNewsResource.get().total.toString())
                        vmMNewsResourceGetTotalTotalItemsStringBuilder = new java.lang.StringBuilder("You've Saved ").append(vmMNewsResourceGetTotalTotalItem);


                        // read ("You've Saved ").concat(vm.mNewsResource.get().total.toString()).concat(" items")
                        vmMNewsResourceGetTotalTotalItems = vmMNewsResourceGetTotalTotalItemsStringBuilder.append(" items").toString();
                }
            }
            // A missing model or isEnd value unboxes to false, so load more stays enabled until
            // the model reports the end.
            if ((dirtyFlags & 0x64L) != 0) {

                    // read vm.isEnd
                    vmIsEnd = vm != null ? vm.isEnd : null;
                    updateRegistration(2, vmIsEnd);


                    // read vm.isEnd.get()
                    vmIsEndGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsEnd != null ? vmIsEnd.get() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(vmIsEndGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read !vm.isEnd.get()
                    vmIsEndGetNot = !vmIsEndGet;
            }
            // The status is passed on exactly as read, null included.
            if ((dirtyFlags & 0x68L) != 0) {

                    // read vm.mLoadMoreStatus
                    vmMLoadMoreStatus = vm != null ? vm.mLoadMoreStatus : null;
                    updateRegistration(3, vmMLoadMoreStatus);


                    // read vm.mLoadMoreStatus.get()
                    vmMLoadMoreStatusGet = vmMLoadMoreStatus != null ? vmMLoadMoreStatus.get() : null;
            }
            // When isHideHeader is true the count text becomes GONE, otherwise VISIBLE; a missing
            // value counts as false and leaves the text shown.
            if ((dirtyFlags & 0x70L) != 0) {

                    // read vm.isHideHeader
                    vmIsHideHeader = vm != null ? vm.isHideHeader : null;
                    updateRegistration(4, vmIsHideHeader);


                    // read vm.isHideHeader.get()
                    vmIsHideHeaderGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsHideHeader != null ? vmIsHideHeader.get() : null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(vmIsHideHeaderGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read vm.isHideHeader.get() ? View.GONE : View.VISIBLE
                    vmMNewsResourceGetTotalIntVmIsHideHeaderGetViewVISIBLEViewGONE = ((vmIsHideHeaderGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Each apply step tests the same mask as its compute step, so a view is written only when
        // the values it shows were just recomputed.
        if ((dirtyFlags & 0x68L) != 0) {

            this.recylerView.setLoadMoreState(vmMLoadMoreStatusGet);
        }
        // Listeners are attached only when the full bit is set, which the constructor's
        // invalidateAll ensures for the first pass.
        if ((dirtyFlags & 0x40L) != 0) {

            this.recylerView.setOnLoadMoreListener(mCallback4);
            this.recylerView.setOnRefreshListener(mCallback5);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.recylerView.setLoadMoreEnabled(vmIsEndGetNot);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The list and the header text come from the same resource read, so they always update
            // together.
            com.v6.ui.news.save.SavedFragment.bindSavedList(this.recylerView, vmMNewsResourceGetData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.savedPageCountText, vmMNewsResourceGetTotalTotalItems);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Mirrors isLoading into the recycler's refresh indicator, false when no model or
            // value is present.
            this.recylerView.setRefreshing(vmIsLoadingGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.savedPageCountText.setVisibility(vmMNewsResourceGetTotalIntVmIsHideHeaderGetViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnLoadMore(int sourceId) {
        // The model is read when the gesture fires rather than when the listener is attached, so a
        // later setVm takes effect without reattaching; with no model set, the gesture is ignored.
        com.v6.ui.news.save.SavedVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onLoadMoreList();
        }
    }
    @Override
    public final void _internalCallbackOnRefresh(int sourceId) {
        // Follows the load-more pattern: with a null model the refresh request is dropped.
        com.v6.ui.news.save.SavedVM vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;



        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {



            vm.onRefreshList();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isLoading
        flag 1 (0x2L): vm.mNewsResource
        flag 2 (0x4L): vm.isEnd
        flag 3 (0x8L): vm.mLoadMoreStatus
        flag 4 (0x10L): vm.isHideHeader
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): !vm.isEnd.get()
        flag 8 (0x100L): !vm.isEnd.get()
        flag 9 (0x200L): vm.isHideHeader.get() ? View.GONE : View.VISIBLE
        flag 10 (0x400L): vm.isHideHeader.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
