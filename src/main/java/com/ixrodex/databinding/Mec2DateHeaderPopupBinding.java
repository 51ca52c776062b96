/*
 * Gives typed access to a layout whose whole tree is one TextView: inflate creates it, and bind
 * casts it into the holder that getRoot returns, with no child lookups.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

public final class Mec2DateHeaderPopupBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private Mec2DateHeaderPopupBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DateHeaderPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DateHeaderPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the TextView rather than parent.
    // Attaching happens only afterwards, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_date_header_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DateHeaderPopupBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a TextView fails this cast with ClassCastException.
    return new Mec2DateHeaderPopupBinding((TextView) rootView);
  }
}
