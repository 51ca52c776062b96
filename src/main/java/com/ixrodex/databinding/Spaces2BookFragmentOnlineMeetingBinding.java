/*
 * Wraps the view tree of the spaces2_book_fragment_online_meeting layout, whose root is a
 * LinearLayout, and keeps direct references to its TextView label, ImageView icon and
 * SwitchButton. Both inflate overloads end in bind, and callers can also pass an already inflated
 * tree straight to bind. bind resolves all three children before it calls the constructor, so an
 * instance exists only when every view was found with the expected type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class Spaces2BookFragmentOnlineMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spaces2BookOnlineMeetingLabel;

  @NonNull
  public final ImageView spaces2BookTeamIcon;

  @NonNull
  public final SwitchButton spaces2BookTeams;

  /**
   * Private so that bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private Spaces2BookFragmentOnlineMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spaces2BookOnlineMeetingLabel, @NonNull ImageView spaces2BookTeamIcon,
      @NonNull SwitchButton spaces2BookTeams) {
    this.rootView = rootView;
    this.spaces2BookOnlineMeetingLabel = spaces2BookOnlineMeetingLabel;
    this.spaces2BookTeamIcon = spaces2BookTeamIcon;
    this.spaces2BookTeams = spaces2BookTeams;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Spaces2BookFragmentOnlineMeetingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Spaces2BookFragmentOnlineMeetingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root rather than parent, and
    // parent only supplies layout params. Attaching happens below only when asked for, and parent
    // must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.spaces2_book_fragment_online_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Spaces2BookFragmentOnlineMeetingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.spaces2_book_online_meeting_label;
      // The generic lookup result is cast to TextView by this assignment, so a view with this id
      // but another type throws ClassCastException instead of taking the missing-view path.
      TextView spaces2BookOnlineMeetingLabel = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookOnlineMeetingLabel == null) {
        break missingId;
      }

      id = R.id.spaces2_book_team_icon;
      ImageView spaces2BookTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTeamIcon == null) {
        break missingId;
      }

      id = R.id.spaces2_book_teams;
      SwitchButton spaces2BookTeams = ViewBindings.findChildViewById(rootView, id);
      if (spaces2BookTeams == null) {
        break missingId;
      }

      return new Spaces2BookFragmentOnlineMeetingBinding((LinearLayout) rootView,
          spaces2BookOnlineMeetingLabel, spaces2BookTeamIcon, spaces2BookTeams);
    }
    // This line is reached only through a break, so id still holds the lookup that failed. For
    // example, a missing team icon gives a message ending in :id/spaces2_book_team_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
