/*
 * Binds the mec2_tab_selector_text layout, a LinearLayout root carrying a count text and a text
 * label. bind resolves the two TextViews by id and exposes the root twice: as rootView through
 * getRoot, and as tabRootLayout.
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

public final class Mec2TabSelectorTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mec2TabSelectorCount;

  @NonNull
  public final TextView mec2TabSelectorText;

  /**
   * Refers to the same LinearLayout as rootView, and no separate lookup is made for it.
   */
  @NonNull
  public final LinearLayout tabRootLayout;

  private Mec2TabSelectorTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mec2TabSelectorCount, @NonNull TextView mec2TabSelectorText,
      @NonNull LinearLayout tabRootLayout) {
    this.rootView = rootView;
    this.mec2TabSelectorCount = mec2TabSelectorCount;
    this.mec2TabSelectorText = mec2TabSelectorText;
    this.tabRootLayout = tabRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2TabSelectorTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2TabSelectorTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_tab_selector_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2TabSelectorTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mec2_tab_selector_count;
      TextView mec2TabSelectorCount = ViewBindings.findChildViewById(rootView, id);
      if (mec2TabSelectorCount == null) {
        break missingId;
      }

      id = R.id.mec2_tab_selector_text;
      TextView mec2TabSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (mec2TabSelectorText == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, because the child search covers only views
      // beneath the root. A root of another type throws ClassCastException here, after both text
      // views were found.
      LinearLayout tabRootLayout = (LinearLayout) rootView;

      return new Mec2TabSelectorTextBinding((LinearLayout) rootView, mec2TabSelectorCount,
          mec2TabSelectorText, tabRootLayout);
    }
    // Reached only through a break, so id names whichever of the two text views was missing first;
    // count is checked before text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
