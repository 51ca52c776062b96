/*
 * Binds the views of the news_detail_fragment layout: inflate builds the view tree, and bind finds
 * the footer button container and the title bar under the root and stores them in final fields
 * alongside the root. Every inflate path ends in bind, so a layout that lacks either view fails
 * with an exception at that point rather than leaving a null field.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.melvetix.widget.title.TitleBar;

/**
 * newsDetailsFragment
 */
@SuppressWarnings("all")
public final class NewsDetailFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout newsFooterBtn;

    @NonNull
    public final TitleBar titleBar;

    private NewsDetailFragmentBinding(@NonNull LinearLayout rootView1,
            @NonNull LinearLayout newsFooterBtn, @NonNull TitleBar titleBar) {
        this.rootView = rootView1;
        this.newsFooterBtn = newsFooterBtn;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater take layout parameters from it, while attaching is done
        // separately below. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.news_detail_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsDetailFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run in field order, so if both views are absent, the footer button's id is
            // the one reported. A root that is not a LinearLayout fails at the cast below instead.
            id = R.id.news_footer_btn;
            LinearLayout newsFooterBtn = ViewBindings.findChildViewById(rootView, id);
            if (newsFooterBtn == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new NewsDetailFragmentBinding((LinearLayout) rootView, newsFooterBtn, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
