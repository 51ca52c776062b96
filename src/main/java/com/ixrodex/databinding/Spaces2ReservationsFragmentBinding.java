/*
 * Binds a reservations screen layout, rooted at a FrameLayout, to typed references for a view
 * pager, a tab strip, the frame around the tabs and a view stub. Both inflate overloads end in
 * bind, and callers can also pass an already inflated root to bind directly. bind looks up the
 * four children in a fixed order and either returns one instance holding all of them or throws for
 * the first id it cannot find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public final class Spaces2ReservationsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoScrollViewPager space2ReservationContent;

  @NonNull
  public final TabLayout space2ReservationTabs;

  @NonNull
  public final FrameLayout space2ReservationTabsLayout;

  /**
   * Holds the stub object itself; inflating a ViewStub takes it out of its parent, so bind has to
   * run on the tree before the stub is inflated.
   */
  @NonNull
  public final ViewStub spaces2ReservationSlideContainer;

  private Spaces2ReservationsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull NoScrollViewPager space2ReservationContent, @NonNull TabLayout space2ReservationTabs,
      @NonNull FrameLayout space2ReservationTabsLayout,
      @NonNull ViewStub spaces2ReservationSlideContainer) {
    this.rootView = rootView;
    this.space2ReservationContent = space2ReservationContent;
    this.space2ReservationTabs = space2ReservationTabs;
    this.space2ReservationTabsLayout = space2ReservationTabsLayout;
    this.spaces2ReservationSlideContainer = spaces2ReservationSlideContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ReservationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and no container is used to build its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ReservationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type;
    // attaching happens below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.spaces2_reservations_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ReservationsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.space2_reservation_content;
      NoScrollViewPager space2ReservationContent = ViewBindings.findChildViewById(rootView, id);
      if (space2ReservationContent == null) {
        break missingId;
      }

      id = R.id.space2_reservation_tabs;
      TabLayout space2ReservationTabs = ViewBindings.findChildViewById(rootView, id);
      if (space2ReservationTabs == null) {
        break missingId;
      }

      id = R.id.space2_reservation_tabs_layout;
      FrameLayout space2ReservationTabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (space2ReservationTabsLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_slide_container;
      ViewStub spaces2ReservationSlideContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationSlideContainer == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of another class with every id present throws
      // ClassCastException rather than the missing-view exception.
      return new Spaces2ReservationsFragmentBinding((FrameLayout) rootView,
          space2ReservationContent, space2ReservationTabs, space2ReservationTabsLayout,
          spaces2ReservationSlideContainer);
    }
    // Reached only through a break, with id still set to the lookup that returned null;
    // getResourceName turns it into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
