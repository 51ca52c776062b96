/*
 * Binds the site menu header layout, which needs one title TextView under a LinearLayout root.
 * inflate builds the tree from the layout resource and passes the root to bind. bind finds the
 * title and throws a NullPointerException naming the ID if it is absent.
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

public final class Mec2SiteMenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mec2SiteMenuHeaderTitle;

  private Mec2SiteMenuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mec2SiteMenuHeaderTitle) {
    this.rootView = rootView;
    this.mec2SiteMenuHeaderTitle = mec2SiteMenuHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2SiteMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2SiteMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached. It is added only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_site_menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2SiteMenuHeaderBinding bind(@NonNull View rootView) {
    // With a single required view, the check is inline rather than in a labelled block, and the
    // missing ID is known directly.
    int id = R.id.mec2_site_menu_header_title;
    TextView mec2SiteMenuHeaderTitle = ViewBindings.findChildViewById(rootView, id);
    if (mec2SiteMenuHeaderTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, not looked up, so a root of any type other than LinearLayout throws
    // ClassCastException.
    return new Mec2SiteMenuHeaderBinding((LinearLayout) rootView, mec2SiteMenuHeaderTitle);
  }
}
