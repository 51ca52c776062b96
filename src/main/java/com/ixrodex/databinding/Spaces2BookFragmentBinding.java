/*
 * Binds the views of the spaces2_book_fragment layout to typed, final fields so callers can reach
 * them without their own lookups. A caller goes through either inflate overload, which inflates
 * the layout and hands the root to bind, or calls bind directly on a hierarchy that already
 * exists. bind looks up fifty child views by ID, in a fixed order, before it calls the private
 * constructor. The constructor only stores the references. A binding therefore exists only when
 * every listed view was found, and after that the fields never change.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.ixrodex.widget.ImageLoader;
import com.melvetix.widget.SVGImageColorView;
import com.melvetix.widget.title.TitleBar;

/**
 * Holds one reference per required view plus the root, and implements ViewBinding so generic code
 * can get the root through getRoot without knowing this type.
 */
public final class Spaces2BookFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it is given to
   * LinearLayout, so a root of any other type fails before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and filled once in the constructor from the matching bind
   * lookup. Callers may reuse them freely, but none can be swapped for another view later.
   */
  @NonNull
  public final TitleBar bookFragmentTitleBar;

  @NonNull
  public final LinearLayout spaces2BookAddition;

  @NonNull
  public final LinearLayout spaces2BookBookFor;

  /**
   * Typed as the library's SVGImageColorView. bind assigns the found view to this type, so a view
   * with this ID of another class fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final SVGImageColorView spaces2BookBookForIcon;

  @NonNull
  public final SVGImageColorView spaces2BookBookForIconEnd;

  @NonNull
  public final TextView spaces2BookBookForLabel;

  @NonNull
  public final TextView spaces2BookBookForValue;

  @NonNull
  public final LinearLayout spaces2BookButtons;

  /**
   * Typed as the app's CButton. A plain button under the same ID would not satisfy the assignment
   * in bind.
   */
  @NonNull
  public final CButton spaces2BookCancel;

  @NonNull
  public final TextView spaces2BookCapacity;

  @NonNull
  public final SVGImageColorView spaces2BookCapacityIcon;

  @NonNull
  public final TextView spaces2BookChangeDate;

  @NonNull
  public final SVGImageColorView spaces2BookChangeDateIcon;

  @NonNull
  public final TextView spaces2BookChangeTime;

  @NonNull
  public final SVGImageColorView spaces2BookChangeTimeIcon;

  @NonNull
  public final LinearLayout spaces2BookContent;

  @NonNull
  public final TextView spaces2BookDate;

  @NonNull
  public final LinearLayout spaces2BookDateLayout;

  @NonNull
  public final SVGImageColorView spaces2BookDescIcon;

  @NonNull
  public final LinearLayout spaces2BookDescLayout;

  /**
   * Declared as a plain View, so any view class carrying this ID is accepted. The type check in
   * bind cannot fail for this field, only the null check.
   */
  @NonNull
  public final View spaces2BookDescLine;

  @NonNull
  public final TextView spaces2BookFeatures;

  @NonNull
  public final RecyclerView spaces2BookFeaturesContainer;

  @NonNull
  public final LinearLayout spaces2BookFeaturesLayout;

  @NonNull
  public final View spaces2BookFeaturesLine;

  /**
   * Looked up as a child of the root like every other field, so this ConstraintLayout is a
   * descendant of the LinearLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout spaces2BookFragmentLayout;

  /**
   * Typed as the app's ImageLoader view. How it loads images is up to that class; this binding
   * only keeps the reference.
   */
  @NonNull
  public final ImageLoader spaces2BookImage;

  @NonNull
  public final ConstraintLayout spaces2BookImageLayout;

  @NonNull
  public final SVGImageColorView spaces2BookLinkIcon;

  @NonNull
  public final TextView spaces2BookLinkLabel;

  @NonNull
  public final ProgressBar spaces2BookLoader;

  /**
   * The two EditText fields give callers direct access to user-entered text. The binding reads
   * none of it.
   */
  @NonNull
  public final EditText spaces2BookMeetingDesc;

  @NonNull
  public final EditText spaces2BookMeetingTitle;

  @NonNull
  public final ImageView spaces2BookMeetingTitleClear;

  @NonNull
  public final ImageView spaces2BookMeetingTitleIcon;

  @NonNull
  public final TextView spaces2BookMeetingTitleRequired;

  @NonNull
  public final TextView spaces2BookResourceName;

  @NonNull
  public final TextView spaces2BookResourceType;

  @NonNull
  public final NestedScrollView spaces2BookScrollContainer;

  @NonNull
  public final CButton spaces2BookSubmit;

  @NonNull
  public final LinearLayout spaces2BookTeamsLayout;

  @NonNull
  public final View spaces2BookTeamsLine;

  @NonNull
  public final TextView spaces2BookTime;

  @NonNull
  public final LinearLayout spaces2BookTimeLayout;

  @NonNull
  public final LinearLayout spaces2BookTips;

  @NonNull
  public final TextView spaces2BookTipsLabel;

  @NonNull
  public final LinearLayout spaces2BookTitleLayout;

  @NonNull
  public final View spaces2BookTitleLine;

  @NonNull
  public final LinearLayout spaces2BookUpdateLayout;

  /**
   * Its ID carries the spaces2_map prefix, unlike the spaces2_book IDs around it. bind still
   * requires it inside this layout, so renaming it in the layout breaks bind.
   */
  @NonNull
  public final SVGImageColorView spaces2MapResourceStatusMoreArrow;

  /**
   * Private so that only bind can build an instance, and bind calls it only after every lookup has
   * returned non-null. That is what lets every field be marked NonNull.
   */
  private Spaces2BookFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar bookFragmentTitleBar, @NonNull LinearLayout spaces2BookAddition,
      @NonNull LinearLayout spaces2BookBookFor, @NonNull SVGImageColorView spaces2BookBookForIcon,
      @NonNull SVGImageColorView spaces2BookBookForIconEnd, @NonNull TextView spaces2BookBookForLabel,
      @NonNull TextView spaces2BookBookForValue, @NonNull LinearLayout spaces2BookButtons,
      @NonNull CButton spaces2BookCancel, @NonNull TextView spaces2BookCapacity,
      @NonNull SVGImageColorView spaces2BookCapacityIcon, @NonNull TextView spaces2BookChangeDate,
      @NonNull SVGImageColorView spaces2BookChangeDateIcon, @NonNull TextView spaces2BookChangeTime,
      @NonNull SVGImageColorView spaces2BookChangeTimeIcon, @NonNull LinearLayout spaces2BookContent,
      @NonNull TextView spaces2BookDate, @NonNull LinearLayout spaces2BookDateLayout,
      @NonNull SVGImageColorView spaces2BookDescIcon, @NonNull LinearLayout spaces2BookDescLayout,
      @NonNull View spaces2BookDescLine, @NonNull TextView spaces2BookFeatures,
      @NonNull RecyclerView spaces2BookFeaturesContainer, @NonNull LinearLayout spaces2BookFeaturesLayout,
      @NonNull View spaces2BookFeaturesLine, @NonNull ConstraintLayout spaces2BookFragmentLayout,
      @NonNull ImageLoader spaces2BookImage, @NonNull ConstraintLayout spaces2BookImageLayout,
      @NonNull SVGImageColorView spaces2BookLinkIcon, @NonNull TextView spaces2BookLinkLabel,
      @NonNull ProgressBar spaces2BookLoader, @NonNull EditText spaces2BookMeetingDesc,
      @NonNull EditText spaces2BookMeetingTitle, @NonNull ImageView spaces2BookMeetingTitleClear,
      @NonNull ImageView spaces2BookMeetingTitleIcon, @NonNull TextView spaces2BookMeetingTitleRequired,
      @NonNull TextView spaces2BookResourceName, @NonNull TextView spaces2BookResourceType,
      @NonNull NestedScrollView spaces2BookScrollContainer, @NonNull CButton spaces2BookSubmit,
      @NonNull LinearLayout spaces2BookTeamsLayout, @NonNull View spaces2BookTeamsLine,
      @NonNull TextView spaces2BookTime, @NonNull LinearLayout spaces2BookTimeLayout,
      @NonNull LinearLayout spaces2BookTips, @NonNull TextView spaces2BookTipsLabel,
      @NonNull LinearLayout spaces2BookTitleLayout, @NonNull View spaces2BookTitleLine,
      @NonNull LinearLayout spaces2BookUpdateLayout,
      @NonNull SVGImageColorView spaces2MapResourceStatusMoreArrow) {
    // Plain field assignments with no checks. The null guarantees come entirely from the lookups
    // in bind.
    this.rootView = rootView;
    this.bookFragmentTitleBar = bookFragmentTitleBar;
    this.spaces2BookAddition = spaces2BookAddition;
    this.spaces2BookBookFor = spaces2BookBookFor;
    this.spaces2BookBookForIcon = spaces2BookBookForIcon;
    this.spaces2BookBookForIconEnd = spaces2BookBookForIconEnd;
    this.spaces2BookBookForLabel = spaces2BookBookForLabel;
    this.spaces2BookBookForValue = spaces2BookBookForValue;
    this.spaces2BookButtons = spaces2BookButtons;
    this.spaces2BookCancel = spaces2BookCancel;
    this.spaces2BookCapacity = spaces2BookCapacity;
    this.spaces2BookCapacityIcon = spaces2BookCapacityIcon;
    this.spaces2BookChangeDate = spaces2BookChangeDate;
    this.spaces2BookChangeDateIcon = spaces2BookChangeDateIcon;
    this.spaces2BookChangeTime = spaces2BookChangeTime;
    this.spaces2BookChangeTimeIcon = spaces2BookChangeTimeIcon;
    this.spaces2BookContent = spaces2BookContent;
    this.spaces2BookDate = spaces2BookDate;
    this.spaces2BookDateLayout = spaces2BookDateLayout;
    this.spaces2BookDescIcon = spaces2BookDescIcon;
    this.spaces2BookDescLayout = spaces2BookDescLayout;
    this.spaces2BookDescLine = spaces2BookDescLine;
    this.spaces2BookFeatures = spaces2BookFeatures;
    this.spaces2BookFeaturesContainer = spaces2BookFeaturesContainer;
    this.spaces2BookFeaturesLayout = spaces2BookFeaturesLayout;
    this.spaces2BookFeaturesLine = spaces2BookFeaturesLine;
    this.spaces2BookFragmentLayout = spaces2BookFragmentLayout;
    this.spaces2BookImage = spaces2BookImage;
    this.spaces2BookImageLayout = spaces2BookImageLayout;
    this.spaces2BookLinkIcon = spaces2BookLinkIcon;
    this.spaces2BookLinkLabel = spaces2BookLinkLabel;
    this.spaces2BookLoader = spaces2BookLoader;
    this.spaces2BookMeetingDesc = spaces2BookMeetingDesc;
    this.spaces2BookMeetingTitle = spaces2BookMeetingTitle;
    this.spaces2BookMeetingTitleClear = spaces2BookMeetingTitleClear;
    this.spaces2BookMeetingTitleIcon = spaces2BookMeetingTitleIcon;
    this.spaces2BookMeetingTitleRequired = spaces2BookMeetingTitleRequired;
    this.spaces2BookResourceName = spaces2BookResourceName;
    this.spaces2BookResourceType = spaces2BookResourceType;
    this.spaces2BookScrollContainer = spaces2BookScrollContainer;
    this.spaces2BookSubmit = spaces2BookSubmit;
    this.spaces2BookTeamsLayout = spaces2BookTeamsLayout;
    this.spaces2BookTeamsLine = spaces2BookTeamsLine;
    this.spaces2BookTime = spaces2BookTime;
    this.spaces2BookTimeLayout = spaces2BookTimeLayout;
    this.spaces2BookTips = spaces2BookTips;
    this.spaces2BookTipsLabel = spaces2BookTipsLabel;
    this.spaces2BookTitleLayout = spaces2BookTitleLayout;
    this.spaces2BookTitleLine = spaces2BookTitleLine;
    this.spaces2BookUpdateLayout = spaces2BookUpdateLayout;
    this.spaces2MapResourceStatusMoreArrow = spaces2MapResourceStatusMoreArrow;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from View, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent. The layout's root then gets no LayoutParams
   * from a parent, and whoever later adds the root to a container decides its size.
   */
  @NonNull
  public static Spaces2BookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here matters, because the three-argument overload dereferences parent when the
    // flag is true.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used in two ways. It is given to the inflater so the root's layout attributes
   * can be turned into LayoutParams for that parent, and it receives the root through addView when
   * attachToParent is true. With attachToParent true, parent must be non-null.
   */
  @NonNull
  public static Spaces2BookFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflater returns the layout's own root
    // rather than the parent. bind needs that root, and a cast to LinearLayout would fail on an
    // arbitrary parent.
    View root = inflater.inflate(R.layout.spaces2_book_fragment, parent, false);
    // Attaching by hand after inflating gives the same end state as letting the inflater attach,
    // while keeping the returned view as the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the inflated layout lacks a required ID, bind throws after the root may already have been
    // added to parent. The root stays attached in that case.
    return bind(root);
  }

  /**
   * Works on any view hierarchy, not only one from inflate, as long as the root is a LinearLayout
   * and each required ID appears below it. It returns either a full binding or throws; it never
   * returns null.
   */
  @NonNull
  public static Spaces2BookFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup leave through one break to the shared error path
    // below. The local views stay scoped inside the block, and only id survives to name the
    // failure.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the ID that failed. For
      // example, if spaces2_book_capacity is absent, id equals R.id.spaces2_book_capacity when
      // control reaches the message.
      id = R.id.book_fragment_title_bar;
      // The generic result is assigned to the declared type. The null check covers a missing ID,
      // while a view of the wrong class under this ID raises a ClassCastException here instead.
      TitleBar bookFragmentTitleBar = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view, so when several IDs are absent only the earliest in this
      // order is reported. With both spaces2_book_capacity and spaces2_book_time missing, the
      // message names only capacity.
      if (bookFragmentTitleBar == null) {
        break missingId;
      }

      id = R.id.spaces2_book_addition;
      LinearLayout spaces2BookAddition = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookAddition == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for;
      LinearLayout spaces2BookBookFor = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookFor == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for_icon;
      SVGImageColorView spaces2BookBookForIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookForIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for_icon_end;
      SVGImageColorView spaces2BookBookForIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookForIconEnd == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for_label;
      TextView spaces2BookBookForLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookForLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_book_for_value;
      TextView spaces2BookBookForValue = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookBookForValue == null) {
        break missingId;
      }

      id = R.id.spaces2_book_buttons;
      LinearLayout spaces2BookButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookButtons == null) {
        break missingId;
      }

      id = R.id.spaces2_book_cancel;
      CButton spaces2BookCancel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookCancel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_capacity;
      TextView spaces2BookCapacity = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookCapacity == null) {
        break missingId;
      }

      id = R.id.spaces2_book_capacity_icon;
      SVGImageColorView spaces2BookCapacityIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookCapacityIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_change_date;
      TextView spaces2BookChangeDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookChangeDate == null) {
        break missingId;
      }

      id = R.id.spaces2_book_change_date_icon;
      SVGImageColorView spaces2BookChangeDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookChangeDateIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_change_time;
      TextView spaces2BookChangeTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookChangeTime == null) {
        break missingId;
      }

      id = R.id.spaces2_book_change_time_icon;
      SVGImageColorView spaces2BookChangeTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookChangeTimeIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_content;
      LinearLayout spaces2BookContent = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookContent == null) {
        break missingId;
      }

      id = R.id.spaces2_book_date;
      TextView spaces2BookDate = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDate == null) {
        break missingId;
      }

      id = R.id.spaces2_book_date_layout;
      LinearLayout spaces2BookDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDateLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_desc_icon;
      SVGImageColorView spaces2BookDescIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDescIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_desc_layout;
      LinearLayout spaces2BookDescLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDescLayout == null) {
        break missingId;
      }

      // Like the other plain View lookups, only absence can fail here, since any found view fits
      // the declared type.
      id = R.id.spaces2_book_desc_line;
      View spaces2BookDescLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookDescLine == null) {
        break missingId;
      }

      id = R.id.spaces2_book_features;
      TextView spaces2BookFeatures = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFeatures == null) {
        break missingId;
      }

      id = R.id.spaces2_book_features_container;
      RecyclerView spaces2BookFeaturesContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFeaturesContainer == null) {
        break missingId;
      }

      id = R.id.spaces2_book_features_layout;
      LinearLayout spaces2BookFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_features_line;
      View spaces2BookFeaturesLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFeaturesLine == null) {
        break missingId;
      }

      // A ConstraintLayout is required under this ID. The root being a LinearLayout is checked
      // separately by the cast at the end.
      id = R.id.spaces2_book_fragment_layout;
      ConstraintLayout spaces2BookFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookFragmentLayout == null) {
        break missingId;
      }

      // An ImageLoader must sit under this ID. A stock ImageView with the same ID fails the
      // assignment rather than the null check.
      id = R.id.spaces2_book_image;
      ImageLoader spaces2BookImage = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookImage == null) {
        break missingId;
      }

      id = R.id.spaces2_book_image_layout;
      ConstraintLayout spaces2BookImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookImageLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_link_icon;
      SVGImageColorView spaces2BookLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookLinkIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_link_label;
      TextView spaces2BookLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookLinkLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_loader;
      ProgressBar spaces2BookLoader = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookLoader == null) {
        break missingId;
      }

      // The description and title fields are both EditText lookups. A TextView under either ID
      // passes the null check but fails the assignment.
      id = R.id.spaces2_book_meeting_desc;
      EditText spaces2BookMeetingDesc = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingDesc == null) {
        break missingId;
      }

      id = R.id.spaces2_book_meeting_title;
      EditText spaces2BookMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingTitle == null) {
        break missingId;
      }

      id = R.id.spaces2_book_meeting_title_clear;
      ImageView spaces2BookMeetingTitleClear = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingTitleClear == null) {
        break missingId;
      }

      id = R.id.spaces2_book_meeting_title_icon;
      ImageView spaces2BookMeetingTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingTitleIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_meeting_title_required;
      TextView spaces2BookMeetingTitleRequired = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookMeetingTitleRequired == null) {
        break missingId;
      }

      id = R.id.spaces2_book_resource_name;
      TextView spaces2BookResourceName = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookResourceName == null) {
        break missingId;
      }

      id = R.id.spaces2_book_resource_type;
      TextView spaces2BookResourceType = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookResourceType == null) {
        break missingId;
      }

      id = R.id.spaces2_book_scroll_container;
      NestedScrollView spaces2BookScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookScrollContainer == null) {
        break missingId;
      }

      // The submit and cancel lookups both require CButton, so changing either to another button
      // class in the layout breaks bind.
      id = R.id.spaces2_book_submit;
      CButton spaces2BookSubmit = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookSubmit == null) {
        break missingId;
      }

      id = R.id.spaces2_book_teams_layout;
      LinearLayout spaces2BookTeamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTeamsLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_teams_line;
      View spaces2BookTeamsLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTeamsLine == null) {
        break missingId;
      }

      id = R.id.spaces2_book_time;
      TextView spaces2BookTime = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTime == null) {
        break missingId;
      }

      id = R.id.spaces2_book_time_layout;
      LinearLayout spaces2BookTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTimeLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_tips;
      LinearLayout spaces2BookTips = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTips == null) {
        break missingId;
      }

      id = R.id.spaces2_book_tips_label;
      TextView spaces2BookTipsLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTipsLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_title_layout;
      LinearLayout spaces2BookTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTitleLayout == null) {
        break missingId;
      }

      id = R.id.spaces2_book_title_line;
      View spaces2BookTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTitleLine == null) {
        break missingId;
      }

      id = R.id.spaces2_book_update_layout;
      LinearLayout spaces2BookUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookUpdateLayout == null) {
        break missingId;
      }

      // Last required lookup. Reaching the next statement means all fifty views were found.
      id = R.id.spaces2_map_resource_status_more_arrow;
      SVGImageColorView spaces2MapResourceStatusMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (spaces2MapResourceStatusMoreArrow == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded. A root that is not a LinearLayout fails
      // here with a ClassCastException, not the missing-view message.
      return new Spaces2BookFragmentBinding((LinearLayout) rootView, bookFragmentTitleBar,
          spaces2BookAddition, spaces2BookBookFor, spaces2BookBookForIcon, spaces2BookBookForIconEnd,
          spaces2BookBookForLabel, spaces2BookBookForValue, spaces2BookButtons, spaces2BookCancel,
          spaces2BookCapacity, spaces2BookCapacityIcon, spaces2BookChangeDate, spaces2BookChangeDateIcon,
          spaces2BookChangeTime, spaces2BookChangeTimeIcon, spaces2BookContent, spaces2BookDate,
          spaces2BookDateLayout, spaces2BookDescIcon, spaces2BookDescLayout, spaces2BookDescLine,
          spaces2BookFeatures, spaces2BookFeaturesContainer, spaces2BookFeaturesLayout, spaces2BookFeaturesLine,
          spaces2BookFragmentLayout, spaces2BookImage, spaces2BookImageLayout, spaces2BookLinkIcon,
          spaces2BookLinkLabel, spaces2BookLoader, spaces2BookMeetingDesc, spaces2BookMeetingTitle,
          spaces2BookMeetingTitleClear, spaces2BookMeetingTitleIcon, spaces2BookMeetingTitleRequired,
          spaces2BookResourceName, spaces2BookResourceType, spaces2BookScrollContainer, spaces2BookSubmit,
          spaces2BookTeamsLayout, spaces2BookTeamsLine, spaces2BookTime, spaces2BookTimeLayout,
          spaces2BookTips, spaces2BookTipsLabel, spaces2BookTitleLayout, spaces2BookTitleLine,
          spaces2BookUpdateLayout, spaces2MapResourceStatusMoreArrow);
    }
    // Reached only through a break. getResourceName turns the integer ID into its
    // package:type/entry name, so the message names the missing view instead of showing a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to signal the missing view. Callers that catch it can read the
    // resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
