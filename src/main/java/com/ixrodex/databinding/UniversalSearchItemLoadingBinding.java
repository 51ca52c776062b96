/*
 * Inflates the universal_search_item_loading layout and binds a ProgressBar and a LinearLayout
 * found by id, along with the LinearLayout root. The root is also stored a second time, as
 * universalSearchItemEmptyContent. Both inflate methods finish in bind, which throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class UniversalSearchItemLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout universalSearchItemEmptyContent;

  @NonNull
  public final LinearLayout universalSearchItemShimmerWrapper;

  private UniversalSearchItemLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loading, @NonNull LinearLayout universalSearchItemEmptyContent,
      @NonNull LinearLayout universalSearchItemShimmerWrapper) {
    this.rootView = rootView;
    this.loading = loading;
    this.universalSearchItemEmptyContent = universalSearchItemEmptyContent;
    this.universalSearchItemShimmerWrapper = universalSearchItemShimmerWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and false, so the root is neither attached nor given layout
   * params from a container.
   */
  @NonNull
  public static UniversalSearchItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UniversalSearchItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root, not the parent; adding it to the
    // parent happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.universal_search_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UniversalSearchItemLoadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // If loading is absent, the exception names R.id.loading, even when the shimmer wrapper is
      // absent too.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup is made here, because findChildViewById searches only below rootView. This field
      // is the root itself, the same object getRoot() returns. id is not changed, so a later
      // failure still reports the correct lookup.
      LinearLayout universalSearchItemEmptyContent = (LinearLayout) rootView;

      id = R.id.universal_search_item_shimmer_wrapper;
      LinearLayout universalSearchItemShimmerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (universalSearchItemShimmerWrapper == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as universalSearchItemEmptyContent.
      // Both arguments are cast to LinearLayout.
      return new UniversalSearchItemLoadingBinding((LinearLayout) rootView, loading,
          universalSearchItemEmptyContent, universalSearchItemShimmerWrapper);
    }
    // Only a break reaches this point, and id names the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
