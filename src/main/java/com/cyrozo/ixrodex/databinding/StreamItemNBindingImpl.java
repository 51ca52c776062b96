/*
 * Copies values from a CommentsVM and two string variables into the stream item views, and
 * forwards taps on likeImg to the view model. Setters and observable-field callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * rereads only the values whose bits are set, and writes them to the affected views. The
 * observables vm.isLike() and vm.mFeedDetailObs are re-registered on every pass that reads them,
 * so replacing vm or either field moves the listeners to the new objects. Every read and write of
 * mDirtyFlags after construction happens while synchronized on this.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyrozo.ixrodex.R;

public class StreamItemNBindingImpl extends StreamItemNBinding implements com.cyrozo.ixrodex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The map gives views that carry ids but no binding
        // expressions the slots 8 to 14 in the bindings array; expression-bound views fill slots 0
        // to 7.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 8);
        sViewsWithIds.put(R.id.thumbnail, 9);
        sViewsWithIds.put(R.id.middle, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.videoView, 12);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.msgImg, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public StreamItemNBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private StreamItemNBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for vm.isLike() and slot 1 for
        // vm.mFeedDetailObs. These match the ids passed to updateRegistration and switched on in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (pellara.widget.CTextView) bindings[7]
            , (pellara.widget.CTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (pellara.widget.CTextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[11]
            , (pellara.widget.CTextView) bindings[3]
            , (com.ixrodex.widget.AvatarView) bindings[9]
            , (pellara.widget.CTextView) bindings[2]
            , (pellara.widget.CTextView) bindings[1]
            , (com.melvetix.widget.webview.VideoEnabledWebView) bindings[12]
            );
        // Clears the layout tags on the expression-bound views, which were used to locate them
        // while mapping the bindings.
        this.assetUrl.setTag(null);
        this.commentsNum.setTag(null);
        this.likeImg.setTag(null);
        this.likeTxt.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.songLong.setTag(null);
        this.typename.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.cyrozo.ixrodex.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind. Without it the views keep their layout defaults and
        // likeImg has no click listener until something marks the binding dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing into them. 0x20 alone is enough because
                // every mask tested in executeBindings includes it; for example 0x20 & 0x25 =
                // 0x20. So every view is refreshed and the click listener is attached.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter, using the same ids each setter passes to
        // notifyPropertyChanged. An unknown id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (51 == variableId) {
            setVm((com.cyrozo.ixrodex.ui.main.stream.comment.CommentsVM) variable);
        }
        else if (48 == variableId) {
            setType((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cyrozo.ixrodex.ui.main.stream.comment.CommentsVM Vm) {
        // Bit 0x4 is in masks 0x25 and 0x26. A new vm therefore causes both observables to be
        // reread and re-registered, while typename and songLong are left alone.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.String Type) {
        // Bit 0x8 matches only mask 0x28, so the next pass rewrites typename alone.
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable java.lang.String Time) {
        // Worked case: 0x10 & 0x27 = 0, so the next pass skips every vm read. Only mask 0x30
        // matches, so only songLong's text is reset.
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Any other slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLike((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmMFeedDetailObs((androidx.databinding.ObservableField<com.cyrozo.ixrodex.ui.main.FeedDetailEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLike(androidx.databinding.ObservableField<java.lang.Boolean> VmIsLike, int fieldId) {
        // Only a change reported with field id 0, the id ObservableField sends from set, marks bit
        // 0x1. Returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMFeedDetailObs(androidx.databinding.ObservableField<com.cyrozo.ixrodex.ui.main.FeedDetailEntity> VmMFeedDetailObs, int fieldId) {
        // Same rule for slot 1, marking 0x2 so that the 0x26 branch reruns.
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
            // Snapshot and clear under the lock. A setter or field change that arrives while the
            // views are being written then sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmIsLikeDrawableHeartHl2xMipmapIconLikeJavaLangObjectNull = 0;
        java.lang.String vmMFeedDetailObsUsername = null;
        java.lang.String stringValueOfVmMFeedDetailObsGetNumComment = null;
        boolean vmIsLikeGet = false;
        int vmMFeedDetailObsGetNumLike = 0;
        java.lang.String stringValueOfVmMFeedDetailObsGetNumLike = null;
        com.cyrozo.ixrodex.ui.main.stream.comment.CommentsVM vm = mVm;
        androidx.databinding.ObservableField<java.lang.Boolean> vmIsLike = null;
        androidx.databinding.ObservableField<com.cyrozo.ixrodex.ui.main.FeedDetailEntity> vmMFeedDetailObs = null;
        com.cyrozo.ixrodex.ui.main.FeedDetailEntity vmMFeedDetailObsGet = null;
        java.lang.String type = mType;
        int vmMFeedDetailObsGetNumComment = 0;
        java.lang.String time = mTime;
        java.lang.String vmMFeedDetailObsAssetUrl = null;

        // 0x27 covers either observable, vm, or a full refresh. Changes to type or time alone skip
        // this whole block.
        if ((dirtyFlags & 0x27L) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {

                    if (vm != null) {
                        // read vm.isLike()
                        vmIsLike = vm.isLike();
                    }
                    // Registering even a null field drops the listener on whatever slot 0 held
                    // before. An old vm's isLike field then no longer triggers rebinds.
                    updateRegistration(0, vmIsLike);


                    // safeUnbox turns a null Boolean into false. With no vm, no isLike field, or a
                    // null value, the icon_like image is chosen; true chooses heart_hl_2x.
                    if (vmIsLike != null) {
                        // read vm.isLike().get()
                        vmIsLikeGet = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLike.get());
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(vmIsLikeGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read vm.isLike().get() ? @mipmap/heart_hl_2x : @mipmap/icon_like
                    vmIsLikeDrawableHeartHl2xMipmapIconLikeJavaLangObjectNull = ((vmIsLikeGet) ? (R.mipmap.heart_hl_2x) : (R.mipmap.icon_like));
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (vm != null) {
                        // read vm.mFeedDetailObs
                        vmMFeedDetailObs = vm.getMFeedDetailObs();
                    }
                    // Same re-registration for slot 1, the feed detail field.
                    updateRegistration(1, vmMFeedDetailObs);


                    if (vmMFeedDetailObs != null) {
                        // read vm.mFeedDetailObs.get()
                        vmMFeedDetailObsGet = vmMFeedDetailObs.get();
                    }


                    // With no vm, field or entity, username and assetUrl stay null and both counts
                    // stay 0. The counters then show "0" rather than keeping older text; a
                    // numComment of 12 becomes the text "12".
                    if (vmMFeedDetailObsGet != null) {
                        // read vm.mFeedDetailObs.get().username
                        vmMFeedDetailObsUsername = vmMFeedDetailObsGet.getUsername();
                        // read vm.mFeedDetailObs.get().numComment
                        vmMFeedDetailObsGetNumComment = vmMFeedDetailObsGet.getNumComment();
                        // read vm.mFeedDetailObs.get().numLike
                        vmMFeedDetailObsGetNumLike = vmMFeedDetailObsGet.getNumLike();
                        // read vm.mFeedDetailObs.get().assetUrl
                        vmMFeedDetailObsAssetUrl = vmMFeedDetailObsGet.getAssetUrl();
                    }


                    // read String.valueOf(vm.mFeedDetailObs.get().numComment)
                    stringValueOfVmMFeedDetailObsGetNumComment = java.lang.String.valueOf(vmMFeedDetailObsGetNumComment);
                    // read String.valueOf(vm.mFeedDetailObs.get().numLike)
                    stringValueOfVmMFeedDetailObsGetNumLike = java.lang.String.valueOf(vmMFeedDetailObsGetNumLike);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x26L) != 0) {

            // These four views are written together whenever vm, the entity field or a full
            // refresh is dirty. A missing entity passes null to the photo loader and to username.
            com.v6.ui.DataBinder.loadPhotoWithProgress(this.assetUrl, vmMFeedDetailObsAssetUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsNum, stringValueOfVmMFeedDetailObsGetNumComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeTxt, stringValueOfVmMFeedDetailObsGetNumLike);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, vmMFeedDetailObsUsername);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Attached only on a full refresh. The listener reads mVm at tap time, so swapping vm
            // needs no re-attach.
            this.likeImg.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.likeImg.setImageResource(vmIsLikeDrawableHeartHl2xMipmapIconLikeJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songLong, time);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typename, type);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.cyrozo.ixrodex.ui.main.stream.comment.CommentsVM vm = mVm;


        // vm is copied to a local so the null check and the call use the same object, and with no
        // vm the tap is ignored. sourceId is not consulted because likeImg is the only view given
        // mCallback19.
        vmJavaLangObjectNull = (vm) != (null);
        if (vmJavaLangObjectNull) {

            vm.like();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isLike()
        flag 1 (0x2L): vm.mFeedDetailObs
        flag 2 (0x4L): vm
        flag 3 (0x8L): type
        flag 4 (0x10L): time
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.isLike().get() ? @mipmap/heart_hl_2x : @mipmap/icon_like
        flag 7 (0x80L): vm.isLike().get() ? @mipmap/heart_hl_2x : @mipmap/icon_like
    flag mapping end*/
}
