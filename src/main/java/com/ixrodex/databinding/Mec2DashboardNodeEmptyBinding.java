/*
 * Binds the mec2_dashboard_node_empty layout, a LinearLayoutCompat root with two TextViews,
 * tvTitle and tvDecs, to typed fields. bind checks tv_decs and then tv_title under the root and
 * builds the instance only when both exist; otherwise it throws NullPointerException with the
 * missing id's resource name. The inflate overloads only create the tree and hand it to bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2DashboardNodeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvDecs;

  @NonNull
  public final TextView tvTitle;

  private Mec2DashboardNodeEmptyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvDecs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDecs = tvDecs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DashboardNodeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DashboardNodeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns this layout's root and not the parent; attaching
    // is done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_dashboard_node_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DashboardNodeEmptyBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // tv_decs is checked first, so if both views are missing the error names tv_decs.
      id = R.id.tv_decs;
      TextView tvDecs = ViewBindings.findChildViewById(rootView, id);
      if (tvDecs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; any other class throws ClassCastException even
      // though both children were found.
      return new Mec2DashboardNodeEmptyBinding((LinearLayoutCompat) rootView, tvDecs, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
