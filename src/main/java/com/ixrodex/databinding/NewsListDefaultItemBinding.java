/*
 * Binds a news list item built from the news_list_default_item layout. Its FrameLayout root has,
 * beneath it, header, body, content and footer containers, a card, a middle constraint layout, an
 * ImageLoader view, an indicator, an internal icon, a view named line, and four texts for type,
 * title, description and time. bind checks fourteen ids beneath the root, one at a time in field
 * order, and stores the root twice, as rootView and as root. Callers get either a binding with
 * every field set or an exception naming the first id that is absent.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.widget.ImageLoader;

@SuppressWarnings("all")
public final class NewsListDefaultItemBinding implements ViewBinding {
    /**
     * Returned by getRoot with the FrameLayout type. The public root field holds the same object.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout body;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final ImageView indicator;

    @NonNull
    public final ImageView ivInternalIcon;

    @NonNull
    public final View line;

    @NonNull
    public final ConstraintLayout middleLayout;

    @NonNull
    public final ImageLoader newsListDefaultImage;

    @NonNull
    public final CardView newsListDefaultItemCard;

    /**
     * Not looked up by id: bind casts rootView into this field, so it always equals getRoot().
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvType;

    /**
     * Takes views that are already resolved. Being private, it is reached only through bind, which
     * ensures none of the arguments is null.
     */
    private NewsListDefaultItemBinding(@NonNull FrameLayout rootView1,
            @NonNull RelativeLayout body, @NonNull LinearLayout content,
            @NonNull LinearLayout footer, @NonNull RelativeLayout header,
            @NonNull ImageView indicator, @NonNull ImageView ivInternalIcon, @NonNull View line,
            @NonNull ConstraintLayout middleLayout, @NonNull ImageLoader newsListDefaultImage,
            @NonNull CardView newsListDefaultItemCard, @NonNull FrameLayout root,
            @NonNull TextView tvDescription, @NonNull TextView tvTime, @NonNull TextView tvTitle,
            @NonNull TextView tvType) {
        this.rootView = rootView1;
        this.body = body;
        this.content = content;
        this.footer = footer;
        this.header = header;
        this.indicator = indicator;
        this.ivInternalIcon = ivInternalIcon;
        this.line = line;
        this.middleLayout = middleLayout;
        this.newsListDefaultImage = newsListDefaultImage;
        this.newsListDefaultItemCard = newsListDefaultItemCard;
        this.root = root;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsListDefaultItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attaches nothing, leaving the root without container
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsListDefaultItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of this call so the returned view is the item root. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.news_list_default_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsListDefaultItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups proceed body, content, footer, header and so on in field order. For example,
            // if header and tv_time are both missing, body, content and footer succeed, the block
            // exits at header, and tv_time is never checked.
            id = R.id.body;
            RelativeLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = R.id.header;
            RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.indicator;
            ImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.iv_internalIcon;
            ImageView ivInternalIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivInternalIcon == null) {
                break missingId;
            }
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }
            id = R.id.middle_layout;
            ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }
            id = R.id.news_list_default_image;
            ImageLoader newsListDefaultImage = ViewBindings.findChildViewById(rootView, id);
            if (newsListDefaultImage == null) {
                break missingId;
            }
            id = R.id.news_list_default_item_card;
            CardView newsListDefaultItemCard = ViewBindings.findChildViewById(rootView, id);
            if (newsListDefaultItemCard == null) {
                break missingId;
            }
            // The root cast sits between lookups, so a root that is not a FrameLayout fails with
            // ClassCastException before tv_description is checked, even if later views are also
            // absent.
            FrameLayout root = (FrameLayout) rootView;
            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }
            // Reached only after all fourteen lookups have returned non-null, which is what lets
            // every field stay @NonNull.
            return new NewsListDefaultItemBinding((FrameLayout) rootView, body, content, footer,
                    header, indicator, ivInternalIcon, line, middleLayout, newsListDefaultImage,
                    newsListDefaultItemCard, root, tvDescription, tvTime, tvTitle, tvType);
        }
        // getResourceName yields a package:id/entry name, for example with entry iv_internalIcon
        // when that lookup failed. An id unknown to the resources would raise
        // Resources.NotFoundException instead of this NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
