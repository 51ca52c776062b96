/*
 * Binds the pod_mylist_fragment layout: a LinearLayout root holding a RecyclerView, a TextView, a
 * SmartRefreshLayout and its ClassicsHeader, each found by ID. bind looks up the four in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names it.
 * The binding is built only when all four exist. The inflate overloads inflate the layout and
 * delegate to bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public final class PodMylistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView podMyList;

  @NonNull
  public final TextView podMyListAllText;

  @NonNull
  public final ClassicsHeader podMyListHeader;

  @NonNull
  public final SmartRefreshLayout podMyListRefreshLayout;

  private PodMylistFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView podMyList, @NonNull TextView podMyListAllText,
      @NonNull ClassicsHeader podMyListHeader,
      @NonNull SmartRefreshLayout podMyListRefreshLayout) {
    this.rootView = rootView;
    this.podMyList = podMyList;
    this.podMyListAllText = podMyListAllText;
    this.podMyListHeader = podMyListHeader;
    this.podMyListRefreshLayout = podMyListRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodMylistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodMylistFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root that bind casts, not parent.
    View root = inflater.inflate(R.layout.pod_mylist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodMylistFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id and breaks out of this labelled block on null, so
    // after the block id names the first missing view. For example, if pod_my_list is found but
    // pod_my_list_all_text is absent, id is left at pod_my_list_all_text and the later two are
    // never searched.
    missingId: {
      id = R.id.pod_my_list;
      RecyclerView podMyList = ViewBindings.findChildViewById(rootView, id);
      if (podMyList == null) {
        break missingId;
      }

      id = R.id.pod_my_list_all_text;
      TextView podMyListAllText = ViewBindings.findChildViewById(rootView, id);
      if (podMyListAllText == null) {
        break missingId;
      }

      id = R.id.pod_my_list_header;
      ClassicsHeader podMyListHeader = ViewBindings.findChildViewById(rootView, id);
      if (podMyListHeader == null) {
        break missingId;
      }

      id = R.id.pod_my_list_refresh_layout;
      SmartRefreshLayout podMyListRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (podMyListRefreshLayout == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing view is reported before
      // a wrong root type.
      return new PodMylistFragmentBinding((LinearLayout) rootView, podMyList, podMyListAllText,
          podMyListHeader, podMyListRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
