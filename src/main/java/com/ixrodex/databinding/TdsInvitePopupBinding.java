/*
 * Holds typed references to the views of the tds_invite_popup layout, so callers reach each widget
 * through a field instead of looking it up by id. There are two ways to get an instance: inflate
 * the layout through inflate, which hands the new root to bind, or pass an already inflated root
 * straight to bind. bind looks up every view in a fixed order and wraps the two included date-time
 * selector views in their own binding objects. It builds the instance only once all of them are
 * found. The fields are final, so an instance reflects one view tree for its whole life.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Every view field is non-null once construction succeeds, because bind throws rather than pass a
 * missing view to the private constructor, so code reading a field needs no null check.
 */
public final class TdsInvitePopupBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. Its type is LinearLayoutCompat, so bind casts the root
   * it is given, and a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnAddContacts;

  @NonNull
  public final TextView btnAddVisitor;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayoutCompat containerVisitors;

  /**
   * Not a view but a nested binding over the included selector layout, so that layout's inner
   * widgets are reached through this object's own fields; dateTimeSelector2 has the same shape for
   * the second selector.
   */
  @NonNull
  public final CommonDateTimeSelectorNoBgBinding dateTimeSelector1;

  @NonNull
  public final CommonDateTimeSelectorNoBgBinding dateTimeSelector2;

  @NonNull
  public final EditText edtNote;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final LinearLayoutCompat layoutAddContacts;

  @NonNull
  public final SwitchButton sbNotify;

  @NonNull
  public final ImageView tdsArrow2;

  @NonNull
  public final ImageView tdsReasonArrow2;

  @NonNull
  public final TextView toggleSend;

  /**
   * Both the edit text and its wrapping TextInputLayout (tvlVisitorEmail, likewise tvlVisitorFName
   * for the name) are bound, each as its own field.
   */
  @NonNull
  public final TextInputEditText tvVisitorEmail;

  @NonNull
  public final TextInputEditText tvVisitorFName;

  @NonNull
  public final TextInputLayout tvlVisitorEmail;

  @NonNull
  public final TextInputLayout tvlVisitorFName;

  @NonNull
  public final LinearLayoutCompat visitorArrivalLayout;

  @NonNull
  public final TextView visitorArrivalTime;

  @NonNull
  public final TextView visitorArrivalTimeValue;

  @NonNull
  public final LinearLayoutCompat visitorDepartureLayout;

  @NonNull
  public final TextView visitorDepartureTime;

  @NonNull
  public final TextView visitorDepartureTimeValue;

  @NonNull
  public final TextView visitorReason;

  @NonNull
  public final LinearLayoutCompat visitorReasonLayout;

  @NonNull
  public final TextView visitorReasonName;

  @NonNull
  public final TextView visitorType;

  @NonNull
  public final LinearLayoutCompat visitorTypeLayout;

  @NonNull
  public final TextView visitorTypeName;

  /**
   * Private, so instances come only from bind, which has already checked each argument. Many
   * parameters share a type, so a swapped argument in the call at the end of bind would still
   * compile; that call's order is what keeps each field on the right view.
   */
  private TdsInvitePopupBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView btnAddContacts,
      @NonNull TextView btnAddVisitor, @NonNull TextView btnCancel, @NonNull TextView btnSubmit,
      @NonNull LinearLayoutCompat containerVisitors,
      @NonNull CommonDateTimeSelectorNoBgBinding dateTimeSelector1,
      @NonNull CommonDateTimeSelectorNoBgBinding dateTimeSelector2, @NonNull EditText edtNote,
      @NonNull TextView hostName, @NonNull LinearLayoutCompat layoutAddContacts,
      @NonNull SwitchButton sbNotify, @NonNull ImageView tdsArrow2, @NonNull ImageView tdsReasonArrow2,
      @NonNull TextView toggleSend, @NonNull TextInputEditText tvVisitorEmail,
      @NonNull TextInputEditText tvVisitorFName, @NonNull TextInputLayout tvlVisitorEmail,
      @NonNull TextInputLayout tvlVisitorFName, @NonNull LinearLayoutCompat visitorArrivalLayout,
      @NonNull TextView visitorArrivalTime, @NonNull TextView visitorArrivalTimeValue,
      @NonNull LinearLayoutCompat visitorDepartureLayout, @NonNull TextView visitorDepartureTime,
      @NonNull TextView visitorDepartureTimeValue, @NonNull TextView visitorReason,
      @NonNull LinearLayoutCompat visitorReasonLayout, @NonNull TextView visitorReasonName,
      @NonNull TextView visitorType, @NonNull LinearLayoutCompat visitorTypeLayout,
      @NonNull TextView visitorTypeName) {
    this.rootView = rootView;
    this.btnAddContacts = btnAddContacts;
    this.btnAddVisitor = btnAddVisitor;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.containerVisitors = containerVisitors;
    this.dateTimeSelector1 = dateTimeSelector1;
    this.dateTimeSelector2 = dateTimeSelector2;
    this.edtNote = edtNote;
    this.hostName = hostName;
    this.layoutAddContacts = layoutAddContacts;
    this.sbNotify = sbNotify;
    this.tdsArrow2 = tdsArrow2;
    this.tdsReasonArrow2 = tdsReasonArrow2;
    this.toggleSend = toggleSend;
    this.tvVisitorEmail = tvVisitorEmail;
    this.tvVisitorFName = tvVisitorFName;
    this.tvlVisitorEmail = tvlVisitorEmail;
    this.tvlVisitorFName = tvlVisitorFName;
    this.visitorArrivalLayout = visitorArrivalLayout;
    this.visitorArrivalTime = visitorArrivalTime;
    this.visitorArrivalTimeValue = visitorArrivalTimeValue;
    this.visitorDepartureLayout = visitorDepartureLayout;
    this.visitorDepartureTime = visitorDepartureTime;
    this.visitorDepartureTimeValue = visitorDepartureTimeValue;
    this.visitorReason = visitorReason;
    this.visitorReasonLayout = visitorReasonLayout;
    this.visitorReasonName = visitorReasonName;
    this.visitorType = visitorType;
    this.visitorTypeLayout = visitorTypeLayout;
    this.visitorTypeName = visitorTypeName;
  }

  /**
   * Returns the very root that bind received, the view to set as content or add to a container.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params from the XML are not applied and the
   * view is not attached.
   */
  @NonNull
  public static TdsInvitePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false, so the parent, when given, only supplies layout
   * params for the root. The root is then added to the parent only if asked; parent must be
   * non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static TdsInvitePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tds_invite_popup, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, so if bind throws, the root has already been added to
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view by id among the descendants of rootView, in field order. The first
   * one not found stops the search, so any later missing views are not reported. rootView must be
   * the root of this layout.
   */
  @NonNull
  public static TdsInvitePopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the lookup that
    // failed.
    missingId: {
      id = R.id.btn_add_contacts;
      TextView btnAddContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnAddContacts == null) {
        break missingId;
      }

      id = R.id.btn_add_visitor;
      TextView btnAddVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVisitor == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.container_visitors;
      LinearLayoutCompat containerVisitors = ViewBindings.findChildViewById(rootView, id);
      if (containerVisitors == null) {
        break missingId;
      }

      id = R.id.date_time_selector1;
      // Taken as a plain View because only the included layout's root is needed here; its inner
      // views are bound on the next step.
      View dateTimeSelector1 = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSelector1 == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the remaining views of
      // this layout are looked up.
      CommonDateTimeSelectorNoBgBinding binddateTimeSelector1 = CommonDateTimeSelectorNoBgBinding.bind(dateTimeSelector1);

      id = R.id.date_time_selector2;
      View dateTimeSelector2 = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSelector2 == null) {
        break missingId;
      }
      // The second selector gets its own nested binding, independent of the first even though both
      // share a class.
      CommonDateTimeSelectorNoBgBinding binddateTimeSelector2 = CommonDateTimeSelectorNoBgBinding.bind(dateTimeSelector2);

      id = R.id.edt_note;
      EditText edtNote = ViewBindings.findChildViewById(rootView, id);
      if (edtNote == null) {
        break missingId;
      }

      id = R.id.host_name;
      TextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.layout_add_contacts;
      LinearLayoutCompat layoutAddContacts = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddContacts == null) {
        break missingId;
      }

      id = R.id.sb_notify;
      SwitchButton sbNotify = ViewBindings.findChildViewById(rootView, id);
      if (sbNotify == null) {
        break missingId;
      }

      id = R.id.tds_arrow2;
      ImageView tdsArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (tdsArrow2 == null) {
        break missingId;
      }

      id = R.id.tds_reason_arrow2;
      ImageView tdsReasonArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (tdsReasonArrow2 == null) {
        break missingId;
      }

      id = R.id.toggle_send;
      TextView toggleSend = ViewBindings.findChildViewById(rootView, id);
      if (toggleSend == null) {
        break missingId;
      }

      id = R.id.tv_visitor_email;
      TextInputEditText tvVisitorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorEmail == null) {
        break missingId;
      }

      id = R.id.tv_visitor_f_name;
      TextInputEditText tvVisitorFName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorFName == null) {
        break missingId;
      }

      id = R.id.tvl_visitor_email;
      TextInputLayout tvlVisitorEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvlVisitorEmail == null) {
        break missingId;
      }

      id = R.id.tvl_visitor_f_name;
      TextInputLayout tvlVisitorFName = ViewBindings.findChildViewById(rootView, id);
      if (tvlVisitorFName == null) {
        break missingId;
      }

      id = R.id.visitor_arrival_layout;
      LinearLayoutCompat visitorArrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorArrivalLayout == null) {
        break missingId;
      }

      id = R.id.visitor_arrival_time;
      TextView visitorArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (visitorArrivalTime == null) {
        break missingId;
      }

      id = R.id.visitor_arrival_time_value;
      TextView visitorArrivalTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (visitorArrivalTimeValue == null) {
        break missingId;
      }

      id = R.id.visitor_departure_layout;
      LinearLayoutCompat visitorDepartureLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorDepartureLayout == null) {
        break missingId;
      }

      id = R.id.visitor_departure_time;
      TextView visitorDepartureTime = ViewBindings.findChildViewById(rootView, id);
      if (visitorDepartureTime == null) {
        break missingId;
      }

      id = R.id.visitor_departure_time_value;
      TextView visitorDepartureTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (visitorDepartureTimeValue == null) {
        break missingId;
      }

      id = R.id.visitor_reason;
      TextView visitorReason = ViewBindings.findChildViewById(rootView, id);
      if (visitorReason == null) {
        break missingId;
      }

      id = R.id.visitor_reason_layout;
      LinearLayoutCompat visitorReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorReasonLayout == null) {
        break missingId;
      }

      id = R.id.visitor_reason_name;
      TextView visitorReasonName = ViewBindings.findChildViewById(rootView, id);
      if (visitorReasonName == null) {
        break missingId;
      }

      id = R.id.visitor_type;
      TextView visitorType = ViewBindings.findChildViewById(rootView, id);
      if (visitorType == null) {
        break missingId;
      }

      id = R.id.visitor_type_layout;
      LinearLayoutCompat visitorTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorTypeLayout == null) {
        break missingId;
      }

      id = R.id.visitor_type_name;
      TextView visitorTypeName = ViewBindings.findChildViewById(rootView, id);
      if (visitorTypeName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast rather than looked up because
      // findChildViewById skips the view it starts from.
      return new TdsInvitePopupBinding((LinearLayoutCompat) rootView, btnAddContacts, btnAddVisitor,
          btnCancel, btnSubmit, containerVisitors, binddateTimeSelector1, binddateTimeSelector2,
          edtNote, hostName, layoutAddContacts, sbNotify, tdsArrow2, tdsReasonArrow2, toggleSend,
          tvVisitorEmail, tvVisitorFName, tvlVisitorEmail, tvlVisitorFName, visitorArrivalLayout,
          visitorArrivalTime, visitorArrivalTimeValue, visitorDepartureLayout, visitorDepartureTime,
          visitorDepartureTimeValue, visitorReason, visitorReasonLayout, visitorReasonName,
          visitorType, visitorTypeLayout, visitorTypeName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // exact view the layout lacks. Example: if btn_cancel is absent, the first two lookups
    // succeed, the third breaks out with id equal to R.id.btn_cancel, and that name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // No instance is built on this path, so a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
