/*
 * Binds the mec2_dashboard_node_discover layout to eighteen typed public fields plus the root. The
 * views include an EditText and a clear-text ImageView, a TabLayout, two RecyclerViews,
 * ProgressBars, TextViews and several LinearLayoutCompat groups. Callers either inflate the layout
 * or pass an existing tree to bind. bind checks seventeen ids one at a time under the root, in the
 * order of the fields, and throws NullPointerException naming the first missing id.
 * rootLayoutDiscover is taken from the root itself instead of a lookup, so it is the same object
 * that getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;
import com.google.android.material.tabs.TabLayout;

public final class Mec2DashboardNodeDiscoverBinding implements ViewBinding {
  /**
   * The layout root; bind casts the given view to LinearLayoutCompat for both this field and
   * rootLayoutDiscover, so a root of another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loadingDesc;

  /**
   * The view under mec2_btn_set_preference must be a CButton or a subclass, since the lookup
   * result is cast to this type.
   */
  @NonNull
  public final CButton mec2BtnSetPreference;

  @NonNull
  public final RecyclerView mec2DiscoverFilterList;

  @NonNull
  public final LinearLayoutCompat mec2DiscoverNoPreference;

  @NonNull
  public final LinearLayoutCompat mec2DiscoverResult;

  @NonNull
  public final RecyclerView mec2DiscoverResultList;

  @NonNull
  public final LinearLayout mec2DiscoverSearchBar;

  @NonNull
  public final ImageView mec2DiscoverSetting;

  @NonNull
  public final TabLayout mec2DiscoverTablayout;

  @NonNull
  public final ProgressBar mec2FilterProgressbar;

  @NonNull
  public final LinearLayoutCompat mec2NodeDiscoverNoResult;

  @NonNull
  public final LinearLayoutCompat mec2ResultProgressbar;

  /**
   * Holds the root view itself rather than a child found by id.
   */
  @NonNull
  public final LinearLayoutCompat rootLayoutDiscover;

  @NonNull
  public final LinearLayoutCompat testing9;

  @NonNull
  public final TextView tvErrorMsg;

  /**
   * Private: only bind calls it, and only after every argument has been found non-null.
   */
  private Mec2DashboardNodeDiscoverBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnClearText, @NonNull EditText editSearch, @NonNull ProgressBar loading,
      @NonNull TextView loadingDesc, @NonNull CButton mec2BtnSetPreference,
      @NonNull RecyclerView mec2DiscoverFilterList,
      @NonNull LinearLayoutCompat mec2DiscoverNoPreference,
      @NonNull LinearLayoutCompat mec2DiscoverResult,
      @NonNull RecyclerView mec2DiscoverResultList, @NonNull LinearLayout mec2DiscoverSearchBar,
      @NonNull ImageView mec2DiscoverSetting, @NonNull TabLayout mec2DiscoverTablayout,
      @NonNull ProgressBar mec2FilterProgressbar,
      @NonNull LinearLayoutCompat mec2NodeDiscoverNoResult,
      @NonNull LinearLayoutCompat mec2ResultProgressbar, @NonNull LinearLayoutCompat rootLayoutDiscover,
      @NonNull LinearLayoutCompat testing9, @NonNull TextView tvErrorMsg) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.editSearch = editSearch;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
    this.mec2BtnSetPreference = mec2BtnSetPreference;
    this.mec2DiscoverFilterList = mec2DiscoverFilterList;
    this.mec2DiscoverNoPreference = mec2DiscoverNoPreference;
    this.mec2DiscoverResult = mec2DiscoverResult;
    this.mec2DiscoverResultList = mec2DiscoverResultList;
    this.mec2DiscoverSearchBar = mec2DiscoverSearchBar;
    this.mec2DiscoverSetting = mec2DiscoverSetting;
    this.mec2DiscoverTablayout = mec2DiscoverTablayout;
    this.mec2FilterProgressbar = mec2FilterProgressbar;
    this.mec2NodeDiscoverNoResult = mec2NodeDiscoverNoResult;
    this.mec2ResultProgressbar = mec2ResultProgressbar;
    this.rootLayoutDiscover = rootLayoutDiscover;
    this.testing9 = testing9;
    this.tvErrorMsg = tvErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2DashboardNodeDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2DashboardNodeDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed because true would make the inflater return the parent instead of
    // this layout's root; when attachToParent is true, the add is done on the next line and parent
    // must be non-null.
    View root = inflater.inflate(R.layout.mec2_dashboard_node_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing any of the seventeen ids fails at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static Mec2DashboardNodeDiscoverBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A break leaves this block and goes to the error below; only a run to the end reaches the
    // constructor.
    missingId: {
      // When several ids are missing, only the first one in this sequence is reported; for
      // example, a layout lacking both btn_clear_text and edit_search names btn_clear_text.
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

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_desc;
      TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
      if (loadingDesc == null) {
        break missingId;
      }

      id = R.id.mec2_btn_set_preference;
      // A view with this id but another class causes ClassCastException here, not a break to the
      // missing-view error.
      CButton mec2BtnSetPreference = ViewBindings.findChildViewById(rootView, id);
      if (mec2BtnSetPreference == null) {
        break missingId;
      }

      id = R.id.mec2_discover_filter_list;
      RecyclerView mec2DiscoverFilterList = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverFilterList == null) {
        break missingId;
      }

      id = R.id.mec2_discover_no_preference;
      LinearLayoutCompat mec2DiscoverNoPreference = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverNoPreference == null) {
        break missingId;
      }

      id = R.id.mec2_discover_result;
      LinearLayoutCompat mec2DiscoverResult = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverResult == null) {
        break missingId;
      }

      id = R.id.mec2_discover_result_list;
      RecyclerView mec2DiscoverResultList = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverResultList == null) {
        break missingId;
      }

      id = R.id.mec2_discover_search_bar;
      LinearLayout mec2DiscoverSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverSearchBar == null) {
        break missingId;
      }

      id = R.id.mec2_discover_setting;
      ImageView mec2DiscoverSetting = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverSetting == null) {
        break missingId;
      }

      id = R.id.mec2_discover_tablayout;
      TabLayout mec2DiscoverTablayout = ViewBindings.findChildViewById(rootView, id);
      if (mec2DiscoverTablayout == null) {
        break missingId;
      }

      id = R.id.mec2_filter_progressbar;
      ProgressBar mec2FilterProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mec2FilterProgressbar == null) {
        break missingId;
      }

      id = R.id.mec2_node_discover_no_result;
      LinearLayoutCompat mec2NodeDiscoverNoResult = ViewBindings.findChildViewById(rootView, id);
      if (mec2NodeDiscoverNoResult == null) {
        break missingId;
      }

      id = R.id.mec2_result_progressbar;
      LinearLayoutCompat mec2ResultProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (mec2ResultProgressbar == null) {
        break missingId;
      }

      // The root is reused instead of searching, so id keeps R.id.mec2_result_progressbar until
      // the next line reassigns it; no break comes between, so the error can never name the wrong
      // id.
      LinearLayoutCompat rootLayoutDiscover = (LinearLayoutCompat) rootView;

      id = R.id.testing9;
      LinearLayoutCompat testing9 = ViewBindings.findChildViewById(rootView, id);
      if (testing9 == null) {
        break missingId;
      }

      id = R.id.tv_errorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayoutDiscover, so both fields
      // refer to the same object.
      return new Mec2DashboardNodeDiscoverBinding((LinearLayoutCompat) rootView, btnClearText,
          editSearch, loading, loadingDesc, mec2BtnSetPreference, mec2DiscoverFilterList,
          mec2DiscoverNoPreference, mec2DiscoverResult, mec2DiscoverResultList, mec2DiscoverSearchBar,
          mec2DiscoverSetting, mec2DiscoverTablayout, mec2FilterProgressbar,
          mec2NodeDiscoverNoResult, mec2ResultProgressbar, rootLayoutDiscover, testing9, tvErrorMsg);
    }
    // If tv_errorMsg alone is absent, every earlier check passes and id here is R.id.tv_errorMsg,
    // so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
