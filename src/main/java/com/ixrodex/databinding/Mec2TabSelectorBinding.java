/*
 * Gives typed access to the mec2_tab_selector layout: a LinearLayout root with an
 * SVGImageColorView icon, a text label and a ProgressBar. inflate creates the tree and delegates
 * to bind. bind fetches the icon, the label and the progress bar in that order, so the first
 * absent one in that order is the one named in the exception.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2TabSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SVGImageColorView mec2TabSelectorIcon;

  @NonNull
  public final TextView mec2TabSelectorLabel;

  @NonNull
  public final ProgressBar mec2TabSelectorLoading;

  private Mec2TabSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView mec2TabSelectorIcon, @NonNull TextView mec2TabSelectorLabel,
      @NonNull ProgressBar mec2TabSelectorLoading) {
    this.rootView = rootView;
    this.mec2TabSelectorIcon = mec2TabSelectorIcon;
    this.mec2TabSelectorLabel = mec2TabSelectorLabel;
    this.mec2TabSelectorLoading = mec2TabSelectorLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2TabSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached instance, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2TabSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach false turns the root's layout_ attributes into LayoutParams
    // for that parent type. The actual add happens on the next lines, and only when requested.
    View root = inflater.inflate(R.layout.mec2_tab_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2TabSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mec2_tab_selector_icon;
      // findChildViewById returns null both when no child carries this id and when the root is not
      // a ViewGroup, so either case ends in the missing-id exception.
      SVGImageColorView mec2TabSelectorIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2TabSelectorIcon == null) {
        break missingId;
      }

      id = R.id.mec2_tab_selector_label;
      TextView mec2TabSelectorLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2TabSelectorLabel == null) {
        break missingId;
      }

      id = R.id.mec2_tab_selector_loading;
      ProgressBar mec2TabSelectorLoading = ViewBindings.findChildViewById(rootView, id);
      if (mec2TabSelectorLoading == null) {
        break missingId;
      }

      return new Mec2TabSelectorBinding((LinearLayout) rootView, mec2TabSelectorIcon,
          mec2TabSelectorLabel, mec2TabSelectorLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
