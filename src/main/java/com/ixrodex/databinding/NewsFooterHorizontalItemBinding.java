/*
 * Binds one footer item of the news_footer_horizontal_item layout: an icon, a name text and a
 * progress bar, which bind finds under the LinearLayout root. The root is also stored a second
 * time as newFooterItem, so that field and getRoot return the same view. inflate always goes
 * through bind, which throws if any of the three child views is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.SVGImageColorView;

@SuppressWarnings("all")
public final class NewsFooterHorizontalItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SVGImageColorView itemIcon;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final ProgressBar loading;

    /**
     * Taken from the root by a cast rather than looked up, because findChildViewById searches only
     * the root's descendants.
     */
    @NonNull
    public final LinearLayout newFooterItem;

    private NewsFooterHorizontalItemBinding(@NonNull LinearLayout rootView1,
            @NonNull SVGImageColorView itemIcon, @NonNull TextView itemName,
            @NonNull ProgressBar loading, @NonNull LinearLayout newFooterItem) {
        this.rootView = rootView1;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
        this.loading = loading;
        this.newFooterItem = newFooterItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsFooterHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsFooterHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind always gets the item's own
        // root. Passing attachToParent true with a null parent would throw at addView.
        View root = inflater.inflate(R.layout.news_footer_horizontal_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsFooterHorizontalItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.item_icon;
            SVGImageColorView itemIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemIcon == null) {
                break missingId;
            }
            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }
            // loading is the last view checked. If only it is absent, id is R.id.loading and the
            // message reports that name.
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // Unlike the three lookups above, this cast cannot report a missing view. A root that
            // is not a LinearLayout throws ClassCastException here.
            LinearLayout newFooterItem = (LinearLayout) rootView;
            return new NewsFooterHorizontalItemBinding((LinearLayout) rootView, itemIcon, itemName,
                    loading, newFooterItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
