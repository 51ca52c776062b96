/*
 * Wraps the directory search bar layout and exposes its single text input. inflate creates the
 * layout and passes it to bind, which casts the root and finds the input by id.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

/**
 * Holds the views of attendees_patch_gd_search, the directory search bar.
 */
public final class AttendeesPatchGdSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The search input, found under the id attendees_patch_gd_search_search.
   */
  @NonNull
  public final EditText attendeesPatchGdSearchSearch;

  private AttendeesPatchGdSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText attendeesPatchGdSearchSearch) {
    this.rootView = rootView;
    this.attendeesPatchGdSearchSearch = attendeesPatchGdSearchSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendeesPatchGdSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params; the view is added by
    // hand when attachToParent is true.
    View root = inflater.inflate(R.layout.attendees_patch_gd_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendeesPatchGdSearchBinding bind(@NonNull View rootView) {
    // Casts the root to LinearLayout, so a root of any other type throws ClassCastException.
    return new AttendeesPatchGdSearchBinding((LinearLayout) rootView, (EditText) rootView.findViewById(R.id.attendees_patch_gd_search_search));
  }
}
