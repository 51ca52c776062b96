/*
 * Binds the mec2_dashboard_node_community layout to typed fields under a LinearLayoutCompat root:
 * a title, a RecyclerView, and a loading group with its progress bar and text. The inflate
 * overloads create the tree and pass it to bind. bind finds the five required ids in order under
 * the root and builds the instance through the private constructor, or throws NullPointerException
 * naming the first id that is absent.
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

public final class Mec2DashboardNodeCommunityBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the given view to LinearLayoutCompat, so a
   * root of another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final RecyclerView mec2DashboardNodeRecyclerview;

  @NonNull
  public final LinearLayoutCompat mec2ProgressBar;

  @NonNull
  public final TextView nodeTitle;

  private Mec2DashboardNodeCommunityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar loading, @NonNull TextView loadingDesc,
      @NonNull RecyclerView mec2DashboardNodeRecyclerview,
      @NonNull LinearLayoutCompat mec2ProgressBar, @NonNull TextView nodeTitle) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
    this.mec2DashboardNodeRecyclerview = mec2DashboardNodeRecyclerview;
    this.mec2ProgressBar = mec2ProgressBar;
    this.nodeTitle = nodeTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DashboardNodeCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DashboardNodeCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because passing true would make the inflater
    // return the parent and not this layout's root, which bind needs; any attach happens on the
    // next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.mec2_dashboard_node_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2DashboardNodeCommunityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Ids such as loading and loading_desc are searched for only under this root, so other
      // layouts reusing those names do not interfere.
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

      id = R.id.mec2_dashboard_node_recyclerview;
      RecyclerView mec2DashboardNodeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mec2DashboardNodeRecyclerview == null) {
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

      // Reached only after all five lookups succeeded, which is what lets every field be @NonNull.
      return new Mec2DashboardNodeCommunityBinding((LinearLayoutCompat) rootView, loading,
          loadingDesc, mec2DashboardNodeRecyclerview, mec2ProgressBar, nodeTitle);
    }
    // Gives the full resource name of the id that failed; for example, a tree lacking only
    // node_title gets a message ending in id/node_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
