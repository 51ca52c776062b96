/*
 * Turns the solvatec_nao_fragment layout into a set of typed view references for the code that
 * owns the layout. The steps always run in one order: an inflate method builds the tree, then bind
 * resolves each child by id in the order the fields are declared. The id being searched is kept in
 * one shared local, so the first failed lookup stops the search and is reported by name in a
 * NullPointerException. A caller therefore gets either a complete binding or an exception, never a
 * partly filled binding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.google.android.material.tabs.TabLayout;
import com.melvetix.widget.title.TitleBar;
import com.zentario.jmapandroidsdk.rendering_engine.Stage;
import com.karumi.expandableselector.ExpandableSelector;

/**
 * Holds the views of R.layout.solvatec_nao_fragment, whose root must be a LinearLayout. Every field
 * is set only after all 24 child ids were found, so none is ever null.
 */
public final class SolvatecNaoFragmentBinding implements ViewBinding {
  /**
   * Holds the same object that getRoot returns; bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout amenityLayout;

  /**
   * Both CButton fields need views of that class from the com.ixrodex.widget package under their
   * ids, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CButton btnFollowingMode;

  @NonNull
  public final CButton btnSelectVenueX;

  @NonNull
  public final TextView btnShowZone;

  /**
   * Declared as plain View, so a view of any class carrying the empty_view id satisfies the
   * lookup.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final ExpandableSelector floorSelectorButtons;

  @NonNull
  public final Button headerBtn;

  /**
   * The layout must place a Stage view under the camel-cased id jMapStage for bind to accept it.
   */
  @NonNull
  public final Stage jMapStage;

  @NonNull
  public final RelativeLayout jibeMapContainer;

  @NonNull
  public final WebView jibeMapWebview;

  @NonNull
  public final LinearLayoutCompat layoutZone;

  @NonNull
  public final LinearLayoutCompat layoutZoneFilter;

  /**
   * Filled from id layout_zone_top_, whose trailing underscore does not appear in the field name,
   * so renaming either one means editing the lookup in bind as well.
   */
  @NonNull
  public final LinearLayoutCompat layoutZoneTop;

  @NonNull
  public final FrameLayout selectedZone;

  @NonNull
  public final ImageView showMyLocation;

  @NonNull
  public final FrameLayout showMyLocationBg;

  @NonNull
  public final FrameLayout stageContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 turnByTurn;

  @NonNull
  public final ImageView turnByTurnBtnClose;

  @NonNull
  public final FrameLayout turnByTurnDiv;

  @NonNull
  public final TextView tvVenueTitle;

  @NonNull
  public final RecyclerView zoneList;

  /**
   * Stores views already resolved by bind without checking them again. Several neighbouring
   * parameters share a type (three LinearLayoutCompat, four FrameLayout), so swapping two of them
   * in the call would still compile but bind the wrong views.
   */
  private SolvatecNaoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amenityLayout, @NonNull CButton btnFollowingMode,
      @NonNull CButton btnSelectVenueX, @NonNull TextView btnShowZone, @NonNull View emptyView,
      @NonNull ExpandableSelector floorSelectorButtons, @NonNull Button headerBtn,
      @NonNull Stage jMapStage, @NonNull RelativeLayout jibeMapContainer,
      @NonNull WebView jibeMapWebview, @NonNull LinearLayoutCompat layoutZone,
      @NonNull LinearLayoutCompat layoutZoneFilter, @NonNull LinearLayoutCompat layoutZoneTop,
      @NonNull FrameLayout selectedZone, @NonNull ImageView showMyLocation,
      @NonNull FrameLayout showMyLocationBg, @NonNull FrameLayout stageContainer,
      @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar, @NonNull ViewPager2 turnByTurn,
      @NonNull ImageView turnByTurnBtnClose, @NonNull FrameLayout turnByTurnDiv,
      @NonNull TextView tvVenueTitle, @NonNull RecyclerView zoneList) {
    this.rootView = rootView;
    this.amenityLayout = amenityLayout;
    this.btnFollowingMode = btnFollowingMode;
    this.btnSelectVenueX = btnSelectVenueX;
    this.btnShowZone = btnShowZone;
    this.emptyView = emptyView;
    this.floorSelectorButtons = floorSelectorButtons;
    this.headerBtn = headerBtn;
    this.jMapStage = jMapStage;
    this.jibeMapContainer = jibeMapContainer;
    this.jibeMapWebview = jibeMapWebview;
    this.layoutZone = layoutZone;
    this.layoutZoneFilter = layoutZoneFilter;
    this.layoutZoneTop = layoutZoneTop;
    this.selectedZone = selectedZone;
    this.showMyLocation = showMyLocation;
    this.showMyLocationBg = showMyLocationBg;
    this.stageContainer = stageContainer;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.turnByTurn = turnByTurn;
    this.turnByTurnBtnClose = turnByTurnBtnClose;
    this.turnByTurnDiv = turnByTurnDiv;
    this.tvVenueTitle = tvVenueTitle;
    this.zoneList = zoneList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SolvatecNaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SolvatecNaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the call returns the layout root rather than the parent, then
    // adds it by hand; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.solvatec_nao_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolvatecNaoFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set again before each lookup, so after a break it holds exactly the id that failed.
    // For example, if tab_layout and title_bar are both absent, the break at tab_layout fires
    // first and title_bar is never checked.
    missingId: {
      id = R.id.amenity_layout;
      // The lookup is generic, so the declared local type drives the cast: a view of another class
      // under this id throws ClassCastException here instead of yielding null.
      LinearLayout amenityLayout = ViewBindings.findChildViewById(rootView, id);
      if (amenityLayout == null) {
        break missingId;
      }

      id = R.id.btn_following_mode;
      CButton btnFollowingMode = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowingMode == null) {
        break missingId;
      }

      id = R.id.btn_select_venue_x;
      CButton btnSelectVenueX = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectVenueX == null) {
        break missingId;
      }

      id = R.id.btn_show_zone;
      TextView btnShowZone = ViewBindings.findChildViewById(rootView, id);
      if (btnShowZone == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.floor_selector_buttons;
      ExpandableSelector floorSelectorButtons = ViewBindings.findChildViewById(rootView, id);
      if (floorSelectorButtons == null) {
        break missingId;
      }

      id = R.id.header_btn;
      Button headerBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerBtn == null) {
        break missingId;
      }

      id = R.id.jMapStage;
      Stage jMapStage = ViewBindings.findChildViewById(rootView, id);
      if (jMapStage == null) {
        break missingId;
      }

      id = R.id.jibe_map_container;
      RelativeLayout jibeMapContainer = ViewBindings.findChildViewById(rootView, id);
      if (jibeMapContainer == null) {
        break missingId;
      }

      id = R.id.jibe_map_webview;
      // A WebView is required under jibe_map_webview; a view of any other class there fails the
      // cast in the same way as the lookups above.
      WebView jibeMapWebview = ViewBindings.findChildViewById(rootView, id);
      if (jibeMapWebview == null) {
        break missingId;
      }

      id = R.id.layout_zone;
      LinearLayoutCompat layoutZone = ViewBindings.findChildViewById(rootView, id);
      if (layoutZone == null) {
        break missingId;
      }

      id = R.id.layout_zone_filter;
      LinearLayoutCompat layoutZoneFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoneFilter == null) {
        break missingId;
      }

      id = R.id.layout_zone_top_;
      LinearLayoutCompat layoutZoneTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutZoneTop == null) {
        break missingId;
      }

      id = R.id.selected_zone;
      FrameLayout selectedZone = ViewBindings.findChildViewById(rootView, id);
      if (selectedZone == null) {
        break missingId;
      }

      id = R.id.show_my_location;
      ImageView showMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (showMyLocation == null) {
        break missingId;
      }

      id = R.id.show_my_location_bg;
      FrameLayout showMyLocationBg = ViewBindings.findChildViewById(rootView, id);
      if (showMyLocationBg == null) {
        break missingId;
      }

      id = R.id.stage_container;
      FrameLayout stageContainer = ViewBindings.findChildViewById(rootView, id);
      if (stageContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.turn_by_turn;
      ViewPager2 turnByTurn = ViewBindings.findChildViewById(rootView, id);
      if (turnByTurn == null) {
        break missingId;
      }

      id = R.id.turn_by_turn_btn_close;
      ImageView turnByTurnBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (turnByTurnBtnClose == null) {
        break missingId;
      }

      id = R.id.turn_by_turn_div;
      FrameLayout turnByTurnDiv = ViewBindings.findChildViewById(rootView, id);
      if (turnByTurnDiv == null) {
        break missingId;
      }

      id = R.id.tv_venue_title;
      TextView tvVenueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVenueTitle == null) {
        break missingId;
      }

      id = R.id.zone_list;
      // This is the last of the 24 checks, so reaching the return below means every id was found.
      RecyclerView zoneList = ViewBindings.findChildViewById(rootView, id);
      if (zoneList == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup has passed, so a wrong root type
      // shows up as ClassCastException, not as a missing id.
      return new SolvatecNaoFragmentBinding((LinearLayout) rootView, amenityLayout,
          btnFollowingMode, btnSelectVenueX, btnShowZone, emptyView, floorSelectorButtons,
          headerBtn, jMapStage, jibeMapContainer, jibeMapWebview, layoutZone, layoutZoneFilter,
          layoutZoneTop, selectedZone, showMyLocation, showMyLocationBg, stageContainer, tabLayout,
          titleBar, turnByTurn, turnByTurnBtnClose, turnByTurnDiv, tvVenueTitle, zoneList);
    }
    // getResourceName returns the package:type/entry form, so a missing zone list gives a message
    // ending in id/zone_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
