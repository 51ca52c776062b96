/*
 * Inflates the universal_search_news_item layout and binds six views found by id under a
 * LinearLayout root: a content ConstraintLayout, an image, a subtitle, a time TextView with its
 * LinearLayout, and a title. The root itself is also kept as universalSearchNewsItem. Construction
 * goes only through bind, which checks every lookup in order before calling the private
 * constructor. An absent id makes bind throw a NullPointerException that carries the id's resource
 * name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class UniversalSearchNewsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout universalSearchItemContent;

  @NonNull
  public final ImageView universalSearchNewsImage;

  @NonNull
  public final LinearLayout universalSearchNewsItem;

  @NonNull
  public final TextView universalSearchNewsSubtitle;

  @NonNull
  public final TextView universalSearchNewsTime;

  @NonNull
  public final LinearLayout universalSearchNewsTimeLayout;

  @NonNull
  public final TextView universalSearchNewsTitle;

  /**
   * The constructor takes eight views, and two of them, rootView and universalSearchNewsItem, are
   * the same object when built by bind.
   */
  private UniversalSearchNewsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout universalSearchItemContent,
      @NonNull ImageView universalSearchNewsImage, @NonNull LinearLayout universalSearchNewsItem,
      @NonNull TextView universalSearchNewsSubtitle, @NonNull TextView universalSearchNewsTime,
      @NonNull LinearLayout universalSearchNewsTimeLayout,
      @NonNull TextView universalSearchNewsTitle) {
    this.rootView = rootView;
    this.universalSearchItemContent = universalSearchItemContent;
    this.universalSearchNewsImage = universalSearchNewsImage;
    this.universalSearchNewsItem = universalSearchNewsItem;
    this.universalSearchNewsSubtitle = universalSearchNewsSubtitle;
    this.universalSearchNewsTime = universalSearchNewsTime;
    this.universalSearchNewsTimeLayout = universalSearchNewsTimeLayout;
    this.universalSearchNewsTitle = universalSearchNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the news item root that bind requires, while
    // the parent still supplies its layout params.
    View root = inflater.inflate(R.layout.universal_search_news_item, parent, false);
    // Manual attachment requires a non-null parent when attachToParent is true; otherwise addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchNewsItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups run from item content to title. For example, if subtitle and title are both
      // absent, the break happens at subtitle, and the message names
      // universal_search_news_subtitle.
      id = R.id.universal_search_item_content;
      ConstraintLayout universalSearchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemContent == null) {
        break missingId;
      }

      id = R.id.universal_search_news_image;
      ImageView universalSearchNewsImage = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsImage == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, because findChildViewById searches
      // only descendants. id is left as it was, so the error reporting for the lookups after this
      // one is unaffected.
      LinearLayout universalSearchNewsItem = (LinearLayout) rootView;

      id = R.id.universal_search_news_subtitle;
      TextView universalSearchNewsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsSubtitle == null) {
        break missingId;
      }

      id = R.id.universal_search_news_time;
      TextView universalSearchNewsTime = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsTime == null) {
        break missingId;
      }

      id = R.id.universal_search_news_time_layout;
      // The generic lookup casts to LinearLayout at this assignment, so a view with this id of
      // another type throws ClassCastException instead of returning null.
      LinearLayout universalSearchNewsTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsTimeLayout == null) {
        break missingId;
      }

      id = R.id.universal_search_news_title;
      TextView universalSearchNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchNewsTitle == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new UniversalSearchNewsItemBinding((LinearLayout) rootView, universalSearchItemContent,
          universalSearchNewsImage, universalSearchNewsItem, universalSearchNewsSubtitle,
          universalSearchNewsTime, universalSearchNewsTimeLayout, universalSearchNewsTitle);
    }
    // id still holds the lookup that failed, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
