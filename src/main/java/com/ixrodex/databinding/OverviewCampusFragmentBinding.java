/*
 * Binds the overview_campus_fragment layout, whose root is a ConstraintLayout, to eleven typed
 * views: ten found by ID among its descendants, plus the root itself exposed a second time as
 * overviewConstraint. The inflate overloads create the layout detached and hand its root to bind.
 * bind looks the views up in a fixed order, throws a NullPointerException naming the first ID
 * absent, and otherwise builds the binding through the private constructor.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.BannerViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrodex.R;
import com.ixrodex.widget.SlidingButton;
import com.melvetix.widget.lViewPager.AutoSizeViewPager;

public final class OverviewCampusFragmentBinding implements ViewBinding {
  /**
   * Holds the same object as overviewConstraint; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager overviewBackground;

  @NonNull
  public final TextView overviewCampusName;

  @NonNull
  public final LinearLayout overviewCampusNavigation;

  @NonNull
  public final AutoSizeViewPager overviewCampusNavigationMenu;

  @NonNull
  public final Guideline overviewCampusNavigationTopLine;

  @NonNull
  public final ViewPager2 overviewCampusNotification;

  @NonNull
  public final LinearLayout overviewCampusSearch;

  @NonNull
  public final ImageView overviewCampusSearchIcon;

  @NonNull
  public final TextView overviewCampusSearchTips;

  /**
   * Refers to the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout overviewConstraint;

  @NonNull
  public final SlidingButton slidingButton;

  /**
   * Private; bind is the only caller and passes rootView twice, once as the root and once as
   * overviewConstraint.
   */
  private OverviewCampusFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager overviewBackground, @NonNull TextView overviewCampusName,
      @NonNull LinearLayout overviewCampusNavigation,
      @NonNull AutoSizeViewPager overviewCampusNavigationMenu,
      @NonNull Guideline overviewCampusNavigationTopLine,
      @NonNull ViewPager2 overviewCampusNotification, @NonNull LinearLayout overviewCampusSearch,
      @NonNull ImageView overviewCampusSearchIcon, @NonNull TextView overviewCampusSearchTips,
      @NonNull ConstraintLayout overviewConstraint, @NonNull SlidingButton slidingButton) {
    this.rootView = rootView;
    this.overviewBackground = overviewBackground;
    this.overviewCampusName = overviewCampusName;
    this.overviewCampusNavigation = overviewCampusNavigation;
    this.overviewCampusNavigationMenu = overviewCampusNavigationMenu;
    this.overviewCampusNavigationTopLine = overviewCampusNavigationTopLine;
    this.overviewCampusNotification = overviewCampusNotification;
    this.overviewCampusSearch = overviewCampusSearch;
    this.overviewCampusSearchIcon = overviewCampusSearchIcon;
    this.overviewCampusSearchTips = overviewCampusSearchTips;
    this.overviewConstraint = overviewConstraint;
    this.slidingButton = slidingButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewCampusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewCampusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent, so bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.overview_campus_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverviewCampusFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; if
    // overview_campus_search_icon is absent, the seven lookups before it succeed and the message
    // names overview_campus_search_icon.
    missingId: {
      id = R.id.overview_background;
      BannerViewPager overviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (overviewBackground == null) {
        break missingId;
      }

      id = R.id.overview_campus_name;
      TextView overviewCampusName = ViewBindings.findChildViewById(rootView, id);
      if (overviewCampusName == null) {
        break missingId;
      }

      id = R.id.overview_campus_navigation;
      LinearLayout overviewCampusNavigation = ViewBindings.findChildViewById(rootView, id);
      if (overviewCampusNavigation == null) {
        break missingId;
      }

      id = R.id.overview_campus_navigation_menu;
      // The declared type selects AutoSizeViewPager through the generic call; a view with this ID
      // of another class throws ClassCastException here instead of the missing-view error.
      AutoSizeViewPager overviewCampusNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (overviewCampusNavigationMenu == null) {
        break missingId;
      }

      id = R.id.overview_campus_navigation_top_line;
      Guideline overviewCampusNavigationTopLine = ViewBindings.findChildViewById(rootView, id);
      if (overviewCampusNavigationTopLine == null) {
        break missingId;
      }

      id = R.id.overview_campus_notification;
      ViewPager2 overviewCampusNotification = ViewBindings.findChildViewById(rootView, id);
      if (overviewCampusNotification == null) {
        break missingId;
      }

      id = R.id.overview_campus_search;
      LinearLayout overviewCampusSearch = ViewBindings.findChildViewById(rootView, id);
      if (overviewCampusSearch == null) {
        break missingId;
      }

      id = R.id.overview_campus_search_icon;
      ImageView overviewCampusSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (overviewCampusSearchIcon == null) {
        break missingId;
      }

      id = R.id.overview_campus_search_tips;
      TextView overviewCampusSearchTips = ViewBindings.findChildViewById(rootView, id);
      if (overviewCampusSearchTips == null) {
        break missingId;
      }

      // Taken from rootView instead of a lookup, since findChildViewById does not match the view
      // it is called on. This cast runs before the slidingButton lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException even when slidingButton is also missing.
      ConstraintLayout overviewConstraint = (ConstraintLayout) rootView;

      id = R.id.slidingButton;
      SlidingButton slidingButton = ViewBindings.findChildViewById(rootView, id);
      if (slidingButton == null) {
        break missingId;
      }

      // rootView is cast a second time here; rootView and overviewConstraint end up as the same
      // object.
      return new OverviewCampusFragmentBinding((ConstraintLayout) rootView, overviewBackground,
          overviewCampusName, overviewCampusNavigation, overviewCampusNavigationMenu,
          overviewCampusNavigationTopLine, overviewCampusNotification, overviewCampusSearch,
          overviewCampusSearchIcon, overviewCampusSearchTips, overviewConstraint, slidingButton);
    }
    // getResourceName turns the stored ID into its resource name so the message shows which view
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
