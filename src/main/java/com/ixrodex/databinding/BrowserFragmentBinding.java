/*
 * Gives typed access to the browser_fragment layout: a ConstraintLayout root holding a child
 * container, a progress bar and a VideoEnabledWebView. inflate builds the tree detached and passes
 * it to bind, which requires all three children and throws with the resource name of the first one
 * it cannot find.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.webview.VideoEnabledWebView;

public final class BrowserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout browserFragmentChildContainer;

  @NonNull
  public final ProgressBar browserProgressBar;

  @NonNull
  public final VideoEnabledWebView browserWebView;

  /**
   * Private; reached only from bind once all three views are found, so each field is non-null.
   */
  private BrowserFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout browserFragmentChildContainer,
      @NonNull ProgressBar browserProgressBar, @NonNull VideoEnabledWebView browserWebView) {
    this.rootView = rootView;
    this.browserFragmentChildContainer = browserFragmentChildContainer;
    this.browserProgressBar = browserProgressBar;
    this.browserWebView = browserWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps bind working on the fragment root rather than on the
    // parent, which LayoutInflater would return if it attached the view itself. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.browser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.browser_fragment_child_container;
      FrameLayout browserFragmentChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (browserFragmentChildContainer == null) {
        break missingId;
      }

      id = R.id.browser_progress_bar;
      ProgressBar browserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (browserProgressBar == null) {
        break missingId;
      }

      id = R.id.browser_web_view;
      VideoEnabledWebView browserWebView = ViewBindings.findChildViewById(rootView, id);
      if (browserWebView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new BrowserFragmentBinding((ConstraintLayout) rootView,
          browserFragmentChildContainer, browserProgressBar, browserWebView);
    }
    // Converts the failed numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
