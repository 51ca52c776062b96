/*
 * Binds the mec2_home_fragment layout. Its LinearLayoutCompat root holds a progress bar, a loading
 * description text, a Material TabLayout, a FrameLayout for child fragments and a
 * LinearLayoutCompat for the child loading state. inflate builds the tree and passes it to bind,
 * which looks up all five views by id in a fixed order. bind constructs the binding only when
 * every lookup succeeds; otherwise it throws with the first missing view's resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.google.android.material.tabs.TabLayout;

public final class Mec2HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final TabLayout mec2BottomTabLayout;

  @NonNull
  public final FrameLayout mec2ChildFragmentContainer;

  @NonNull
  public final LinearLayoutCompat mec2ChildFragmentLoading;

  private Mec2HomeFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar loading, @NonNull TextView loadingDesc,
      @NonNull TabLayout mec2BottomTabLayout, @NonNull FrameLayout mec2ChildFragmentContainer,
      @NonNull LinearLayoutCompat mec2ChildFragmentLoading) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
    this.mec2BottomTabLayout = mec2BottomTabLayout;
    this.mec2ChildFragmentContainer = mec2ChildFragmentContainer;
    this.mec2ChildFragmentLoading = mec2ChildFragmentLoading;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the home layout with no parent, so its root layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added below when requested, so bind always receives
    // the layout root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.mec2_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2HomeFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Lookups run loading, loading_desc, tab layout, child container, then child loading. For
    // example, if only mec2_child_fragment_container is missing, the first three succeed and the
    // break leaves id at that container's id.
    missingId: {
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

      id = R.id.mec2_bottom_tab_layout;
      TabLayout mec2BottomTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mec2BottomTabLayout == null) {
        break missingId;
      }

      id = R.id.mec2_child_fragment_container;
      FrameLayout mec2ChildFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2ChildFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mec2_child_fragment_loading;
      LinearLayoutCompat mec2ChildFragmentLoading = ViewBindings.findChildViewById(rootView, id);
      if (mec2ChildFragmentLoading == null) {
        break missingId;
      }

      // Reached only with all five views found.
      return new Mec2HomeFragmentBinding((LinearLayoutCompat) rootView, loading, loadingDesc,
          mec2BottomTabLayout, mec2ChildFragmentContainer, mec2ChildFragmentLoading);
    }
    // The message names the view from the failed lookup, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
