/*
 * Binds the pager and tab layout of the colleague share screen so callers can link tabs to pages
 * through two final fields. inflate creates the layout and hands its root to bind, which finds
 * both children by id and throws if either is absent; bind can also wrap a view that is already
 * inflated.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class Spaces2ColleagueShareFragmentBinding implements ViewBinding {
  /**
   * The root of the layout; bind requires it to be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final NoScrollViewPager space2ColleagueContent;

  @NonNull
  public final TabLayout space2ColleagueTabLayout;

  private Spaces2ColleagueShareFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull NoScrollViewPager space2ColleagueContent,
      @NonNull TabLayout space2ColleagueTabLayout) {
    this.rootView = rootView;
    this.space2ColleagueContent = space2ColleagueContent;
    this.space2ColleagueTabLayout = space2ColleagueTabLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueShareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueShareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters only; attaching
    // happens through addView when requested, and fails if parent is null.
    View root = inflater.inflate(R.layout.spaces2_colleague_share_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueShareFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. The pager is
    // checked before the tab layout, so if both are missing, only the pager's id appears in the
    // message.
    missingId: {
      id = R.id.space2_colleague_content;
      NoScrollViewPager space2ColleagueContent = ViewBindings.findChildViewById(rootView, id);
      if (space2ColleagueContent == null) {
        break missingId;
      }

      id = R.id.space2_colleague_tab_layout;
      TabLayout space2ColleagueTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (space2ColleagueTabLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
      return new Spaces2ColleagueShareFragmentBinding((LinearLayoutCompat) rootView,
          space2ColleagueContent, space2ColleagueTabLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
