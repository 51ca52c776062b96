/*
 * Binds an attendees screen layout to an AttendeesVM. It shows the selected company and tag names,
 * hides each selector unless its list has more than one entry, and sets the tags selector's top
 * margin. It also keeps the search field's text in two-way sync with the view model's keywords.
 * LiveData observers in five slots and the setVm call set bits in mDirtyFlags. A later rebind runs
 * executeBindings, which takes a snapshot of those bits, clears them and refreshes only the views
 * whose inputs changed, while the inverse listener carries user edits back into the keywords
 * LiveData.
 */
package com.ixrodex.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.BR;
import com.ixrodex.R;

public class AttendeesFragmentBindingImpl extends AttendeesFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are recorded here, so the overlay view in slot 5 is wrapped by hand
        // in the private constructor.
        sIncludes = null;
        // Maps each view that has only an id to a fixed slot in the bindings array. Slots 5
        // through 20 come from this table and slots 0 to 4 hold views found by tag, which together
        // make the 21 slots requested in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.attendees_patch_overlay, 5);
        sViewsWithIds.put(R.id.attendees_begin_line, 6);
        sViewsWithIds.put(R.id.attendees_end_line, 7);
        sViewsWithIds.put(R.id.attendees_switch_header, 8);
        sViewsWithIds.put(R.id.attendees_search_description, 9);
        sViewsWithIds.put(R.id.attendees_search_layout, 10);
        sViewsWithIds.put(R.id.btn_clear_text, 11);
        sViewsWithIds.put(R.id.attendees_btn_go, 12);
        sViewsWithIds.put(R.id.attendees_dropdown, 13);
        sViewsWithIds.put(R.id.refresh_tips, 14);
        sViewsWithIds.put(R.id.attendees_refresh_layout, 15);
        sViewsWithIds.put(R.id.attendees_container, 16);
        sViewsWithIds.put(R.id.attendees_no_found_cover_layout, 17);
        sViewsWithIds.put(R.id.visible_div, 18);
        sViewsWithIds.put(R.id.sb_visible, 19);
        sViewsWithIds.put(R.id.attendees_selected_button, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.widget.FrameLayout mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener attendeesSearchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited search text back into vm.mKeywords
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(attendeesSearchInput);
            // vm.mKeywords
            androidx.lifecycle.MutableLiveData<java.lang.String> vmKeywords = null;
            // vm
            com.ixrodex.attendees.ui.list.AttendeesVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mKeywords != null
            boolean vmKeywordsJavaLangObjectNull = false;



            // With no view model, or a view model without a keywords LiveData, the edit is dropped
            // and nothing is written.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmKeywords = vm.getMKeywords();

                vmKeywordsJavaLangObjectNull = (vmKeywords) != (null);
                if (vmKeywordsJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread. Once slot 3 is
                    // observed, this change sets flag 0x8 and queues a rebind.
                    // TextViewBindingAdapter.setText then leaves the field alone because its text
                    // already matches, so the round trip ends there.
                    vmKeywords.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AttendeesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the size of the bindings array, covering indices 0 to 20 for the tagged views and
        // for the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private AttendeesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, matching local field ids 0 to 4 in
        // onFieldChange. The overlay in slot 5 is wrapped in its own binding only when that view
        // exists, and is null otherwise.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.ixrodex.widget.CButton) bindings[12]
            , (com.ixrodex.widget.CButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (bindings[5] != null) ? com.ixrodex.databinding.AttendeesPatchOverlayBinding.bind((android.view.View) bindings[5]) : null
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixrodex.widget.CButton) bindings[20]
            , (android.widget.RadioGroup) bindings[8]
            , (com.ixrodex.widget.CButton) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.attendeesCompaniesSelector.setTag(null);
        this.attendeesSearchInput.setTag(null);
        this.attendeesTagsSelector.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Queues the first full bind; without it the views would keep their layout defaults until
        // some LiveData changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 stands for no single field but appears in every mask tested in
                // executeBindings, so this one bit forces every view update and the text-watcher
                // install.
                mDirtyFlags = 0x40L;
        }
        // Defers executeBindings to a later frame instead of running it here, so several
        // invalidations fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidation or field change until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false so the caller knows it was
        // not set here.
        if (BR.vm == variableId) {
            setVm((com.ixrodex.attendees.ui.list.AttendeesVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.ixrodex.attendees.ui.list.AttendeesVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x20 is in every view mask, so a new view model refreshes all bound views and
            // re-registers each LiveData observer against the new instance.
            mDirtyFlags |= 0x20L;
        }
        // Notifies any callback observing this binding's vm property.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each case sets that slot's bit; for example, slot 3 (keywords) sets 0x8. Returning true
        // asks for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMSelectedCompanyIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeVmMSelectedTagIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmMTags((androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
            case 3 :
                return onChangeVmMKeywords((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmMCompanies((androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMSelectedCompanyIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmMSelectedCompanyIndex, int fieldId) {
        // LiveData changes arrive with BR._all, so any new company index sets 0x1. That bit falls
        // only in mask 0x71, so it refreshes the company text but not the visibility or margin.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 lies only in mask 0x66, so a new tag index refreshes just the tag text.
     */
    private boolean onChangeVmMSelectedTagIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmMSelectedTagIndex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 lies in masks 0x66 and 0x64, so a new tags list refreshes both the tag text and the tags
     * selector's visibility.
     */
    private boolean onChangeVmMTags(androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> VmMTags, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 lies only in mask 0x68, so a keywords change refreshes only the search field.
     */
    private boolean onChangeVmMKeywords(androidx.lifecycle.MutableLiveData<java.lang.String> VmMKeywords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 lies in masks 0x71 and 0x70, so a new companies list refreshes the company text, the
     * company selector's visibility and the tags selector's top margin.
     */
    private boolean onChangeVmMCompanies(androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> VmMCompanies, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so a change that arrives while views
        // are being updated sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmMSelectedCompanyIndex = null;
        java.util.ArrayList<java.lang.String> vmMCompaniesGetValue = null;
        java.lang.String vmMCompaniesVmMSelectedCompanyIndexVmMCompaniesGetValueGetValue = null;
        java.lang.String javaLangStringVmMKeywords = null;
        int vmMCompaniesSize = 0;
        java.util.ArrayList<java.lang.String> vmMTagsGetValue = null;
        java.lang.Integer vmMSelectedTagIndexGetValue = null;
        boolean vmMCompaniesSize1 = false;
        int vmMTagsSize = 0;
        boolean vmMTagsSize1 = false;
        int vmMSelectedCompanyIndexGetValueUnboxVmMCompaniesGetValue = 0;
        com.ixrodex.attendees.ui.list.AttendeesVM vm = mVm;
        int vmMTagsVISIBLEVISIBLEGONE = 0;
        java.lang.String vmMTagsVmMSelectedTagIndexVmMTagsGetValueGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMKeywords = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmMSelectedTagIndex = null;
        int vmMCompaniesVISIBLEVISIBLEGONE = 0;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> vmMCompanies1 = null;
        java.lang.Integer vmMSelectedCompanyIndexGetValue = null;
        float attendeesDropdownTopDropdownTopDpDropdownTopDimenDp0Dp12 = 0;
        androidx.lifecycle.MutableLiveData<java.util.ArrayList<java.lang.String>> vmMTags = null;
        int vmMSelectedTagIndexGetValueUnboxVmMTagsGetValue = 0;

        // 0x7f covers flags 0 to 6; when none is set, nothing is read from the view model.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x71 means company index, companies, vm or full refresh. Both company LiveData are
            // read together because the shown name depends on both.
            if ((dirtyFlags & 0x71L) != 0) {

                    if (vm != null) {
                        // read vm.mSelectedCompanyIndex
                        vmMSelectedCompanyIndex = vm.getMSelectedCompanyIndex();
                        // read vm.mCompanies
                        vmMCompanies1 = vm.getMCompanies();
                    }
                    // Observes slots 0 and 4 on the current LiveData. When vm is null, null is
                    // passed and any earlier observer in that slot is dropped, so a replaced view
                    // model stops driving these views.
                    updateLiveDataRegistration(0, vmMSelectedCompanyIndex);
                    updateLiveDataRegistration(4, vmMCompanies1);


                    if (vmMSelectedCompanyIndex != null) {
                        // read vm.mSelectedCompanyIndex.getValue()
                        vmMSelectedCompanyIndexGetValue = vmMSelectedCompanyIndex.getValue();
                    }
                    if (vmMCompanies1 != null) {
                        // read vm.mCompanies.getValue()
                        vmMCompaniesGetValue = vmMCompanies1.getValue();
                    }


                    // read vm.mSelectedCompanyIndex.getValue().unbox()
                    vmMSelectedCompanyIndexGetValueUnboxVmMCompaniesGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmMSelectedCompanyIndexGetValue);


                    // A null index unboxes to 0, and getFromList returns null for a null list or
                    // an out-of-range index. With companies [A, B], a null index shows A, while
                    // index 5 shows no name.
                    if (vmMCompaniesGetValue != null) {
                        // read vm.mCompanies.getValue().get(vm.mSelectedCompanyIndex.getValue().unbox())
                        vmMCompaniesVmMSelectedCompanyIndexVmMCompaniesGetValueGetValue = getFromList(vmMCompaniesGetValue, vmMSelectedCompanyIndexGetValueUnboxVmMCompaniesGetValue);
                    }



                    // 0x70 leaves out 0x1, because a new selected index alone cannot change the
                    // list size.
                    if ((dirtyFlags & 0x70L) != 0) {

                            // A null list counts as size 0. Size 0 or 1 gives GONE and the dp_12
                            // margin; size 3 gives VISIBLE and the dp_0 margin.
                            if (vmMCompaniesGetValue != null) {
                                // read vm.mCompanies.getValue().size()
                                vmMCompaniesSize = vmMCompaniesGetValue.size();
                            }


                            // read vm.mCompanies.getValue().size() > 1
                            vmMCompaniesSize1 = (vmMCompaniesSize) > (1);
                        if((dirtyFlags & 0x70L) != 0) {
                            if(vmMCompaniesSize1) {
                                    dirtyFlags |= 0x80L;
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                            // read vm.mCompanies.getValue().size() > 1 ? View.VISIBLE : View.GONE
                            vmMCompaniesVISIBLEVISIBLEGONE = ((vmMCompaniesSize1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                            // read vm.mCompanies.getValue().size() > 1 ? @dimen/dp_0 : @dimen/dp_12
                            attendeesDropdownTopDropdownTopDpDropdownTopDimenDp0Dp12 = androidx.databinding.ViewDataBinding.safeUnbox(((vmMCompaniesSize1) ? (attendeesTagsSelector.getResources().getDimension(R.dimen.dp_0)) : (attendeesTagsSelector.getResources().getDimension(R.dimen.dp_12))));
                    }
            }
            // 0x66 means tag index, tags, vm or full refresh. This branch has the same shape as
            // the company branch: a null index reads the first tag, and an out-of-range index
            // yields null text.
            if ((dirtyFlags & 0x66L) != 0) {

                    if (vm != null) {
                        // read vm.mSelectedTagIndex
                        vmMSelectedTagIndex = vm.getMSelectedTagIndex();
                        // read vm.mTags
                        vmMTags = vm.getMTags();
                    }
                    // Observes slots 1 and 2 on the current LiveData, or drops them when vm is
                    // null.
                    updateLiveDataRegistration(1, vmMSelectedTagIndex);
                    updateLiveDataRegistration(2, vmMTags);


                    if (vmMSelectedTagIndex != null) {
                        // read vm.mSelectedTagIndex.getValue()
                        vmMSelectedTagIndexGetValue = vmMSelectedTagIndex.getValue();
                    }
                    if (vmMTags != null) {
                        // read vm.mTags.getValue()
                        vmMTagsGetValue = vmMTags.getValue();
                    }


                    // read vm.mSelectedTagIndex.getValue().unbox()
                    vmMSelectedTagIndexGetValueUnboxVmMTagsGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmMSelectedTagIndexGetValue);


                    if (vmMTagsGetValue != null) {
                        // read vm.mTags.getValue().get(vm.mSelectedTagIndex.getValue().unbox())
                        vmMTagsVmMSelectedTagIndexVmMTagsGetValueGetValue = getFromList(vmMTagsGetValue, vmMSelectedTagIndexGetValueUnboxVmMTagsGetValue);
                    }



                    // 0x64 leaves out 0x2, so only a new tags list, a new vm or a full refresh
                    // recomputes visibility. More than one tag shows the selector, and zero or one
                    // hides it with GONE.
                    if ((dirtyFlags & 0x64L) != 0) {

                            if (vmMTagsGetValue != null) {
                                // read vm.mTags.getValue().size()
                                vmMTagsSize = vmMTagsGetValue.size();
                            }


                            // read vm.mTags.getValue().size() > 1
                            vmMTagsSize1 = (vmMTagsSize) > (1);
                        if((dirtyFlags & 0x64L) != 0) {
                            if(vmMTagsSize1) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                            // read vm.mTags.getValue().size() > 1 ? View.VISIBLE : View.GONE
                            vmMTagsVISIBLEVISIBLEGONE = ((vmMTagsSize1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            // 0x68 means keywords, vm or full refresh.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vm != null) {
                        // read vm.mKeywords
                        vmMKeywords = vm.getMKeywords();
                    }
                    // Observing slot 3 lets a keywords value set from code, or written back by the
                    // inverse listener, reach the search field.
                    updateLiveDataRegistration(3, vmMKeywords);


                    if (vmMKeywords != null) {
                        // read vm.mKeywords.getValue()
                        javaLangStringVmMKeywords = vmMKeywords.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x71L) != 0) {

            // View writes follow all the reads, so each view is touched at most once per pass. A
            // null name (no vm, no list or an index out of range) leaves the selector with empty
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attendeesCompaniesSelector, vmMCompaniesVmMSelectedCompanyIndexVmMCompaniesGetValueGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.attendeesCompaniesSelector.setVisibility(vmMCompaniesVISIBLEVISIBLEGONE);
            // The margin is a pixel value from getDimension, looked up through the tags selector's
            // resources.
            com.ixrodex.overview.navigation.NaviAdapterKt.setTopMargin(this.attendeesTagsSelector, attendeesDropdownTopDropdownTopDpDropdownTopDimenDp0Dp12);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // A null keywords value gives an empty field. TextViewBindingAdapter.setText skips
            // equal text, which keeps the cursor in place while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attendeesSearchInput, javaLangStringVmMKeywords);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only on a full refresh. The three null callbacks mean only the inverse listener
            // reacts to edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.attendeesSearchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, attendeesSearchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x66L) != 0) {

            // Shows the selected tag name, or empty text when it resolved to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attendeesTagsSelector, vmMTagsVmMSelectedTagIndexVmMTagsGetValueGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Hides the tags selector unless the tags list has more than one entry.
            this.attendeesTagsSelector.setVisibility(vmMTagsVISIBLEVISIBLEGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.mSelectedCompanyIndex
        flag 1 (0x2L): vm.mSelectedTagIndex
        flag 2 (0x4L): vm.mTags
        flag 3 (0x8L): vm.mKeywords
        flag 4 (0x10L): vm.mCompanies
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
        flag 7 (0x80L): vm.mCompanies.getValue().size() > 1 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.mCompanies.getValue().size() > 1 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.mTags.getValue().size() > 1 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): vm.mTags.getValue().size() > 1 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): vm.mCompanies.getValue().size() > 1 ? @dimen/dp_0 : @dimen/dp_12
        flag 12 (0x1000L): vm.mCompanies.getValue().size() > 1 ? @dimen/dp_0 : @dimen/dp_12
    flag mapping end*/
}
