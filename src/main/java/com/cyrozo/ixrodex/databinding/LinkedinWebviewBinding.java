/*
 * Binds the linkedin_webview layout, a LinearLayout root with a single required TitleBar child, to
 * a final titleBar field. inflate builds the tree and calls bind, which returns the binding or
 * throws if the title bar is absent.
 */
package com.cyrozo.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvetix.widget.title.TitleBar;
import com.cyrozo.ixrodex.R;

public final class LinkedinWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  private LinkedinWebviewBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linkedin_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id comes from the R class of the com.app.deprecated package, not the app's own R, so
      // the layout must use that package's title_bar id for the lookup to match.
      id = com.app.deprecated.R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new LinkedinWebviewBinding((LinearLayout) rootView, titleBar);
    }
    // With only one lookup, this point is reached only when title_bar is missing, so the message
    // always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
