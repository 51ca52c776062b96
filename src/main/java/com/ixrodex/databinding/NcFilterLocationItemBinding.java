/*
 * Holds typed references to the checkbox, icon and name text of the location filter row layout.
 * The inflate overloads create the layout and pass its root to bind. bind looks up each view by id
 * in turn, then either builds the binding or throws naming the first id it did not find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class NcFilterLocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView mec2PopupHomeCampus;

  @NonNull
  public final TextView tvName;

  private NcFilterLocationItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView mec2PopupHomeCampus, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.mec2PopupHomeCampus = mec2PopupHomeCampus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NcFilterLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NcFilterLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind always receives the layout's own root. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.nc_filter_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NcFilterLocationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.mec2_popup_home_campus;
      ImageView mec2PopupHomeCampus = ViewBindings.findChildViewById(rootView, id);
      if (mec2PopupHomeCampus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayoutCompat.
      return new NcFilterLocationItemBinding((LinearLayoutCompat) rootView, checkbox,
          mec2PopupHomeCampus, tvName);
    }
    // The int id is turned into its resource name for the message. If tv_name were absent, the
    // first two lookups would pass and this would name tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
