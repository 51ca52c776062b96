/*
 * Binds the mec_selector_item layout, whose root is a LinearLayout, to typed fields. inflate
 * creates the tree and bind resolves four child views by id, failing with a NullPointerException
 * that names the first id not found. The root is cast instead of looked up and is exposed both by
 * getRoot and as mecSelectorItem.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class MecSelectorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGImageColorView mecIconHomeCampus;

  /**
   * Declared as plain View, so any view class under mec_selector_background is accepted without a
   * type check.
   */
  @NonNull
  public final View mecSelectorBackground;

  @NonNull
  public final CheckBox mecSelectorBox;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout mecSelectorItem;

  @NonNull
  public final TextView mecSelectorName;

  private MecSelectorItemBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView mecIconHomeCampus, @NonNull View mecSelectorBackground,
      @NonNull CheckBox mecSelectorBox, @NonNull LinearLayout mecSelectorItem,
      @NonNull TextView mecSelectorName) {
    this.rootView = rootView;
    this.mecIconHomeCampus = mecIconHomeCampus;
    this.mecSelectorBackground = mecSelectorBackground;
    this.mecSelectorBox = mecSelectorBox;
    this.mecSelectorItem = mecSelectorItem;
    this.mecSelectorName = mecSelectorName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching, when requested, is done by addView
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.mec_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the message names only the
      // first of them.
      id = R.id.mec_icon_home_campus;
      SVGImageColorView mecIconHomeCampus = ViewBindings.findChildViewById(rootView, id);
      if (mecIconHomeCampus == null) {
        break missingId;
      }

      id = R.id.mec_selector_background;
      View mecSelectorBackground = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorBackground == null) {
        break missingId;
      }

      id = R.id.mec_selector_box;
      CheckBox mecSelectorBox = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorBox == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before the last child
      // lookup runs.
      LinearLayout mecSelectorItem = (LinearLayout) rootView;

      id = R.id.mec_selector_name;
      TextView mecSelectorName = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorName == null) {
        break missingId;
      }

      return new MecSelectorItemBinding((LinearLayout) rootView, mecIconHomeCampus,
          mecSelectorBackground, mecSelectorBox, mecSelectorItem, mecSelectorName);
    }
    // id still holds the failed lookup's resource id, which getResourceName turns into its name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
