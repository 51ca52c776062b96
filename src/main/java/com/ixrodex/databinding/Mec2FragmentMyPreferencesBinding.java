/*
 * Binds the mec2_fragment_my_preferences layout, whose LinearLayoutCompat root holds one
 * RecyclerView. With only one required view, bind checks it directly instead of using a labeled
 * block. It throws with the view's resource name when the view is absent, and otherwise constructs
 * the binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2FragmentMyPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView myPreferencesList;

  private Mec2FragmentMyPreferencesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView myPreferencesList) {
    this.rootView = rootView;
    this.myPreferencesList = myPreferencesList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2FragmentMyPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2FragmentMyPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards if requested, so bind gets the layout root. A
    // non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.mec2_fragment_my_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2FragmentMyPreferencesBinding bind(@NonNull View rootView) {
    int id = R.id.my_preferences_list;
    RecyclerView myPreferencesList = ViewBindings.findChildViewById(rootView, id);
    // Null means no view with this id was found under rootView. The message then carries a name of
    // the form package:id/my_preferences_list.
    if (myPreferencesList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new Mec2FragmentMyPreferencesBinding((LinearLayoutCompat) rootView, myPreferencesList);
  }
}
