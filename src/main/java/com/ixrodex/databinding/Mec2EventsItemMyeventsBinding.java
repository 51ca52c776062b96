/*
 * Gives typed access to the views of the mec2_events_item_myevents layout, whose top view is a
 * CardView holding an image, a clock icon, a title, a description, a day and a timeframe row. Both
 * inflate methods build the view tree from the layout and pass it to bind. bind looks up each of
 * the seven child views by id and hands them, with the root, to the private constructor. Every
 * public field is final and set from a non-null lookup. A view absent from the tree stops binding
 * with an exception that names its id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.ImageLoader;

public final class Mec2EventsItemMyeventsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewClock;

  @NonNull
  public final TextView mec2MyeventsDay;

  @NonNull
  public final TextView mec2MyeventsDesc;

  @NonNull
  public final ImageLoader mec2MyeventsImage;

  @NonNull
  public final TextView mec2MyeventsTimeframe;

  @NonNull
  public final LinearLayout mec2MyeventsTimeframeContainer;

  @NonNull
  public final TextView mec2MyeventsTitle;

  private Mec2EventsItemMyeventsBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewClock, @NonNull TextView mec2MyeventsDay,
      @NonNull TextView mec2MyeventsDesc, @NonNull ImageLoader mec2MyeventsImage,
      @NonNull TextView mec2MyeventsTimeframe,
      @NonNull LinearLayout mec2MyeventsTimeframeContainer,
      @NonNull TextView mec2MyeventsTitle) {
    this.rootView = rootView;
    this.imageViewClock = imageViewClock;
    this.mec2MyeventsDay = mec2MyeventsDay;
    this.mec2MyeventsDesc = mec2MyeventsDesc;
    this.mec2MyeventsImage = mec2MyeventsImage;
    this.mec2MyeventsTimeframe = mec2MyeventsTimeframe;
    this.mec2MyeventsTimeframeContainer = mec2MyeventsTimeframeContainer;
    this.mec2MyeventsTitle = mec2MyeventsTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2EventsItemMyeventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2EventsItemMyeventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view below, so the parent can still supply
    // layout parameters while bind always receives the layout root itself. Passing true with a
    // null parent makes parent.addView throw.
    View root = inflater.inflate(R.layout.mec2_events_item_myevents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2EventsItemMyeventsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the exception code after it. Reaching the
    // return means all seven views were found, and the first missing view in this lookup order is
    // the one reported.
    missingId: {
      id = R.id.imageViewClock;
      ImageView imageViewClock = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClock == null) {
        break missingId;
      }

      id = R.id.mec2_myevents_day;
      TextView mec2MyeventsDay = ViewBindings.findChildViewById(rootView, id);
      if (mec2MyeventsDay == null) {
        break missingId;
      }

      id = R.id.mec2_myevents_desc;
      TextView mec2MyeventsDesc = ViewBindings.findChildViewById(rootView, id);
      if (mec2MyeventsDesc == null) {
        break missingId;
      }

      id = R.id.mec2_myevents_image;
      ImageLoader mec2MyeventsImage = ViewBindings.findChildViewById(rootView, id);
      if (mec2MyeventsImage == null) {
        break missingId;
      }

      id = R.id.mec2_myevents_timeframe;
      TextView mec2MyeventsTimeframe = ViewBindings.findChildViewById(rootView, id);
      if (mec2MyeventsTimeframe == null) {
        break missingId;
      }

      id = R.id.mec2_myevents_timeframe_container;
      LinearLayout mec2MyeventsTimeframeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mec2MyeventsTimeframeContainer == null) {
        break missingId;
      }

      id = R.id.mec2_myevents_title;
      TextView mec2MyeventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (mec2MyeventsTitle == null) {
        break missingId;
      }

      return new Mec2EventsItemMyeventsBinding((CardView) rootView, imageViewClock,
          mec2MyeventsDay, mec2MyeventsDesc, mec2MyeventsImage, mec2MyeventsTimeframe,
          mec2MyeventsTimeframeContainer, mec2MyeventsTitle);
    }
    // getResourceName returns the full resource name. For example, if only the day text view were
    // missing, the message would end with a name of the form package:id/mec2_myevents_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
