/*
 * Binds the mec_item_search_result_item layout, a RelativeLayout root with a single required
 * TextView, tvContent, to a holder with typed fields. inflate builds the tree and passes it to
 * bind, which throws a NullPointerException naming tv_content if that view is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

public final class MecItemSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mecItemSearchResult;

  @NonNull
  public final TextView tvContent;

  private MecItemSearchResultItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mecItemSearchResult, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.mecItemSearchResult = mecItemSearchResult;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MecItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MecItemSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the returned view while still
    // using parent for layout params; attaching by hand needs a non-null parent.
    View root = inflater.inflate(R.layout.mec_item_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MecItemSearchResultItemBinding bind(@NonNull View rootView) {
    // Cast ahead of the lookup, so a non-RelativeLayout root fails with ClassCastException first;
    // this reference and rootView are the same view.
    RelativeLayout mecItemSearchResult = (RelativeLayout) rootView;

    int id;
    missingId: {
      // id is assigned before the search so that, after a break, the message code still knows
      // which view was missing.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MecItemSearchResultItemBinding((RelativeLayout) rootView, mecItemSearchResult,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
