/*
 * Declares the photo view of the stream_post_page layout and three bindable values, a PostVM, a
 * meeting and a hide-share flag, and builds bindings through the default component. Each value has
 * an abstract setter for the concrete binding and a getter that returns the stored field.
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
 * The activity-stream post form.
 */
public abstract class StreamPostPageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView photo;

    @Bindable
    protected com.cyrozo.ixrodex.ui.main.stream.PostVM mVm;

    @Bindable
    protected com.v6.ui.test.V62Meeting mMeeting;

    /**
     * This is a boxed Boolean, so it has three states: true, false, and null before any value is
     * set. Unboxing it directly would throw on null.
     */
    @Bindable
    protected Boolean mIsHideShare;

    /**
     * Only the photo is passed as a view; the three bindable fields start out null.
     */
    protected StreamPostPageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView photo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
    }

    public abstract void setVm(@Nullable com.cyrozo.ixrodex.ui.main.stream.PostVM vm);

    @Nullable
    public com.cyrozo.ixrodex.ui.main.stream.PostVM getVm() {
        return mVm;
    }

    public abstract void setMeeting(@Nullable com.v6.ui.test.V62Meeting meeting);

    @Nullable
    public com.v6.ui.test.V62Meeting getMeeting() {
        return mMeeting;
    }

    public abstract void setIsHideShare(@Nullable Boolean isHideShare);

    @Nullable
    public Boolean getIsHideShare() {
        return mIsHideShare;
    }

    @NonNull
    public static StreamPostPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<StreamPostPageBinding>inflateInternal(inflater, R.layout.stream_post_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StreamPostPageBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<StreamPostPageBinding>inflateInternal(inflater, R.layout.stream_post_page, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StreamPostPageBinding bind(@NonNull View view) {
        // Wraps a view already inflated from stream_post_page instead of inflating the layout
        // again.
        return (StreamPostPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.stream_post_page);
    }
}
