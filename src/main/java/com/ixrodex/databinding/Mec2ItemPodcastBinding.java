/*
 * Turns mec2_item_podcast into a FrameLayout-rooted tree and keeps final references to its
 * AppCompatCheckBox and AppCompatImageView. inflate delegates to bind after the optional attach.
 * bind resolves both children by id and constructs the binding only when neither is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class Mec2ItemPodcastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbItemPodcast;

  @NonNull
  public final AppCompatImageView itemLogo;

  private Mec2ItemPodcastBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatCheckBox cbItemPodcast, @NonNull AppCompatImageView itemLogo) {
    this.rootView = rootView;
    this.cbItemPodcast = cbItemPodcast;
    this.itemLogo = itemLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2ItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2ItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it supplies layout params only. The tree is attached by addView below,
    // and only when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.mec2_item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2ItemPodcastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The checkbox is checked first and the logo second. With the checkbox present and item_logo
      // missing, the break happens at the second check and item_logo is reported.
      id = R.id.cb_item_podcast;
      AppCompatCheckBox cbItemPodcast = ViewBindings.findChildViewById(rootView, id);
      if (cbItemPodcast == null) {
        break missingId;
      }

      id = R.id.item_logo;
      AppCompatImageView itemLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemLogo == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not a FrameLayout.
      return new Mec2ItemPodcastBinding((FrameLayout) rootView, cbItemPodcast, itemLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
