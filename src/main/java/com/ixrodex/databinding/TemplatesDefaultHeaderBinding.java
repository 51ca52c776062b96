/*
 * Wraps the infos pages' header layout, keeping only its root and exposing no child views. inflate
 * creates the layout and passes it to bind, which casts the root.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixrodex.R;

/**
 * Holds the views of templates_default_header, the header included by the infos pages.
 */
public final class TemplatesDefaultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TemplatesDefaultHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatesDefaultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; the view is added by hand
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.templates_default_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatesDefaultHeaderBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout makes this cast throw ClassCastException.
    return new TemplatesDefaultHeaderBinding((LinearLayout) rootView);
  }
}
