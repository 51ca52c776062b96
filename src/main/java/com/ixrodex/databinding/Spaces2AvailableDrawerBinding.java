/*
 * Binds a drawer layout whose root is a SlideLayout to typed references for each of its named
 * child views, so callers can reach them without repeated lookups. A caller gets an instance from
 * either inflate method, which inflates the layout resource and passes the root to bind, or by
 * calling bind directly on a view tree already inflated from that layout. bind looks up every
 * child ID in a fixed order. It stops at the first ID it cannot find and throws with that ID's
 * resource name, so an instance exists only when all views were found. The instance then keeps
 * these references unchanged for its lifetime.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;
import com.melvetix.widget.layout.SlideLayout;

/**
 * Instances come only from bind, since the constructor is private, and every public field is final
 * and non-null once construction completes.
 */
public final class Spaces2AvailableDrawerBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as spaces2AvailableDrawer, because bind casts the
   * root view for both.
   */
  @NonNull
  private final SlideLayout rootView;

  /**
   * Not found by an ID lookup: bind casts the root view itself into this field, because the child
   * search never matches the root.
   */
  @NonNull
  public final SlideLayout spaces2AvailableDrawer;

  @NonNull
  public final TextView spaces2AvailableDrawerAllDayBookingLabel;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerContainer;

  @NonNull
  public final TextView spaces2AvailableDrawerDate;

  @NonNull
  public final ImageView spaces2AvailableDrawerDateIcon;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerDateselector;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerDateselectorWrapper;

  @NonNull
  public final TextView spaces2AvailableDrawerEnd;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerEndtime;

  /**
   * Declared as a plain View, so bind accepts any view type carrying this ID, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View spaces2AvailableDrawerHook;

  @NonNull
  public final FrameLayout spaces2AvailableDrawerIndicator;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerRecently;

  @NonNull
  public final SVGImageColorView spaces2AvailableDrawerRecentlyArrow;

  /**
   * The binding sets no adapter or layout manager on this list or on the other RecyclerView
   * fields, and a RecyclerView without a layout manager lays out no items.
   */
  @NonNull
  public final RecyclerView spaces2AvailableDrawerRecentlyContainer;

  @NonNull
  public final TextView spaces2AvailableDrawerRecentlyLabel;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerRecentlyWrapper;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerResetToNow;

  @NonNull
  public final SVGImageColorView spaces2AvailableDrawerResetToNowIcon;

  @NonNull
  public final TextView spaces2AvailableDrawerResetToNowIconLabel;

  @NonNull
  public final NestedScrollView spaces2AvailableDrawerScroll;

  @NonNull
  public final RecyclerView spaces2AvailableDrawerSearchContainer;

  @NonNull
  public final TextView spaces2AvailableDrawerSearchLabel;

  @NonNull
  public final RelativeLayout spaces2AvailableDrawerSearchLabelRl;

  @NonNull
  public final RecyclerView spaces2AvailableDrawerSearchType;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerSearchTypeWrapper;

  @NonNull
  public final TextView spaces2AvailableDrawerStart;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerStarttime;

  @NonNull
  public final TextView spaces2AvailableDrawerTimeSeparator;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerTimeselectorHeader;

  @NonNull
  public final TextView spaces2AvailableDrawerTimeselectorHeaderLabel;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerTimeseletorLayout;

  @NonNull
  public final LinearLayout spaces2AvailableDrawerWorkTime;

  @NonNull
  public final SVGImageColorView spaces2AvailableDrawerWorkTimeIcon;

  @NonNull
  public final TextView spaces2AvailableDrawerWorkTimeLabel;

  /**
   * Called only from bind, which passes the found views in declaration order. Many parameters
   * share a type, such as the LinearLayout and TextView ones, so swapping two of them in the call
   * still compiles and silently binds the wrong view to a field.
   */
  private Spaces2AvailableDrawerBinding(@NonNull SlideLayout rootView,
      @NonNull SlideLayout spaces2AvailableDrawer,
      @NonNull TextView spaces2AvailableDrawerAllDayBookingLabel,
      @NonNull LinearLayout spaces2AvailableDrawerContainer,
      @NonNull TextView spaces2AvailableDrawerDate,
      @NonNull ImageView spaces2AvailableDrawerDateIcon,
      @NonNull LinearLayout spaces2AvailableDrawerDateselector,
      @NonNull LinearLayout spaces2AvailableDrawerDateselectorWrapper,
      @NonNull TextView spaces2AvailableDrawerEnd, @NonNull LinearLayout spaces2AvailableDrawerEndtime,
      @NonNull View spaces2AvailableDrawerHook,
      @NonNull FrameLayout spaces2AvailableDrawerIndicator,
      @NonNull LinearLayout spaces2AvailableDrawerRecently,
      @NonNull SVGImageColorView spaces2AvailableDrawerRecentlyArrow,
      @NonNull RecyclerView spaces2AvailableDrawerRecentlyContainer,
      @NonNull TextView spaces2AvailableDrawerRecentlyLabel,
      @NonNull LinearLayout spaces2AvailableDrawerRecentlyWrapper,
      @NonNull LinearLayout spaces2AvailableDrawerResetToNow,
      @NonNull SVGImageColorView spaces2AvailableDrawerResetToNowIcon,
      @NonNull TextView spaces2AvailableDrawerResetToNowIconLabel,
      @NonNull NestedScrollView spaces2AvailableDrawerScroll,
      @NonNull RecyclerView spaces2AvailableDrawerSearchContainer,
      @NonNull TextView spaces2AvailableDrawerSearchLabel,
      @NonNull RelativeLayout spaces2AvailableDrawerSearchLabelRl,
      @NonNull RecyclerView spaces2AvailableDrawerSearchType,
      @NonNull LinearLayout spaces2AvailableDrawerSearchTypeWrapper,
      @NonNull TextView spaces2AvailableDrawerStart, @NonNull LinearLayout spaces2AvailableDrawerStarttime,
      @NonNull TextView spaces2AvailableDrawerTimeSeparator,
      @NonNull LinearLayout spaces2AvailableDrawerTimeselectorHeader,
      @NonNull TextView spaces2AvailableDrawerTimeselectorHeaderLabel,
      @NonNull LinearLayout spaces2AvailableDrawerTimeseletorLayout,
      @NonNull LinearLayout spaces2AvailableDrawerWorkTime,
      @NonNull SVGImageColorView spaces2AvailableDrawerWorkTimeIcon,
      @NonNull TextView spaces2AvailableDrawerWorkTimeLabel) {
    // There are no null checks here, because bind reaches this constructor only after every lookup
    // has returned a view and the root has already been cast to SlideLayout.
    this.rootView = rootView;
    this.spaces2AvailableDrawer = spaces2AvailableDrawer;
    this.spaces2AvailableDrawerAllDayBookingLabel = spaces2AvailableDrawerAllDayBookingLabel;
    this.spaces2AvailableDrawerContainer = spaces2AvailableDrawerContainer;
    this.spaces2AvailableDrawerDate = spaces2AvailableDrawerDate;
    this.spaces2AvailableDrawerDateIcon = spaces2AvailableDrawerDateIcon;
    this.spaces2AvailableDrawerDateselector = spaces2AvailableDrawerDateselector;
    this.spaces2AvailableDrawerDateselectorWrapper = spaces2AvailableDrawerDateselectorWrapper;
    this.spaces2AvailableDrawerEnd = spaces2AvailableDrawerEnd;
    this.spaces2AvailableDrawerEndtime = spaces2AvailableDrawerEndtime;
    this.spaces2AvailableDrawerHook = spaces2AvailableDrawerHook;
    this.spaces2AvailableDrawerIndicator = spaces2AvailableDrawerIndicator;
    this.spaces2AvailableDrawerRecently = spaces2AvailableDrawerRecently;
    this.spaces2AvailableDrawerRecentlyArrow = spaces2AvailableDrawerRecentlyArrow;
    this.spaces2AvailableDrawerRecentlyContainer = spaces2AvailableDrawerRecentlyContainer;
    this.spaces2AvailableDrawerRecentlyLabel = spaces2AvailableDrawerRecentlyLabel;
    this.spaces2AvailableDrawerRecentlyWrapper = spaces2AvailableDrawerRecentlyWrapper;
    this.spaces2AvailableDrawerResetToNow = spaces2AvailableDrawerResetToNow;
    this.spaces2AvailableDrawerResetToNowIcon = spaces2AvailableDrawerResetToNowIcon;
    this.spaces2AvailableDrawerResetToNowIconLabel = spaces2AvailableDrawerResetToNowIconLabel;
    this.spaces2AvailableDrawerScroll = spaces2AvailableDrawerScroll;
    this.spaces2AvailableDrawerSearchContainer = spaces2AvailableDrawerSearchContainer;
    this.spaces2AvailableDrawerSearchLabel = spaces2AvailableDrawerSearchLabel;
    this.spaces2AvailableDrawerSearchLabelRl = spaces2AvailableDrawerSearchLabelRl;
    this.spaces2AvailableDrawerSearchType = spaces2AvailableDrawerSearchType;
    this.spaces2AvailableDrawerSearchTypeWrapper = spaces2AvailableDrawerSearchTypeWrapper;
    this.spaces2AvailableDrawerStart = spaces2AvailableDrawerStart;
    this.spaces2AvailableDrawerStarttime = spaces2AvailableDrawerStarttime;
    this.spaces2AvailableDrawerTimeSeparator = spaces2AvailableDrawerTimeSeparator;
    this.spaces2AvailableDrawerTimeselectorHeader = spaces2AvailableDrawerTimeselectorHeader;
    this.spaces2AvailableDrawerTimeselectorHeaderLabel = spaces2AvailableDrawerTimeselectorHeaderLabel;
    this.spaces2AvailableDrawerTimeseletorLayout = spaces2AvailableDrawerTimeseletorLayout;
    this.spaces2AvailableDrawerWorkTime = spaces2AvailableDrawerWorkTime;
    this.spaces2AvailableDrawerWorkTimeIcon = spaces2AvailableDrawerWorkTimeIcon;
    this.spaces2AvailableDrawerWorkTimeLabel = spaces2AvailableDrawerWorkTimeLabel;
  }

  @Override
  @NonNull
  public SlideLayout getRoot() {
    // The covariant return type lets callers use the SlideLayout without casting, where
    // ViewBinding itself declares only View.
    return rootView;
  }

  @NonNull
  public static Spaces2AvailableDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout parameters from the root element's layout
    // attributes, so those attributes are dropped, and the result is attached nowhere.
    return inflate(inflater, null, false);
  }

  /**
   * Overload for callers that have a container: parent supplies layout parameters and, when
   * attachToParent is true, also becomes the root's parent.
   */
  @NonNull
  public static Spaces2AvailableDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return parent
    // instead of the inflated root; attaching is done below by hand so that root is the view
    // passed to bind.
    View root = inflater.inflate(R.layout.spaces2_available_drawer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child ID is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, including one inflated elsewhere. rootView must
   * be a SlideLayout and must hold every listed ID among its descendants, or this method throws.
   */
  @NonNull
  public static Spaces2AvailableDrawerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID that was
    // not found, which skips the return and falls through to the error code after the block.
    missingId: {
      // This is a cast, not a lookup, so it needs no null check; a root of any other type throws
      // ClassCastException here before any child is searched.
      SlideLayout spaces2AvailableDrawer = (SlideLayout) rootView;

      id = R.id.spaces2_available_drawer_all_day_booking_label;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. The result is cast to the declared type on
      // assignment, so a view of another class under this ID throws ClassCastException instead of
      // breaking out.
      TextView spaces2AvailableDrawerAllDayBookingLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerAllDayBookingLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_container;
      LinearLayout spaces2AvailableDrawerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerContainer == null) {
        break missingId;
      }

      // Order matters for reporting: if this view and the end view checked later are both absent,
      // the break happens here with id set to the date ID, so only the date view's name appears in
      // the message.
      id = R.id.spaces2_available_drawer_date;
      TextView spaces2AvailableDrawerDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerDate == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_date_icon;
      ImageView spaces2AvailableDrawerDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerDateIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_dateselector;
      LinearLayout spaces2AvailableDrawerDateselector = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerDateselector == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_dateselector_wrapper;
      LinearLayout spaces2AvailableDrawerDateselectorWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerDateselectorWrapper == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_end;
      TextView spaces2AvailableDrawerEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerEnd == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_endtime;
      LinearLayout spaces2AvailableDrawerEndtime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerEndtime == null) {
        break missingId;
      }

      // Because the variable is typed as View, this lookup can fail only by absence; a view of any
      // class is accepted.
      id = R.id.spaces2_available_drawer_hook;
      View spaces2AvailableDrawerHook = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerHook == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_indicator;
      FrameLayout spaces2AvailableDrawerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerIndicator == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_recently;
      LinearLayout spaces2AvailableDrawerRecently = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerRecently == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_recently_arrow;
      SVGImageColorView spaces2AvailableDrawerRecentlyArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerRecentlyArrow == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_recently_container;
      // Containers and the views inside them are each looked up from the root on their own, so
      // finding a list does not depend on its wrapper having been found first.
      RecyclerView spaces2AvailableDrawerRecentlyContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerRecentlyContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_recently_label;
      TextView spaces2AvailableDrawerRecentlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerRecentlyLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_recently_wrapper;
      LinearLayout spaces2AvailableDrawerRecentlyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerRecentlyWrapper == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_reset_to_now;
      LinearLayout spaces2AvailableDrawerResetToNow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerResetToNow == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_reset_to_now_icon;
      SVGImageColorView spaces2AvailableDrawerResetToNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerResetToNowIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_reset_to_now_icon_label;
      TextView spaces2AvailableDrawerResetToNowIconLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerResetToNowIconLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_scroll;
      // Views nested inside this scroll container are still found, because the search descends
      // through every level below the root.
      NestedScrollView spaces2AvailableDrawerScroll = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerScroll == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_search_container;
      RecyclerView spaces2AvailableDrawerSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerSearchContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_search_label;
      TextView spaces2AvailableDrawerSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerSearchLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_search_label_rl;
      RelativeLayout spaces2AvailableDrawerSearchLabelRl = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerSearchLabelRl == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_search_type;
      RecyclerView spaces2AvailableDrawerSearchType = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerSearchType == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_search_type_wrapper;
      LinearLayout spaces2AvailableDrawerSearchTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerSearchTypeWrapper == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_start;
      TextView spaces2AvailableDrawerStart = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerStart == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_starttime;
      LinearLayout spaces2AvailableDrawerStarttime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerStarttime == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_time_separator;
      TextView spaces2AvailableDrawerTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerTimeSeparator == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_timeselector_header;
      LinearLayout spaces2AvailableDrawerTimeselectorHeader = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerTimeselectorHeader == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_timeselector_header_label;
      TextView spaces2AvailableDrawerTimeselectorHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerTimeselectorHeaderLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_timeseletor_layout;
      LinearLayout spaces2AvailableDrawerTimeseletorLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerTimeseletorLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_work_time;
      LinearLayout spaces2AvailableDrawerWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerWorkTime == null) {
        break missingId;
      }

      id = R.id.spaces2_available_drawer_work_time_icon;
      SVGImageColorView spaces2AvailableDrawerWorkTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerWorkTimeIcon == null) {
        break missingId;
      }

      // This is the last check, so reaching the next statement means every ID was found.
      id = R.id.spaces2_available_drawer_work_time_label;
      TextView spaces2AvailableDrawerWorkTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2AvailableDrawerWorkTimeLabel == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument; both casts yield the same object, so
      // getRoot and spaces2AvailableDrawer refer to one view.
      return new Spaces2AvailableDrawerBinding((SlideLayout) rootView, spaces2AvailableDrawer,
          spaces2AvailableDrawerAllDayBookingLabel, spaces2AvailableDrawerContainer,
          spaces2AvailableDrawerDate, spaces2AvailableDrawerDateIcon, spaces2AvailableDrawerDateselector,
          spaces2AvailableDrawerDateselectorWrapper, spaces2AvailableDrawerEnd,
          spaces2AvailableDrawerEndtime, spaces2AvailableDrawerHook, spaces2AvailableDrawerIndicator,
          spaces2AvailableDrawerRecently, spaces2AvailableDrawerRecentlyArrow,
          spaces2AvailableDrawerRecentlyContainer, spaces2AvailableDrawerRecentlyLabel,
          spaces2AvailableDrawerRecentlyWrapper, spaces2AvailableDrawerResetToNow,
          spaces2AvailableDrawerResetToNowIcon, spaces2AvailableDrawerResetToNowIconLabel,
          spaces2AvailableDrawerScroll, spaces2AvailableDrawerSearchContainer,
          spaces2AvailableDrawerSearchLabel, spaces2AvailableDrawerSearchLabelRl, spaces2AvailableDrawerSearchType,
          spaces2AvailableDrawerSearchTypeWrapper, spaces2AvailableDrawerStart, spaces2AvailableDrawerStarttime,
          spaces2AvailableDrawerTimeSeparator, spaces2AvailableDrawerTimeselectorHeader,
          spaces2AvailableDrawerTimeselectorHeaderLabel, spaces2AvailableDrawerTimeseletorLayout,
          spaces2AvailableDrawerWorkTime, spaces2AvailableDrawerWorkTimeIcon,
          spaces2AvailableDrawerWorkTimeLabel);
    }
    // Reached only through a break. getResourceName turns the integer ID into its full
    // package:type/entry name, so the message names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partly filled binding; the
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
