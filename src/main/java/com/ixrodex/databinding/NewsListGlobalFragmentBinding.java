/*
 * Holds typed references to the fourteen child views of the news_list_global_fragment layout plus
 * its LinearLayout root, so callers reach them without repeated lookups. Both inflate overloads
 * create the layout and hand its root to bind. bind finds each child by ID in a fixed order,
 * throws a NullPointerException naming the first one absent, and otherwise passes them all to the
 * private constructor. Every field is final and set once, so a binding stays tied to the one view
 * tree it was built from.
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
import com.ixrodex.widget.NestedRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melvetix.widget.title.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class NewsListGlobalFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its type relies on the layout's root being a
   * LinearLayout, which bind casts to before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final FloatingActionButton btnPost;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final TextView globalNewsEmptyDesc;

  @NonNull
  public final LinearLayoutCompat globalNewsEmptyView;

  @NonNull
  public final LinearLayoutCompat globalNewsFilterDiv;

  @NonNull
  public final LinearLayoutCompat globalNewsLoading;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView loadingDesc;

  @NonNull
  public final RecyclerView newsFilterList;

  @NonNull
  public final LinearLayout newsSearchBar;

  @NonNull
  public final NestedRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; the views are
   * stored without being checked again.
   */
  private NewsListGlobalFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClearText, @NonNull FloatingActionButton btnPost,
      @NonNull EditText editSearch, @NonNull TextView globalNewsEmptyDesc,
      @NonNull LinearLayoutCompat globalNewsEmptyView,
      @NonNull LinearLayoutCompat globalNewsFilterDiv,
      @NonNull LinearLayoutCompat globalNewsLoading, @NonNull ProgressBar loading,
      @NonNull TextView loadingDesc, @NonNull RecyclerView newsFilterList,
      @NonNull LinearLayout newsSearchBar, @NonNull NestedRecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.btnPost = btnPost;
    this.editSearch = editSearch;
    this.globalNewsEmptyDesc = globalNewsEmptyDesc;
    this.globalNewsEmptyView = globalNewsEmptyView;
    this.globalNewsFilterDiv = globalNewsFilterDiv;
    this.globalNewsLoading = globalNewsLoading;
    this.loading = loading;
    this.loadingDesc = loadingDesc;
    this.newsFilterList = newsFilterList;
    this.newsSearchBar = newsSearchBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListGlobalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and is
    // left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListGlobalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and the returned
    // view stays the layout root; with true, LayoutInflater would return parent instead and bind
    // would search the wrong tree.
    View root = inflater.inflate(R.layout.news_list_global_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListGlobalFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below writes its ID to id before searching, so a break out of this block leaves
    // id naming the view that was missing.
    missingId: {
      id = R.id.btn_clear_text;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the ID.
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.btn_post;
      FloatingActionButton btnPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPost == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.global_news_empty_desc;
      TextView globalNewsEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (globalNewsEmptyDesc == null) {
        break missingId;
      }

      id = R.id.global_news_empty_view;
      LinearLayoutCompat globalNewsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (globalNewsEmptyView == null) {
        break missingId;
      }

      id = R.id.global_news_filter_div;
      LinearLayoutCompat globalNewsFilterDiv = ViewBindings.findChildViewById(rootView, id);
      if (globalNewsFilterDiv == null) {
        break missingId;
      }

      id = R.id.global_news_loading;
      LinearLayoutCompat globalNewsLoading = ViewBindings.findChildViewById(rootView, id);
      if (globalNewsLoading == null) {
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

      id = R.id.news_filter_list;
      RecyclerView newsFilterList = ViewBindings.findChildViewById(rootView, id);
      if (newsFilterList == null) {
        break missingId;
      }

      id = R.id.news_search_bar;
      LinearLayout newsSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (newsSearchBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NestedRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast throws ClassCastException if
      // the inflated root is not a LinearLayout.
      return new NewsListGlobalFragmentBinding((LinearLayout) rootView, btnClearText, btnPost,
          editSearch, globalNewsEmptyDesc, globalNewsEmptyView, globalNewsFilterDiv,
          globalNewsLoading, loading, loadingDesc, newsFilterList, newsSearchBar, recyclerView,
          refreshLayout, titleBar);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, if
    // btn_clear_text is found but btn_post is not, id still holds R.id.btn_post and the message
    // ends with its id/btn_post name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
