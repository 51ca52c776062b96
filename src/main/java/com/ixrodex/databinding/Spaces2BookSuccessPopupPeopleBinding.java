/*
 * Wraps the spaces2_book_success_popup_people layout, whose whole tree is a single CButton, so
 * there are no child lookups. Both inflate methods end in bind, which checks and casts the root.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class Spaces2BookSuccessPopupPeopleBinding implements ViewBinding {
  @NonNull
  private final CButton rootView;

  private Spaces2BookSuccessPopupPeopleBinding(@NonNull CButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CButton getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BookSuccessPopupPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BookSuccessPopupPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.spaces2_book_success_popup_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BookSuccessPopupPeopleBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument, while a root that is not a
    // CButton instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Spaces2BookSuccessPopupPeopleBinding((CButton) rootView);
  }
}
