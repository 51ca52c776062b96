/*
 * Declares the five views of the share_2_social_editor layout, a header, a close view, a content
 * editor, a post view and a URL view, plus one bindable string. Bindings for that layout are built
 * through the default component. setShareUrl is left to the concrete binding, and getShareUrl
 * returns the protected field as stored.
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
 * The editor for sharing a link to a social network.
 */
public abstract class Share2SocialEditorBinding extends ViewDataBinding {

    @NonNull
    public final pellara.widget.CTextView header;

    @NonNull
    public final pellara.widget.CTextView shareClose;

    @NonNull
    public final pellara.widget.CEditText shareContent;

    @NonNull
    public final pellara.widget.CTextView sharePost;

    @NonNull
    public final pellara.widget.CTextView shareUrl;

    /**
     * getShareUrl returns this as it is; it is null until an implementation stores a value.
     */
    @Bindable
    protected String mShareUrl;

    /**
     * Four of the five view parameters are CTextView, so their order must match the fields
     * exactly, because the compiler cannot catch a swap.
     */
    protected Share2SocialEditorBinding(Object _bindingComponent, View _root, int _localFieldCount, pellara.widget.CTextView header, pellara.widget.CTextView shareClose, pellara.widget.CEditText shareContent, pellara.widget.CTextView sharePost, pellara.widget.CTextView shareUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.shareClose = shareClose;
        this.shareContent = shareContent;
        this.sharePost = sharePost;
        this.shareUrl = shareUrl;
    }

    public abstract void setShareUrl(@Nullable String shareUrl);

    @Nullable
    public String getShareUrl() {
        return mShareUrl;
    }

    @NonNull
    public static Share2SocialEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates share_2_social_editor under the given parent, attaching it only when
        // attachToRoot is true, and returns the binding for the new root.
        return ViewDataBinding.<Share2SocialEditorBinding>inflateInternal(inflater, R.layout.share_2_social_editor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Share2SocialEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<Share2SocialEditorBinding>inflateInternal(inflater, R.layout.share_2_social_editor, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Share2SocialEditorBinding bind(@NonNull View view) {
        return (Share2SocialEditorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.share_2_social_editor);
    }
}
