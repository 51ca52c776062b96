/*
 * Holds the tag item layout, mec2_events_detail_tag_item, and its single AppCompatTextView.
 * inflate loads the layout and delegates to bind. bind finds the text view under the root and
 * returns a holder only when it exists; otherwise it throws with the missing id's resource name.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

/**
 * Uses the same id, mec2_events_detail_tag, and the same root type as
 * Mec2EventsDetailTagOtherItemBinding; the two differ only in the layout they inflate. bind checks
 * nothing but that id and the cast, so a root from either layout binds under either class.
 */
public final class Mec2EventsDetailTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView mec2EventsDetailTag;

  private Mec2EventsDetailTagItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView mec2EventsDetailTag) {
    this.rootView = rootView;
    this.mec2EventsDetailTag = mec2EventsDetailTag;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Mec2EventsDetailTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2EventsDetailTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the new root and not the parent. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mec2_events_detail_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2EventsDetailTagItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mec2_events_detail_tag;
      AppCompatTextView mec2EventsDetailTag = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventsDetailTag == null) {
        break missingId;
      }

      return new Mec2EventsDetailTagItemBinding((LinearLayoutCompat) rootView,
          mec2EventsDetailTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
