/*
 * Binds the tds_main_visitor_item2 layout, a ConstraintLayout row with an avatar, a name, a type,
 * a time, a remove button, an arrow and a divider. inflate builds the tree and hands its root to
 * bind. bind looks up the eight children in field order and throws on the first one that is
 * absent. The resulting final fields let a caller fill one row without repeated id searches.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.AvatarView;

public final class TdsMainVisitorItem2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView btnRemove;

  /**
   * Typed only as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * AvatarView is a widget class of this app; the binding just holds it and calls nothing on it.
   */
  @NonNull
  public final AvatarView visitorAvatar;

  @NonNull
  public final TextView visitorName;

  @NonNull
  public final AppCompatTextView visitorTime;

  @NonNull
  public final LinearLayoutCompat visitorTimeLayout;

  @NonNull
  public final TextView visitorType;

  /**
   * Private and reached only from bind. arrow and btnRemove are both ImageView, and visitorName
   * and visitorType are both TextView, so a swap in bind's argument order would compile and bind
   * the wrong views.
   */
  private TdsMainVisitorItem2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView btnRemove, @NonNull View divider, @NonNull AvatarView visitorAvatar,
      @NonNull TextView visitorName, @NonNull AppCompatTextView visitorTime,
      @NonNull LinearLayoutCompat visitorTimeLayout, @NonNull TextView visitorType) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnRemove = btnRemove;
    this.divider = divider;
    this.visitorAvatar = visitorAvatar;
    this.visitorName = visitorName;
    this.visitorTime = visitorTime;
    this.visitorTimeLayout = visitorTimeLayout;
    this.visitorType = visitorType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TdsMainVisitorItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TdsMainVisitorItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. When
    // attachToParent is true the parent must be non-null, and the row is added before bind runs.
    View root = inflater.inflate(R.layout.tds_main_visitor_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's children in this order: arrow, btn_remove, divider, visitor_avatar,
   * visitor_name, visitor_time, visitor_time_layout, visitor_type. If divider and visitor_type
   * were both absent, the third lookup stops the search and only divider is named in the
   * exception.
   */
  @NonNull
  public static TdsMainVisitorItem2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.visitor_avatar;
      AvatarView visitorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (visitorAvatar == null) {
        break missingId;
      }

      id = R.id.visitor_name;
      TextView visitorName = ViewBindings.findChildViewById(rootView, id);
      if (visitorName == null) {
        break missingId;
      }

      id = R.id.visitor_time;
      AppCompatTextView visitorTime = ViewBindings.findChildViewById(rootView, id);
      if (visitorTime == null) {
        break missingId;
      }

      id = R.id.visitor_time_layout;
      LinearLayoutCompat visitorTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorTimeLayout == null) {
        break missingId;
      }

      id = R.id.visitor_type;
      TextView visitorType = ViewBindings.findChildViewById(rootView, id);
      if (visitorType == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view; rootView must be a ConstraintLayout
      // for the cast to succeed.
      return new TdsMainVisitorItem2Binding((ConstraintLayout) rootView, arrow, btnRemove, divider,
          visitorAvatar, visitorName, visitorTime, visitorTimeLayout, visitorType);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view;
    // no binding is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
