/*
 * Binds the tag other item layout, mec2_events_detail_tag_other_item, to a holder exposing its one
 * AppCompatTextView as mec2EventsDetailTag. Both inflate overloads end in bind. bind resolves that
 * view below the root and either wraps it with the root or throws, naming the missing id.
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

public final class Mec2EventsDetailTagOtherItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView mec2EventsDetailTag;

  private Mec2EventsDetailTagOtherItemBinding(@NonNull LinearLayoutCompat rootView,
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
  public static Mec2EventsDetailTagOtherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mec2EventsDetailTagOtherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at inflation. The view joins it through
    // addView, so bind always receives the inflated root rather than the parent that a true
    // attachToRoot would return.
    View root = inflater.inflate(R.layout.mec2_events_detail_tag_other_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mec2EventsDetailTagOtherItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mec2_events_detail_tag;
      AppCompatTextView mec2EventsDetailTag = ViewBindings.findChildViewById(rootView, id);
      if (mec2EventsDetailTag == null) {
        break missingId;
      }

      // The lookup matches the tag item binding exactly, so only the inflated layout tells the two
      // holders apart. The root must be a LinearLayoutCompat or the cast throws.
      return new Mec2EventsDetailTagOtherItemBinding((LinearLayoutCompat) rootView,
          mec2EventsDetailTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
