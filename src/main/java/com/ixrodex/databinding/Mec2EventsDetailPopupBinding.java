/*
 * Binds the event detail popup layout, mec2_events_detail_popup, to a holder with twenty-one typed
 * view references plus its LinearLayoutCompat root. inflate loads the layout and passes the root
 * to bind, which looks each view up by id in a fixed sequence. bind builds the holder only once
 * all twenty-one are found. The first id that finds nothing stops the sequence and is reported in
 * a NullPointerException, so a holder that exists has every field set. The holder keeps only these
 * final references and no other state.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.google.android.flexbox.FlexboxLayout;
import com.melvetix.widget.SVGImageColorView;
import com.melvetix.widget.webview.VideoEnabledWebView;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate. Each
 * field is assigned once there and never changes.
 */
public final class Mec2EventsDetailPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout addToCalendarContainer;

  @NonNull
  public final ImageView addToCalendarIcon;

  /**
   * Fields carry the exact widget types from the layout. For example, btnClose is an
   * SVGImageColorView and mec2EventsDetalAbout a VideoEnabledWebView, so their own methods need no
   * cast.
   */
  @NonNull
  public final SVGImageColorView btnClose;

  @NonNull
  public final AppCompatTextView eventDetailAddCalendar;

  /**
   * The two ProgressBar fields come from two distinct ids, so each bar can be shown or hidden on
   * its own.
   */
  @NonNull
  public final ProgressBar eventDetailPopUpBookmarkProgressBar;

  @NonNull
  public final ProgressBar eventDetailPopUpProgressBar;

  @NonNull
  public final LinearLayoutCompat eventsDetailRowLinks;

  @NonNull
  public final LinearLayoutCompat eventsDetailRowLocations;

  /**
   * The four LinearLayoutCompat fields are each looked up from the root by id, so callers reach
   * any of them directly whatever its depth in the tree.
   */
  @NonNull
  public final LinearLayoutCompat eventsDetailRowToday;

  @NonNull
  public final LinearLayoutCompat eventsDetailRows;

  /**
   * A FlexboxLayout places its children in rows, wrapping to a new row when the current one is
   * full.
   */
  @NonNull
  public final FlexboxLayout eventsDetailTagsList;

  @NonNull
  public final AppCompatImageView locationDropDownLogo;

  @NonNull
  public final TextView mec2EventDetailDesc;

  @NonNull
  public final ImageView mec2EventsDetailBookmark;

  @NonNull
  public final ImageView mec2EventsDetailImg;

  /**
   * The field name follows the layout id mec2_events_detal_about as spelled. Renaming that id in
   * the layout renames the R.id constant that bind reads.
   */
  @NonNull
  public final VideoEnabledWebView mec2EventsDetalAbout;

  @NonNull
  public final TextView mec2EventsTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvLocationType;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow the lookup order in bind. Several share a type: six TextView, three
   * ImageView and four LinearLayoutCompat besides the root. Swapping two of the same type would
   * still compile but bind the wrong views.
   */
  private Mec2EventsDetailPopupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout addToCalendarContainer, @NonNull ImageView addToCalendarIcon,
      @NonNull SVGImageColorView btnClose, @NonNull AppCompatTextView eventDetailAddCalendar,
      @NonNull ProgressBar eventDetailPopUpBookmarkProgressBar,
      @NonNull ProgressBar eventDetailPopUpProgressBar,
      @NonNull LinearLayoutCompat eventsDetailRowLinks,
      @NonNull LinearLayoutCompat eventsDetailRowLocations,
      @NonNull LinearLayoutCompat eventsDetailRowToday, @NonNull LinearLayoutCompat eventsDetailRows,
      @NonNull FlexboxLayout eventsDetailTagsList, @NonNull AppCompatImageView locationDropDownLogo,
      @NonNull TextView mec2EventDetailDesc, @NonNull ImageView mec2EventsDetailBookmark,
      @NonNull ImageView mec2EventsDetailImg, @NonNull VideoEnabledWebView mec2EventsDetalAbout,
      @NonNull TextView mec2EventsTitle, @NonNull TextView tvDate,
      @NonNull TextView tvLocationName, @NonNull TextView tvLocationType,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.addToCalendarContainer = addToCalendarContainer;
    this.addToCalendarIcon = addToCalendarIcon;
    this.btnClose = btnClose;
    this.eventDetailAddCalendar = eventDetailAddCalendar;
    this.eventDetailPopUpBookmarkProgressBar = eventDetailPopUpBookmarkProgressBar;
    this.eventDetailPopUpProgressBar = eventDetailPopUpProgressBar;
    this.eventsDetailRowLinks = eventsDetailRowLinks;
    this.eventsDetailRowLocations = eventsDetailRowLocations;
    this.eventsDetailRowToday = eventsDetailRowToday;
    this.eventsDetailRows = eventsDetailRows;
    this.eventsDetailTagsList = eventsDetailTagsList;
    this.locationDropDownLogo = locationDropDownLogo;
    this.mec2EventDetailDesc = mec2EventDetailDesc;
    this.mec2EventsDetailBookmark = mec2EventsDetailBookmark;
    this.mec2EventsDetailImg = mec2EventsDetailImg;
    this.mec2EventsDetalAbout = mec2EventsDetalAbout;
    this.mec2EventsTitle = mec2EventsTitle;
    this.tvDate = tvDate;
    this.tvLocationName = tvLocationName;
    this.tvLocationType = tvLocationType;
    this.tvTime = tvTime;
  }

  /**
   * Narrows the View that ViewBinding declares to LinearLayoutCompat, which bind has already cast,
   * so callers can use layout methods on it without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2EventsDetailPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the caller must
    // supply them when placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2EventsDetailPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because true makes the inflater return the parent rather than the
    // new root, which bind needs. The parent still supplies layout params. Attaching is done by
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.mec2_events_detail_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2EventsDetailPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id just
    // tried. For example, if the first three views are found but event_detail_add_calendar is not,
    // id equals R.id.event_detail_add_calendar. The later lookups never run, so only the first
    // missing view is named.
    missingId: {
      id = R.id.addToCalendarContainer;
      LinearLayout addToCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarContainer == null) {
        break missingId;
      }

      id = R.id.addToCalendarIcon;
      ImageView addToCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarIcon == null) {
        break missingId;
      }

      id = R.id.btn_close;
      SVGImageColorView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.event_detail_add_calendar;
      AppCompatTextView eventDetailAddCalendar = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailAddCalendar == null) {
        break missingId;
      }

      id = R.id.event_detail_pop_up_bookmark_progress_bar;
      ProgressBar eventDetailPopUpBookmarkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailPopUpBookmarkProgressBar == null) {
        break missingId;
      }

      id = R.id.event_detail_pop_up_progress_bar;
      ProgressBar eventDetailPopUpProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailPopUpProgressBar == null) {
        break missingId;
      }

      id = R.id.events_detail_row_links;
      LinearLayoutCompat eventsDetailRowLinks = ViewBindings.findChildViewById(rootView, id);
      if (eventsDetailRowLinks == null) {
        break missingId;
      }

      id = R.id.events_detail_row_locations;
      LinearLayoutCompat eventsDetailRowLocations = ViewBindings.findChildViewById(rootView, id);
      if (eventsDetailRowLocations == null) {
        break missingId;
      }

      id = R.id.events_detail_row_today;
      LinearLayoutCompat eventsDetailRowToday = ViewBindings.findChildViewById(rootView, id);
      if (eventsDetailRowToday == null) {
        break missingId;
      }

      id = R.id.events_detail_rows;
      LinearLayoutCompat eventsDetailRows = ViewBindings.findChildViewById(rootView, id);
      if (eventsDetailRows == null) {
        break missingId;
      }

      id = R.id.events_detail_tags_list;
      FlexboxLayout eventsDetailTagsList = ViewBindings.findChildViewById(rootView, id);
      if (eventsDetailTagsList == null) {
        break missingId;
      }

      id = R.id.location_drop_down_logo;
      AppCompatImageView locationDropDownLogo = ViewBindings.findChildViewById(rootView, id);
      if (locationDropDownLogo == null) {
        break missingId;
      }

      id = R.id.mec2_event_detail_desc;
      TextView mec2EventDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventDetailDesc == null) {
        break missingId;
      }

      id = R.id.mec2_events_detail_bookmark;
      ImageView mec2EventsDetailBookmark = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventsDetailBookmark == null) {
        break missingId;
      }

      id = R.id.mec2_events_detail_img;
      ImageView mec2EventsDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventsDetailImg == null) {
        break missingId;
      }

      id = R.id.mec2_events_detal_about;
      VideoEnabledWebView mec2EventsDetalAbout = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventsDetalAbout == null) {
        break missingId;
      }

      id = R.id.mec2_events_title;
      TextView mec2EventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventsTitle == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_location_type;
      TextView tvLocationType = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The cast throws ClassCastException if
      // the layout's top element is not a LinearLayoutCompat.
      return new Mec2EventsDetailPopupBinding((LinearLayoutCompat) rootView,
          addToCalendarContainer, addToCalendarIcon, btnClose, eventDetailAddCalendar,
          eventDetailPopUpBookmarkProgressBar, eventDetailPopUpProgressBar, eventsDetailRowLinks,
          eventsDetailRowLocations, eventsDetailRowToday, eventsDetailRows, eventsDetailTagsList,
          locationDropDownLogo, mec2EventDetailDesc, mec2EventsDetailBookmark, mec2EventsDetailImg,
          mec2EventsDetalAbout, mec2EventsTitle, tvDate, tvLocationName, tvLocationType, tvTime);
    }
    // getResourceName gives the id in package:type/name form, so the message points at the exact
    // layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
