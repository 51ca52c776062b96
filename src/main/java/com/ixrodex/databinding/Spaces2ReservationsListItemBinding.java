/*
 * Binds a reservation list item, rooted at a CardView, to typed references for its labels, icons,
 * image, dividers and several LinearLayoutCompat groups, plus a nested binding for a delete panel.
 * Both inflate overloads end in bind, which takes the root as the item card and looks up each
 * child by id in a fixed order. It hands the delete panel view to
 * Spaces2ReservationsListItemDeleteBinding.bind and then builds one instance with all references.
 * The first id that finds nothing stops the lookups and leads to an exception naming that id, so
 * bind either returns a fully filled binding or throws.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.ImageLoader;
import com.melvetix.widget.SVGImageColorView;

public final class Spaces2ReservationsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView: bind casts the root instead of searching for it, so
   * both fields point at one view.
   */
  @NonNull
  public final CardView space2ReservationItem;

  @NonNull
  public final TextView spaces2ReservationCancelLabel;

  /**
   * A binding, not a view: its getRoot is the view found under the delete layout id, and its own
   * fields reach that view's children.
   */
  @NonNull
  public final Spaces2ReservationsListItemDeleteBinding spaces2ReservationRoomDeleteLayout;

  @NonNull
  public final ImageView spaces2ReservationsItemAlldayIcon;

  @NonNull
  public final SVGImageColorView spaces2ReservationsItemCalendarIcon;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationsItemCancel;

  /**
   * Typed as LinearLayout, unlike the LinearLayoutCompat groups around it, so the view with this
   * id must be assignable to LinearLayout.
   */
  @NonNull
  public final LinearLayout spaces2ReservationsItemCheckedIn;

  @NonNull
  public final TextView spaces2ReservationsItemCheckedInText;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationsItemCheckin;

  @NonNull
  public final TextView spaces2ReservationsItemCheckinText;

  @NonNull
  public final FrameLayout spaces2ReservationsItemContainer;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationsItemFooter;

  @NonNull
  public final SVGImageColorView spaces2ReservationsItemIcon;

  @NonNull
  public final ImageLoader spaces2ReservationsItemImage;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationsItemJoin;

  /**
   * Declared as plain View, so callers get only View methods on it without a cast;
   * spaces2ReservationsItemNaviDivide is typed the same way.
   */
  @NonNull
  public final View spaces2ReservationsItemJoinDivide;

  @NonNull
  public final ImageView spaces2ReservationsItemJoinIcon;

  @NonNull
  public final TextView spaces2ReservationsItemJoinLabel;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationsItemNavi;

  @NonNull
  public final View spaces2ReservationsItemNaviDivide;

  @NonNull
  public final SVGImageColorView spaces2ReservationsItemNaviIcon;

  @NonNull
  public final TextView spaces2ReservationsItemNaviLabel;

  @NonNull
  public final TextView spaces2ReservationsItemOther;

  @NonNull
  public final TextView spaces2ReservationsItemResourceLocation;

  @NonNull
  public final TextView spaces2ReservationsItemResourceName;

  @NonNull
  public final TextView spaces2ReservationsItemTime;

  @NonNull
  public final TextView spaces2ReservationsItemTitle;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so each
   * field is set once to a non-null reference.
   */
  private Spaces2ReservationsListItemBinding(@NonNull CardView rootView,
      @NonNull CardView space2ReservationItem, @NonNull TextView spaces2ReservationCancelLabel,
      @NonNull Spaces2ReservationsListItemDeleteBinding spaces2ReservationRoomDeleteLayout,
      @NonNull ImageView spaces2ReservationsItemAlldayIcon,
      @NonNull SVGImageColorView spaces2ReservationsItemCalendarIcon,
      @NonNull LinearLayoutCompat spaces2ReservationsItemCancel,
      @NonNull LinearLayout spaces2ReservationsItemCheckedIn,
      @NonNull TextView spaces2ReservationsItemCheckedInText,
      @NonNull LinearLayoutCompat spaces2ReservationsItemCheckin,
      @NonNull TextView spaces2ReservationsItemCheckinText,
      @NonNull FrameLayout spaces2ReservationsItemContainer,
      @NonNull LinearLayoutCompat spaces2ReservationsItemFooter,
      @NonNull SVGImageColorView spaces2ReservationsItemIcon,
      @NonNull ImageLoader spaces2ReservationsItemImage,
      @NonNull LinearLayoutCompat spaces2ReservationsItemJoin,
      @NonNull View spaces2ReservationsItemJoinDivide,
      @NonNull ImageView spaces2ReservationsItemJoinIcon,
      @NonNull TextView spaces2ReservationsItemJoinLabel,
      @NonNull LinearLayoutCompat spaces2ReservationsItemNavi,
      @NonNull View spaces2ReservationsItemNaviDivide,
      @NonNull SVGImageColorView spaces2ReservationsItemNaviIcon,
      @NonNull TextView spaces2ReservationsItemNaviLabel,
      @NonNull TextView spaces2ReservationsItemOther,
      @NonNull TextView spaces2ReservationsItemResourceLocation,
      @NonNull TextView spaces2ReservationsItemResourceName,
      @NonNull TextView spaces2ReservationsItemTime, @NonNull TextView spaces2ReservationsItemTitle) {
    this.rootView = rootView;
    this.space2ReservationItem = space2ReservationItem;
    this.spaces2ReservationCancelLabel = spaces2ReservationCancelLabel;
    this.spaces2ReservationRoomDeleteLayout = spaces2ReservationRoomDeleteLayout;
    this.spaces2ReservationsItemAlldayIcon = spaces2ReservationsItemAlldayIcon;
    this.spaces2ReservationsItemCalendarIcon = spaces2ReservationsItemCalendarIcon;
    this.spaces2ReservationsItemCancel = spaces2ReservationsItemCancel;
    this.spaces2ReservationsItemCheckedIn = spaces2ReservationsItemCheckedIn;
    this.spaces2ReservationsItemCheckedInText = spaces2ReservationsItemCheckedInText;
    this.spaces2ReservationsItemCheckin = spaces2ReservationsItemCheckin;
    this.spaces2ReservationsItemCheckinText = spaces2ReservationsItemCheckinText;
    this.spaces2ReservationsItemContainer = spaces2ReservationsItemContainer;
    this.spaces2ReservationsItemFooter = spaces2ReservationsItemFooter;
    this.spaces2ReservationsItemIcon = spaces2ReservationsItemIcon;
    this.spaces2ReservationsItemImage = spaces2ReservationsItemImage;
    this.spaces2ReservationsItemJoin = spaces2ReservationsItemJoin;
    this.spaces2ReservationsItemJoinDivide = spaces2ReservationsItemJoinDivide;
    this.spaces2ReservationsItemJoinIcon = spaces2ReservationsItemJoinIcon;
    this.spaces2ReservationsItemJoinLabel = spaces2ReservationsItemJoinLabel;
    this.spaces2ReservationsItemNavi = spaces2ReservationsItemNavi;
    this.spaces2ReservationsItemNaviDivide = spaces2ReservationsItemNaviDivide;
    this.spaces2ReservationsItemNaviIcon = spaces2ReservationsItemNaviIcon;
    this.spaces2ReservationsItemNaviLabel = spaces2ReservationsItemNaviLabel;
    this.spaces2ReservationsItemOther = spaces2ReservationsItemOther;
    this.spaces2ReservationsItemResourceLocation = spaces2ReservationsItemResourceLocation;
    this.spaces2ReservationsItemResourceName = spaces2ReservationsItemResourceName;
    this.spaces2ReservationsItemTime = spaces2ReservationsItemTime;
    this.spaces2ReservationsItemTitle = spaces2ReservationsItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the root with its concrete CardView type, narrower than the View that ViewBinding
    // declares.
    return rootView;
  }

  @NonNull
  public static Spaces2ReservationsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and no container is used to build its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2ReservationsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params of the
    // parent's type without adding the view; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.spaces2_reservations_list_item, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws, the inflated view stays in the
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a CardView; otherwise the cast below throws
   * ClassCastException before any child lookup runs.
   */
  @NonNull
  public static Spaces2ReservationsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root directly because findChildViewById searches only the subtrees of the
      // root's children and never matches the view it is given.
      CardView space2ReservationItem = (CardView) rootView;

      id = R.id.spaces2_reservation_cancel_label;
      TextView spaces2ReservationCancelLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCancelLabel == null) {
        break missingId;
      }

      // Found as a plain View first, so a missing panel is reported under this id; a missing child
      // inside the panel instead makes the nested bind throw with that child's id, such as
      // spaces2_reservation_back.
      id = R.id.spaces2_reservation_room_delete_layout;
      View spaces2ReservationRoomDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationRoomDeleteLayout == null) {
        break missingId;
      }
      // The nested bind casts the panel to LinearLayoutCompat and looks up eight children of its
      // own, so the panel's layout must satisfy those checks too.
      Spaces2ReservationsListItemDeleteBinding binding_spaces2ReservationRoomDeleteLayout = Spaces2ReservationsListItemDeleteBinding.bind(spaces2ReservationRoomDeleteLayout);

      id = R.id.spaces2_reservations_item_allday_icon;
      ImageView spaces2ReservationsItemAlldayIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemAlldayIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_calendar_icon;
      SVGImageColorView spaces2ReservationsItemCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemCalendarIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_cancel;
      LinearLayoutCompat spaces2ReservationsItemCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_checked_in;
      LinearLayout spaces2ReservationsItemCheckedIn = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemCheckedIn == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_checked_in_text;
      TextView spaces2ReservationsItemCheckedInText = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemCheckedInText == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_checkin;
      LinearLayoutCompat spaces2ReservationsItemCheckin = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemCheckin == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_checkin_text;
      TextView spaces2ReservationsItemCheckinText = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemCheckinText == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_container;
      FrameLayout spaces2ReservationsItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_footer;
      LinearLayoutCompat spaces2ReservationsItemFooter = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemFooter == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_icon;
      SVGImageColorView spaces2ReservationsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemIcon == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id that is not an ImageLoader fails with
      // ClassCastException at this assignment, not at the null check.
      id = R.id.spaces2_reservations_item_image;
      ImageLoader spaces2ReservationsItemImage = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemImage == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_join;
      LinearLayoutCompat spaces2ReservationsItemJoin = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemJoin == null) {
        break missingId;
      }

      // Found as a plain View, so any view class with this id is accepted.
      id = R.id.spaces2_reservations_item_join_divide;
      View spaces2ReservationsItemJoinDivide = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemJoinDivide == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_join_icon;
      ImageView spaces2ReservationsItemJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemJoinIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_join_label;
      TextView spaces2ReservationsItemJoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemJoinLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_navi;
      LinearLayoutCompat spaces2ReservationsItemNavi = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemNavi == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_navi_divide;
      View spaces2ReservationsItemNaviDivide = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemNaviDivide == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_navi_icon;
      SVGImageColorView spaces2ReservationsItemNaviIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemNaviIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_navi_label;
      TextView spaces2ReservationsItemNaviLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemNaviLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_other;
      TextView spaces2ReservationsItemOther = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemOther == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_resource_location;
      TextView spaces2ReservationsItemResourceLocation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemResourceLocation == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_resource_name;
      TextView spaces2ReservationsItemResourceName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemResourceName == null) {
        break missingId;
      }

      id = R.id.spaces2_reservations_item_time;
      TextView spaces2ReservationsItemTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemTime == null) {
        break missingId;
      }

      // Lookups stop at the first null in this order, so if both the time and title views were
      // missing, the exception would name the time id.
      id = R.id.spaces2_reservations_item_title;
      TextView spaces2ReservationsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsItemTitle == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as space2ReservationItem, and the nested binding
      // takes the place of the raw delete layout view.
      return new Spaces2ReservationsListItemBinding((CardView) rootView, space2ReservationItem,
          spaces2ReservationCancelLabel, binding_spaces2ReservationRoomDeleteLayout,
          spaces2ReservationsItemAlldayIcon, spaces2ReservationsItemCalendarIcon,
          spaces2ReservationsItemCancel, spaces2ReservationsItemCheckedIn,
          spaces2ReservationsItemCheckedInText, spaces2ReservationsItemCheckin,
          spaces2ReservationsItemCheckinText, spaces2ReservationsItemContainer,
          spaces2ReservationsItemFooter, spaces2ReservationsItemIcon, spaces2ReservationsItemImage,
          spaces2ReservationsItemJoin, spaces2ReservationsItemJoinDivide,
          spaces2ReservationsItemJoinIcon, spaces2ReservationsItemJoinLabel,
          spaces2ReservationsItemNavi, spaces2ReservationsItemNaviDivide,
          spaces2ReservationsItemNaviIcon, spaces2ReservationsItemNaviLabel,
          spaces2ReservationsItemOther, spaces2ReservationsItemResourceLocation,
          spaces2ReservationsItemResourceName, spaces2ReservationsItemTime,
          spaces2ReservationsItemTitle);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // it into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown at bind time, so a layout that lacks any required view fails here instead of later,
    // when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
