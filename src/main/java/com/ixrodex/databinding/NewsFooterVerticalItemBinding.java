/*
 * Binds the news_footer_vertical_item layout: a LinearLayout root with a progress bar, an icon
 * image and a text found beneath it. bind resolves the progress bar, then the icon, then the text,
 * each by id under the root, and reuses the root itself as newFooterItem. Either form of inflate
 * ends in bind, so a missing child surfaces as an exception at inflation time.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

@SuppressWarnings("all")
public final class NewsFooterVerticalItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loading;

    /**
     * Aliases the root view, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout newFooterItem;

    @NonNull
    public final ImageView newFooterItemIcon;

    @NonNull
    public final TextView newFooterItemText;

    private NewsFooterVerticalItemBinding(@NonNull LinearLayout rootView1,
            @NonNull ProgressBar loading, @NonNull LinearLayout newFooterItem,
            @NonNull ImageView newFooterItemIcon, @NonNull TextView newFooterItemText) {
        this.rootView = rootView1;
        this.loading = loading;
        this.newFooterItem = newFooterItem;
        this.newFooterItemIcon = newFooterItemIcon;
        this.newFooterItemText = newFooterItemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsFooterVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters apply and the caller must
        // add the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsFooterVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the inflated root rather than
        // parent, which is what bind needs. Attaching happens on the next lines.
        View root = inflater.inflate(R.layout.news_footer_vertical_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsFooterVerticalItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The root is cast here, between lookups, so a root that is not a LinearLayout fails
            // with ClassCastException before the icon and text are checked.
            LinearLayout newFooterItem = (LinearLayout) rootView;
            id = R.id.new_footer_item_icon;
            ImageView newFooterItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (newFooterItemIcon == null) {
                break missingId;
            }
            id = R.id.new_footer_item_text;
            TextView newFooterItemText = ViewBindings.findChildViewById(rootView, id);
            if (newFooterItemText == null) {
                break missingId;
            }
            return new NewsFooterVerticalItemBinding((LinearLayout) rootView, loading, newFooterItem,
                    newFooterItemIcon, newFooterItemText);
        }
        // Example: with loading present but new_footer_item_text absent, the message reads
        // "Missing required view with ID:" followed by the package:id/new_footer_item_text name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
