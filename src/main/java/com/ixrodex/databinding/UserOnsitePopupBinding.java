/*
 * Holds final, typed references to the seventeen named views of the user_onsite_popup layout,
 * whose root is a FrameLayout. The inflate overloads create the view tree and pass it to bind.
 * bind resolves every id in a single ordered pass and calls the private constructor only after all
 * of them are found. If any id is absent, it throws a NullPointerException naming the first absent
 * id, so no binding is produced with some views missing. Callers then reach the close button,
 * labels, campus containers and the month and year controls through the public fields.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class UserOnsitePopupBinding implements ViewBinding {
  /**
   * Private; getRoot is its only accessor and returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field below is final and non-null after construction, since bind hands the
   * constructor only views it has already checked.
   */
  @NonNull
  public final SVGImageColorView btnClose;

  @NonNull
  public final LinearLayoutCompat campusList;

  @NonNull
  public final LinearLayoutCompat onsiteLabelForMe;

  @NonNull
  public final TextView onsiteLabelForMe1Tv;

  @NonNull
  public final TextView onsiteLabelForMe2Tv;

  @NonNull
  public final LinearLayoutCompat onsiteLabelForOther;

  @NonNull
  public final TextView onsiteLabelForOtherTv;

  @NonNull
  public final TextView onsitePopupTitle;

  @NonNull
  public final TextView onsiteTabToChange;

  @NonNull
  public final TextView selectedCampusTv;

  /**
   * Typed as RecyclerView, so any cast the caller applies to this field depends on the layout
   * keeping that class for this id.
   */
  @NonNull
  public final RecyclerView spaces2TimerDatePickerContainer;

  @NonNull
  public final TextView spaces2TimerMonth;

  @NonNull
  public final SVGImageColorView spaces2TimerMonthForward;

  @NonNull
  public final SVGImageColorView spaces2TimerMonthPrevious;

  @NonNull
  public final TextView spaces2TimerYear;

  @NonNull
  public final ImageView spaces2TimerYearsForward;

  @NonNull
  public final ImageView spaces2TimerYearsPrevious;

  /**
   * Private, so bind is the only creator. The argument order must match the order in bind's
   * constructor call, and several arguments share a type, so swapping two TextViews would still
   * compile.
   */
  private UserOnsitePopupBinding(@NonNull FrameLayout rootView,
      @NonNull SVGImageColorView btnClose, @NonNull LinearLayoutCompat campusList,
      @NonNull LinearLayoutCompat onsiteLabelForMe, @NonNull TextView onsiteLabelForMe1Tv,
      @NonNull TextView onsiteLabelForMe2Tv, @NonNull LinearLayoutCompat onsiteLabelForOther,
      @NonNull TextView onsiteLabelForOtherTv, @NonNull TextView onsitePopupTitle,
      @NonNull TextView onsiteTabToChange, @NonNull TextView selectedCampusTv,
      @NonNull RecyclerView spaces2TimerDatePickerContainer, @NonNull TextView spaces2TimerMonth,
      @NonNull SVGImageColorView spaces2TimerMonthForward,
      @NonNull SVGImageColorView spaces2TimerMonthPrevious, @NonNull TextView spaces2TimerYear,
      @NonNull ImageView spaces2TimerYearsForward, @NonNull ImageView spaces2TimerYearsPrevious) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.campusList = campusList;
    this.onsiteLabelForMe = onsiteLabelForMe;
    this.onsiteLabelForMe1Tv = onsiteLabelForMe1Tv;
    this.onsiteLabelForMe2Tv = onsiteLabelForMe2Tv;
    this.onsiteLabelForOther = onsiteLabelForOther;
    this.onsiteLabelForOtherTv = onsiteLabelForOtherTv;
    this.onsitePopupTitle = onsitePopupTitle;
    this.onsiteTabToChange = onsiteTabToChange;
    this.selectedCampusTv = selectedCampusTv;
    this.spaces2TimerDatePickerContainer = spaces2TimerDatePickerContainer;
    this.spaces2TimerMonth = spaces2TimerMonth;
    this.spaces2TimerMonthForward = spaces2TimerMonthForward;
    this.spaces2TimerMonthPrevious = spaces2TimerMonthPrevious;
    this.spaces2TimerYear = spaces2TimerYear;
    this.spaces2TimerYearsForward = spaces2TimerYearsForward;
    this.spaces2TimerYearsPrevious = spaces2TimerYearsPrevious;
  }

  /**
   * Narrows the View type of ViewBinding to FrameLayout and returns the view passed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the popup root comes back detached and has
   * no parent-derived LayoutParams.
   */
  @NonNull
  public static UserOnsitePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserOnsitePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the return value is the popup root, never the parent.
    // parent is used only to shape LayoutParams.
    View root = inflater.inflate(R.layout.user_onsite_popup, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a failed lookup leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static UserOnsitePopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // On a break, control skips the constructor call and id keeps the value of the check that
    // failed.
    missingId: {
      // The seventeen ids are checked in alphabetical order. Example: if both btn_close and
      // spaces2_timer_year are absent, only btn_close is reported, because the pass stops at the
      // first failure; once btn_close is present, the next bind reports spaces2_timer_year.
      id = R.id.btn_close;
      SVGImageColorView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.campus_list;
      LinearLayoutCompat campusList = ViewBindings.findChildViewById(rootView, id);
      if (campusList == null) {
        break missingId;
      }

      id = R.id.onsite_label_for_me;
      LinearLayoutCompat onsiteLabelForMe = ViewBindings.findChildViewById(rootView, id);
      if (onsiteLabelForMe == null) {
        break missingId;
      }

      // The two numbered label ids are separate lookups, so each must be present on its own; one
      // being present does not satisfy the other.
      id = R.id.onsite_label_for_me_1_tv;
      TextView onsiteLabelForMe1Tv = ViewBindings.findChildViewById(rootView, id);
      if (onsiteLabelForMe1Tv == null) {
        break missingId;
      }

      id = R.id.onsite_label_for_me_2_tv;
      TextView onsiteLabelForMe2Tv = ViewBindings.findChildViewById(rootView, id);
      if (onsiteLabelForMe2Tv == null) {
        break missingId;
      }

      id = R.id.onsite_label_for_other;
      LinearLayoutCompat onsiteLabelForOther = ViewBindings.findChildViewById(rootView, id);
      if (onsiteLabelForOther == null) {
        break missingId;
      }

      id = R.id.onsite_label_for_other_tv;
      TextView onsiteLabelForOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (onsiteLabelForOtherTv == null) {
        break missingId;
      }

      id = R.id.onsite_popup_title;
      TextView onsitePopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (onsitePopupTitle == null) {
        break missingId;
      }

      id = R.id.onsite_tab_to_change;
      TextView onsiteTabToChange = ViewBindings.findChildViewById(rootView, id);
      if (onsiteTabToChange == null) {
        break missingId;
      }

      id = R.id.selected_campus_tv;
      TextView selectedCampusTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedCampusTv == null) {
        break missingId;
      }

      // Example: if every view from btn_close through selected_campus_tv is found but this
      // container is absent, ten checks pass, id is R.id.spaces2_timer_date_picker_container, and
      // the message ends in id/spaces2_timer_date_picker_container.
      id = R.id.spaces2_timer_date_picker_container;
      RecyclerView spaces2TimerDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_month;
      TextView spaces2TimerMonth = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerMonth == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_month_forward;
      SVGImageColorView spaces2TimerMonthForward = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerMonthForward == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_month_previous;
      SVGImageColorView spaces2TimerMonthPrevious = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerMonthPrevious == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_year;
      TextView spaces2TimerYear = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerYear == null) {
        break missingId;
      }

      // The two year arrows are ImageView, unlike the month arrows, so a layout type that is not
      // an ImageView here would break the typed assignment.
      id = R.id.spaces2_timer_years_forward;
      ImageView spaces2TimerYearsForward = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerYearsForward == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_years_previous;
      ImageView spaces2TimerYearsPrevious = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerYearsPrevious == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a FrameLayout, even
      // after all seventeen lookups have succeeded.
      return new UserOnsitePopupBinding((FrameLayout) rootView, btnClose, campusList,
          onsiteLabelForMe, onsiteLabelForMe1Tv, onsiteLabelForMe2Tv, onsiteLabelForOther,
          onsiteLabelForOtherTv, onsitePopupTitle, onsiteTabToChange, selectedCampusTv,
          spaces2TimerDatePickerContainer, spaces2TimerMonth, spaces2TimerMonthForward,
          spaces2TimerMonthPrevious, spaces2TimerYear, spaces2TimerYearsForward,
          spaces2TimerYearsPrevious);
    }
    // Turns the failing integer id into its resource name so the thrown message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
