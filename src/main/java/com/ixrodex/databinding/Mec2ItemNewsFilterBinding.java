/*
 * Binds mec2_item_news_filter, rooted at a LinearLayoutCompat, holding a RecyclerView and a
 * TextView as final fields. inflate produces the tree and calls bind, which must find both
 * children by id before the private constructor is used, so callers never see a null field.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2ItemNewsFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView itemFilterList;

  @NonNull
  public final TextView tvFilterName;

  private Mec2ItemNewsFilterBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView itemFilterList, @NonNull TextView tvFilterName) {
    this.rootView = rootView;
    this.itemFilterList = itemFilterList;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ItemNewsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached and its own layout_width and layout_height
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemNewsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mec2_item_news_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemNewsFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The list is looked up first, so a root lacking both children reports item_filter_list.
      id = R.id.item_filter_list;
      RecyclerView itemFilterList = ViewBindings.findChildViewById(rootView, id);
      if (itemFilterList == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // rootView must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new Mec2ItemNewsFilterBinding((LinearLayoutCompat) rootView, itemFilterList,
          tvFilterName);
    }
    // Builds the error from the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
