/*
 * Binds the mec_item_date layout, whose LinearLayout root holds one required TextView, mec_date.
 * inflate builds the layout, and bind checks that view and wraps both.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MecItemDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mecDate;

  /**
   * The root itself, set from the same reference as rootView.
   */
  @NonNull
  public final LinearLayout mecItemDate;

  private MecItemDateBinding(@NonNull LinearLayout rootView, @NonNull TextView mecDate,
      @NonNull LinearLayout mecItemDate) {
    this.rootView = rootView;
    this.mecDate = mecDate;
    this.mecItemDate = mecItemDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecItemDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; the root is attached by the next lines, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mec_item_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemDateBinding bind(@NonNull View rootView) {
    // With a single required view there is no labelled block, so a missing mec_date throws at once
    // with its resource name.
    int id = R.id.mec_date;
    TextView mecDate = ViewBindings.findChildViewById(rootView, id);
    if (mecDate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after mec_date was found.
    LinearLayout mecItemDate = (LinearLayout) rootView;

    return new MecItemDateBinding((LinearLayout) rootView, mecDate, mecItemDate);
  }
}
