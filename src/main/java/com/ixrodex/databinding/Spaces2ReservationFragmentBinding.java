/*
 * Gives typed access to each view with an id in the reservation layout, looked up once so that
 * callers never need findViewById or casts. The inflate overloads build the view tree from
 * R.layout.spaces2_reservation_fragment, optionally add it to a parent, and pass its root to bind.
 * bind searches beneath that root for 52 ids in a fixed order. It either builds the binding with
 * every view it found or throws an exception naming the first id it could not find. The fields are
 * final and set only by the private constructor, so a binding never looks the views up again; a
 * view swapped into the tree later is not seen through it.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.ImageLoader;
import com.google.android.flexbox.FlexboxLayout;
import com.melvetix.widget.SVGImageColorView;

/**
 * Implements ViewBinding so that code written against that interface can reach the root through
 * getRoot. The only route to an instance is bind, which returns only after every lookup has
 * succeeded, so each public field of an existing binding refers to a real view.
 */
public final class Spaces2ReservationFragmentBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed as ConstraintLayout because bind casts
   * the root to that class; a root of any other class fails in bind with a ClassCastException, not
   * with the missing-id error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as its concrete animation class so that callers can drive the animation without casting;
   * bind requires the view with this id to be of that class.
   */
  @NonNull
  public final LottieAnimationView spaces2DialogSuccessIcon;

  @NonNull
  public final LinearLayout spaces2ReservationAddition1;

  @NonNull
  public final LinearLayout spaces2ReservationButtons;

  /**
   * Declared as plain View, so the lookup in bind accepts a view of any class with this id, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View spaces2ReservationButtonsLine1;

  /**
   * Plain View like the line above; it is only checked to exist, not checked for a particular
   * class.
   */
  @NonNull
  public final View spaces2ReservationButtonsLine2;

  /**
   * LinearLayoutCompat, not LinearLayout; the two are distinct classes, so the layout must declare
   * exactly this type for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayoutCompat spaces2ReservationCancel;

  @NonNull
  public final TextView spaces2ReservationCapacity;

  @NonNull
  public final SVGImageColorView spaces2ReservationCapacityIcon;

  @NonNull
  public final TextView spaces2ReservationCheckedin;

  @NonNull
  public final LinearLayout spaces2ReservationCheckedinAnim;

  @NonNull
  public final TextView spaces2ReservationCheckedinAnimText;

  @NonNull
  public final SVGImageColorView spaces2ReservationCheckedinIcon;

  /**
   * Typed as the app's own button widget, so the layout must use that class for this id or bind
   * fails on the assignment.
   */
  @NonNull
  public final CButton spaces2ReservationCheckin;

  @NonNull
  public final FrameLayout spaces2ReservationCheckinLayout;

  @NonNull
  public final LinearLayout spaces2ReservationContent;

  @NonNull
  public final TextView spaces2ReservationDate;

  @NonNull
  public final LinearLayout spaces2ReservationDateLayout;

  @NonNull
  public final LinearLayout spaces2ReservationDelegate;

  @NonNull
  public final SVGImageColorView spaces2ReservationDelegateIcon;

  @NonNull
  public final View spaces2ReservationDelegateLine;

  @NonNull
  public final TextView spaces2ReservationDelegateName;

  /**
   * A WebView, not a TextView. Whatever fills it must load content into the web view; nothing in
   * this binding configures it.
   */
  @NonNull
  public final WebView spaces2ReservationDesc;

  @NonNull
  public final LinearLayout spaces2ReservationDescLayout;

  @NonNull
  public final View spaces2ReservationDescLine;

  @NonNull
  public final LinearLayout spaces2ReservationExternalLinks;

  @NonNull
  public final TextView spaces2ReservationFeatures;

  @NonNull
  public final SVGImageColorView spaces2ReservationFeaturesArrow;

  /**
   * The binding only hands out the RecyclerView; an adapter and a layout manager must still be set
   * by the caller before it shows any items.
   */
  @NonNull
  public final RecyclerView spaces2ReservationFeaturesContainer;

  @NonNull
  public final LinearLayout spaces2ReservationFeaturesLayout;

  @NonNull
  public final View spaces2ReservationFeaturesLine;

  /**
   * Typed as the app's image widget, so callers can use its own loading methods on it directly.
   */
  @NonNull
  public final ImageLoader spaces2ReservationImage;

  @NonNull
  public final FrameLayout spaces2ReservationImageLayout;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationJoin;

  @NonNull
  public final SVGImageColorView spaces2ReservationJoinIcon;

  @NonNull
  public final SVGImageColorView spaces2ReservationLinkIcon;

  @NonNull
  public final TextView spaces2ReservationLinkLabel;

  @NonNull
  public final TextView spaces2ReservationLocation;

  @NonNull
  public final LinearLayout spaces2ReservationLocationLayout;

  @NonNull
  public final LinearLayoutCompat spaces2ReservationNavigation;

  @NonNull
  public final SVGImageColorView spaces2ReservationPeopleArrow;

  /**
   * A flexbox container; its children are not bound here, so any views added to it at runtime must
   * be tracked by the caller.
   */
  @NonNull
  public final FlexboxLayout spaces2ReservationPeopleContainer;

  @NonNull
  public final TextView spaces2ReservationPeopleCount;

  @NonNull
  public final LinearLayout spaces2ReservationPeopleLayout;

  @NonNull
  public final View spaces2ReservationPeopleLine;

  /**
   * Plain ImageView, unlike the neighbouring icons, which use the SVG colour view class; code that
   * recolours icons must treat this one differently.
   */
  @NonNull
  public final ImageView spaces2ReservationResourceAlldayIcon;

  @NonNull
  public final SVGImageColorView spaces2ReservationResourceCalendarIcon;

  @NonNull
  public final TextView spaces2ReservationResourceName;

  @NonNull
  public final TextView spaces2ReservationTime;

  @NonNull
  public final LinearLayout spaces2ReservationTimeLayout;

  @NonNull
  public final TextView spaces2ReservationTimeToCheckin;

  @NonNull
  public final TextView spaces2ReservationTitle;

  @NonNull
  public final TextView spaces2ReservationTypeName;

  private Spaces2ReservationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView spaces2DialogSuccessIcon,
      @NonNull LinearLayout spaces2ReservationAddition1,
      @NonNull LinearLayout spaces2ReservationButtons, @NonNull View spaces2ReservationButtonsLine1,
      @NonNull View spaces2ReservationButtonsLine2,
      @NonNull LinearLayoutCompat spaces2ReservationCancel,
      @NonNull TextView spaces2ReservationCapacity,
      @NonNull SVGImageColorView spaces2ReservationCapacityIcon,
      @NonNull TextView spaces2ReservationCheckedin,
      @NonNull LinearLayout spaces2ReservationCheckedinAnim,
      @NonNull TextView spaces2ReservationCheckedinAnimText,
      @NonNull SVGImageColorView spaces2ReservationCheckedinIcon,
      @NonNull CButton spaces2ReservationCheckin,
      @NonNull FrameLayout spaces2ReservationCheckinLayout,
      @NonNull LinearLayout spaces2ReservationContent, @NonNull TextView spaces2ReservationDate,
      @NonNull LinearLayout spaces2ReservationDateLayout,
      @NonNull LinearLayout spaces2ReservationDelegate,
      @NonNull SVGImageColorView spaces2ReservationDelegateIcon,
      @NonNull View spaces2ReservationDelegateLine, @NonNull TextView spaces2ReservationDelegateName,
      @NonNull WebView spaces2ReservationDesc, @NonNull LinearLayout spaces2ReservationDescLayout,
      @NonNull View spaces2ReservationDescLine,
      @NonNull LinearLayout spaces2ReservationExternalLinks,
      @NonNull TextView spaces2ReservationFeatures,
      @NonNull SVGImageColorView spaces2ReservationFeaturesArrow,
      @NonNull RecyclerView spaces2ReservationFeaturesContainer,
      @NonNull LinearLayout spaces2ReservationFeaturesLayout,
      @NonNull View spaces2ReservationFeaturesLine, @NonNull ImageLoader spaces2ReservationImage,
      @NonNull FrameLayout spaces2ReservationImageLayout,
      @NonNull LinearLayoutCompat spaces2ReservationJoin,
      @NonNull SVGImageColorView spaces2ReservationJoinIcon,
      @NonNull SVGImageColorView spaces2ReservationLinkIcon,
      @NonNull TextView spaces2ReservationLinkLabel,
      @NonNull TextView spaces2ReservationLocation,
      @NonNull LinearLayout spaces2ReservationLocationLayout,
      @NonNull LinearLayoutCompat spaces2ReservationNavigation,
      @NonNull SVGImageColorView spaces2ReservationPeopleArrow,
      @NonNull FlexboxLayout spaces2ReservationPeopleContainer,
      @NonNull TextView spaces2ReservationPeopleCount,
      @NonNull LinearLayout spaces2ReservationPeopleLayout, @NonNull View spaces2ReservationPeopleLine,
      @NonNull ImageView spaces2ReservationResourceAlldayIcon,
      @NonNull SVGImageColorView spaces2ReservationResourceCalendarIcon,
      @NonNull TextView spaces2ReservationResourceName, @NonNull TextView spaces2ReservationTime,
      @NonNull LinearLayout spaces2ReservationTimeLayout,
      @NonNull TextView spaces2ReservationTimeToCheckin,
      @NonNull TextView spaces2ReservationTitle,
      @NonNull TextView spaces2ReservationTypeName) {
    // Plain assignments with no checks: the constructor trusts bind's lookups and stores each view
    // exactly as received.
    this.rootView = rootView;
    this.spaces2DialogSuccessIcon = spaces2DialogSuccessIcon;
    this.spaces2ReservationAddition1 = spaces2ReservationAddition1;
    this.spaces2ReservationButtons = spaces2ReservationButtons;
    this.spaces2ReservationButtonsLine1 = spaces2ReservationButtonsLine1;
    this.spaces2ReservationButtonsLine2 = spaces2ReservationButtonsLine2;
    this.spaces2ReservationCancel = spaces2ReservationCancel;
    this.spaces2ReservationCapacity = spaces2ReservationCapacity;
    this.spaces2ReservationCapacityIcon = spaces2ReservationCapacityIcon;
    this.spaces2ReservationCheckedin = spaces2ReservationCheckedin;
    this.spaces2ReservationCheckedinAnim = spaces2ReservationCheckedinAnim;
    this.spaces2ReservationCheckedinAnimText = spaces2ReservationCheckedinAnimText;
    this.spaces2ReservationCheckedinIcon = spaces2ReservationCheckedinIcon;
    this.spaces2ReservationCheckin = spaces2ReservationCheckin;
    this.spaces2ReservationCheckinLayout = spaces2ReservationCheckinLayout;
    this.spaces2ReservationContent = spaces2ReservationContent;
    this.spaces2ReservationDate = spaces2ReservationDate;
    this.spaces2ReservationDateLayout = spaces2ReservationDateLayout;
    this.spaces2ReservationDelegate = spaces2ReservationDelegate;
    this.spaces2ReservationDelegateIcon = spaces2ReservationDelegateIcon;
    this.spaces2ReservationDelegateLine = spaces2ReservationDelegateLine;
    this.spaces2ReservationDelegateName = spaces2ReservationDelegateName;
    this.spaces2ReservationDesc = spaces2ReservationDesc;
    this.spaces2ReservationDescLayout = spaces2ReservationDescLayout;
    this.spaces2ReservationDescLine = spaces2ReservationDescLine;
    this.spaces2ReservationExternalLinks = spaces2ReservationExternalLinks;
    this.spaces2ReservationFeatures = spaces2ReservationFeatures;
    this.spaces2ReservationFeaturesArrow = spaces2ReservationFeaturesArrow;
    this.spaces2ReservationFeaturesContainer = spaces2ReservationFeaturesContainer;
    this.spaces2ReservationFeaturesLayout = spaces2ReservationFeaturesLayout;
    this.spaces2ReservationFeaturesLine = spaces2ReservationFeaturesLine;
    this.spaces2ReservationImage = spaces2ReservationImage;
    this.spaces2ReservationImageLayout = spaces2ReservationImageLayout;
    this.spaces2ReservationJoin = spaces2ReservationJoin;
    this.spaces2ReservationJoinIcon = spaces2ReservationJoinIcon;
    this.spaces2ReservationLinkIcon = spaces2ReservationLinkIcon;
    this.spaces2ReservationLinkLabel = spaces2ReservationLinkLabel;
    this.spaces2ReservationLocation = spaces2ReservationLocation;
    this.spaces2ReservationLocationLayout = spaces2ReservationLocationLayout;
    this.spaces2ReservationNavigation = spaces2ReservationNavigation;
    this.spaces2ReservationPeopleArrow = spaces2ReservationPeopleArrow;
    this.spaces2ReservationPeopleContainer = spaces2ReservationPeopleContainer;
    this.spaces2ReservationPeopleCount = spaces2ReservationPeopleCount;
    this.spaces2ReservationPeopleLayout = spaces2ReservationPeopleLayout;
    this.spaces2ReservationPeopleLine = spaces2ReservationPeopleLine;
    this.spaces2ReservationResourceAlldayIcon = spaces2ReservationResourceAlldayIcon;
    this.spaces2ReservationResourceCalendarIcon = spaces2ReservationResourceCalendarIcon;
    this.spaces2ReservationResourceName = spaces2ReservationResourceName;
    this.spaces2ReservationTime = spaces2ReservationTime;
    this.spaces2ReservationTimeLayout = spaces2ReservationTimeLayout;
    this.spaces2ReservationTimeToCheckin = spaces2ReservationTimeToCheckin;
    this.spaces2ReservationTitle = spaces2ReservationTitle;
    this.spaces2ReservationTypeName = spaces2ReservationTypeName;
  }

  /**
   * Returns the same root object on every call: the view that was passed to bind, after its cast
   * to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. With a null parent the
   * inflater has no parent to build layout params from, so layout_ attributes on the layout's root
   * view are dropped until the caller adds the view with its own params.
   */
  @NonNull
  public static Spaces2ReservationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. parent may be null only when attachToParent is false, because
   * the true branch calls parent.addView without a null check.
   */
  @NonNull
  public static Spaces2ReservationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is wanted: with true, LayoutInflater.inflate returns the
    // parent instead of the new root, and binding would then search from the wrong view. Passing
    // parent still lets the inflater create layout params suited to that parent type.
    View root = inflater.inflate(R.layout.spaces2_reservation_fragment, parent, false);
    // Attaching is done by hand after inflating, so the returned root is the new layout whichever
    // way the flag is set. For example, inflate(inflater, container, true) inflates with
    // container's params, adds the root to container, then binds that root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the views are looked up in a tree that may already be
    // attached; bind's lookups search only beneath the root, so the parent's other children are
    // never matched.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, whether it came from inflate or was
   * inflated elsewhere. Each id is searched only beneath rootView with
   * ViewBindings.findChildViewById, and the result is assigned to a local of the declared class.
   * The first null ends the search, so at most one missing id is ever reported, even when several
   * are absent.
   */
  @NonNull
  public static Spaces2ReservationFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // Labelled block used as a jump target. The id variable is reassigned before every lookup, so
    // after a break it still holds the id that failed. The success path returns from inside the
    // block, so the two statements after it run only on failure. Example: if only the capacity
    // view is missing, the first six lookups succeed, id becomes
    // R.id.spaces2_reservation_capacity, the null check breaks, and the exception names that id.
    missingId: {
      id = R.id.spaces2_dialog_success_icon;
      // findChildViewById is generic, so its result is cast to the local's declared type here. A
      // view that has this id but belongs to a different class throws ClassCastException on this
      // line instead of reaching the null check.
      LottieAnimationView spaces2DialogSuccessIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DialogSuccessIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_addition1;
      LinearLayout spaces2ReservationAddition1 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationAddition1 == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_buttons;
      LinearLayout spaces2ReservationButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationButtons == null) {
        break missingId;
      }

      // The first plain View lookup: any class with this id passes, so only a missing id can stop
      // bind here.
      id = R.id.spaces2_reservation_buttons_line1;
      View spaces2ReservationButtonsLine1 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationButtonsLine1 == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_buttons_line2;
      View spaces2ReservationButtonsLine2 = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationButtonsLine2 == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_cancel;
      // Must be a LinearLayoutCompat; a plain LinearLayout with this id fails on the cast, not on
      // the null check.
      LinearLayoutCompat spaces2ReservationCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_capacity;
      TextView spaces2ReservationCapacity = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCapacity == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_capacity_icon;
      SVGImageColorView spaces2ReservationCapacityIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCapacityIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_checkedin;
      TextView spaces2ReservationCheckedin = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCheckedin == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_checkedin_anim;
      LinearLayout spaces2ReservationCheckedinAnim = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCheckedinAnim == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_checkedin_anim_text;
      TextView spaces2ReservationCheckedinAnimText = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCheckedinAnimText == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_checkedin_icon;
      SVGImageColorView spaces2ReservationCheckedinIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCheckedinIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_checkin;
      // The custom button class must match exactly or a subclass of it must be used; a standard
      // Button with this id would fail on the cast.
      CButton spaces2ReservationCheckin = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCheckin == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_checkin_layout;
      FrameLayout spaces2ReservationCheckinLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationCheckinLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_content;
      LinearLayout spaces2ReservationContent = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationContent == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_date;
      TextView spaces2ReservationDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDate == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_date_layout;
      LinearLayout spaces2ReservationDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDateLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_delegate;
      LinearLayout spaces2ReservationDelegate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDelegate == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_delegate_icon;
      SVGImageColorView spaces2ReservationDelegateIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDelegateIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_delegate_line;
      View spaces2ReservationDelegateLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDelegateLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_delegate_name;
      TextView spaces2ReservationDelegateName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDelegateName == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_desc;
      // Needs a WebView under this id; the lookup does not load anything into it.
      WebView spaces2ReservationDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_desc_layout;
      LinearLayout spaces2ReservationDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDescLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_desc_line;
      View spaces2ReservationDescLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationDescLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_external_links;
      LinearLayout spaces2ReservationExternalLinks = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationExternalLinks == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_features;
      TextView spaces2ReservationFeatures = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationFeatures == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_features_arrow;
      SVGImageColorView spaces2ReservationFeaturesArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationFeaturesArrow == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_features_container;
      // The RecyclerView comes back as it was inflated, with whatever adapter the layout gave it,
      // which is normally none.
      RecyclerView spaces2ReservationFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_features_layout;
      LinearLayout spaces2ReservationFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_features_line;
      View spaces2ReservationFeaturesLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationFeaturesLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_image;
      // The app's image widget class is required here; an ordinary ImageView with this id fails on
      // the cast.
      ImageLoader spaces2ReservationImage = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationImage == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_image_layout;
      FrameLayout spaces2ReservationImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationImageLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_join;
      LinearLayoutCompat spaces2ReservationJoin = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationJoin == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_join_icon;
      SVGImageColorView spaces2ReservationJoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationJoinIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_link_icon;
      SVGImageColorView spaces2ReservationLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationLinkIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_link_label;
      TextView spaces2ReservationLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationLinkLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_location;
      TextView spaces2ReservationLocation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationLocation == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_location_layout;
      LinearLayout spaces2ReservationLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationLocationLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_navigation;
      LinearLayoutCompat spaces2ReservationNavigation = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationNavigation == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_people_arrow;
      SVGImageColorView spaces2ReservationPeopleArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationPeopleArrow == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_people_container;
      // FlexboxLayout comes from the flexbox library; that library must be on the classpath for
      // the layout to inflate at all, before bind is even reached.
      FlexboxLayout spaces2ReservationPeopleContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationPeopleContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_people_count;
      TextView spaces2ReservationPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationPeopleCount == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_people_layout;
      LinearLayout spaces2ReservationPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationPeopleLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_people_line;
      View spaces2ReservationPeopleLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationPeopleLine == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_resource_allday_icon;
      // The one icon lookup typed as a plain ImageView, so any ImageView subclass with this id is
      // accepted.
      ImageView spaces2ReservationResourceAlldayIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationResourceAlldayIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_resource_calendar_icon;
      SVGImageColorView spaces2ReservationResourceCalendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationResourceCalendarIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_resource_name;
      TextView spaces2ReservationResourceName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationResourceName == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_time;
      TextView spaces2ReservationTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationTime == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_time_layout;
      LinearLayout spaces2ReservationTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationTimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_time_to_checkin;
      TextView spaces2ReservationTimeToCheckin = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationTimeToCheckin == null) {
        break missingId;
      }

      id = R.id.spaces2_reservation_title;
      TextView spaces2ReservationTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationTitle == null) {
        break missingId;
      }

      // The 52nd and last lookup. Passing its null check means every field has a non-null view and
      // the constructor can run.
      id = R.id.spaces2_reservation_type_name;
      TextView spaces2ReservationTypeName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2ReservationTypeName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed, so a root of the
      // wrong class still gets its children checked first. The arguments must stay in constructor
      // parameter order; many share the same type, such as TextView or LinearLayout, so swapping
      // two of them still compiles and silently binds the wrong views.
      return new Spaces2ReservationFragmentBinding((ConstraintLayout) rootView,
          spaces2DialogSuccessIcon, spaces2ReservationAddition1, spaces2ReservationButtons,
          spaces2ReservationButtonsLine1, spaces2ReservationButtonsLine2,
          spaces2ReservationCancel, spaces2ReservationCapacity, spaces2ReservationCapacityIcon,
          spaces2ReservationCheckedin, spaces2ReservationCheckedinAnim,
          spaces2ReservationCheckedinAnimText, spaces2ReservationCheckedinIcon,
          spaces2ReservationCheckin, spaces2ReservationCheckinLayout, spaces2ReservationContent,
          spaces2ReservationDate, spaces2ReservationDateLayout, spaces2ReservationDelegate,
          spaces2ReservationDelegateIcon, spaces2ReservationDelegateLine,
          spaces2ReservationDelegateName, spaces2ReservationDesc, spaces2ReservationDescLayout,
          spaces2ReservationDescLine, spaces2ReservationExternalLinks, spaces2ReservationFeatures,
          spaces2ReservationFeaturesArrow, spaces2ReservationFeaturesContainer,
          spaces2ReservationFeaturesLayout, spaces2ReservationFeaturesLine, spaces2ReservationImage,
          spaces2ReservationImageLayout, spaces2ReservationJoin, spaces2ReservationJoinIcon,
          spaces2ReservationLinkIcon, spaces2ReservationLinkLabel, spaces2ReservationLocation,
          spaces2ReservationLocationLayout, spaces2ReservationNavigation,
          spaces2ReservationPeopleArrow, spaces2ReservationPeopleContainer,
          spaces2ReservationPeopleCount, spaces2ReservationPeopleLayout,
          spaces2ReservationPeopleLine, spaces2ReservationResourceAlldayIcon,
          spaces2ReservationResourceCalendarIcon, spaces2ReservationResourceName,
          spaces2ReservationTime, spaces2ReservationTimeLayout, spaces2ReservationTimeToCheckin,
          spaces2ReservationTitle, spaces2ReservationTypeName);
    }
    // Reached only after a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message reads as the layout id rather than a bare number. If
    // id were not a known resource, this call would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended. Nothing is caught here, so
    // the first missing view fails the whole bind, and inflate then returns no binding to its
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
