/*
 * Binds the podcasts_item layout: a ConstraintLayout root, also exposed as podcastItem, with two
 * ImageViews, four TextViews, a LinearLayout and a subscribe control of type CButton. bind casts
 * the root first, then resolves the eight children by ID in field order. The first child that is
 * absent ends the search, and its ID is named in a NullPointerException. When all eight exist,
 * bind passes them, with the root twice, to the private constructor. Both inflate overloads
 * inflate the layout and hand the root to bind.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.CButton;

public final class PodcastsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout podcastItem;

  @NonNull
  public final ImageView podcastsItemArrow;

  @NonNull
  public final ImageView podcastsItemCover;

  @NonNull
  public final TextView podcastsItemDescription;

  @NonNull
  public final TextView podcastsItemDescriptionPublish;

  @NonNull
  public final TextView podcastsItemDescriptionSubtitle;

  @NonNull
  public final TextView podcastsItemDescriptionTitle;

  @NonNull
  public final LinearLayout podcastsItemDescriptions;

  @NonNull
  public final CButton podcastsItemSubscribe;

  private PodcastsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout podcastItem, @NonNull ImageView podcastsItemArrow,
      @NonNull ImageView podcastsItemCover, @NonNull TextView podcastsItemDescription,
      @NonNull TextView podcastsItemDescriptionPublish,
      @NonNull TextView podcastsItemDescriptionSubtitle,
      @NonNull TextView podcastsItemDescriptionTitle,
      @NonNull LinearLayout podcastsItemDescriptions, @NonNull CButton podcastsItemSubscribe) {
    this.rootView = rootView;
    this.podcastItem = podcastItem;
    this.podcastsItemArrow = podcastsItemArrow;
    this.podcastsItemCover = podcastsItemCover;
    this.podcastsItemDescription = podcastsItemDescription;
    this.podcastsItemDescriptionPublish = podcastsItemDescriptionPublish;
    this.podcastsItemDescriptionSubtitle = podcastsItemDescriptionSubtitle;
    this.podcastsItemDescriptionTitle = podcastsItemDescriptionTitle;
    this.podcastsItemDescriptions = podcastsItemDescriptions;
    this.podcastsItemSubscribe = podcastsItemSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodcastsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodcastsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root rather than parent. When attachToParent is true,
    // parent must be non-null, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.podcasts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodcastsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is searched.
      ConstraintLayout podcastItem = (ConstraintLayout) rootView;

      id = R.id.podcasts_item_arrow;
      // Every lookup stores its ID in id before searching, so the break path always knows which ID
      // failed. For example, if the arrow and cover are found but podcasts_item_description is
      // absent, the block exits with that ID and the five later lookups are skipped.
      ImageView podcastsItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (podcastsItemArrow == null) {
        break missingId;
      }

      id = R.id.podcasts_item_cover;
      ImageView podcastsItemCover = ViewBindings.findChildViewById(rootView, id);
      if (podcastsItemCover == null) {
        break missingId;
      }

      id = R.id.podcasts_item_description;
      TextView podcastsItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (podcastsItemDescription == null) {
        break missingId;
      }

      id = R.id.podcasts_item_description_publish;
      TextView podcastsItemDescriptionPublish = ViewBindings.findChildViewById(rootView, id);
      if (podcastsItemDescriptionPublish == null) {
        break missingId;
      }

      id = R.id.podcasts_item_description_subtitle;
      TextView podcastsItemDescriptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastsItemDescriptionSubtitle == null) {
        break missingId;
      }

      id = R.id.podcasts_item_description_title;
      TextView podcastsItemDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (podcastsItemDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.podcasts_item_descriptions;
      // podcasts_item_descriptions is a separate ID from podcasts_item_description, differing only
      // by the trailing s, and it must be a LinearLayout.
      LinearLayout podcastsItemDescriptions = ViewBindings.findChildViewById(rootView, id);
      if (podcastsItemDescriptions == null) {
        break missingId;
      }

      id = R.id.podcasts_item_subscribe;
      // This view must be a com.ixrodex.widget.CButton or a subclass of it. Any other view type with
      // this ID fails the cast.
      CButton podcastsItemSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (podcastsItemSubscribe == null) {
        break missingId;
      }

      // podcastItem and the cast rootView are the same object, so the binding holds one view in
      // two fields.
      return new PodcastsItemBinding((ConstraintLayout) rootView, podcastItem, podcastsItemArrow,
          podcastsItemCover, podcastsItemDescription, podcastsItemDescriptionPublish,
          podcastsItemDescriptionSubtitle, podcastsItemDescriptionTitle, podcastsItemDescriptions,
          podcastsItemSubscribe);
    }
    // The message joins the fixed prefix with the resource name of the failed ID, such as the full
    // name of podcasts_item_subscribe when the subscribe control is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
