/*
 * Gives typed access to the views of the news_detail_fragment_date layout: a created-date text,
 * two divider views, a duration text and a rating text, held in final fields beside the
 * LinearLayout root. Both inflate overloads lead into bind. bind searches the root's descendants
 * for each id in a fixed order and either returns an instance with every field set or throws, so
 * callers never see a null field.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;

/**
 * Instances come only from bind, since the constructor is private. The fields stay fixed for the
 * life of the binding.
 */
@SuppressWarnings("all")
public final class NewsDetailFragmentDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView newsDetailCreatedDate;

    @NonNull
    public final View newsDetailPlayerDivider;

    @NonNull
    public final View newsDetailPlayerDivider2;

    @NonNull
    public final TextView newsDetailPlayerDuration;

    @NonNull
    public final TextView newsDetailRatingContent;

    private NewsDetailFragmentDateBinding(@NonNull LinearLayout rootView1,
            @NonNull TextView newsDetailCreatedDate, @NonNull View newsDetailPlayerDivider,
            @NonNull View newsDetailPlayerDivider2, @NonNull TextView newsDetailPlayerDuration,
            @NonNull TextView newsDetailRatingContent) {
        this.rootView = rootView1;
        this.newsDetailCreatedDate = newsDetailCreatedDate;
        this.newsDetailPlayerDivider = newsDetailPlayerDivider;
        this.newsDetailPlayerDivider2 = newsDetailPlayerDivider2;
        this.newsDetailPlayerDuration = newsDetailPlayerDuration;
        this.newsDetailRatingContent = newsDetailRatingContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsDetailFragmentDateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailFragmentDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attaching, and the view is added afterwards, so
        // bind always receives the inflated root itself rather than the parent.
        View root = inflater.inflate(R.layout.news_detail_fragment_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsDetailFragmentDateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Example: if the created date is present but news_detail_player_divider is absent, id
            // holds R.id.news_detail_player_divider when the block is left, and the message names
            // that resource. The later ids are never looked up.
            id = R.id.news_detail_created_date;
            TextView newsDetailCreatedDate = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailCreatedDate == null) {
                break missingId;
            }
            id = R.id.news_detail_player_divider;
            View newsDetailPlayerDivider = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailPlayerDivider == null) {
                break missingId;
            }
            id = R.id.news_detail_player_divider_2;
            View newsDetailPlayerDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailPlayerDivider2 == null) {
                break missingId;
            }
            id = R.id.news_detail_player_duration;
            TextView newsDetailPlayerDuration = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailPlayerDuration == null) {
                break missingId;
            }
            id = R.id.news_detail_rating_content;
            TextView newsDetailRatingContent = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailRatingContent == null) {
                break missingId;
            }
            return new NewsDetailFragmentDateBinding((LinearLayout) rootView, newsDetailCreatedDate,
                    newsDetailPlayerDivider, newsDetailPlayerDivider2, newsDetailPlayerDuration,
                    newsDetailRatingContent);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message. It throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
