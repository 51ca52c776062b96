/*
 * Binds the spaces2_delegate_fragment layout to typed fields, so callers don't have to look up
 * each view by ID. Callers get an instance from an inflate overload, which inflates the layout and
 * passes its root to bind, or by calling bind on a view inflated elsewhere. bind looks for the
 * clear button, recycler, search field and refresh layout in that order and throws on the first
 * one it cannot find. The private constructor only stores what bind found, and getRoot returns the
 * root typed as LinearLayoutCompat.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class Spaces2DelegateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView btnClearText;

  @NonNull
  public final RecyclerView delegateRecycler;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final SmartRefreshLayout spaces2DelegateRefreshLayout;

  private Spaces2DelegateFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView btnClearText, @NonNull RecyclerView delegateRecycler,
      @NonNull EditText searchInput,
      @NonNull SmartRefreshLayout spaces2DelegateRefreshLayout) {
    this.rootView = rootView;
    this.btnClearText = btnClearText;
    this.delegateRecycler = delegateRecycler;
    this.searchInput = searchInput;
    this.spaces2DelegateRefreshLayout = spaces2DelegateRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2DelegateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2DelegateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent. A
    // non-null parent still supplies the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.spaces2_delegate_fragment, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2DelegateFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the exception can name the missing view.
    int id;
    // A failed lookup breaks out of this block past the return, with id still holding the missing
    // view's ID. For example, if search_input is absent, the throw below names it and the refresh
    // layout is never searched.
    missingId: {
      id = R.id.btn_clear_text;
      ImageView btnClearText = ViewBindings.findChildViewById(rootView, id);
      if (btnClearText == null) {
        break missingId;
      }

      id = R.id.delegate_recycler;
      RecyclerView delegateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (delegateRecycler == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.spaces2_delegate_refresh_layout;
      SmartRefreshLayout spaces2DelegateRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaces2DelegateRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new Spaces2DelegateFragmentBinding((LinearLayoutCompat) rootView, btnClearText,
          delegateRecycler, searchInput, spaces2DelegateRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
