/*
 * Turns the jibe_map_search_fragment layout into one object whose final fields hold typed
 * references to its named views, so callers avoid repeated ID lookups. Both inflate overloads
 * inflate the layout and pass its root to bind, and bind can also be called on a root view that
 * already exists. bind looks up every required view in a fixed order and builds the object only
 * when all are found. The first missing view stops the search and raises a NullPointerException
 * naming it. Instances hold no other state and expose the root through getRoot.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.title.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so generic code can reach the inflated hierarchy through getRoot; the
 * constructor is private, leaving inflate and bind as the only ways to get an instance.
 */
public final class JibeMapSearchFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its type is LinearLayout because bind casts the root it
   * receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so it keeps pointing at
   * the view bind found for the life of this object.
   */
  @NonNull
  public final LinearLayoutCompat btnBuilding;

  @NonNull
  public final LinearLayoutCompat btnFloorType;

  @NonNull
  public final TextView btnFloorTypeIcon;

  @NonNull
  public final LinearLayoutCompat btnNeighborType;

  @NonNull
  public final TextView btnNeighborTypeIcon;

  @NonNull
  public final LinearLayoutCompat btnSpaceType;

  @NonNull
  public final TextView clearFilterText;

  @NonNull
  public final ConstraintLayout filterRowOneCl;

  @NonNull
  public final ConstraintLayout filterRowTwoCl;

  @NonNull
  public final ImageView jibeBuildingAccordion;

  @NonNull
  public final RecyclerView jibeBuildingList;

  @NonNull
  public final LinearLayout jibeClearFilter;

  @NonNull
  public final RecyclerView jibeFloorList;

  @NonNull
  public final LinearLayoutCompat jibeMainList;

  @NonNull
  public final RecyclerView jibeNeighborList;

  @NonNull
  public final LinearLayoutCompat jibeSearchBtnLayout;

  @NonNull
  public final TextView jibeSearchBuilding;

  @NonNull
  public final TextView jibeSearchFloorType;

  @NonNull
  public final TextView jibeSearchSpaceType;

  @NonNull
  public final TextView jibeSearchZoneType;

  @NonNull
  public final RecyclerView jibeSpaceList;

  @NonNull
  public final EditText mapSearchKeywords;

  @NonNull
  public final RecyclerView mapSearchList;

  @NonNull
  public final SmartRefreshLayout mapSearchListRefresh;

  @NonNull
  public final ImageView mec2FilterCloseIcon;

  @NonNull
  public final ImageView neighborTypeArrow;

  /**
   * Declared as plain View, so bind accepts whatever view class carries the space_view ID.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView txtPleaseSetStartpoint;

  @NonNull
  public final TextView zoneTvSuggestions;

  private JibeMapSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnBuilding, @NonNull LinearLayoutCompat btnFloorType,
      @NonNull TextView btnFloorTypeIcon, @NonNull LinearLayoutCompat btnNeighborType,
      @NonNull TextView btnNeighborTypeIcon, @NonNull LinearLayoutCompat btnSpaceType,
      @NonNull TextView clearFilterText, @NonNull ConstraintLayout filterRowOneCl,
      @NonNull ConstraintLayout filterRowTwoCl, @NonNull ImageView jibeBuildingAccordion,
      @NonNull RecyclerView jibeBuildingList, @NonNull LinearLayout jibeClearFilter,
      @NonNull RecyclerView jibeFloorList, @NonNull LinearLayoutCompat jibeMainList,
      @NonNull RecyclerView jibeNeighborList, @NonNull LinearLayoutCompat jibeSearchBtnLayout,
      @NonNull TextView jibeSearchBuilding, @NonNull TextView jibeSearchFloorType,
      @NonNull TextView jibeSearchSpaceType, @NonNull TextView jibeSearchZoneType,
      @NonNull RecyclerView jibeSpaceList, @NonNull EditText mapSearchKeywords,
      @NonNull RecyclerView mapSearchList, @NonNull SmartRefreshLayout mapSearchListRefresh,
      @NonNull ImageView mec2FilterCloseIcon, @NonNull ImageView neighborTypeArrow,
      @NonNull View spaceView, @NonNull TitleBar titleBar,
      @NonNull TextView txtPleaseSetStartpoint, @NonNull TextView zoneTvSuggestions) {
    this.rootView = rootView;
    this.btnBuilding = btnBuilding;
    this.btnFloorType = btnFloorType;
    this.btnFloorTypeIcon = btnFloorTypeIcon;
    this.btnNeighborType = btnNeighborType;
    this.btnNeighborTypeIcon = btnNeighborTypeIcon;
    this.btnSpaceType = btnSpaceType;
    this.clearFilterText = clearFilterText;
    this.filterRowOneCl = filterRowOneCl;
    this.filterRowTwoCl = filterRowTwoCl;
    this.jibeBuildingAccordion = jibeBuildingAccordion;
    this.jibeBuildingList = jibeBuildingList;
    this.jibeClearFilter = jibeClearFilter;
    this.jibeFloorList = jibeFloorList;
    this.jibeMainList = jibeMainList;
    this.jibeNeighborList = jibeNeighborList;
    this.jibeSearchBtnLayout = jibeSearchBtnLayout;
    this.jibeSearchBuilding = jibeSearchBuilding;
    this.jibeSearchFloorType = jibeSearchFloorType;
    this.jibeSearchSpaceType = jibeSearchSpaceType;
    this.jibeSearchZoneType = jibeSearchZoneType;
    this.jibeSpaceList = jibeSpaceList;
    this.mapSearchKeywords = mapSearchKeywords;
    this.mapSearchList = mapSearchList;
    this.mapSearchListRefresh = mapSearchListRefresh;
    this.mec2FilterCloseIcon = mec2FilterCloseIcon;
    this.neighborTypeArrow = neighborTypeArrow;
    this.spaceView = spaceView;
    this.titleBar = titleBar;
    this.txtPleaseSetStartpoint = txtPleaseSetStartpoint;
    this.zoneTvSuggestions = zoneTvSuggestions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that was passed to bind, not a parent container it may have been
    // added to.
    return rootView;
  }

  @NonNull
  public static JibeMapSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the root element are not
    // resolved against any container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JibeMapSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout parameters can be generated; with attach false the
    // call returns the layout's own root, whereas attach true would return parent and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.jibe_map_search_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation; with attachToParent true the parent must be
      // non-null, otherwise this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JibeMapSearchFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed, which the code after the block reports.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call and falling
    // through to the throw below; the block is left normally only by returning.
    missingId: {
      // Lookups run in this listed order and stop at the first null. For example, if both
      // clear_filter_text and title_bar were absent, id would be R.id.clear_filter_text at the
      // break and only that view would be named.
      id = R.id.btn_building;
      LinearLayoutCompat btnBuilding = ViewBindings.findChildViewById(rootView, id);
      if (btnBuilding == null) {
        break missingId;
      }

      id = R.id.btn_floor_type;
      LinearLayoutCompat btnFloorType = ViewBindings.findChildViewById(rootView, id);
      if (btnFloorType == null) {
        break missingId;
      }

      id = R.id.btn_floor_type_icon;
      TextView btnFloorTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnFloorTypeIcon == null) {
        break missingId;
      }

      id = R.id.btn_neighbor_type;
      LinearLayoutCompat btnNeighborType = ViewBindings.findChildViewById(rootView, id);
      if (btnNeighborType == null) {
        break missingId;
      }

      id = R.id.btn_neighbor_type_icon;
      TextView btnNeighborTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnNeighborTypeIcon == null) {
        break missingId;
      }

      id = R.id.btn_space_type;
      LinearLayoutCompat btnSpaceType = ViewBindings.findChildViewById(rootView, id);
      if (btnSpaceType == null) {
        break missingId;
      }

      id = R.id.clear_filter_text;
      TextView clearFilterText = ViewBindings.findChildViewById(rootView, id);
      if (clearFilterText == null) {
        break missingId;
      }

      id = R.id.filter_row_one_cl;
      ConstraintLayout filterRowOneCl = ViewBindings.findChildViewById(rootView, id);
      if (filterRowOneCl == null) {
        break missingId;
      }

      id = R.id.filter_row_two_cl;
      ConstraintLayout filterRowTwoCl = ViewBindings.findChildViewById(rootView, id);
      if (filterRowTwoCl == null) {
        break missingId;
      }

      id = R.id.jibe_building_accordion;
      ImageView jibeBuildingAccordion = ViewBindings.findChildViewById(rootView, id);
      if (jibeBuildingAccordion == null) {
        break missingId;
      }

      id = R.id.jibe_building_list;
      RecyclerView jibeBuildingList = ViewBindings.findChildViewById(rootView, id);
      if (jibeBuildingList == null) {
        break missingId;
      }

      id = R.id.jibe_clear_filter;
      LinearLayout jibeClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (jibeClearFilter == null) {
        break missingId;
      }

      id = R.id.jibe_floor_list;
      RecyclerView jibeFloorList = ViewBindings.findChildViewById(rootView, id);
      if (jibeFloorList == null) {
        break missingId;
      }

      id = R.id.jibe_main_list;
      LinearLayoutCompat jibeMainList = ViewBindings.findChildViewById(rootView, id);
      if (jibeMainList == null) {
        break missingId;
      }

      id = R.id.jibe_neighbor_list;
      RecyclerView jibeNeighborList = ViewBindings.findChildViewById(rootView, id);
      if (jibeNeighborList == null) {
        break missingId;
      }

      id = R.id.jibe_search_btn_layout;
      LinearLayoutCompat jibeSearchBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (jibeSearchBtnLayout == null) {
        break missingId;
      }

      id = R.id.jibe_search_building;
      TextView jibeSearchBuilding = ViewBindings.findChildViewById(rootView, id);
      if (jibeSearchBuilding == null) {
        break missingId;
      }

      id = R.id.jibe_search_floor_type;
      TextView jibeSearchFloorType = ViewBindings.findChildViewById(rootView, id);
      if (jibeSearchFloorType == null) {
        break missingId;
      }

      id = R.id.jibe_search_space_type;
      TextView jibeSearchSpaceType = ViewBindings.findChildViewById(rootView, id);
      if (jibeSearchSpaceType == null) {
        break missingId;
      }

      id = R.id.jibe_search_zone_type;
      TextView jibeSearchZoneType = ViewBindings.findChildViewById(rootView, id);
      if (jibeSearchZoneType == null) {
        break missingId;
      }

      id = R.id.jibe_space_list;
      RecyclerView jibeSpaceList = ViewBindings.findChildViewById(rootView, id);
      if (jibeSpaceList == null) {
        break missingId;
      }

      id = R.id.map_search_keywords;
      EditText mapSearchKeywords = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchKeywords == null) {
        break missingId;
      }

      id = R.id.map_search_list;
      RecyclerView mapSearchList = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchList == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type of the variable fixes what the found
      // view is cast to; a view with this ID but an unrelated class fails here with a
      // ClassCastException rather than returning null.
      id = R.id.map_search_list_refresh;
      SmartRefreshLayout mapSearchListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mapSearchListRefresh == null) {
        break missingId;
      }

      id = R.id.mec2_filter_close_icon;
      ImageView mec2FilterCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterCloseIcon == null) {
        break missingId;
      }

      id = R.id.neighbor_type_arrow;
      ImageView neighborTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (neighborTypeArrow == null) {
        break missingId;
      }

      id = R.id.space_view;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // TitleBar comes from a separate widget package, so the layout must place that class or a
      // subclass under title_bar for this assignment to succeed.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_please_set_startpoint;
      TextView txtPleaseSetStartpoint = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseSetStartpoint == null) {
        break missingId;
      }

      // This is the last check; reaching the return below means every lookup found a view.
      id = R.id.zone_tv_suggestions;
      TextView zoneTvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (zoneTvSuggestions == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so bind requires the layout's root element to be a
      // LinearLayout or a subclass; any other root type fails here with a ClassCastException even
      // when all child views exist.
      return new JibeMapSearchFragmentBinding((LinearLayout) rootView, btnBuilding, btnFloorType,
          btnFloorTypeIcon, btnNeighborType, btnNeighborTypeIcon, btnSpaceType, clearFilterText,
          filterRowOneCl, filterRowTwoCl, jibeBuildingAccordion, jibeBuildingList, jibeClearFilter,
          jibeFloorList, jibeMainList, jibeNeighborList, jibeSearchBtnLayout, jibeSearchBuilding,
          jibeSearchFloorType, jibeSearchSpaceType, jibeSearchZoneType, jibeSpaceList,
          mapSearchKeywords, mapSearchList, mapSearchListRefresh, mec2FilterCloseIcon,
          neighborTypeArrow, spaceView, titleBar, txtPleaseSetStartpoint, zoneTvSuggestions);
    }
    // Gives the full resource name, e.g. "com.ixrodex:id/title_bar", so the message identifies the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance with a null field is ever created; callers see the failure
    // at bind time, together with the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
