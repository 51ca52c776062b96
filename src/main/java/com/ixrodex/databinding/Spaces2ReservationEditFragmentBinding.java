/*
 * Holds direct, typed references to the views of the layout spaces2_reservation_edit_fragment, so
 * callers reach each child without repeated ID lookups. Control runs from either inflate overload,
 * which builds the view tree from that layout and may attach it to a parent, into bind. Bind looks
 * up each of 57 child IDs under the root in a fixed order. If every lookup succeeds, bind passes
 * the root and all children to the private constructor, which stores them in final fields;
 * otherwise it throws a NullPointerException naming the first ID it could not find. Instances
 * never change after construction, and getRoot returns the root ConstraintLayout.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.ImageLoader;
import com.melvetix.widget.SVGImageColorView;

/**
 * Implements ViewBinding, whose one method here is getRoot; instances come only from the static
 * factories, because the sole constructor is private and the class is final.
 */
public final class Spaces2ReservationEditFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same View object given to bind, cast to
   * ConstraintLayout, so the layout's root element must be a ConstraintLayout or a subclass of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by spaces2_book_meeting_title_clear, the one ID here that does not share the
   * spaces2_reservation prefix of its neighbours, so a search for that prefix alone will not find
   * it.
   */
  @NonNull
  public final ImageView spaces2BookMeetingTitleClear;

  @NonNull
  public final LinearLayout spaces2ReservationEditAddition1;

  /**
   * Declared as CButton, so bind's assignment casts the found view to that class; a layout element
   * of another class under spaces2_reservation_edit_back fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final CButton spaces2ReservationEditBack;

  @NonNull
  public final LinearLayout spaces2ReservationEditBookFor;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditBookForIcon;

  /**
   * A TextView like the other labels and values here; the binding only holds the reference and
   * never sets its text.
   */
  @NonNull
  public final TextView spaces2ReservationEditBookForLabel;

  /**
   * Typed as plain View, so any element carrying spaces2_reservation_edit_book_for_line satisfies
   * the lookup; only its absence can make bind fail.
   */
  @NonNull
  public final View spaces2ReservationEditBookForLine;

  @NonNull
  public final TextView spaces2ReservationEditBookForValue;

  @NonNull
  public final LinearLayout spaces2ReservationEditButtons;

  /**
   * Line1 and Line2 map to IDs ending in line1 and line2; both are required, so removing either
   * from the layout makes bind throw.
   */
  @NonNull
  public final View spaces2ReservationEditButtonsLine1;

  @NonNull
  public final View spaces2ReservationEditButtonsLine2;

  /**
   * Typed LinearLayoutCompat from AppCompat, not the framework LinearLayout used for most
   * containers here; the layout must use a matching class under this ID or the cast in bind fails.
   */
  @NonNull
  public final LinearLayoutCompat spaces2ReservationEditCancel;

  @NonNull
  public final TextView spaces2ReservationEditCapacity;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditCapacityIcon;

  @NonNull
  public final LinearLayout spaces2ReservationEditContainer;

  @NonNull
  public final LinearLayout spaces2ReservationEditContent;

  @NonNull
  public final TextView spaces2ReservationEditDate;

  @NonNull
  public final LinearLayout spaces2ReservationEditDateLayout;

  /**
   * One of the two EditText fields, with spaces2ReservationEditTitle; the binding itself never
   * reads or writes its text.
   */
  @NonNull
  public final EditText spaces2ReservationEditDesc;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditDescIcon;

  @NonNull
  public final LinearLayout spaces2ReservationEditDescLayout;

  @NonNull
  public final View spaces2ReservationEditDescLine;

  @NonNull
  public final LinearLayout spaces2ReservationEditExternalLinks;

  @NonNull
  public final TextView spaces2ReservationEditFeatures;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditFeaturesArrow;

  /**
   * Declared as the androidx RecyclerView; a framework ListView or any other class under this ID
   * would fail the cast in bind.
   */
  @NonNull
  public final RecyclerView spaces2ReservationEditFeaturesContainer;

  @NonNull
  public final LinearLayout spaces2ReservationEditFeaturesLayout;

  @NonNull
  public final View spaces2ReservationEditFeaturesLine;

  /**
   * Typed as the app's ImageLoader class; the binding only stores the reference and calls nothing
   * on it.
   */
  @NonNull
  public final ImageLoader spaces2ReservationEditImage;

  /**
   * A second ConstraintLayout besides the root, found by its own ID, and a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout spaces2ReservationEditImageLayout;

  /**
   * Like spaces2ReservationEditCancel, typed LinearLayoutCompat rather than LinearLayout.
   */
  @NonNull
  public final LinearLayoutCompat spaces2ReservationEditJoin;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditJoinIcon;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditLinkIcon;

  @NonNull
  public final TextView spaces2ReservationEditLinkLabel;

  /**
   * Held like every other field; the binding never changes its visibility, so showing or hiding it
   * is left to whoever owns the binding.
   */
  @NonNull
  public final ProgressBar spaces2ReservationEditLoader;

  @NonNull
  public final TextView spaces2ReservationEditLocation;

  @NonNull
  public final LinearLayout spaces2ReservationEditLocationLayout;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationEditNavigation;

  @NonNull
  public final LinearLayout spaces2ReservationEditOnlineLayout;

  @NonNull
  public final View spaces2ReservationEditOnlineLine;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditResourceCalendarIcon;

  @NonNull
  public final TextView spaces2ReservationEditResourceName;

  @NonNull
  public final TextView spaces2ReservationEditTimeEnd;

  @NonNull
  public final LinearLayout spaces2ReservationEditTimeLayout;

  @NonNull
  public final TextView spaces2ReservationEditTimeStart;

  @NonNull
  public final LinearLayout spaces2ReservationEditTips;

  @NonNull
  public final SVGImageColorView spaces2ReservationEditTipsIcon;

  @NonNull
  public final TextView spaces2ReservationEditTipsLabel;

  /**
   * Found by the ID spaces2_reservation_edit_title; like spaces2ReservationEditDesc it is an
   * EditText, and both are required children.
   */
  @NonNull
  public final EditText spaces2ReservationEditTitle;

  @NonNull
  public final ImageView spaces2ReservationEditTitleIcon;

  @NonNull
  public final LinearLayout spaces2ReservationEditTitleLayout;

  @NonNull
  public final View spaces2ReservationEditTitleLine;

  @NonNull
  public final TextView spaces2ReservationEditTitleRequired;

  @NonNull
  public final TextView spaces2ReservationEditTypeName;

  /**
   * The second CButton, alongside spaces2ReservationEditBack; both are required children.
   */
  @NonNull
  public final CButton spaces2ReservationEditUpdate;

  @NonNull
  public final LinearLayout spaces2ReservationEditUpdateLayout;

  /**
   * Its ID begins spaces2_reservations (plural), unlike the other spaces2_reservation IDs, and the
   * field name keeps that spelling, so code must use it exactly.
   */
  @NonNull
  public final ImageView spaces2ReservationsEditResourceAlldayIcon;

  /**
   * Private and reached only from bind, which has already checked every argument for null; the
   * constructor itself performs no checks or casts. Many parameters share a type (View, TextView,
   * LinearLayout, SVGImageColorView), so the compiler cannot catch two same-typed arguments
   * swapped in bind's call, which would bind the wrong views silently.
   */
  private Spaces2ReservationEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView spaces2BookMeetingTitleClear,
      @NonNull LinearLayout spaces2ReservationEditAddition1, @NonNull CButton spaces2ReservationEditBack,
      @NonNull LinearLayout spaces2ReservationEditBookFor,
      @NonNull SVGImageColorView spaces2ReservationEditBookForIcon,
      @NonNull TextView spaces2ReservationEditBookForLabel,
      @NonNull View spaces2ReservationEditBookForLine,
      @NonNull TextView spaces2ReservationEditBookForValue,
      @NonNull LinearLayout spaces2ReservationEditButtons,
      @NonNull View spaces2ReservationEditButtonsLine1, @NonNull View spaces2ReservationEditButtonsLine2,
      @NonNull LinearLayoutCompat spaces2ReservationEditCancel,
      @NonNull TextView spaces2ReservationEditCapacity,
      @NonNull SVGImageColorView spaces2ReservationEditCapacityIcon,
      @NonNull LinearLayout spaces2ReservationEditContainer,
      @NonNull LinearLayout spaces2ReservationEditContent, @NonNull TextView spaces2ReservationEditDate,
      @NonNull LinearLayout spaces2ReservationEditDateLayout,
      @NonNull EditText spaces2ReservationEditDesc,
      @NonNull SVGImageColorView spaces2ReservationEditDescIcon,
      @NonNull LinearLayout spaces2ReservationEditDescLayout,
      @NonNull View spaces2ReservationEditDescLine,
      @NonNull LinearLayout spaces2ReservationEditExternalLinks,
      @NonNull TextView spaces2ReservationEditFeatures,
      @NonNull SVGImageColorView spaces2ReservationEditFeaturesArrow,
      @NonNull RecyclerView spaces2ReservationEditFeaturesContainer,
      @NonNull LinearLayout spaces2ReservationEditFeaturesLayout,
      @NonNull View spaces2ReservationEditFeaturesLine,
      @NonNull ImageLoader spaces2ReservationEditImage,
      @NonNull ConstraintLayout spaces2ReservationEditImageLayout,
      @NonNull LinearLayoutCompat spaces2ReservationEditJoin,
      @NonNull SVGImageColorView spaces2ReservationEditJoinIcon,
      @NonNull SVGImageColorView spaces2ReservationEditLinkIcon,
      @NonNull TextView spaces2ReservationEditLinkLabel,
      @NonNull ProgressBar spaces2ReservationEditLoader,
      @NonNull TextView spaces2ReservationEditLocation,
      @NonNull LinearLayout spaces2ReservationEditLocationLayout,
      @NonNull LinearLayoutCompat spaces2ReservationEditNavigation,
      @NonNull LinearLayout spaces2ReservationEditOnlineLayout,
      @NonNull View spaces2ReservationEditOnlineLine,
      @NonNull SVGImageColorView spaces2ReservationEditResourceCalendarIcon,
      @NonNull TextView spaces2ReservationEditResourceName,
      @NonNull TextView spaces2ReservationEditTimeEnd,
      @NonNull LinearLayout spaces2ReservationEditTimeLayout,
      @NonNull TextView spaces2ReservationEditTimeStart,
      @NonNull LinearLayout spaces2ReservationEditTips,
      @NonNull SVGImageColorView spaces2ReservationEditTipsIcon,
      @NonNull TextView spaces2ReservationEditTipsLabel,
      @NonNull EditText spaces2ReservationEditTitle,
      @NonNull ImageView spaces2ReservationEditTitleIcon,
      @NonNull LinearLayout spaces2ReservationEditTitleLayout,
      @NonNull View spaces2ReservationEditTitleLine,
      @NonNull TextView spaces2ReservationEditTitleRequired,
      @NonNull TextView spaces2ReservationEditTypeName, @NonNull CButton spaces2ReservationEditUpdate,
      @NonNull LinearLayout spaces2ReservationEditUpdateLayout,
      @NonNull ImageView spaces2ReservationsEditResourceAlldayIcon) {
    // Plain assignments in declaration order; after the constructor returns, no field changes for
    // the life of the instance.
    this.rootView = rootView;
    this.spaces2BookMeetingTitleClear = spaces2BookMeetingTitleClear;
    this.spaces2ReservationEditAddition1 = spaces2ReservationEditAddition1;
    this.spaces2ReservationEditBack = spaces2ReservationEditBack;
    this.spaces2ReservationEditBookFor = spaces2ReservationEditBookFor;
    this.spaces2ReservationEditBookForIcon = spaces2ReservationEditBookForIcon;
    this.spaces2ReservationEditBookForLabel = spaces2ReservationEditBookForLabel;
    this.spaces2ReservationEditBookForLine = spaces2ReservationEditBookForLine;
    this.spaces2ReservationEditBookForValue = spaces2ReservationEditBookForValue;
    this.spaces2ReservationEditButtons = spaces2ReservationEditButtons;
    this.spaces2ReservationEditButtonsLine1 = spaces2ReservationEditButtonsLine1;
    this.spaces2ReservationEditButtonsLine2 = spaces2ReservationEditButtonsLine2;
    this.spaces2ReservationEditCancel = spaces2ReservationEditCancel;
    this.spaces2ReservationEditCapacity = spaces2ReservationEditCapacity;
    this.spaces2ReservationEditCapacityIcon = spaces2ReservationEditCapacityIcon;
    this.spaces2ReservationEditContainer = spaces2ReservationEditContainer;
    this.spaces2ReservationEditContent = spaces2ReservationEditContent;
    this.spaces2ReservationEditDate = spaces2ReservationEditDate;
    this.spaces2ReservationEditDateLayout = spaces2ReservationEditDateLayout;
    this.spaces2ReservationEditDesc = spaces2ReservationEditDesc;
    this.spaces2ReservationEditDescIcon = spaces2ReservationEditDescIcon;
    this.spaces2ReservationEditDescLayout = spaces2ReservationEditDescLayout;
    this.spaces2ReservationEditDescLine = spaces2ReservationEditDescLine;
    this.spaces2ReservationEditExternalLinks = spaces2ReservationEditExternalLinks;
    this.spaces2ReservationEditFeatures = spaces2ReservationEditFeatures;
    this.spaces2ReservationEditFeaturesArrow = spaces2ReservationEditFeaturesArrow;
    this.spaces2ReservationEditFeaturesContainer = spaces2ReservationEditFeaturesContainer;
    this.spaces2ReservationEditFeaturesLayout = spaces2ReservationEditFeaturesLayout;
    this.spaces2ReservationEditFeaturesLine = spaces2ReservationEditFeaturesLine;
    this.spaces2ReservationEditImage = spaces2ReservationEditImage;
    this.spaces2ReservationEditImageLayout = spaces2ReservationEditImageLayout;
    this.spaces2ReservationEditJoin = spaces2ReservationEditJoin;
    this.spaces2ReservationEditJoinIcon = spaces2ReservationEditJoinIcon;
    this.spaces2ReservationEditLinkIcon = spaces2ReservationEditLinkIcon;
    this.spaces2ReservationEditLinkLabel = spaces2ReservationEditLinkLabel;
    this.spaces2ReservationEditLoader = spaces2ReservationEditLoader;
    this.spaces2ReservationEditLocation = spaces2ReservationEditLocation;
    this.spaces2ReservationEditLocationLayout = spaces2ReservationEditLocationLayout;
    this.spaces2ReservationEditNavigation = spaces2ReservationEditNavigation;
    this.spaces2ReservationEditOnlineLayout = spaces2ReservationEditOnlineLayout;
    this.spaces2ReservationEditOnlineLine = spaces2ReservationEditOnlineLine;
    this.spaces2ReservationEditResourceCalendarIcon = spaces2ReservationEditResourceCalendarIcon;
    this.spaces2ReservationEditResourceName = spaces2ReservationEditResourceName;
    this.spaces2ReservationEditTimeEnd = spaces2ReservationEditTimeEnd;
    this.spaces2ReservationEditTimeLayout = spaces2ReservationEditTimeLayout;
    this.spaces2ReservationEditTimeStart = spaces2ReservationEditTimeStart;
    this.spaces2ReservationEditTips = spaces2ReservationEditTips;
    this.spaces2ReservationEditTipsIcon = spaces2ReservationEditTipsIcon;
    this.spaces2ReservationEditTipsLabel = spaces2ReservationEditTipsLabel;
    this.spaces2ReservationEditTitle = spaces2ReservationEditTitle;
    this.spaces2ReservationEditTitleIcon = spaces2ReservationEditTitleIcon;
    this.spaces2ReservationEditTitleLayout = spaces2ReservationEditTitleLayout;
    this.spaces2ReservationEditTitleLine = spaces2ReservationEditTitleLine;
    this.spaces2ReservationEditTitleRequired = spaces2ReservationEditTitleRequired;
    this.spaces2ReservationEditTypeName = spaces2ReservationEditTypeName;
    this.spaces2ReservationEditUpdate = spaces2ReservationEditUpdate;
    this.spaces2ReservationEditUpdateLayout = spaces2ReservationEditUpdateLayout;
    this.spaces2ReservationsEditResourceAlldayIcon = spaces2ReservationsEditResourceAlldayIcon;
  }

  /**
   * Returns the same ConstraintLayout on every call, the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. With no parent, LayoutInflater cannot
   * create LayoutParams for the root, so layout_ attributes on the root element are not applied
   * until the caller adds it to a parent with params of its own.
   */
  @NonNull
  public static Spaces2ReservationEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. When attachToParent is false, parent may be null and is used only to
   * shape the root's LayoutParams.
   */
  @NonNull
  public static Spaces2ReservationEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag so that inflate returns the layout's own root; with
    // true, LayoutInflater would return parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.spaces2_reservation_edit_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root as the returned view while still honouring
      // attachToParent; the root joins the parent before any child lookup runs.
      parent.addView(root);
    }
    // If a required child is missing, bind throws after the root may already have been added to
    // parent, so a failed call can leave that view attached.
    return bind(root);
  }

  /**
   * Accepts an already inflated view and must be given this layout's root. Each lookup goes
   * through ViewBindings.findChildViewById, which searches the views under rootView; a null result
   * stops the scan at that ID.
   */
  @NonNull
  public static Spaces2ReservationEditFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view, leaving its ID in id for the error message.
    int id;
    // Every lookup sits inside this labeled block, so a break skips the remaining lookups and the
    // constructor call and falls through to the error code after the block; the normal path leaves
    // the block only by returning.
    missingId: {
      // Each step assigns id before its lookup, so at any break id already names the view that
      // failed. The order is fixed: if spaces2_reservation_edit_desc_icon and
      // spaces2_reservation_edit_title were both missing, the error names desc_icon because it is
      // checked first.
      id = R.id.spaces2_book_meeting_title_clear;
      ImageView spaces2BookMeetingTitleClear = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingTitleClear == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_addition1;
      LinearLayout spaces2ReservationEditAddition1 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditAddition1 == null) {
        break missingId;
      }

      // The lookup is generic and unchecked, so the cast to CButton happens at this assignment; a
      // view of another class here throws ClassCastException before the null test runs.
      id = R.id.spaces2_reservation_edit_back;
      CButton spaces2ReservationEditBack = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBack == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for;
      LinearLayout spaces2ReservationEditBookFor = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookFor == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for_icon;
      SVGImageColorView spaces2ReservationEditBookForIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookForIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for_label;
      TextView spaces2ReservationEditBookForLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookForLabel == null) {
        break missingId;
      }

      // Declared as View, so no cast can fail for this one; only a missing ID leads to the break.
      id = R.id.spaces2_reservation_edit_book_for_line;
      View spaces2ReservationEditBookForLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookForLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_book_for_value;
      TextView spaces2ReservationEditBookForValue = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditBookForValue == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_buttons;
      LinearLayout spaces2ReservationEditButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditButtons == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_buttons_line1;
      View spaces2ReservationEditButtonsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditButtonsLine1 == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_buttons_line2;
      View spaces2ReservationEditButtonsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditButtonsLine2 == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_cancel;
      LinearLayoutCompat spaces2ReservationEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_capacity;
      TextView spaces2ReservationEditCapacity = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditCapacity == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_capacity_icon;
      SVGImageColorView spaces2ReservationEditCapacityIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditCapacityIcon == null) {
        break missingId;
      }

      // Container and content are separate required LinearLayouts; each is found by ID, not by
      // position in the tree, so moving them within the layout does not affect bind.
      id = R.id.spaces2_reservation_edit_container;
      LinearLayout spaces2ReservationEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_content;
      LinearLayout spaces2ReservationEditContent = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditContent == null) {
        break missingId;
      }

      // Date and its layout are separate lookups; the binding does not link them, so setting the
      // text and changing the layout's visibility are independent calls on these fields.
      id = R.id.spaces2_reservation_edit_date;
      TextView spaces2ReservationEditDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDate == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_date_layout;
      LinearLayout spaces2ReservationEditDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDateLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_desc;
      EditText spaces2ReservationEditDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_desc_icon;
      SVGImageColorView spaces2ReservationEditDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDescIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_desc_layout;
      LinearLayout spaces2ReservationEditDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDescLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_desc_line;
      View spaces2ReservationEditDescLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditDescLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_external_links;
      LinearLayout spaces2ReservationEditExternalLinks = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditExternalLinks == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_features;
      TextView spaces2ReservationEditFeatures = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeatures == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_features_arrow;
      SVGImageColorView spaces2ReservationEditFeaturesArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeaturesArrow == null) {
        break missingId;
      }

      // RecyclerView is matched by class at this assignment; this method sets no adapter or layout
      // manager on it.
      id = R.id.spaces2_reservation_edit_features_container;
      RecyclerView spaces2ReservationEditFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_features_layout;
      LinearLayout spaces2ReservationEditFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_features_line;
      View spaces2ReservationEditFeaturesLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditFeaturesLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_image;
      ImageLoader spaces2ReservationEditImage = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditImage == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_image_layout;
      ConstraintLayout spaces2ReservationEditImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditImageLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_join;
      LinearLayoutCompat spaces2ReservationEditJoin = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditJoin == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_join_icon;
      SVGImageColorView spaces2ReservationEditJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditJoinIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_link_icon;
      SVGImageColorView spaces2ReservationEditLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLinkIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_link_label;
      TextView spaces2ReservationEditLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLinkLabel == null) {
        break missingId;
      }

      // Like every other child, the progress bar is required: a layout without
      // spaces2_reservation_edit_loader cannot be bound by this class at all.
      id = R.id.spaces2_reservation_edit_loader;
      ProgressBar spaces2ReservationEditLoader = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLoader == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_location;
      TextView spaces2ReservationEditLocation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLocation == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_location_layout;
      LinearLayout spaces2ReservationEditLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditLocationLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_navigation;
      LinearLayoutCompat spaces2ReservationEditNavigation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditNavigation == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_online_layout;
      LinearLayout spaces2ReservationEditOnlineLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditOnlineLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_online_line;
      View spaces2ReservationEditOnlineLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditOnlineLine == null) {
        break missingId;
      }

      // SVGImageColorView is used for several icons; each cast succeeds only when the layout
      // element under that ID is that class or a subclass of it.
      id = R.id.spaces2_reservation_edit_resource_calendar_icon;
      SVGImageColorView spaces2ReservationEditResourceCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditResourceCalendarIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_resource_name;
      TextView spaces2ReservationEditResourceName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditResourceName == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_time_end;
      TextView spaces2ReservationEditTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTimeEnd == null) {
        break missingId;
      }

      // The scan follows alphabetical ID order, so time_end, time_layout and time_start are
      // checked in that sequence; the order decides only which ID an error reports when several
      // are missing.
      id = R.id.spaces2_reservation_edit_time_layout;
      LinearLayout spaces2ReservationEditTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_time_start;
      TextView spaces2ReservationEditTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTimeStart == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_tips;
      LinearLayout spaces2ReservationEditTips = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTips == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_tips_icon;
      SVGImageColorView spaces2ReservationEditTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTipsIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_tips_label;
      TextView spaces2ReservationEditTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTipsLabel == null) {
        break missingId;
      }

      // The title EditText is found by ID only; nothing here checks its content, so an empty title
      // is not treated as a missing view.
      id = R.id.spaces2_reservation_edit_title;
      EditText spaces2ReservationEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitle == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_title_icon;
      ImageView spaces2ReservationEditTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitleIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_title_layout;
      LinearLayout spaces2ReservationEditTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitleLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_title_line;
      View spaces2ReservationEditTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitleLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_title_required;
      TextView spaces2ReservationEditTitleRequired = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTitleRequired == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_type_name;
      TextView spaces2ReservationEditTypeName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditTypeName == null) {
        break missingId;
      }

      // spaces2_reservation_edit_update is the second CButton lookup; like
      // spaces2_reservation_edit_back, it can fail by cast as well as by absence.
      id = R.id.spaces2_reservation_edit_update;
      CButton spaces2ReservationEditUpdate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditUpdate == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_edit_update_layout;
      LinearLayout spaces2ReservationEditUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationEditUpdateLayout == null) {
        break missingId;
      }

      // The last of the 57 lookups; past this point every local is non-null, which is what lets
      // the constructor's parameters carry @NonNull.
      id = R.id.spaces2_reservations_edit_resource_allday_icon;
      ImageView spaces2ReservationsEditResourceAlldayIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationsEditResourceAlldayIcon == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all children are found, so a
      // root of another class whose children are all present fails here with ClassCastException
      // rather than the missing-view error. Arguments follow the constructor's parameter order
      // exactly.
      return new Spaces2ReservationEditFragmentBinding((ConstraintLayout) rootView,
          spaces2BookMeetingTitleClear, spaces2ReservationEditAddition1,
          spaces2ReservationEditBack, spaces2ReservationEditBookFor,
          spaces2ReservationEditBookForIcon, spaces2ReservationEditBookForLabel,
          spaces2ReservationEditBookForLine, spaces2ReservationEditBookForValue,
          spaces2ReservationEditButtons, spaces2ReservationEditButtonsLine1,
          spaces2ReservationEditButtonsLine2, spaces2ReservationEditCancel,
          spaces2ReservationEditCapacity, spaces2ReservationEditCapacityIcon,
          spaces2ReservationEditContainer, spaces2ReservationEditContent,
          spaces2ReservationEditDate, spaces2ReservationEditDateLayout, spaces2ReservationEditDesc,
          spaces2ReservationEditDescIcon, spaces2ReservationEditDescLayout,
          spaces2ReservationEditDescLine, spaces2ReservationEditExternalLinks,
          spaces2ReservationEditFeatures, spaces2ReservationEditFeaturesArrow,
          spaces2ReservationEditFeaturesContainer, spaces2ReservationEditFeaturesLayout,
          spaces2ReservationEditFeaturesLine, spaces2ReservationEditImage,
          spaces2ReservationEditImageLayout, spaces2ReservationEditJoin, spaces2ReservationEditJoinIcon,
          spaces2ReservationEditLinkIcon, spaces2ReservationEditLinkLabel,
          spaces2ReservationEditLoader, spaces2ReservationEditLocation,
          spaces2ReservationEditLocationLayout, spaces2ReservationEditNavigation,
          spaces2ReservationEditOnlineLayout, spaces2ReservationEditOnlineLine,
          spaces2ReservationEditResourceCalendarIcon, spaces2ReservationEditResourceName,
          spaces2ReservationEditTimeEnd, spaces2ReservationEditTimeLayout,
          spaces2ReservationEditTimeStart, spaces2ReservationEditTips, spaces2ReservationEditTipsIcon,
          spaces2ReservationEditTipsLabel, spaces2ReservationEditTitle,
          spaces2ReservationEditTitleIcon, spaces2ReservationEditTitleLayout,
          spaces2ReservationEditTitleLine, spaces2ReservationEditTitleRequired,
          spaces2ReservationEditTypeName, spaces2ReservationEditUpdate,
          spaces2ReservationEditUpdateLayout, spaces2ReservationsEditResourceAlldayIcon);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message reads, for example,
    // <package>:id/spaces2_reservation_edit_title rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers see no checked exception; no binding
    // object exists after a failure, so none is ever left half filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
