/*
 * Inflates the universal_search_header layout and binds two TextViews, a title and a see-all view,
 * under a ConstraintLayout root. inflate always routes through bind, which either finds both ids
 * or throws a NullPointerException naming the absent one.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class UniversalSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView universalSearchHeaderTitle;

  @NonNull
  public final TextView universalSearchSeeAll;

  private UniversalSearchHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView universalSearchHeaderTitle, @NonNull TextView universalSearchSeeAll) {
    this.rootView = rootView;
    this.universalSearchHeaderTitle = universalSearchHeaderTitle;
    this.universalSearchSeeAll = universalSearchSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UniversalSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the header root itself. Attaching is done
    // separately below, only when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.universal_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The title is looked up first. If both views are absent, the message names
    // universal_search_header_title, because the block exits at the first null.
    missingId: {
      id = R.id.universal_search_header_title;
      TextView universalSearchHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchHeaderTitle == null) {
        break missingId;
      }

      id = R.id.universal_search_see_all;
      TextView universalSearchSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchSeeAll == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new UniversalSearchHeaderBinding((ConstraintLayout) rootView, universalSearchHeaderTitle,
          universalSearchSeeAll);
    }
    // Because id was assigned just before the failed lookup, the thrown message carries that
    // view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
