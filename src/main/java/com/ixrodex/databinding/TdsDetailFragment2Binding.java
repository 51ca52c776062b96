/*
 * Binds tds_detail_fragment2, whose SmartRefreshLayout root contains an avatar, a cancel CButton
 * and TextViews for the names, host, location, arrival and departure dates, visit reason and type,
 * comments and email. inflate builds the tree and calls bind. bind looks up twelve children by id
 * and uses the root itself as the refresh layout. An instance is created only when every lookup
 * succeeds, so all fields are non-null.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;
import com.ixrodex.widget.CButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TdsDetailFragment2Binding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView bigName;

  @NonNull
  public final CButton btnCancel;

  @NonNull
  public final TextView hostName;

  @NonNull
  public final TextView locationName;

  /**
   * This is the same object as rootView, so getRoot() and refreshLayout return one view.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvArrivalDate;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDepartureDate;

  @NonNull
  public final TextView tvVisitorReason;

  @NonNull
  public final TextView tvVisitorType;

  @NonNull
  public final TextView visitorEmail;

  @NonNull
  public final TextView visitorFullName;

  /**
   * The constructor receives the root twice, once as rootView and once as refreshLayout.
   */
  private TdsDetailFragment2Binding(@NonNull SmartRefreshLayout rootView,
      @NonNull AvatarView avatar, @NonNull TextView bigName, @NonNull CButton btnCancel,
      @NonNull TextView hostName, @NonNull TextView locationName,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvArrivalDate,
      @NonNull TextView tvComments, @NonNull TextView tvDepartureDate,
      @NonNull TextView tvVisitorReason, @NonNull TextView tvVisitorType,
      @NonNull TextView visitorEmail, @NonNull TextView visitorFullName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bigName = bigName;
    this.btnCancel = btnCancel;
    this.hostName = hostName;
    this.locationName = locationName;
    this.refreshLayout = refreshLayout;
    this.tvArrivalDate = tvArrivalDate;
    this.tvComments = tvComments;
    this.tvDepartureDate = tvDepartureDate;
    this.tvVisitorReason = tvVisitorReason;
    this.tvVisitorType = tvVisitorType;
    this.visitorEmail = visitorEmail;
    this.visitorFullName = visitorFullName;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdsDetailFragment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root is built without a container's layout parameters and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdsDetailFragment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; only addView below does, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tds_detail_fragment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TdsDetailFragment2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so on a null result the break leaves id naming the missing
    // view; the order below decides which one is reported when several are absent.
    missingId: {
      id = R.id.avatar;
      // The result is cast to AvatarView at this assignment, so a view of another type under
      // avatar throws ClassCastException instead of reaching the missing-id path.
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.big_name;
      TextView bigName = ViewBindings.findChildViewById(rootView, id);
      if (bigName == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      CButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.host_name;
      TextView hostName = ViewBindings.findChildViewById(rootView, id);
      if (hostName == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      // The refresh layout is not looked up, because findChildViewById searches only the root's
      // children and would never match the root's own id. The root is cast instead, and that cast
      // throws ClassCastException before the later lookups run if the root is not a
      // SmartRefreshLayout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tv_arrival_date;
      TextView tvArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (tvArrivalDate == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tv_departure_date;
      TextView tvDepartureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartureDate == null) {
        break missingId;
      }

      id = R.id.tv_visitor_reason;
      TextView tvVisitorReason = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorReason == null) {
        break missingId;
      }

      id = R.id.tv_visitor_type;
      TextView tvVisitorType = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorType == null) {
        break missingId;
      }

      id = R.id.visitor_email;
      TextView visitorEmail = ViewBindings.findChildViewById(rootView, id);
      if (visitorEmail == null) {
        break missingId;
      }

      id = R.id.visitor_full_name;
      TextView visitorFullName = ViewBindings.findChildViewById(rootView, id);
      if (visitorFullName == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as refreshLayout.
      return new TdsDetailFragment2Binding((SmartRefreshLayout) rootView, avatar, bigName, btnCancel,
          hostName, locationName, refreshLayout, tvArrivalDate, tvComments, tvDepartureDate,
          tvVisitorReason, tvVisitorType, visitorEmail, visitorFullName);
    }
    // getResourceName converts the failed id into its package:type/entry name, which is appended
    // to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
