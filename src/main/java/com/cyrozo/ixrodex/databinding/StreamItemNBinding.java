/*
 * Declares the binding for the stream_item_n layout, with fourteen non-null view references and
 * three bindable variables (type, time, vm) whose setters a subclass implements. Callers get an
 * instance through the static inflate and bind overloads. Each overload passes
 * R.layout.stream_item_n to ViewDataBinding, so the object returned is the binding the library
 * creates for that layout id. The getters return the fields that the subclass setters write.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import pellara.widget.CTextView;

import com.ixrodex.widget.AvatarView;
import com.melvetix.widget.webview.VideoEnabledWebView;
import com.cyrozo.ixrodex.R;
import com.cyrozo.ixrodex.ui.main.stream.comment.CommentsVM;

public abstract class StreamItemNBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout assetUrl;

  @NonNull
  public final CTextView commentsNum;

  @NonNull
  public final CTextView content;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView likeImg;

  @NonNull
  public final CTextView likeTxt;

  @NonNull
  public final ImageView middle;

  @NonNull
  public final ImageView msgImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CTextView songLong;

  @NonNull
  public final AvatarView thumbnail;

  @NonNull
  public final CTextView typename;

  @NonNull
  public final CTextView username;

  @NonNull
  public final VideoEnabledWebView videoView;

  @Bindable
  protected String mType;

  @Bindable
  protected String mTime;

  @Bindable
  protected CommentsVM mVm;

  /**
   * Stores the views that the subclass resolves from the inflated tree. _localFieldCount tells the
   * base class how many observable slots it must track for this binding.
   */
  protected StreamItemNBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout assetUrl, CTextView commentsNum, CTextView content, RelativeLayout headLayout,
      ImageView likeImg, CTextView likeTxt, ImageView middle, ImageView msgImg,
      ProgressBar progressBar, CTextView songLong, AvatarView thumbnail, CTextView typename,
      CTextView username, VideoEnabledWebView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetUrl = assetUrl;
    this.commentsNum = commentsNum;
    this.content = content;
    this.headLayout = headLayout;
    this.likeImg = likeImg;
    this.likeTxt = likeTxt;
    this.middle = middle;
    this.msgImg = msgImg;
    this.progressBar = progressBar;
    this.songLong = songLong;
    this.thumbnail = thumbnail;
    this.typename = typename;
    this.username = username;
    this.videoView = videoView;
  }

  /**
   * The implementation stores the value in mType and schedules a rebind. getType only reads the
   * field back.
   */
  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  public abstract void setVm(@Nullable CommentsVM vm);

  @Nullable
  public CommentsVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component. root supplies layout params, and attachToRoot decides
   * whether the inflated tree is added to it.
   */
  @NonNull
  public static StreamItemNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static StreamItemNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StreamItemNBinding>inflateInternal(inflater, R.layout.stream_item_n, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached to any ViewGroup.
   */
  @NonNull
  public static StreamItemNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static StreamItemNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StreamItemNBinding>inflateInternal(inflater, R.layout.stream_item_n, null, false, component);
  }

  /**
   * The view should be the root of a stream_item_n tree, because the lookup below is keyed on that
   * layout id.
   */
  @NonNull
  public static StreamItemNBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static StreamItemNBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the binding created for stream_item_n is a StreamItemNBinding.
    return (StreamItemNBinding)bind(component, view, R.layout.stream_item_n);
  }
}
