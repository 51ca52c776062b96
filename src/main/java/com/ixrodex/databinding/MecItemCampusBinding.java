/*
 * Holds typed references to the views of the mec_item_campus layout, so callers reach them without
 * their own lookups. The inflate overloads build the layout and pass the new root to bind. bind
 * finds each of eleven required children by id, then either builds the binding or throws naming
 * the first id it could not find. Fields are final and set once, so a binding keeps pointing at
 * the views found when it was bound.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MecItemCampusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ImageView campusCurrentIc;

  @NonNull
  public final RelativeLayout campusInfoLayout;

  @NonNull
  public final TextView campusName;

  @NonNull
  public final TextView go;

  @NonNull
  public final ImageView icGo;

  @NonNull
  public final TextView mecBadgesCount;

  @NonNull
  public final FrameLayout mecItemCampus;

  @NonNull
  public final ImageView mecItemCampusGrabber;

  @NonNull
  public final LinearLayoutCompat mecItemHomeCampus;

  @NonNull
  public final ImageView mecItemHomeCampusImage;

  @NonNull
  public final TextView mecItemHomeCampusText;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private MecItemCampusBinding(@NonNull FrameLayout rootView, @NonNull ImageView banner,
      @NonNull ImageView campusCurrentIc, @NonNull RelativeLayout campusInfoLayout,
      @NonNull TextView campusName, @NonNull TextView go, @NonNull ImageView icGo,
      @NonNull TextView mecBadgesCount, @NonNull FrameLayout mecItemCampus,
      @NonNull ImageView mecItemCampusGrabber, @NonNull LinearLayoutCompat mecItemHomeCampus,
      @NonNull ImageView mecItemHomeCampusImage, @NonNull TextView mecItemHomeCampusText) {
    this.rootView = rootView;
    this.banner = banner;
    this.campusCurrentIc = campusCurrentIc;
    this.campusInfoLayout = campusInfoLayout;
    this.campusName = campusName;
    this.go = go;
    this.icGo = icGo;
    this.mecBadgesCount = mecBadgesCount;
    this.mecItemCampus = mecItemCampus;
    this.mecItemCampusGrabber = mecItemCampusGrabber;
    this.mecItemHomeCampus = mecItemHomeCampus;
    this.mecItemHomeCampusImage = mecItemHomeCampusImage;
    this.mecItemHomeCampusText = mecItemHomeCampusText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build LayoutParams for the root, and
   * nothing is attached, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static MecItemCampusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemCampusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams of the parent's type and leaves the
    // add to the next lines. A true flag with a null parent fails with a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.mec_item_campus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemCampusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the view that failed. If
    // banner is found but campus_current_ic is not, the message names campus_current_ic and no
    // later id is checked.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches below the root and its result is cast to the declared type, so
      // a view of another class under this id throws ClassCastException instead of breaking out.
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.campus_current_ic;
      ImageView campusCurrentIc = ViewBindings.findChildViewById(rootView, id);
      if (campusCurrentIc == null) {
        break missingId;
      }

      id = R.id.campus_info_layout;
      RelativeLayout campusInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (campusInfoLayout == null) {
        break missingId;
      }

      id = R.id.campus_name;
      TextView campusName = ViewBindings.findChildViewById(rootView, id);
      if (campusName == null) {
        break missingId;
      }

      id = R.id.go;
      TextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.ic_go;
      ImageView icGo = ViewBindings.findChildViewById(rootView, id);
      if (icGo == null) {
        break missingId;
      }

      id = R.id.mec_badges_count;
      TextView mecBadgesCount = ViewBindings.findChildViewById(rootView, id);
      if (mecBadgesCount == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout mecItemCampus = (FrameLayout) rootView;

      id = R.id.mec_item_campus_grabber;
      ImageView mecItemCampusGrabber = ViewBindings.findChildViewById(rootView, id);
      if (mecItemCampusGrabber == null) {
        break missingId;
      }

      id = R.id.mec_item_homeCampus;
      LinearLayoutCompat mecItemHomeCampus = ViewBindings.findChildViewById(rootView, id);
      if (mecItemHomeCampus == null) {
        break missingId;
      }

      id = R.id.mec_item_homeCampus_image;
      ImageView mecItemHomeCampusImage = ViewBindings.findChildViewById(rootView, id);
      if (mecItemHomeCampusImage == null) {
        break missingId;
      }

      id = R.id.mec_item_homeCampus_text;
      TextView mecItemHomeCampusText = ViewBindings.findChildViewById(rootView, id);
      if (mecItemHomeCampusText == null) {
        break missingId;
      }

      return new MecItemCampusBinding((FrameLayout) rootView, banner, campusCurrentIc,
          campusInfoLayout, campusName, go, icGo, mecBadgesCount, mecItemCampus,
          mecItemCampusGrabber, mecItemHomeCampus, mecItemHomeCampusImage, mecItemHomeCampusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its full resource name for the message. A missing view
    // always ends in this exception, never in a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
