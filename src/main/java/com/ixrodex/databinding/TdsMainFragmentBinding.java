/*
 * Binds the tds_main_fragment layout, whose root is a SmartRefreshLayout holding an invite button
 * and a RecyclerView. bind finds the two children by id and reuses the root as refreshLayout, so
 * getRoot and refreshLayout return the same object. inflate follows the same inflate-then-bind
 * path as the other bindings in this package.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TdsMainFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CButton btnInvite;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the same instance as rootView, exposed publicly under this name while rootView stays
   * private behind getRoot.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private TdsMainFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CButton btnInvite, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdsMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdsMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment follows only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.tds_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdsMainFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.btn_invite;
      CButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, and findChildViewById skips the view it starts
      // from, so it is taken by a cast rather than a lookup. A root of another class fails here
      // with a ClassCastException, not the missing-id error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new TdsMainFragmentBinding((SmartRefreshLayout) rootView, btnInvite, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
