/*
 * Gives typed access to a selection layout with a search bar and clear button, a filter header, a
 * region popup, home-site panels for the selected and unselected states, secondary and additional
 * site lists with an empty-state panel, three tip texts and a next button. inflate builds the view
 * tree and passes it to bind. bind resolves twenty-four ids under the root in a fixed order and
 * throws as soon as one is missing. The root view is also exposed as rootContainer, so the holder
 * references twenty-five views besides rootView itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2LayoutStep2Binding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat allRegionPopup;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final TextView homeCampusEditLabel;

  @NonNull
  public final LinearLayout mec2DiscoverPopupSearchBar;

  @NonNull
  public final ImageView mec2DownIcon;

  @NonNull
  public final SVGImageColorView mec2FilterCloseIcon;

  @NonNull
  public final SVGImageColorView mec2FilterIcon;

  @NonNull
  public final TextView mec2FilterLabel;

  @NonNull
  public final LinearLayoutCompat rootContainer;

  @NonNull
  public final LinearLayout step2AdditionalContainer;

  @NonNull
  public final TextView step2AdditionalSitesLabel;

  @NonNull
  public final RecyclerView step2AdditionalSitesList;

  @NonNull
  public final CButton step2BtnNext;

  /**
   * This panel and step2HomeSiteSelected are looked up separately and both must exist, so the
   * layout has to contain each of them whatever state is shown.
   */
  @NonNull
  public final LinearLayoutCompat step2HomeSiteNotSelected;

  @NonNull
  public final LinearLayoutCompat step2HomeSiteSelected;

  /**
   * Required along with step2SecondarySitesList, so the empty-state panel and the list both exist
   * in every bound tree.
   */
  @NonNull
  public final LinearLayoutCompat step2SecondarySiteEmpty;

  @NonNull
  public final TextView step2SecondarySiteEmptyTv;

  @NonNull
  public final RecyclerView step2SecondarySitesList;

  @NonNull
  public final TextView step2SelectDesc;

  @NonNull
  public final TextView step2SelectTitle;

  @NonNull
  public final TextView step2SelectedHomeSiteName;

  @NonNull
  public final TextView step2Tips0;

  @NonNull
  public final TextView step2Tips1;

  @NonNull
  public final TextView step2Tips2;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private Mec2LayoutStep2Binding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat allRegionPopup, @NonNull ImageView btnClearText,
      @NonNull EditText editSearch, @NonNull TextView homeCampusEditLabel,
      @NonNull LinearLayout mec2DiscoverPopupSearchBar, @NonNull ImageView mec2DownIcon,
      @NonNull SVGImageColorView mec2FilterCloseIcon, @NonNull SVGImageColorView mec2FilterIcon,
      @NonNull TextView mec2FilterLabel, @NonNull LinearLayoutCompat rootContainer,
      @NonNull LinearLayout step2AdditionalContainer, @NonNull TextView step2AdditionalSitesLabel,
      @NonNull RecyclerView step2AdditionalSitesList, @NonNull CButton step2BtnNext,
      @NonNull LinearLayoutCompat step2HomeSiteNotSelected,
      @NonNull LinearLayoutCompat step2HomeSiteSelected,
      @NonNull LinearLayoutCompat step2SecondarySiteEmpty,
      @NonNull TextView step2SecondarySiteEmptyTv,
      @NonNull RecyclerView step2SecondarySitesList, @NonNull TextView step2SelectDesc,
      @NonNull TextView step2SelectTitle, @NonNull TextView step2SelectedHomeSiteName,
      @NonNull TextView step2Tips0, @NonNull TextView step2Tips1, @NonNull TextView step2Tips2) {
    this.rootView = rootView;
    this.allRegionPopup = allRegionPopup;
    this.btnClearText = btnClearText;
    this.editSearch = editSearch;
    this.homeCampusEditLabel = homeCampusEditLabel;
    this.mec2DiscoverPopupSearchBar = mec2DiscoverPopupSearchBar;
    this.mec2DownIcon = mec2DownIcon;
    this.mec2FilterCloseIcon = mec2FilterCloseIcon;
    this.mec2FilterIcon = mec2FilterIcon;
    this.mec2FilterLabel = mec2FilterLabel;
    this.rootContainer = rootContainer;
    this.step2AdditionalContainer = step2AdditionalContainer;
    this.step2AdditionalSitesLabel = step2AdditionalSitesLabel;
    this.step2AdditionalSitesList = step2AdditionalSitesList;
    this.step2BtnNext = step2BtnNext;
    this.step2HomeSiteNotSelected = step2HomeSiteNotSelected;
    this.step2HomeSiteSelected = step2HomeSiteSelected;
    this.step2SecondarySiteEmpty = step2SecondarySiteEmpty;
    this.step2SecondarySiteEmptyTv = step2SecondarySiteEmptyTv;
    this.step2SecondarySitesList = step2SecondarySitesList;
    this.step2SelectDesc = step2SelectDesc;
    this.step2SelectTitle = step2SelectTitle;
    this.step2SelectedHomeSiteName = step2SelectedHomeSiteName;
    this.step2Tips0 = step2Tips0;
    this.step2Tips1 = step2Tips1;
    this.step2Tips2 = step2Tips2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2LayoutStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2LayoutStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent, when given, for layout params;
    // attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.mec2_layout_step2, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2LayoutStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this block to the error path; the block cannot complete
    // normally because it ends in a return.
    missingId: {
      // Lookups stop at the first null, so when several views are missing only the earliest one in
      // this sequence is reported.
      id = R.id.all_region_popup;
      LinearLayoutCompat allRegionPopup = ViewBindings.findChildViewById(rootView, id);
      if (allRegionPopup == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.home_campus_edit_label;
      TextView homeCampusEditLabel = ViewBindings.findChildViewById(rootView, id);
      if (homeCampusEditLabel == null) {
        break missingId;
      }

      id = R.id.mec2_discover_popup_search_bar;
      LinearLayout mec2DiscoverPopupSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverPopupSearchBar == null) {
        break missingId;
      }

      id = R.id.mec2_down_icon;
      ImageView mec2DownIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2DownIcon == null) {
        break missingId;
      }

      id = R.id.mec2_filter_close_icon;
      SVGImageColorView mec2FilterCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterCloseIcon == null) {
        break missingId;
      }

      id = R.id.mec2_filter_icon;
      SVGImageColorView mec2FilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterIcon == null) {
        break missingId;
      }

      id = R.id.mec2_filter_label;
      TextView mec2FilterLabel = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterLabel == null) {
        break missingId;
      }

      // The root is cast here, after the first nine lookups, with no id search because the
      // container is the root itself. A root that is not a LinearLayoutCompat throws
      // ClassCastException at this point, but only once those nine views have been found; a
      // missing view among them is reported first as a NullPointerException.
      LinearLayoutCompat rootContainer = (LinearLayoutCompat) rootView;

      // id is reassigned before each lookup, so the error path always sees the id of the lookup
      // that failed.
      id = R.id.step2_additional_container;
      LinearLayout step2AdditionalContainer = ViewBindings.findChildViewById(rootView, id);
      if (step2AdditionalContainer == null) {
        break missingId;
      }

      id = R.id.step2_additional_sites_label;
      TextView step2AdditionalSitesLabel = ViewBindings.findChildViewById(rootView, id);
      if (step2AdditionalSitesLabel == null) {
        break missingId;
      }

      id = R.id.step2_additional_sites_list;
      RecyclerView step2AdditionalSitesList = ViewBindings.findChildViewById(rootView, id);
      if (step2AdditionalSitesList == null) {
        break missingId;
      }

      id = R.id.step2_btn_next;
      CButton step2BtnNext = ViewBindings.findChildViewById(rootView, id);
      if (step2BtnNext == null) {
        break missingId;
      }

      id = R.id.step2_home_site_not_selected;
      LinearLayoutCompat step2HomeSiteNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (step2HomeSiteNotSelected == null) {
        break missingId;
      }

      id = R.id.step2_home_site_selected;
      LinearLayoutCompat step2HomeSiteSelected = ViewBindings.findChildViewById(rootView, id);
      if (step2HomeSiteSelected == null) {
        break missingId;
      }

      id = R.id.step2_secondary_site_empty;
      LinearLayoutCompat step2SecondarySiteEmpty = ViewBindings.findChildViewById(rootView, id);
      if (step2SecondarySiteEmpty == null) {
        break missingId;
      }

      id = R.id.step2_secondary_site_empty_tv;
      TextView step2SecondarySiteEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (step2SecondarySiteEmptyTv == null) {
        break missingId;
      }

      id = R.id.step2_secondary_sites_list;
      RecyclerView step2SecondarySitesList = ViewBindings.findChildViewById(rootView, id);
      if (step2SecondarySitesList == null) {
        break missingId;
      }

      id = R.id.step2_select_desc;
      TextView step2SelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (step2SelectDesc == null) {
        break missingId;
      }

      id = R.id.step2_select_title;
      TextView step2SelectTitle = ViewBindings.findChildViewById(rootView, id);
      if (step2SelectTitle == null) {
        break missingId;
      }

      id = R.id.step2_selected_home_site_name;
      TextView step2SelectedHomeSiteName = ViewBindings.findChildViewById(rootView, id);
      if (step2SelectedHomeSiteName == null) {
        break missingId;
      }

      id = R.id.step2_tips_0;
      TextView step2Tips0 = ViewBindings.findChildViewById(rootView, id);
      if (step2Tips0 == null) {
        break missingId;
      }

      id = R.id.step2_tips_1;
      TextView step2Tips1 = ViewBindings.findChildViewById(rootView, id);
      if (step2Tips1 == null) {
        break missingId;
      }

      id = R.id.step2_tips_2;
      TextView step2Tips2 = ViewBindings.findChildViewById(rootView, id);
      if (step2Tips2 == null) {
        break missingId;
      }

      // rootContainer is passed twice, once as rootView and once as the rootContainer field,
      // matching the single cast above.
      return new Mec2LayoutStep2Binding(rootContainer, allRegionPopup, btnClearText, editSearch,
          homeCampusEditLabel, mec2DiscoverPopupSearchBar, mec2DownIcon, mec2FilterCloseIcon,
          mec2FilterIcon, mec2FilterLabel, rootContainer, step2AdditionalContainer,
          step2AdditionalSitesLabel, step2AdditionalSitesList, step2BtnNext,
          step2HomeSiteNotSelected, step2HomeSiteSelected, step2SecondarySiteEmpty,
          step2SecondarySiteEmptyTv, step2SecondarySitesList, step2SelectDesc, step2SelectTitle,
          step2SelectedHomeSiteName, step2Tips0, step2Tips1, step2Tips2);
    }
    // Example: if step2_tips_1 is absent, the twenty-two lookups before it pass and id is left at
    // R.id.step2_tips_1. The message then ends with a name of the form package:id/step2_tips_1.
    String missingId = rootView.getResources().getResourceName(id);
    // Either every field of the binding is set or this exception is thrown; a partial binding
    // never escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
