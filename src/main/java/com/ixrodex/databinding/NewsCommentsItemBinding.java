/*
 * Declares the data-binding contract for a news comment row: six view fields, a bindable
 * CommentEntity variable, and factory methods. The subclass implements setEntity and decides how
 * the entity reaches the views. Every inflate and bind overload ends in a ViewDataBinding call
 * keyed on the news_comments_item layout. Overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrodex.R;
import com.ixrodex.news.ui.comments.CommentsAdapter;
import com.ixrodex.widget.AvatarView;

public abstract class NewsCommentsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTv;

  @NonNull
  public final AvatarView newsCommentAvatar;

  @NonNull
  public final TextView newsCommentContent;

  @NonNull
  public final ConstraintLayout newsCommentItem;

  @NonNull
  public final TextView newsCommentTime;

  @NonNull
  public final ImageView newsCommentTimeIcon;

  /**
   * Set only through setEntity. getEntity returns it as it is, including null.
   */
  @Bindable
  protected CommentsAdapter.CommentEntity mEntity;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * here already found by the caller.
   */
  protected NewsCommentsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTv, AvatarView newsCommentAvatar, TextView newsCommentContent,
      ConstraintLayout newsCommentItem, TextView newsCommentTime, ImageView newsCommentTimeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTv = nameTv;
    this.newsCommentAvatar = newsCommentAvatar;
    this.newsCommentContent = newsCommentContent;
    this.newsCommentItem = newsCommentItem;
    this.newsCommentTime = newsCommentTime;
    this.newsCommentTimeIcon = newsCommentTimeIcon;
  }

  /**
   * Abstract so that the implementation can mark its bindings dirty and schedule a rebind when the
   * entity changes.
   */
  public abstract void setEntity(@Nullable CommentsAdapter.CommentEntity entity);

  @Nullable
  public CommentsAdapter.CommentEntity getEntity() {
    return mEntity;
  }

  @NonNull
  public static NewsCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, attaching to root only
    // when attachToRoot is true.
    return ViewDataBinding.<NewsCommentsItemBinding>inflateInternal(inflater, R.layout.news_comments_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewsCommentsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewsCommentsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewsCommentsItemBinding>inflateInternal(inflater, R.layout.news_comments_item, null, false, component);
  }

  @NonNull
  public static NewsCommentsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewsCommentsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for the view using the
    // news_comments_item layout id; the result is cast to this type here.
    return (NewsCommentsItemBinding)bind(component, view, R.layout.news_comments_item);
  }
}
