/*
 * Gives typed, non-null references to the views of the mec2_dashboard_home_fragment layout, so
 * callers need no lookups of their own. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required id under the root in a fixed order, then builds the instance
 * through the private constructor; if an id is absent it throws instead, naming that id. The root
 * is a FrameLayout that also fills mec2DashboardHome, so those two fields hold the same object,
 * and none of the final fields change after construction.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.BannerViewPager;

import com.ixrodex.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Mec2DashboardHomeFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind casts the given view to
   * FrameLayout to fill it, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView dashboardScrollview;

  /**
   * Not found by id: bind stores the root view here, so this is the same object as rootView.
   */
  @NonNull
  public final FrameLayout mec2DashboardHome;

  @NonNull
  public final BannerViewPager mec2DashboardHomeBanner;

  @NonNull
  public final FrameLayout mec2DashboardHomeContainer;

  @NonNull
  public final SmartRefreshLayout mec2DashboardHomeRefresh;

  @NonNull
  public final TabLayout mec2DashboardHomeTabs;

  @NonNull
  public final ConstraintLayout tabRootLayout;

  @NonNull
  public final FrameLayout walkthroughAnchorMyCommunities;

  @NonNull
  public final FrameLayout walkthroughAnchorMyDay;

  @NonNull
  public final FrameLayout walkthroughAnchorMyEvent;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private Mec2DashboardHomeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView dashboardScrollview, @NonNull FrameLayout mec2DashboardHome,
      @NonNull BannerViewPager mec2DashboardHomeBanner,
      @NonNull FrameLayout mec2DashboardHomeContainer,
      @NonNull SmartRefreshLayout mec2DashboardHomeRefresh,
      @NonNull TabLayout mec2DashboardHomeTabs, @NonNull ConstraintLayout tabRootLayout,
      @NonNull FrameLayout walkthroughAnchorMyCommunities,
      @NonNull FrameLayout walkthroughAnchorMyDay, @NonNull FrameLayout walkthroughAnchorMyEvent) {
    this.rootView = rootView;
    this.dashboardScrollview = dashboardScrollview;
    this.mec2DashboardHome = mec2DashboardHome;
    this.mec2DashboardHomeBanner = mec2DashboardHomeBanner;
    this.mec2DashboardHomeContainer = mec2DashboardHomeContainer;
    this.mec2DashboardHomeRefresh = mec2DashboardHomeRefresh;
    this.mec2DashboardHomeTabs = mec2DashboardHomeTabs;
    this.tabRootLayout = tabRootLayout;
    this.walkthroughAnchorMyCommunities = walkthroughAnchorMyCommunities;
    this.walkthroughAnchorMyDay = walkthroughAnchorMyDay;
    this.walkthroughAnchorMyEvent = walkthroughAnchorMyEvent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DashboardHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DashboardHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, because passing true would make it return the parent instead
    // of this layout's root, which bind needs; the parent still supplies layout params, and the
    // attach is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mec2_dashboard_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, every path goes through bind, so a layout lacking a required id fails here
    // and not on first use of a field.
    return bind(root);
  }

  @NonNull
  public static Mec2DashboardHomeFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error
    // below; running to the end returns normally.
    missingId: {
      id = R.id.dashboard_scrollview;
      // The search runs under rootView, and the result is cast to the type of the variable it is
      // assigned to, so a view with this id but of another class throws ClassCastException rather
      // than giving null.
      NestedScrollView dashboardScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dashboardScrollview == null) {
        break missingId;
      }

      // Takes the root itself instead of searching, so id is not changed here and this field can
      // never be the one reported missing.
      FrameLayout mec2DashboardHome = (FrameLayout) rootView;

      id = R.id.mec2_dashboard_home_banner;
      BannerViewPager mec2DashboardHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (mec2DashboardHomeBanner == null) {
        break missingId;
      }

      id = R.id.mec2_dashboard_home_container;
      FrameLayout mec2DashboardHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2DashboardHomeContainer == null) {
        break missingId;
      }

      id = R.id.mec2_dashboard_home_refresh;
      SmartRefreshLayout mec2DashboardHomeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mec2DashboardHomeRefresh == null) {
        break missingId;
      }

      id = R.id.mec2_dashboard_home_tabs;
      TabLayout mec2DashboardHomeTabs = ViewBindings.findChildViewById(rootView, id);
      if (mec2DashboardHomeTabs == null) {
        break missingId;
      }

      id = R.id.tab_root_layout;
      ConstraintLayout tabRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabRootLayout == null) {
        break missingId;
      }

      id = R.id.walkthrough_anchor_my_communities;
      FrameLayout walkthroughAnchorMyCommunities = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughAnchorMyCommunities == null) {
        break missingId;
      }

      id = R.id.walkthrough_anchor_my_day;
      FrameLayout walkthroughAnchorMyDay = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughAnchorMyDay == null) {
        break missingId;
      }

      id = R.id.walkthrough_anchor_my_event;
      FrameLayout walkthroughAnchorMyEvent = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughAnchorMyEvent == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view; the root is cast again for rootView, the
      // same object already passed as mec2DashboardHome.
      return new Mec2DashboardHomeFragmentBinding((FrameLayout) rootView, dashboardScrollview,
          mec2DashboardHome, mec2DashboardHomeBanner, mec2DashboardHomeContainer,
          mec2DashboardHomeRefresh, mec2DashboardHomeTabs, tabRootLayout,
          walkthroughAnchorMyCommunities, walkthroughAnchorMyDay, walkthroughAnchorMyEvent);
    }
    // id still holds the lookup that came back null: if only the banner is absent it is
    // R.id.mec2_dashboard_home_banner, and the message ends with a full name of the form
    // package:id/mec2_dashboard_home_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
