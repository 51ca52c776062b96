/*
 * Binds the mec2_dashboard_node_events layout to typed fields under a LinearLayoutCompat root: a
 * title, a RecyclerView, and a loading group with its ProgressBar and text. The structure matches
 * the community node binding, with five ordered lookups and a NullPointerException naming the
 * first id that is absent. The list here is looked up as mec2_dashboard_recyclerview, so a tree
 * that holds only the community list id fails at that check.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2DashboardNodeEventsBinding implements ViewBinding {
  /**
   * The layout root; bind casts the passed view to LinearLayoutCompat, so a root of another class
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final RecyclerView mec2DashboardRecyclerview;

  @NonNull
  public final LinearLayoutCompat mec2ProgressBar;

  @NonNull
  public final TextView nodeTitle;

  private Mec2DashboardNodeEventsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar loading, @NonNull TextView loadingDesc,
      @NonNull RecyclerView mec2DashboardRecyclerview,
      @NonNull LinearLayoutCompat mec2ProgressBar, @NonNull TextView nodeTitle) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
    this.mec2DashboardRecyclerview = mec2DashboardRecyclerview;
    this.mec2ProgressBar = mec2ProgressBar;
    this.nodeTitle = nodeTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DashboardNodeEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DashboardNodeEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make the inflater return the parent instead of this root, so false is
    // used and the attach is done below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_dashboard_node_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DashboardNodeEventsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Like the other node layouts, loading is searched for only under this root, so the same id
      // name elsewhere does not clash.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_desc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      // Third check: a tree that has loading and loading_desc but lacks this id stops here, and
      // the message names mec2_dashboard_recyclerview.
      id = R.id.mec2_dashboard_recyclerview;
      RecyclerView mec2DashboardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mec2DashboardRecyclerview == null) {
        break missingId;
      }

      id = R.id.mec2_progress_bar;
      LinearLayoutCompat mec2ProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mec2ProgressBar == null) {
        break missingId;
      }

      id = R.id.node_title;
      TextView nodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nodeTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found, so every field can be declared @NonNull.
      return new Mec2DashboardNodeEventsBinding((LinearLayoutCompat) rootView, loading, loadingDesc,
          mec2DashboardRecyclerview, mec2ProgressBar, nodeTitle);
    }
    // Turns the numeric id of the failed lookup into its resource name, so the message names the
    // view that is absent rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
