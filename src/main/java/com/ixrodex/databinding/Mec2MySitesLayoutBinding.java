/*
 * Inflates or binds the mec2_my_sites_layout layout and exposes its nine required child views as
 * public final fields. These include an SVGImageColorView, two LinearLayouts, a
 * LinearLayoutCompat, a ProgressBar, a RecyclerView and three TextViews. Both inflate overloads
 * end in bind, which looks each view up by ID in a fixed order. bind throws a NullPointerException
 * naming the first missing ID, so a binding is never built with a null field. The root is cast to
 * LinearLayout, and the loading and loading_desc IDs match those used by
 * Mec2MyReservationsLayoutBinding.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

public final class Mec2MySitesLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout; it is the view passed to bind, after the cast.
   */
  private final LinearLayout rootView;

  public final SVGImageColorView ivHomeCampusLogo;

  public final LinearLayout layoutDropDown;

  public final ProgressBar loading;

  public final TextView loadingDesc;

  public final LinearLayout mySiteContentContainer;

  public final LinearLayoutCompat mySiteContentLoading;

  public final RecyclerView sitesOverviewList;

  public final TextView tvEditHomeCampus;

  public final TextView tvHomeCampus;

  private Mec2MySitesLayoutBinding(LinearLayout rootView, SVGImageColorView ivHomeCampusLogo,
      LinearLayout layoutDropDown, ProgressBar loading, TextView loadingDesc,
      LinearLayout mySiteContentContainer, LinearLayoutCompat mySiteContentLoading,
      RecyclerView sitesOverviewList, TextView tvEditHomeCampus, TextView tvHomeCampus) {
    this.rootView = rootView;
    this.ivHomeCampusLogo = ivHomeCampusLogo;
    this.layoutDropDown = layoutDropDown;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
    this.mySiteContentContainer = mySiteContentContainer;
    this.mySiteContentLoading = mySiteContentLoading;
    this.sitesOverviewList = sitesOverviewList;
    this.tvEditHomeCampus = tvEditHomeCampus;
    this.tvHomeCampus = tvHomeCampus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static Mec2MySitesLayoutBinding inflate(LayoutInflater inflater) {
    // Without a parent the inflater cannot produce container-specific layout params, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  public static Mec2MySitesLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only shapes the
    // root's layout params. addView below then attaches it if asked, and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.mec2_my_sites_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static Mec2MySitesLayoutBinding bind(View rootView) {
    // A missing view is reported by the ID that was looked up last.
    int id;
    missingId: {
      id = R.id.iv_home_campus_logo;
      // The first lookup; if rootView is not a ViewGroup every lookup returns null, so
      // iv_home_campus_logo is the ID reported.
      SVGImageColorView ivHomeCampusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeCampusLogo == null) {
        break missingId;
      }

      id = R.id.layout_drop_down;
      LinearLayout layoutDropDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutDropDown == null) {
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

      id = R.id.my_site_content_container;
      // my_site_content_container is a LinearLayout while my_site_content_loading is a
      // LinearLayoutCompat, and each assignment casts to its declared type, so a type change in
      // the layout needs the matching field type changed here.
      LinearLayout mySiteContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mySiteContentContainer == null) {
        break missingId;
      }

      id = R.id.my_site_content_loading;
      LinearLayoutCompat mySiteContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (mySiteContentLoading == null) {
        break missingId;
      }

      id = R.id.sites_overview_list;
      RecyclerView sitesOverviewList = ViewBindings.findChildViewById(rootView, id);
      if (sitesOverviewList == null) {
        break missingId;
      }

      id = R.id.tv_edit_home_campus;
      TextView tvEditHomeCampus = ViewBindings.findChildViewById(rootView, id);
      if (tvEditHomeCampus == null) {
        break missingId;
      }

      id = R.id.tv_home_campus;
      TextView tvHomeCampus = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCampus == null) {
        break missingId;
      }

      // Reached only with all nine lookups non-null; the cast throws ClassCastException when the
      // given root is not a LinearLayout.
      return new Mec2MySitesLayoutBinding((LinearLayout) rootView, ivHomeCampusLogo, layoutDropDown,
          loading, loadingDesc, mySiteContentContainer, mySiteContentLoading, sitesOverviewList,
          tvEditHomeCampus, tvHomeCampus);
    }
    // Example: if iv_home_campus_logo and layout_drop_down are found but loading is absent, id
    // holds R.id.loading, and the six later views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
