/*
 * Binds the player controls of the news_detail_player_widget layout: an add-to-list icon, speed
 * down and up buttons with a speed text, a subscribe button, and a download button with a wrapper
 * frame. inflate creates the view tree under an optional parent and hands its root to bind. bind
 * resolves all seven views by id beneath that root before calling the private constructor. The
 * instance only stores references and attaches no behaviour to the views.
 */
package com.ixrodex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrodex.R;
import com.ixrodex.podcast.download.DownloaderButton;
import com.ixrodex.widget.CButton;
import com.melvetix.widget.SVGImageColorView;

/**
 * 播放器widget
 */
@SuppressWarnings("all")
public final class NewsDetailPlayerWidgetBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SVGImageColorView btnAddList;

    @NonNull
    public final ImageView btnSpeedDown;

    /**
     * 加速
     */
    @NonNull
    public final ImageView btnSpeedUp;

    @NonNull
    public final CButton btnSubscribe;

    @NonNull
    public final DownloaderButton newsDetailsPodcastDownload;

    /**
     * The wrapper frame and the download button are separate fields, each found by its own id
     * beneath the root. bind checks the button before the wrapper.
     */
    @NonNull
    public final FrameLayout newsDetailsPodcastDownloadWrapper;

    @NonNull
    public final TextView tvSpeed;

    private NewsDetailPlayerWidgetBinding(@NonNull LinearLayout rootView1,
            @NonNull SVGImageColorView btnAddList, @NonNull ImageView btnSpeedDown,
            @NonNull ImageView btnSpeedUp, @NonNull CButton btnSubscribe,
            @NonNull DownloaderButton newsDetailsPodcastDownload,
            @NonNull FrameLayout newsDetailsPodcastDownloadWrapper, @NonNull TextView tvSpeed) {
        this.rootView = rootView1;
        this.btnAddList = btnAddList;
        this.btnSpeedDown = btnSpeedDown;
        this.btnSpeedUp = btnSpeedUp;
        this.btnSubscribe = btnSubscribe;
        this.newsDetailsPodcastDownload = newsDetailsPodcastDownload;
        this.newsDetailsPodcastDownloadWrapper = newsDetailsPodcastDownloadWrapper;
        this.tvSpeed = tvSpeed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsDetailPlayerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsDetailPlayerWidgetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root. When
        // attachToParent is true, the root is then added to parent, which must be non-null.
        View root = inflater.inflate(R.layout.news_detail_player_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsDetailPlayerWidgetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // The seven lookups run in the order of the constructor's parameters, so when several
            // views are absent, only the first is reported. For example, if btn_subscribe and
            // tv_speed are both missing, the exception names btn_subscribe.
            id = R.id.btn_add_list;
            SVGImageColorView btnAddList = ViewBindings.findChildViewById(rootView, id);
            if (btnAddList == null) {
                break missingId;
            }
            id = R.id.btn_speed_down;
            ImageView btnSpeedDown = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeedDown == null) {
                break missingId;
            }
            id = R.id.btn_speed_up;
            ImageView btnSpeedUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSpeedUp == null) {
                break missingId;
            }
            id = R.id.btn_subscribe;
            CButton btnSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (btnSubscribe == null) {
                break missingId;
            }
            id = R.id.news_details_podcast_download;
            DownloaderButton newsDetailsPodcastDownload = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastDownload == null) {
                break missingId;
            }
            id = R.id.news_details_podcast_download_wrapper;
            FrameLayout newsDetailsPodcastDownloadWrapper = ViewBindings.findChildViewById(rootView, id);
            if (newsDetailsPodcastDownloadWrapper == null) {
                break missingId;
            }
            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout. Any other root type fails here
            // with ClassCastException, even when every child is found.
            return new NewsDetailPlayerWidgetBinding((LinearLayout) rootView, btnAddList,
                    btnSpeedDown, btnSpeedUp, btnSubscribe, newsDetailsPodcastDownload,
                    newsDetailsPodcastDownloadWrapper, tvSpeed);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
