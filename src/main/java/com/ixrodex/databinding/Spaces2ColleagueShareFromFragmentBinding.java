/*
 * Collects the eleven child views of the share-from screen into one immutable object. These are an
 * EditText with an ImageView and two plain views beside it, a RecyclerView and a
 * SmartRefreshLayout, a count row with its TextView, a clear-all TextView, a tips TextView and a
 * CButton. Callers create it through either inflate overload or by passing an existing root to
 * bind. bind looks up each view by id in a fixed order and builds the instance only when every
 * lookup succeeds. A missing view stops the lookups and raises a NullPointerException naming that
 * view's resource, so a layout edit that drops or renames one of these ids fails on the first bind
 * rather than later at use.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2ColleagueShareFromFragmentBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the supplied view to LinearLayoutCompat, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CButton btnGotoSeeBookings;

  @NonNull
  public final TextView sharedWithMeClearAll;

  @NonNull
  public final LinearLayout sharedWithMeCountLayout;

  @NonNull
  public final TextView sharedWithMeCountTextView;

  @NonNull
  public final EditText spaces2ColleagueShareFromInput;

  @NonNull
  public final ImageView spaces2ColleagueShareFromInputClear;

  /**
   * Typed as a plain View, like the field below, so callers get only base View methods such as
   * visibility or background without casting.
   */
  @NonNull
  public final View spaces2ColleagueShareFromInputLine;

  @NonNull
  public final View spaces2ColleagueShareFromInputLineBg;

  @NonNull
  public final RecyclerView spaces2ColleagueShareFromList;

  /**
   * Kept as a field separate from the RecyclerView so callers can reach each of the two on its
   * own.
   */
  @NonNull
  public final SmartRefreshLayout spaces2ColleagueShareFromListRefresh;

  @NonNull
  public final TextView tvColleagueSharemeTips;

  /**
   * Private; the only caller is bind, after all eleven lookups have returned non-null views.
   */
  private Spaces2ColleagueShareFromFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CButton btnGotoSeeBookings, @NonNull TextView sharedWithMeClearAll,
      @NonNull LinearLayout sharedWithMeCountLayout, @NonNull TextView sharedWithMeCountTextView,
      @NonNull EditText spaces2ColleagueShareFromInput,
      @NonNull ImageView spaces2ColleagueShareFromInputClear,
      @NonNull View spaces2ColleagueShareFromInputLine,
      @NonNull View spaces2ColleagueShareFromInputLineBg,
      @NonNull RecyclerView spaces2ColleagueShareFromList,
      @NonNull SmartRefreshLayout spaces2ColleagueShareFromListRefresh,
      @NonNull TextView tvColleagueSharemeTips) {
    this.rootView = rootView;
    this.btnGotoSeeBookings = btnGotoSeeBookings;
    this.sharedWithMeClearAll = sharedWithMeClearAll;
    this.sharedWithMeCountLayout = sharedWithMeCountLayout;
    this.sharedWithMeCountTextView = sharedWithMeCountTextView;
    this.spaces2ColleagueShareFromInput = spaces2ColleagueShareFromInput;
    this.spaces2ColleagueShareFromInputClear = spaces2ColleagueShareFromInputClear;
    this.spaces2ColleagueShareFromInputLine = spaces2ColleagueShareFromInputLine;
    this.spaces2ColleagueShareFromInputLineBg = spaces2ColleagueShareFromInputLineBg;
    this.spaces2ColleagueShareFromList = spaces2ColleagueShareFromList;
    this.spaces2ColleagueShareFromListRefresh = spaces2ColleagueShareFromListRefresh;
    this.tvColleagueSharemeTips = tvColleagueSharemeTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2ColleagueShareFromFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root carries no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ColleagueShareFromFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind needs, rather
    // than the parent; the parent only supplies layout parameters, and addView below does the
    // attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.spaces2_colleague_share_from_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2ColleagueShareFromFragmentBinding bind(@NonNull View rootView) {
    // id always holds the view currently being searched for, so after a break it identifies the
    // one that was missing.
    int id;
    missingId: {
      // Views are searched in this fixed order, and the first one not found ends the search; later
      // views are not looked up at all.
      id = R.id.btn_goto_see_bookings;
      CButton btnGotoSeeBookings = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSeeBookings == null) {
        break missingId;
      }

      id = R.id.sharedWithMe_clearAll;
      TextView sharedWithMeClearAll = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithMeClearAll == null) {
        break missingId;
      }

      id = R.id.sharedWithMe_count_layout;
      LinearLayout sharedWithMeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithMeCountLayout == null) {
        break missingId;
      }

      id = R.id.sharedWithMe_countTextView;
      TextView sharedWithMeCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithMeCountTextView == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_from_input;
      EditText spaces2ColleagueShareFromInput = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareFromInput == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_from_input_clear;
      ImageView spaces2ColleagueShareFromInputClear = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareFromInputClear == null) {
        break missingId;
      }

      // Any view class found at these two ids satisfies the lookup, because both are bound as
      // plain View.
      id = R.id.spaces2_colleague_share_from_input_line;
      View spaces2ColleagueShareFromInputLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareFromInputLine == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_from_input_line_bg;
      View spaces2ColleagueShareFromInputLineBg = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareFromInputLineBg == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_from_list;
      RecyclerView spaces2ColleagueShareFromList = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareFromList == null) {
        break missingId;
      }

      id = R.id.spaces2_colleague_share_from_list_refresh;
      SmartRefreshLayout spaces2ColleagueShareFromListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ColleagueShareFromListRefresh == null) {
        break missingId;
      }

      id = R.id.tv_colleague_shareme_tips;
      TextView tvColleagueSharemeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvColleagueSharemeTips == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new Spaces2ColleagueShareFromFragmentBinding((LinearLayoutCompat) rootView,
          btnGotoSeeBookings, sharedWithMeClearAll, sharedWithMeCountLayout,
          sharedWithMeCountTextView, spaces2ColleagueShareFromInput,
          spaces2ColleagueShareFromInputClear, spaces2ColleagueShareFromInputLine,
          spaces2ColleagueShareFromInputLineBg, spaces2ColleagueShareFromList,
          spaces2ColleagueShareFromListRefresh, tvColleagueSharemeTips);
    }
    // Example: if the EditText is found but the ImageView at
    // spaces2_colleague_share_from_input_clear is missing, id holds that id when the block exits,
    // and the exception message ends with its resource name. Only this first miss is reported even
    // when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
