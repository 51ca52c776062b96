/*
 * Binds the spaces2_colleague_top_tab_item layout, a FrameLayout root with an AppCompatImageView
 * and a TextView below it, into one object with final fields. The inflate overloads build the tree
 * and defer to bind. bind looks up the two children in order and throws, naming the first one that
 * is missing.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Spaces2ColleagueTopTabItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView spaces2ColleagueTabIcon;

  @NonNull
  public final TextView spaces2ColleagueTabLabel;

  private Spaces2ColleagueTopTabItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView spaces2ColleagueTabIcon,
      @NonNull TextView spaces2ColleagueTabLabel) {
    this.rootView = rootView;
    this.spaces2ColleagueTabIcon = spaces2ColleagueTabIcon;
    this.spaces2ColleagueTabLabel = spaces2ColleagueTabLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueTopTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueTopTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the item root rather than the parent;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.spaces2_colleague_top_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueTopTabItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // The icon is checked first, so if both views are absent the message names the icon ID.
      id = R.id.spaces2_colleague_tab_icon;
      AppCompatImageView spaces2ColleagueTabIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueTabIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_tab_label;
      TextView spaces2ColleagueTabLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueTabLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws, even though both children were found.
      return new Spaces2ColleagueTopTabItemBinding((FrameLayout) rootView, spaces2ColleagueTabIcon,
          spaces2ColleagueTabLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
