/*
 * Binds the pod_subscription_fragment layout: a LinearLayout root holding a TextView, a
 * SmartRefreshLayout with its ClassicsHeader, and a RecyclerView. bind resolves the four children
 * by ID in field order. The first one absent stops the search and becomes the ID named in the
 * thrown NullPointerException. The inflate overloads only inflate the layout and defer to bind,
 * and the root type is checked last, by the cast when the binding is built.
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

public final class PodSubscriptionFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView podSubscriptionScreenAllText;

  @NonNull
  public final ClassicsHeader podSubscriptionScreenHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private PodSubscriptionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView podSubscriptionScreenAllText,
      @NonNull ClassicsHeader podSubscriptionScreenHeader, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.podSubscriptionScreenAllText = podSubscriptionScreenAllText;
    this.podSubscriptionScreenHeader = podSubscriptionScreenHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodSubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodSubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, not parent. The optional attach
    // happens next and then requires a non-null parent.
    View root = inflater.inflate(R.layout.pod_subscription_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodSubscriptionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported. For example, if the header and recyclerView are
    // both absent, the block exits at pod_subscription_screen_header and recyclerView is never
    // searched.
    missingId: {
      id = R.id.pod_subscription_screen_all_text;
      TextView podSubscriptionScreenAllText = ViewBindings.findChildViewById(rootView, id);
      if (podSubscriptionScreenAllText == null) {
        break missingId;
      }

      id = R.id.pod_subscription_screen_header;
      ClassicsHeader podSubscriptionScreenHeader = ViewBindings.findChildViewById(rootView, id);
      if (podSubscriptionScreenHeader == null) {
        break missingId;
      }

      // Lookups search only the views below rootView, so views with the IDs recyclerView or
      // refreshLayout outside this layout are not picked up.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once every child exists; any other root type throws
      // ClassCastException here.
      return new PodSubscriptionFragmentBinding((LinearLayout) rootView,
          podSubscriptionScreenAllText, podSubscriptionScreenHeader, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
