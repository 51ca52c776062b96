/*
 * Binds one string, shareUrl, into the TextView held in the base class's shareUrl field.
 * setShareUrl stores the value, sets bit 0x1 and requests a rebind. executeBindings then snapshots
 * and clears the flags and writes the text when bit 0x1 or the full-invalidation bit 0x2 is set.
 * mapBindings fills six slots: the FrameLayout root at 0, the tagged shareUrl view at 1 and the
 * ID-only views at 2 to 5.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import pellara.widget.CEditText;
import pellara.widget.CTextView;

import com.cyrozo.ixrodex.R;

public class Share2SocialEditorBindingImpl extends Share2SocialEditorBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.share_close, 3);
        sViewsWithIds.put(R.id.share_content, 4);
        sViewsWithIds.put(R.id.share_post, 5);
    }
    @NonNull
    private final android.widget.FrameLayout rootFrame;

public Share2SocialEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: root, one tagged view and the four IDs above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
}
private Share2SocialEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (CTextView) bindings[2]
            , (CTextView) bindings[3]
            , (CEditText) bindings[4]
            , (CTextView) bindings[5]
            , (CTextView) bindings[1]
            );
    this.rootFrame = (android.widget.FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    // Only the root and the shareUrl view carry binding tags; the ID-only views need no clearing.
    this.shareUrl.setTag(null);
    setRootTag(root);
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // 0x2 falls within the 0x3 mask, so the first pass writes the URL view even while the
            // value is still null.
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
    // Only variable id 43 is accepted; a non-String value throws ClassCastException at the cast,
    // and other ids return false.
    if (43 == variableId) {
        setShareUrl((String) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
}

@Override
public void setShareUrl(@Nullable String ShareUrl) {
    this.mShareUrl = ShareUrl;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
}
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setShareUrl call made during
            // binding schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shareUrl = mShareUrl;

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareUrl, shareUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shareUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
