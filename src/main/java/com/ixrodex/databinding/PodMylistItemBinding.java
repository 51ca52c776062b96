/*
 * Binds the pod_mylist_item layout: a ConstraintLayout root, also exposed as podMyListItem, with
 * three ImageViews, a LinearLayout and five TextViews located by ID. bind searches for the nine
 * children in declaration order. It reports the first missing one through a NullPointerException
 * carrying its resource name; if all nine are present it returns the binding. Both inflate
 * overloads inflate the layout and pass its root to bind.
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

public final class PodMylistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDrag;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ConstraintLayout podMyListItem;

  @NonNull
  public final ImageView podPic;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvEpisodeAndDate;

  @NonNull
  public final TextView tvHasPlay;

  @NonNull
  public final TextView tvLong;

  @NonNull
  public final TextView tvSeriesName;

  @NonNull
  public final TextView tvTitle;

  private PodMylistItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDrag,
      @NonNull ImageView btnRemove, @NonNull ConstraintLayout podMyListItem,
      @NonNull ImageView podPic, @NonNull LinearLayout textContainer,
      @NonNull TextView tvEpisodeAndDate, @NonNull TextView tvHasPlay, @NonNull TextView tvLong,
      @NonNull TextView tvSeriesName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDrag = btnDrag;
    this.btnRemove = btnRemove;
    this.podMyListItem = podMyListItem;
    this.podPic = podPic;
    this.textContainer = textContainer;
    this.tvEpisodeAndDate = tvEpisodeAndDate;
    this.tvHasPlay = tvHasPlay;
    this.tvLong = tvLong;
    this.tvSeriesName = tvSeriesName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodMylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodMylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. When attachToParent is true,
    // parent must not be null, because the root is added to it afterwards.
    View root = inflater.inflate(R.layout.pod_mylist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodMylistItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when a null result breaks out of this block id is
    // the ID that was missing. For example, if btn_drag and btn_remove are found but pod_pic is
    // absent, the block exits with id set to pod_pic and the six later lookups never run.
    missingId: {
      id = R.id.btn_drag;
      ImageView btnDrag = ViewBindings.findChildViewById(rootView, id);
      if (btnDrag == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The root is cast between the btn_remove and pod_pic lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only after both buttons were found.
      // podMyListItem and rootView are then the same object.
      ConstraintLayout podMyListItem = (ConstraintLayout) rootView;

      id = R.id.pod_pic;
      ImageView podPic = ViewBindings.findChildViewById(rootView, id);
      if (podPic == null) {
        break missingId;
      }

      id = R.id.text_container;
      // text_container must be a LinearLayout or a subclass of it. The generic lookup is cast to
      // the variable's type, so any other view type with this ID fails with ClassCastException.
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tv_episode_and_date;
      TextView tvEpisodeAndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeAndDate == null) {
        break missingId;
      }

      id = R.id.tv_has_play;
      TextView tvHasPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvHasPlay == null) {
        break missingId;
      }

      id = R.id.tv_long;
      TextView tvLong = ViewBindings.findChildViewById(rootView, id);
      if (tvLong == null) {
        break missingId;
      }

      id = R.id.tv_series_name;
      TextView tvSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeriesName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PodMylistItemBinding((ConstraintLayout) rootView, btnDrag, btnRemove,
          podMyListItem, podPic, textContainer, tvEpisodeAndDate, tvHasPlay, tvLong, tvSeriesName,
          tvTitle);
    }
    // getResourceName turns the integer ID into a full name of the form package:type/entry for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
