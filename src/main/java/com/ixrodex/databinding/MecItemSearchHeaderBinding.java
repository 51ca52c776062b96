/*
 * Gives typed access to the mec_item_search_header layout: a RelativeLayout root with two required
 * TextViews, tvSearchInfo and tvTitle. Both inflate overloads delegate to bind. bind checks the
 * views in a fixed order and builds the holder only when both are found.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MecItemSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mecItemSearchHeader;

  @NonNull
  public final TextView tvSearchInfo;

  @NonNull
  public final TextView tvTitle;

  private MecItemSearchHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mecItemSearchHeader, @NonNull TextView tvSearchInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mecItemSearchHeader = mecItemSearchHeader;
    this.tvSearchInfo = tvSearchInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches, so bind always sees the
    // layout root; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mec_item_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemSearchHeaderBinding bind(@NonNull View rootView) {
    // Cast before the lookups: a root of another type raises ClassCastException instead of the
    // missing-view error, and mecItemSearchHeader is the same object as rootView.
    RelativeLayout mecItemSearchHeader = (RelativeLayout) rootView;

    int id;
    // tv_search_info is checked before tv_title, so when both are absent only tv_search_info is
    // named in the exception.
    missingId: {
      id = R.id.tv_search_info;
      TextView tvSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MecItemSearchHeaderBinding((RelativeLayout) rootView, mecItemSearchHeader,
          tvSearchInfo, tvTitle);
    }
    // getResourceName turns the numeric id left by the failed lookup into its readable
    // package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
