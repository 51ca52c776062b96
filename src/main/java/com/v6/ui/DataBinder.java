/*
 * Static helpers that push text and image paths into views. Image paths pass through
 * AppConfig.getImageUrl, then go to Glide for ImageViews or to AvatarView.show for avatars.
 * loadPhotoWithProgress finds its ImageView and ProgressBar among a frame's children and hides the
 * bar from a Glide listener however the load ends.
 */
package com.v6.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixrodex.AppConfig;
import com.ixrodex.user.source.entities.UserEntity;
import com.ixrodex.widget.AvatarView;
import com.cyrozo.ixrodex.entity.AttendeeItemVo;

/**
 * The older program's binding helpers for texts and images.
 */
public class DataBinder {

    public static void setTextOrGone(TextView view, String text) {
        view.setText(text);
        // Text is set before the visibility change, so an empty or null string both clears the
        // view and hides it.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void attendeeImage(AvatarView view, AttendeeItemVo attendee) {
        // A null attendee leaves the avatar showing whatever it had before.
        if (attendee != null) view.show(attendee.name, AppConfig.INSTANCE.getImageUrl(attendee.photo));
    }

    public static void userImage(AvatarView view, UserEntity user) {
        // The display name is the first and last name joined by one space.
        if (user != null) view.show(user.getFirstName() + " " + user.getLastName(), AppConfig.INSTANCE.getImageUrl(user.getImage()));
    }

    public static void setImageUrl(ImageView view, String url) {
        // An empty path clears the image instead of loading one, so a reused view does not keep an
        // old picture.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(AppConfig.INSTANCE.getImageUrl(url)).into(view);
    }

    /**
     * Loads the photo into the first ImageView of the frame while its ProgressBar, if any, spins.
     */
    public static void loadPhotoWithProgress(FrameLayout frame, String url) {
        ImageView image = null;
        ProgressBar progress = null;
        // Only direct children are scanned, and the first of each type wins. For example, with two
        // ImageViews only the first is loaded.
        for (int i = 0; i < frame.getChildCount(); i++) {
            View child = frame.getChildAt(i);
            if (image == null && child instanceof ImageView) image = (ImageView) child;
            if (progress == null && child instanceof ProgressBar) progress = (ProgressBar) child;
        }
        // The frame is hidden for an empty url even when no ImageView was found.
        frame.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        if (image == null || TextUtils.isEmpty(url)) return;
        // Copied into a final local so the anonymous listener can reach it.
        final ProgressBar bar = progress;
        if (bar != null) bar.setVisibility(View.VISIBLE);
        Glide.with(image).load(AppConfig.INSTANCE.getImageUrl(url)).listener(new RequestListener<android.graphics.drawable.Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                if (bar != null) bar.setVisibility(View.GONE);
                // Returning false in both callbacks lets Glide go on to set the image or the error
                // placeholder on the target.
                return false;
            }

            @Override
            public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, Target<android.graphics.drawable.Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (bar != null) bar.setVisibility(View.GONE);
                return false;
            }
        }).into(image);
    }
}
