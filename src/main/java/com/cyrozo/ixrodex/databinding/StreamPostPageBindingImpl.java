/*
 * Shows and edits a PostVM on the stream post page, using two extra variables: a meeting whose
 * feed status decides one checkbox's visibility, and an isHideShare flag that hides two views.
 * Values flow both ways. executeBindings pushes vm.selLinkedIn into the first checkbox and
 * vm.mContentObs into the EditText, while two inverse listeners write user edits back into those
 * same observable fields. Setters, field callbacks and invalidateAll only set bits in mDirtyFlags
 * and request a rebind, and executeBindings snapshots and clears the bits and rewrites only the
 * views whose bits are set. A tap on the button in slot 6 calls vm.post() when a vm is present.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.R;

public class StreamPostPageBindingImpl extends StreamPostPageBinding implements com.cyrozo.ixrodex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the photo view is found by id, in slot 7. Slots 0 to 6 hold the views bound by
        // expressions.
        sViewsWithIds.put(R.id.photo, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.CheckBox mboundView3;
    @NonNull
    private final android.widget.CheckBox mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final com.ixrodex.widget.CButton mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the first checkbox's checked state changes. It reads isChecked() and stores
        // the result in vm.selLinkedIn, doing nothing if vm or the field is null. The store fires
        // slot 0 in onFieldChange and marks 0x1. The adapter then skips setChecked when the box
        // already holds that value, which keeps the round trip from looping.
        @Override
        public void onChange() {
            // Inverse of vm.selLinkedIn
            //         is vm.selLinkedIn.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();
            // localize variables for thread safety
            // vm.selLinkedIn
            androidx.databinding.ObservableField<java.lang.Boolean> vmSelLinkedIn = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.selLinkedIn != null
            boolean vmSelLinkedInJavaLangObjectNull = false;
            // vm
            com.cyrozo.ixrodex.ui.main.stream.PostVM vm = mVm;



            // vm is read into a local once, so the null check and the write use the same object.
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmSelLinkedIn = vm.getSelLinkedIn();

                vmSelLinkedInJavaLangObjectNull = (vmSelLinkedIn) != (null);
                if (vmSelLinkedInJavaLangObjectNull) {




                    vmSelLinkedIn.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in the EditText and copies its current text into
        // vm.mContentObs when vm and the field exist. The resulting 0x2 rebind leaves the view
        // alone, because the adapter's setText skips text that has not changed, so the edit does
        // not bounce back.
        @Override
        public void onChange() {
            // Inverse of vm.mContentObs
            //         is vm.mContentObs.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.cyrozo.ixrodex.ui.main.stream.PostVM vm = mVm;
            // vm.mContentObs
            androidx.databinding.ObservableField<java.lang.String> vmMContentObs = null;
            // vm.mContentObs != null
            boolean vmMContentObsJavaLangObjectNull = false;



            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmMContentObs = vm.getMContentObs();

                vmMContentObsJavaLangObjectNull = (vmMContentObs) != (null);
                if (vmMContentObsJavaLangObjectNull) {




                    vmMContentObs.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public StreamPostPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StreamPostPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: 0 for vm.selLinkedIn and 1 for vm.mContentObs. Only the
        // photo view in slot 7 goes to the superclass; slots 0 to 6 are kept as private fields
        // here.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.CheckBox) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ixrodex.widget.CButton) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.cyrozo.ixrodex.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. That bind also attaches both inverse listeners and the
        // button's click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone drives a full pass because every mask in executeBindings contains it;
                // for example 0x20 & 0x24 = 0x20.
                mDirtyFlags = 0x20L;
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
        // The ids match those the three setters pass to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails at the cast.
        if (51 == variableId) {
            setVm((com.cyrozo.ixrodex.ui.main.stream.PostVM) variable);
        }
        else if (34 == variableId) {
            setMeeting((com.v6.ui.test.V62Meeting) variable);
        }
        else if (23 == variableId) {
            setIsHideShare((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cyrozo.ixrodex.ui.main.stream.PostVM Vm) {
        // Bit 0x4 is in masks 0x24, 0x25 and 0x26. A new vm therefore causes showTwitter to be
        // reread, both observables to be re-registered, and the checkbox state and text to be
        // refreshed.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setMeeting(@Nullable com.v6.ui.test.V62Meeting Meeting) {
        // Bit 0x8 matches only mask 0x28, so only the first checkbox's visibility is recomputed.
        this.mMeeting = Meeting;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setIsHideShare(@Nullable java.lang.Boolean IsHideShare) {
        // Bit 0x10 matches only mask 0x30, which sets the visibility of the views in slots 1 and
        // 2.
        this.mIsHideShare = IsHideShare;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids come from updateRegistration in executeBindings. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelLinkedIn((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmMContentObs((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelLinkedIn(androidx.databinding.ObservableField<java.lang.Boolean> VmSelLinkedIn, int fieldId) {
        // Only field id 0 marks 0x1, which causes the checkbox state to be reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMContentObs(androidx.databinding.ObservableField<java.lang.String> VmMContentObs, int fieldId) {
        // Same rule for the content field, marking 0x2 so the EditText text is reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock. Bits set during this pass by a setter or an
            // inverse listener survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean androidxDatabindingViewDataBindingSafeUnboxIsHideShare = false;
        int androidxDatabindingViewDataBindingSafeUnboxIsHideShareViewGONEViewVISIBLE = 0;
        com.cyrozo.ixrodex.ui.main.stream.PostVM vm = mVm;
        boolean vmIsTwitter = false;
        boolean vmSelLinkedInGet = false;
        com.v6.ui.test.V62Meeting.V62FeedStatue meetingFeedStatus = null;
        androidx.databinding.ObservableField<java.lang.Boolean> vmSelLinkedIn = null;
        androidx.databinding.ObservableField<java.lang.String> vmMContentObs = null;
        java.lang.Boolean isHideShare = mIsHideShare;
        java.lang.String vmMContentObsGet = null;
        boolean meetingFeedStatusIsLinkedin = false;
        com.v6.ui.test.V62Meeting meeting = mMeeting;
        int meetingFeedStatusIsLinkedinViewVISIBLEViewGONE = 0;
        int vmIsTwitterViewVISIBLEViewGONE = 0;

        // 0x27 gates every read from vm. Changes to meeting or isHideShare are handled by the
        // separate blocks below.
        if ((dirtyFlags & 0x27L) != 0) {


            if ((dirtyFlags & 0x24L) != 0) {

                    // showTwitter is read through a plain getter with no registration. Because
                    // mask 0x24 has no observable bit, a change to it shows only after vm is set
                    // again or a full refresh runs.
                    if (vm != null) {
                        // read vm.showTwitter
                        vmIsTwitter = vm.getShowTwitter();
                    }
                if((dirtyFlags & 0x24L) != 0) {
                    if(vmIsTwitter) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read vm.showTwitter ? View.VISIBLE : View.GONE
                    vmIsTwitterViewVISIBLEViewGONE = ((vmIsTwitter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (vm != null) {
                        // read vm.selLinkedIn
                        vmSelLinkedIn = vm.getSelLinkedIn();
                    }
                    // Registering the field, even when it is null, moves the slot 0 listener off
                    // any previously registered object.
                    updateRegistration(0, vmSelLinkedIn);


                    // safeUnbox reads a null Boolean as false, which leaves the box unchecked.
                    if (vmSelLinkedIn != null) {
                        // read vm.selLinkedIn.get()
                        vmSelLinkedInGet = androidx.databinding.ViewDataBinding.safeUnbox(vmSelLinkedIn.get());
                    }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (vm != null) {
                        // read vm.mContentObs
                        vmMContentObs = vm.getMContentObs();
                    }
                    // Same re-registration for slot 1, the content field.
                    updateRegistration(1, vmMContentObs);


                    if (vmMContentObs != null) {
                        // read vm.mContentObs.get()
                        vmMContentObsGet = vmMContentObs.get();
                    }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // A null meeting or a null feed status leaves the flag false, which maps to
                // View.GONE for the first checkbox.
                if (meeting != null) {
                    // read meeting.feedStatus
                    meetingFeedStatus = meeting.getFeedStatus();
                }


                if (meetingFeedStatus != null) {
                    // read meeting.feedStatus.isLinkedin()
                    meetingFeedStatusIsLinkedin = meetingFeedStatus.isLinkedin();
                }
            if((dirtyFlags & 0x28L) != 0) {
                if(meetingFeedStatusIsLinkedin) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read meeting.feedStatus.isLinkedin() ? View.VISIBLE : View.GONE
                meetingFeedStatusIsLinkedinViewVISIBLEViewGONE = ((meetingFeedStatusIsLinkedin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Worked case: a null isHideShare unboxes to false and gives View.VISIBLE, while TRUE
        // gives View.GONE to both slot 1 and slot 2.
        if ((dirtyFlags & 0x30L) != 0) {

                // read ViewDataBinding.safeUnbox(isHideShare)
                androidxDatabindingViewDataBindingSafeUnboxIsHideShare = androidx.databinding.ViewDataBinding.safeUnbox(isHideShare);
            if((dirtyFlags & 0x30L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsHideShare) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read ViewDataBinding.safeUnbox(isHideShare) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxIsHideShareViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxIsHideShare) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsHideShareViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIsHideShareViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, vmSelLinkedInGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mboundView3.setVisibility(meetingFeedStatusIsLinkedinViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are installed once, on a full refresh. Passing null for the plain
            // OnCheckedChangeListener leaves the inverse listener as the only one on the checkbox.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, (android.widget.CompoundButton.OnCheckedChangeListener)null, mboundView3androidCheckedAttrChanged);
            // Only the after-change hook, the inverse listener, is attached to the EditText; the
            // before-change and on-change callbacks are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            // The click listener reads mVm at tap time, so replacing vm needs no re-attach.
            this.mboundView6.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The second checkbox gets only a visibility binding from showTwitter and has no
            // checked-state binding.
            this.mboundView4.setVisibility(vmIsTwitterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmMContentObsGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.cyrozo.ixrodex.ui.main.stream.PostVM vm = mVm;


        // With no vm the tap is ignored. sourceId is not consulted because mboundView6 is the only
        // view given mCallback20.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.post();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.selLinkedIn
        flag 1 (0x2L): vm.mContentObs
        flag 2 (0x4L): vm
        flag 3 (0x8L): meeting
        flag 4 (0x10L): isHideShare
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.showTwitter ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.showTwitter ? View.VISIBLE : View.GONE
        flag 8 (0x100L): ViewDataBinding.safeUnbox(isHideShare) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): ViewDataBinding.safeUnbox(isHideShare) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): meeting.feedStatus.isLinkedin() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): meeting.feedStatus.isLinkedin() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
