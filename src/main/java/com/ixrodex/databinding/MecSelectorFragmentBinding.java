/*
 * Holds direct references to the views of the mec_selector_fragment layout so callers do not need
 * repeated findViewById calls. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up each required child by id in a fixed order and passes them
 * all to the private constructor. The root must be a SmartRefreshLayout, and the same object is
 * returned by getRoot and stored as mecSelectorFragment. If any child is missing, binding stops at
 * once with a NullPointerException naming that child's resource, so a returned binding always has
 * every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MecSelectorFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies the ViewBinding contract while
   * returning the concrete SmartRefreshLayout type; it is the same object as mecSelectorFragment.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final EditText mapSearchKeywords;

  @NonNull
  public final ImageView mecMeetingsClose;

  @NonNull
  public final NestedScrollView mecSelectorContainer;

  @NonNull
  public final LinearLayout mecSelectorFilterArea;

  @NonNull
  public final LinearLayout mecSelectorFooter;

  /**
   * Same instance as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final SmartRefreshLayout mecSelectorFragment;

  @NonNull
  public final ConstraintLayout mecSelectorFragmentContent;

  @NonNull
  public final LinearLayout mecSelectorHeader;

  @NonNull
  public final TextView mecSelectorHeaderText;

  @NonNull
  public final RecyclerView mecSelectorList;

  @NonNull
  public final LinearLayout mecSelectorRegions;

  @NonNull
  public final ImageView mecSelectorRegionsIconEnd;

  @NonNull
  public final ImageView mecSelectorRegionsIconStart;

  @NonNull
  public final LinearLayout mecSelectorSearch;

  @NonNull
  public final ImageView mecSelectorSearchIcon;

  @NonNull
  public final TextView mecSelectorSelectedRegion;

  /**
   * bind requires the view under mec_selector_submit to be a CButton; a view of another class
   * fails with ClassCastException when it is assigned, not with the missing-id message.
   */
  @NonNull
  public final CButton mecSelectorSubmit;

  @NonNull
  public final TextView mecSelectorTipsText;

  @NonNull
  public final ImageView slideMenuReleaseNotes;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor only stores the references.
   */
  private MecSelectorFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull EditText mapSearchKeywords, @NonNull ImageView mecMeetingsClose,
      @NonNull NestedScrollView mecSelectorContainer, @NonNull LinearLayout mecSelectorFilterArea,
      @NonNull LinearLayout mecSelectorFooter, @NonNull SmartRefreshLayout mecSelectorFragment,
      @NonNull ConstraintLayout mecSelectorFragmentContent, @NonNull LinearLayout mecSelectorHeader,
      @NonNull TextView mecSelectorHeaderText, @NonNull RecyclerView mecSelectorList,
      @NonNull LinearLayout mecSelectorRegions, @NonNull ImageView mecSelectorRegionsIconEnd,
      @NonNull ImageView mecSelectorRegionsIconStart, @NonNull LinearLayout mecSelectorSearch,
      @NonNull ImageView mecSelectorSearchIcon, @NonNull TextView mecSelectorSelectedRegion,
      @NonNull CButton mecSelectorSubmit, @NonNull TextView mecSelectorTipsText,
      @NonNull ImageView slideMenuReleaseNotes) {
    this.rootView = rootView;
    this.mapSearchKeywords = mapSearchKeywords;
    this.mecMeetingsClose = mecMeetingsClose;
    this.mecSelectorContainer = mecSelectorContainer;
    this.mecSelectorFilterArea = mecSelectorFilterArea;
    this.mecSelectorFooter = mecSelectorFooter;
    this.mecSelectorFragment = mecSelectorFragment;
    this.mecSelectorFragmentContent = mecSelectorFragmentContent;
    this.mecSelectorHeader = mecSelectorHeader;
    this.mecSelectorHeaderText = mecSelectorHeaderText;
    this.mecSelectorList = mecSelectorList;
    this.mecSelectorRegions = mecSelectorRegions;
    this.mecSelectorRegionsIconEnd = mecSelectorRegionsIconEnd;
    this.mecSelectorRegionsIconStart = mecSelectorRegionsIconStart;
    this.mecSelectorSearch = mecSelectorSearch;
    this.mecSelectorSearchIcon = mecSelectorSearchIcon;
    this.mecSelectorSelectedRegion = mecSelectorSelectedRegion;
    this.mecSelectorSubmit = mecSelectorSubmit;
    this.mecSelectorTipsText = mecSelectorTipsText;
    this.slideMenuReleaseNotes = slideMenuReleaseNotes;
  }

  /**
   * Returns the root passed to bind, which callers hand to a container or return from a fragment's
   * view creation.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not resolved against any
   * container, and the caller must attach the returned root itself.
   */
  @NonNull
  public static MecSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecSelectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the parent only supplies matching
    // LayoutParams and the inflater returns the layout's own root rather than the parent; bind
    // needs that root.
    View root = inflater.inflate(R.layout.mec_selector_fragment, parent, false);
    // attachToParent true needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecSelectorFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still identifies the child that
    // was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error path after the block and skips the
    // constructor, while the success path returns from inside it.
    missingId: {
      id = R.id.map_search_keywords;
      // Example: if the inflated tree lacked map_search_keywords, this lookup returns null, the
      // break leaves id at R.id.map_search_keywords, and the exception message names that
      // resource.
      EditText mapSearchKeywords = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchKeywords == null) {
        break missingId;
      }

      id = R.id.mec_meetings_close;
      ImageView mecMeetingsClose = ViewBindings.findChildViewById(rootView, id);
      if (mecMeetingsClose == null) {
        break missingId;
      }

      id = R.id.mec_selector_container;
      NestedScrollView mecSelectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorContainer == null) {
        break missingId;
      }

      id = R.id.mec_selector_filter_area;
      LinearLayout mecSelectorFilterArea = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorFilterArea == null) {
        break missingId;
      }

      id = R.id.mec_selector_footer;
      LinearLayout mecSelectorFooter = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorFooter == null) {
        break missingId;
      }

      // The root itself is taken by cast instead of a lookup, so a root of another type fails here
      // with ClassCastException rather than with the missing-id message.
      SmartRefreshLayout mecSelectorFragment = (SmartRefreshLayout) rootView;

      id = R.id.mec_selector_fragment_content;
      ConstraintLayout mecSelectorFragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorFragmentContent == null) {
        break missingId;
      }

      id = R.id.mec_selector_header;
      LinearLayout mecSelectorHeader = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorHeader == null) {
        break missingId;
      }

      id = R.id.mec_selector_header_text;
      TextView mecSelectorHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorHeaderText == null) {
        break missingId;
      }

      id = R.id.mec_selector_list;
      RecyclerView mecSelectorList = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorList == null) {
        break missingId;
      }

      id = R.id.mec_selector_regions;
      LinearLayout mecSelectorRegions = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorRegions == null) {
        break missingId;
      }

      id = R.id.mec_selector_regions_icon_end;
      ImageView mecSelectorRegionsIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorRegionsIconEnd == null) {
        break missingId;
      }

      id = R.id.mec_selector_regions_icon_start;
      ImageView mecSelectorRegionsIconStart = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorRegionsIconStart == null) {
        break missingId;
      }

      id = R.id.mec_selector_search;
      LinearLayout mecSelectorSearch = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorSearch == null) {
        break missingId;
      }

      id = R.id.mec_selector_search_icon;
      ImageView mecSelectorSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorSearchIcon == null) {
        break missingId;
      }

      id = R.id.mec_selector_selected_region;
      TextView mecSelectorSelectedRegion = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorSelectedRegion == null) {
        break missingId;
      }

      id = R.id.mec_selector_submit;
      CButton mecSelectorSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorSubmit == null) {
        break missingId;
      }

      id = R.id.mec_selector_tips_text;
      TextView mecSelectorTipsText = ViewBindings.findChildViewById(rootView, id);
      if (mecSelectorTipsText == null) {
        break missingId;
      }

      id = R.id.slide_menu_release_notes;
      ImageView slideMenuReleaseNotes = ViewBindings.findChildViewById(rootView, id);
      if (slideMenuReleaseNotes == null) {
        break missingId;
      }

      // Reached only after all 18 child lookups returned non-null; the root is cast again for
      // rootView, giving the same object as mecSelectorFragment.
      return new MecSelectorFragmentBinding((SmartRefreshLayout) rootView, mapSearchKeywords,
          mecMeetingsClose, mecSelectorContainer, mecSelectorFilterArea, mecSelectorFooter,
          mecSelectorFragment, mecSelectorFragmentContent, mecSelectorHeader, mecSelectorHeaderText,
          mecSelectorList, mecSelectorRegions, mecSelectorRegionsIconEnd, mecSelectorRegionsIconStart,
          mecSelectorSearch, mecSelectorSearchIcon, mecSelectorSelectedRegion, mecSelectorSubmit,
          mecSelectorTipsText, slideMenuReleaseNotes);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the view given to bind does not contain every id this
    // class requires, for example a root from a different layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
