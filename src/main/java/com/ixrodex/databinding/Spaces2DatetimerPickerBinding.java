/*
 * Binds the views of the spaces2_datetimer_picker layout to typed final fields, so callers reach
 * each child without doing their own id lookups. Construction follows one path: an inflate variant
 * produces the root view, bind looks up every child id under it, and the private constructor
 * stores the references only once all of them have been found. A missing child stops bind with a
 * NullPointerException that names the first absent id, so a returned binding never has a null
 * field. An instance holds nothing but these references, and they are fixed once set.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.google.android.flexbox.FlexboxLayout;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2DatetimerPickerBinding implements ViewBinding {
  /**
   * This is the inflated layout root, exposed only through getRoot. bind casts it to LinearLayout,
   * so a layout whose top element is another class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields, the constructor parameters and the lookups in bind all follow the same order. A
   * new view has to be added at the same position in all three, because the constructor call in
   * bind is purely positional.
   */
  @NonNull
  public final SVGImageColorView spaces2TimerClose;

  @NonNull
  public final FlexboxLayout spaces2TimerDateAttendees;

  @NonNull
  public final LinearLayout spaces2TimerDateButtons;

  @NonNull
  public final CButton spaces2TimerDateCancel;

  @NonNull
  public final CButton spaces2TimerDateConfirm;

  @NonNull
  public final TextView spaces2TimerDateEndtime;

  @NonNull
  public final LinearLayout spaces2TimerDateEndtimeLayout;

  @NonNull
  public final FrameLayout spaces2TimerDatePickerCalendarView;

  @NonNull
  public final RecyclerView spaces2TimerDatePickerContainer;

  @NonNull
  public final TextView spaces2TimerDatePickerDaily;

  /**
   * This field is typed as plain View, so whatever class sits under this id passes bind without a
   * cast failure, but callers only get View methods without casting it themselves.
   */
  @NonNull
  public final View spaces2TimerDatePickerDragContainer;

  @NonNull
  public final ConstraintLayout spaces2TimerDateResource;

  @NonNull
  public final ImageView spaces2TimerDateResourceAvailable;

  @NonNull
  public final SVGImageColorView spaces2TimerDateResourceImage;

  @NonNull
  public final TextView spaces2TimerDateResourceName;

  @NonNull
  public final SVGImageColorView spaces2TimerDateResourceRemove;

  @NonNull
  public final TextView spaces2TimerDateStarttime;

  @NonNull
  public final LinearLayout spaces2TimerDateStarttimeLayout;

  @NonNull
  public final LinearLayout spaces2TimerDateTimeframeLayout;

  @NonNull
  public final LinearLayout spaces2TimerDateWorkTimeLayout;

  @NonNull
  public final FrameLayout spaces2TimerIndicator;

  @NonNull
  public final TextView spaces2TimerMonth;

  @NonNull
  public final SVGImageColorView spaces2TimerMonthForward;

  @NonNull
  public final SVGImageColorView spaces2TimerMonthPrevious;

  @NonNull
  public final TextView spaces2TimerTitle;

  @NonNull
  public final TextView spaces2TimerYear;

  @NonNull
  public final ImageView spaces2TimerYearsForward;

  @NonNull
  public final ImageView spaces2TimerYearsPrevious;

  /**
   * The constructor is only reached from bind after every lookup has returned non-null, and it
   * does no checks of its own. Many parameters share a type (eleven are TextView or LinearLayout),
   * so two swapped arguments would still compile and silently wire one field to the wrong view.
   */
  private Spaces2DatetimerPickerBinding(@NonNull LinearLayout rootView,
      @NonNull SVGImageColorView spaces2TimerClose,
      @NonNull FlexboxLayout spaces2TimerDateAttendees,
      @NonNull LinearLayout spaces2TimerDateButtons, @NonNull CButton spaces2TimerDateCancel,
      @NonNull CButton spaces2TimerDateConfirm, @NonNull TextView spaces2TimerDateEndtime,
      @NonNull LinearLayout spaces2TimerDateEndtimeLayout,
      @NonNull FrameLayout spaces2TimerDatePickerCalendarView,
      @NonNull RecyclerView spaces2TimerDatePickerContainer,
      @NonNull TextView spaces2TimerDatePickerDaily,
      @NonNull View spaces2TimerDatePickerDragContainer,
      @NonNull ConstraintLayout spaces2TimerDateResource,
      @NonNull ImageView spaces2TimerDateResourceAvailable,
      @NonNull SVGImageColorView spaces2TimerDateResourceImage,
      @NonNull TextView spaces2TimerDateResourceName,
      @NonNull SVGImageColorView spaces2TimerDateResourceRemove,
      @NonNull TextView spaces2TimerDateStarttime,
      @NonNull LinearLayout spaces2TimerDateStarttimeLayout,
      @NonNull LinearLayout spaces2TimerDateTimeframeLayout,
      @NonNull LinearLayout spaces2TimerDateWorkTimeLayout,
      @NonNull FrameLayout spaces2TimerIndicator, @NonNull TextView spaces2TimerMonth,
      @NonNull SVGImageColorView spaces2TimerMonthForward,
      @NonNull SVGImageColorView spaces2TimerMonthPrevious, @NonNull TextView spaces2TimerTitle,
      @NonNull TextView spaces2TimerYear, @NonNull ImageView spaces2TimerYearsForward,
      @NonNull ImageView spaces2TimerYearsPrevious) {
    this.rootView = rootView;
    this.spaces2TimerClose = spaces2TimerClose;
    this.spaces2TimerDateAttendees = spaces2TimerDateAttendees;
    this.spaces2TimerDateButtons = spaces2TimerDateButtons;
    this.spaces2TimerDateCancel = spaces2TimerDateCancel;
    this.spaces2TimerDateConfirm = spaces2TimerDateConfirm;
    this.spaces2TimerDateEndtime = spaces2TimerDateEndtime;
    this.spaces2TimerDateEndtimeLayout = spaces2TimerDateEndtimeLayout;
    this.spaces2TimerDatePickerCalendarView = spaces2TimerDatePickerCalendarView;
    this.spaces2TimerDatePickerContainer = spaces2TimerDatePickerContainer;
    this.spaces2TimerDatePickerDaily = spaces2TimerDatePickerDaily;
    this.spaces2TimerDatePickerDragContainer = spaces2TimerDatePickerDragContainer;
    this.spaces2TimerDateResource = spaces2TimerDateResource;
    this.spaces2TimerDateResourceAvailable = spaces2TimerDateResourceAvailable;
    this.spaces2TimerDateResourceImage = spaces2TimerDateResourceImage;
    this.spaces2TimerDateResourceName = spaces2TimerDateResourceName;
    this.spaces2TimerDateResourceRemove = spaces2TimerDateResourceRemove;
    this.spaces2TimerDateStarttime = spaces2TimerDateStarttime;
    this.spaces2TimerDateStarttimeLayout = spaces2TimerDateStarttimeLayout;
    this.spaces2TimerDateTimeframeLayout = spaces2TimerDateTimeframeLayout;
    this.spaces2TimerDateWorkTimeLayout = spaces2TimerDateWorkTimeLayout;
    this.spaces2TimerIndicator = spaces2TimerIndicator;
    this.spaces2TimerMonth = spaces2TimerMonth;
    this.spaces2TimerMonthForward = spaces2TimerMonthForward;
    this.spaces2TimerMonthPrevious = spaces2TimerMonthPrevious;
    this.spaces2TimerTitle = spaces2TimerTitle;
    this.spaces2TimerYear = spaces2TimerYear;
    this.spaces2TimerYearsForward = spaces2TimerYearsForward;
    this.spaces2TimerYearsPrevious = spaces2TimerYearsPrevious;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, so callers can use
   * LinearLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With no parent, the layout_ attributes on the
   * root element have no parent LayoutParams to become, so they take effect only once the caller
   * adds the view somewhere.
   */
  @NonNull
  public static Spaces2DatetimerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater only so it can build matching LayoutParams from the root
   * element. attachToRoot is always false there, so inflate returns the layout root itself rather
   * than parent, which is the view bind needs.
   */
  @NonNull
  public static Spaces2DatetimerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spaces2_datetimer_picker, parent, false);
    // Passing true with a null parent fails with a NullPointerException on addView, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before bind runs. If a lookup then throws, the inflated root stays
    // added to parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Resolves every child in field order and returns a binding only if all of them exist. A null
   * rootView also ends in an exception, because the first lookup yields null and getResources is
   * then called on null.
   */
  @NonNull
  public static Spaces2DatetimerPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break leaves this labeled block and skips the return, so the code after the block is
    // reached only through a break, with id still holding the lookup that failed. For example, if
    // spaces2_timer_date_buttons is absent, the close and attendees lookups succeed, id is set to
    // the buttons id, the break fires, and none of the later ids are checked.
    missingId: {
      id = R.id.spaces2_timer_close;
      // findChildViewById is generic, so this assignment casts the result to SVGImageColorView. A
      // view of another class under this id throws ClassCastException here instead of producing
      // null; the same holds for each typed lookup below.
      SVGImageColorView spaces2TimerClose = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerClose == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_attendees;
      FlexboxLayout spaces2TimerDateAttendees = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateAttendees == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_buttons;
      LinearLayout spaces2TimerDateButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateButtons == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_cancel;
      CButton spaces2TimerDateCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_confirm;
      CButton spaces2TimerDateConfirm = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateConfirm == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_endtime;
      TextView spaces2TimerDateEndtime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateEndtime == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_endtime_layout;
      LinearLayout spaces2TimerDateEndtimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateEndtimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_calendar_view;
      FrameLayout spaces2TimerDatePickerCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerCalendarView == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_container;
      RecyclerView spaces2TimerDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_daily;
      TextView spaces2TimerDatePickerDaily = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerDaily == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_picker_drag_container;
      View spaces2TimerDatePickerDragContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDatePickerDragContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource;
      ConstraintLayout spaces2TimerDateResource = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResource == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource_available;
      ImageView spaces2TimerDateResourceAvailable = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResourceAvailable == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource_image;
      SVGImageColorView spaces2TimerDateResourceImage = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResourceImage == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource_name;
      TextView spaces2TimerDateResourceName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResourceName == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_resource_remove;
      SVGImageColorView spaces2TimerDateResourceRemove = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateResourceRemove == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_starttime;
      TextView spaces2TimerDateStarttime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateStarttime == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_starttime_layout;
      LinearLayout spaces2TimerDateStarttimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateStarttimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_timeframe_layout;
      LinearLayout spaces2TimerDateTimeframeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateTimeframeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_date_work_time_layout;
      LinearLayout spaces2TimerDateWorkTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerDateWorkTimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_indicator;
      FrameLayout spaces2TimerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerIndicator == null) {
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

      id = R.id.spaces2_timer_title;
      TextView spaces2TimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerTitle == null) {
        break missingId;
      }

      id = R.id.spaces2_timer_year;
      TextView spaces2TimerYear = ViewBindings.findChildViewById(rootView, id);
      if (spaces2TimerYear == null) {
        break missingId;
      }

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

      // rootView is cast only at this point, after all children were found. A root that is not a
      // LinearLayout therefore throws ClassCastException only when no child is missing; otherwise
      // the missing-id exception comes first.
      return new Spaces2DatetimerPickerBinding((LinearLayout) rootView, spaces2TimerClose,
          spaces2TimerDateAttendees, spaces2TimerDateButtons, spaces2TimerDateCancel,
          spaces2TimerDateConfirm, spaces2TimerDateEndtime, spaces2TimerDateEndtimeLayout,
          spaces2TimerDatePickerCalendarView, spaces2TimerDatePickerContainer,
          spaces2TimerDatePickerDaily, spaces2TimerDatePickerDragContainer, spaces2TimerDateResource,
          spaces2TimerDateResourceAvailable, spaces2TimerDateResourceImage,
          spaces2TimerDateResourceName, spaces2TimerDateResourceRemove, spaces2TimerDateStarttime,
          spaces2TimerDateStarttimeLayout, spaces2TimerDateTimeframeLayout,
          spaces2TimerDateWorkTimeLayout, spaces2TimerIndicator, spaces2TimerMonth,
          spaces2TimerMonthForward, spaces2TimerMonthPrevious, spaces2TimerTitle, spaces2TimerYear,
          spaces2TimerYearsForward, spaces2TimerYearsPrevious);
    }
    // getResourceName returns the package:type/entry form, so if the close view is the first one
    // absent, the message ends in id/spaces2_timer_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means neither bind nor either inflate can ever hand back a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
