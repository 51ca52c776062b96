/*
 * Binds a layout whose FrameLayout root holds thirteen required children: two CButtons, a
 * RecyclerView, an EditText with an ImageView icon, three TextViews, a LinearLayout, a
 * ProgressBar, a SmartRefreshLayout, a FlexboxLayout and a plain View. Both inflate overloads end
 * in bind, which finds the children one after another in declaration order and stops at the first
 * one that is absent. The result is all or nothing: either every field holds a found view, or bind
 * throws a NullPointerException naming the missing id. The instance only keeps references and adds
 * no behaviour of its own.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2ColleagueBookingFilterBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, the one accessor that the ViewBinding interface
   * requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CButton spaces2ColleagueBookingFilterCancel;

  @NonNull
  public final RecyclerView spaces2ColleagueBookingFilterContainer;

  @NonNull
  public final TextView spaces2ColleagueBookingFilterDate;

  @NonNull
  public final CButton spaces2ColleagueBookingFilterDone;

  @NonNull
  public final LinearLayout spaces2ColleagueBookingFilterEmptyCover;

  @NonNull
  public final TextView spaces2ColleagueBookingFilterEmptyLabel;

  @NonNull
  public final EditText spaces2ColleagueBookingFilterInput;

  @NonNull
  public final ImageView spaces2ColleagueBookingFilterInputIcon;

  @NonNull
  public final TextView spaces2ColleagueBookingFilterRecentlyLabel;

  @NonNull
  public final ProgressBar spaces2ColleagueBookingFilterRecentlyLoading;

  @NonNull
  public final SmartRefreshLayout spaces2ColleagueBookingFilterRefresh;

  @NonNull
  public final FlexboxLayout spaces2ColleaguesBookingInputLayout;

  /**
   * Typed as a plain View, so the lookup accepts any view class under this id, and callers get no
   * methods specific to one widget.
   */
  @NonNull
  public final View spaces2ColleaguesBookingInputLine;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before it calls this.
   */
  private Spaces2ColleagueBookingFilterBinding(@NonNull FrameLayout rootView,
      @NonNull CButton spaces2ColleagueBookingFilterCancel,
      @NonNull RecyclerView spaces2ColleagueBookingFilterContainer,
      @NonNull TextView spaces2ColleagueBookingFilterDate,
      @NonNull CButton spaces2ColleagueBookingFilterDone,
      @NonNull LinearLayout spaces2ColleagueBookingFilterEmptyCover,
      @NonNull TextView spaces2ColleagueBookingFilterEmptyLabel,
      @NonNull EditText spaces2ColleagueBookingFilterInput,
      @NonNull ImageView spaces2ColleagueBookingFilterInputIcon,
      @NonNull TextView spaces2ColleagueBookingFilterRecentlyLabel,
      @NonNull ProgressBar spaces2ColleagueBookingFilterRecentlyLoading,
      @NonNull SmartRefreshLayout spaces2ColleagueBookingFilterRefresh,
      @NonNull FlexboxLayout spaces2ColleaguesBookingInputLayout,
      @NonNull View spaces2ColleaguesBookingInputLine) {
    this.rootView = rootView;
    this.spaces2ColleagueBookingFilterCancel = spaces2ColleagueBookingFilterCancel;
    this.spaces2ColleagueBookingFilterContainer = spaces2ColleagueBookingFilterContainer;
    this.spaces2ColleagueBookingFilterDate = spaces2ColleagueBookingFilterDate;
    this.spaces2ColleagueBookingFilterDone = spaces2ColleagueBookingFilterDone;
    this.spaces2ColleagueBookingFilterEmptyCover = spaces2ColleagueBookingFilterEmptyCover;
    this.spaces2ColleagueBookingFilterEmptyLabel = spaces2ColleagueBookingFilterEmptyLabel;
    this.spaces2ColleagueBookingFilterInput = spaces2ColleagueBookingFilterInput;
    this.spaces2ColleagueBookingFilterInputIcon = spaces2ColleagueBookingFilterInputIcon;
    this.spaces2ColleagueBookingFilterRecentlyLabel = spaces2ColleagueBookingFilterRecentlyLabel;
    this.spaces2ColleagueBookingFilterRecentlyLoading = spaces2ColleagueBookingFilterRecentlyLoading;
    this.spaces2ColleagueBookingFilterRefresh = spaces2ColleagueBookingFilterRefresh;
    this.spaces2ColleaguesBookingInputLayout = spaces2ColleaguesBookingInputLayout;
    this.spaces2ColleaguesBookingInputLine = spaces2ColleaguesBookingInputLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the root take layout params from parent while the call still
    // returns the root; attaching afterwards keeps bind working on the root rather than on parent.
    View root = inflater.inflate(R.layout.spaces2_colleague_booking_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueBookingFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // The labeled block ends either in the return below or in a break, so execution only falls out
    // of it when a lookup has failed.
    missingId: {
      // The order of these lookups only affects the error: if several ids are absent, bind reports
      // the earliest in this sequence, starting with the cancel button.
      id = R.id.spaces2_colleague_booking_filter_cancel;
      CButton spaces2ColleagueBookingFilterCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_container;
      RecyclerView spaces2ColleagueBookingFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_date;
      TextView spaces2ColleagueBookingFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterDate == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_done;
      CButton spaces2ColleagueBookingFilterDone = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterDone == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_empty_cover;
      LinearLayout spaces2ColleagueBookingFilterEmptyCover = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterEmptyCover == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_empty_label;
      TextView spaces2ColleagueBookingFilterEmptyLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterEmptyLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_input;
      EditText spaces2ColleagueBookingFilterInput = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterInput == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_input_icon;
      ImageView spaces2ColleagueBookingFilterInputIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterInputIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_recently_label;
      TextView spaces2ColleagueBookingFilterRecentlyLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterRecentlyLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_recently_loading;
      ProgressBar spaces2ColleagueBookingFilterRecentlyLoading = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterRecentlyLoading == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_booking_filter_refresh;
      SmartRefreshLayout spaces2ColleagueBookingFilterRefresh = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueBookingFilterRefresh == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_booking_input_layout;
      FlexboxLayout spaces2ColleaguesBookingInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingInputLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_colleagues_booking_input_line;
      // findChildViewById is generic, so the type declared for each local decides the cast; a view
      // of a different class under a looked-up id would throw ClassCastException at that
      // assignment rather than produce null.
      View spaces2ColleaguesBookingInputLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleaguesBookingInputLine == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a FrameLayout; if it is not, a
      // ClassCastException comes from here even though every child was found.
      return new Spaces2ColleagueBookingFilterBinding((FrameLayout) rootView,
          spaces2ColleagueBookingFilterCancel, spaces2ColleagueBookingFilterContainer,
          spaces2ColleagueBookingFilterDate, spaces2ColleagueBookingFilterDone,
          spaces2ColleagueBookingFilterEmptyCover, spaces2ColleagueBookingFilterEmptyLabel,
          spaces2ColleagueBookingFilterInput, spaces2ColleagueBookingFilterInputIcon,
          spaces2ColleagueBookingFilterRecentlyLabel, spaces2ColleagueBookingFilterRecentlyLoading,
          spaces2ColleagueBookingFilterRefresh, spaces2ColleaguesBookingInputLayout,
          spaces2ColleaguesBookingInputLine);
    }
    // id still holds the value assigned just before the break; if only the progress bar is
    // missing, the eleven lookups before it succeed and the message names
    // spaces2_colleague_booking_filter_recently_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
