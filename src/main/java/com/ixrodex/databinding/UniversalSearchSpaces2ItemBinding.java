/*
 * Binds the universal_search_spaces2_item layout to a final object with one typed field per named
 * child view. The inflate overloads create the tree and delegate to bind, which checks seven ids
 * one after another and builds the instance only when all seven are found. The first absent id
 * becomes a NullPointerException that names the resource. The root is required to be a
 * LinearLayout and is returned by getRoot.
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
import com.melvetix.widget.SVGImageColorView;

public final class UniversalSearchSpaces2ItemBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; it is the same view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view reference is assigned once in the constructor and is non-null, because bind
   * never passes a null lookup result through.
   */
  @NonNull
  public final ConstraintLayout universalSearchItemContent;

  @NonNull
  public final LinearLayout universalSearchSpaces2Find;

  @NonNull
  public final ImageView universalSearchSpaces2Image;

  @NonNull
  public final SVGImageColorView universalSearchSpaces2ImageRemote;

  @NonNull
  public final TextView universalSearchSpaces2Location;

  @NonNull
  public final LinearLayout universalSearchSpaces2Schedule;

  @NonNull
  public final TextView universalSearchSpaces2Title;

  /**
   * Only bind calls this, after every argument has passed its null check, so the constructor does
   * no checking of its own.
   */
  private UniversalSearchSpaces2ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout universalSearchItemContent,
      @NonNull LinearLayout universalSearchSpaces2Find,
      @NonNull ImageView universalSearchSpaces2Image,
      @NonNull SVGImageColorView universalSearchSpaces2ImageRemote,
      @NonNull TextView universalSearchSpaces2Location,
      @NonNull LinearLayout universalSearchSpaces2Schedule,
      @NonNull TextView universalSearchSpaces2Title) {
    this.rootView = rootView;
    this.universalSearchItemContent = universalSearchItemContent;
    this.universalSearchSpaces2Find = universalSearchSpaces2Find;
    this.universalSearchSpaces2Image = universalSearchSpaces2Image;
    this.universalSearchSpaces2ImageRemote = universalSearchSpaces2ImageRemote;
    this.universalSearchSpaces2Location = universalSearchSpaces2Location;
    this.universalSearchSpaces2Schedule = universalSearchSpaces2Schedule;
    this.universalSearchSpaces2Title = universalSearchSpaces2Title;
  }

  /**
   * Returns the stored LinearLayout, which narrows the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and has no
   * parent-derived LayoutParams.
   */
  @NonNull
  public static UniversalSearchSpaces2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchSpaces2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the inflater returns the layout root. parent still
    // supplies the LayoutParams type when it is non-null.
    View root = inflater.inflate(R.layout.universal_search_spaces2_item, parent, false);
    // Attaching through addView is done by hand. A true flag with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a view is absent the exception leaves the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static UniversalSearchSpaces2ItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // A break from any check skips the constructor call and continues at the error path below.
    missingId: {
      // The ids are checked in alphabetical order. If both the image and the title are absent, the
      // image is reported, because the check stops at the first failure.
      id = R.id.universal_search_item_content;
      ConstraintLayout universalSearchItemContent = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemContent == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_find;
      LinearLayout universalSearchSpaces2Find = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Find == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_image;
      ImageView universalSearchSpaces2Image = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Image == null) {
        break missingId;
      }

      // Example: if only this remote image view is absent, the first three checks pass, id holds
      // R.id.universal_search_spaces2_image_remote, and the message ends in
      // id/universal_search_spaces2_image_remote.
      id = R.id.universal_search_spaces2_image_remote;
      SVGImageColorView universalSearchSpaces2ImageRemote = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2ImageRemote == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_location;
      TextView universalSearchSpaces2Location = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Location == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_schedule;
      LinearLayout universalSearchSpaces2Schedule = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Schedule == null) {
        break missingId;
      }

      id = R.id.universal_search_spaces2_title;
      TextView universalSearchSpaces2Title = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSpaces2Title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new UniversalSearchSpaces2ItemBinding((LinearLayout) rootView,
          universalSearchItemContent, universalSearchSpaces2Find, universalSearchSpaces2Image,
          universalSearchSpaces2ImageRemote, universalSearchSpaces2Location,
          universalSearchSpaces2Schedule, universalSearchSpaces2Title);
    }
    // Turns the failing integer id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
