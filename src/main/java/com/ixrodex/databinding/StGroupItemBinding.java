/*
 * Holds the LinearLayoutCompat root of a group-row layout together with its two required
 * TextViews. Both inflate overloads end in bind, which checks stGroupName before tvStar and throws
 * on the first that is missing, so a returned binding always has both.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class StGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView stGroupName;

  @NonNull
  public final TextView tvStar;

  private StGroupItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextView stGroupName,
      @NonNull TextView tvStar) {
    this.rootView = rootView;
    this.stGroupName = stGroupName;
    this.tvStar = tvStar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static StGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.st_group_item, parent, false);
    // Adding happens only here, never inside inflate, so a null parent with attachToParent true
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StGroupItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.st_group_name;
      TextView stGroupName = ViewBindings.findChildViewById(rootView, id);
      if (stGroupName == null) {
        break missingId;
      }

      // Only checked once st_group_name was found; if both views are missing, the error names
      // st_group_name.
      id = R.id.tv_star;
      TextView tvStar = ViewBindings.findChildViewById(rootView, id);
      if (tvStar == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayoutCompat; the child lookups never test
      // that.
      return new StGroupItemBinding((LinearLayoutCompat) rootView, stGroupName, tvStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
