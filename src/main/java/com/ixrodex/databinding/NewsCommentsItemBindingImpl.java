/*
 * Copies the entity's name, content and time LiveData values into three text views, tracking what
 * changed in a bit mask. setEntity and the LiveData callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the mask under the lock, then re-reads only the sources
 * whose bits are set. It re-registers their observers and pushes the text.
 */
package com.ixrodex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.BR;
import com.ixrodex.R;

public class NewsCommentsItemBindingImpl extends NewsCommentsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get fixed slots 4 and 5 in the bindings
        // array. Slots 0 to 3 hold the views that carry binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_comment_avatar, 4);
        sViewsWithIds.put(R.id.news_comment_time_icon, 5);
    }

    public NewsCommentsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the view tree. The private constructor casts
        // each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewsCommentsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields watched. It matches local field ids 0 to 2, used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (com.ixrodex.widget.AvatarView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        this.nameTv.setTag(null);
        this.newsCommentContent.setTag(null);
        this.newsCommentItem.setTag(null);
        this.newsCommentTime.setTag(null);
        setRootTag(root);
        // Schedules a first full bind while the entity is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask that executeBindings tests (0x19, 0x1a and 0x1c), so
                // this single bit refreshes all three texts.
                mDirtyFlags = 0x10L;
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
        if (BR.entity == variableId) {
            setEntity((com.ixrodex.news.ui.comments.CommentsAdapter.CommentEntity) variable);
        }
        else {
            // Unknown variable ids are ignored and reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.ixrodex.news.ui.comments.CommentsAdapter.CommentEntity Entity) {
        // The field is written before the lock is taken. Bit 0x8 then makes the next pass re-read
        // all three LiveData sources from the new entity.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 for time, 1 for
        // content, 2 for name. Returning true signals that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeEntityMTimeObs((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEntityMContentObs((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEntityMNameObs((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEntityMTimeObs(androidx.lifecycle.MutableLiveData<java.lang.String> EntityMTimeObs, int fieldId) {
        // Only a whole-value change (BR._all) marks the time text dirty. Other field ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntityMContentObs(androidx.lifecycle.MutableLiveData<java.lang.String> EntityMContentObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEntityMNameObs(androidx.lifecycle.MutableLiveData<java.lang.String> EntityMNameObs, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask in one locked step means that changes arriving during
            // this pass set fresh bits, which a later pass handles.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> entityMTimeObs = null;
        com.ixrodex.news.ui.comments.CommentsAdapter.CommentEntity entity = mEntity;
        androidx.lifecycle.MutableLiveData<java.lang.String> entityMContentObs = null;
        java.lang.String entityMTimeObsGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> entityMNameObs = null;
        java.lang.String entityMContentObsGet = null;
        java.lang.String entityMNameObsGet = null;

        // 0x1f is the union of all five bits, so this block is skipped exactly when no setText
        // below would run.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: only the content LiveData changed, so dirtyFlags is 0x2. Both 0x2 & 0x19
            // and 0x2 & 0x1c are zero, so only the content branch re-reads and sets its text.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (entity != null) {
                        // read entity.mTimeObs
                        entityMTimeObs = entity.getMTimeObs();
                    }
                    // Runs even when the entity or its LiveData is null, so the observer in slot 0
                    // always follows the current LiveData.
                    updateLiveDataRegistration(0, entityMTimeObs);


                    if (entityMTimeObs != null) {
                        // read entity.mTimeObs.getValue()
                        entityMTimeObsGet = entityMTimeObs.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (entity != null) {
                        // read entity.mContentObs
                        entityMContentObs = entity.getMContentObs();
                    }
                    updateLiveDataRegistration(1, entityMContentObs);


                    if (entityMContentObs != null) {
                        // read entity.mContentObs.getValue()
                        entityMContentObsGet = entityMContentObs.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (entity != null) {
                        // read entity.mNameObs
                        entityMNameObs = entity.getMNameObs();
                    }
                    updateLiveDataRegistration(2, entityMNameObs);


                    if (entityMNameObs != null) {
                        // read entity.mNameObs.getValue()
                        entityMNameObsGet = entityMNameObs.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // entityMNameObsGet is null when the entity, its LiveData or the value is null, so in
            // those cases the name text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, entityMNameObsGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsCommentContent, entityMContentObsGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsCommentTime, entityMTimeObsGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): entity.mTimeObs
        flag 1 (0x2L): entity.mContentObs
        flag 2 (0x4L): entity.mNameObs
        flag 3 (0x8L): entity
        flag 4 (0x10L): null
    flag mapping end*/
}
