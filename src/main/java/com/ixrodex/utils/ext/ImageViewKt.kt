/*
 * Image-loading helpers for views. They hide the view on an empty path, resolve relative paths
 * against the configured image host, and show a progress bar while a Glide request runs.
 */
package com.ixrodex.utils.ext

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.melvetix.common.bindCycleImage
import com.melvetix.common.bindImage
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible

/**
 * The receiver is a container shown or hidden together with the bar. A null or empty path hides
 * both and starts no request.
 */
fun View.loadPhotoWithProgress(imageView: ImageView, bar: ProgressBar, path: String?) {
    if (path.isNullOrEmpty()) {
        gone()
        bar.gone()
        return
    }
    bar.visible()
    this.visible()
    // "http" also matches "https", so full URLs pass through unchanged. A path like "photos/a.png"
    // goes through AppConfig.getImageUrl.
    val url = if (path.startsWith("http")) {
        path
    } else {
        AppConfig.getImageUrl(path)
    }

    // Clears the previous bitmap so the old photo is not visible while the new request loads.
    imageView.setImageBitmap(null)
    Glide.with(context)
        .load(url)
        .fitCenter()
        .listener(object : RequestListener<Drawable?> {
            override fun onLoadFailed(
                e: GlideException?, model: Any, target: Target<Drawable?>,
                isFirstResource: Boolean
            ): Boolean {
                bar.gone()
                // Returning false lets Glide continue its default handling and set the result or
                // error drawable into the target. The listener only hides the bar.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?, model: Any,
                target: Target<Drawable?>, dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                bar.gone()
                return false
            }
        })
        .apply(RequestOptions().placeholder(R.drawable.placeholder_photo))
        .into(imageView)
}

/**
 * Visibility follows the path: hidden when null or empty, shown and loaded otherwise.
 */
fun ImageView.loadOrGone(path: String?) {
    if (path.isNullOrEmpty()) {
        gone()
    } else {
        visible()
        load(path)
    }
}

fun ImageView.load(path: String?) {
    // A null or empty path is a no-op, so any image already in the view stays.
    if (path.isNullOrEmpty()) return
    return bindImage(path)
}

fun ImageView.load(path: String?, placeholder: Int) {
    if (path.isNullOrEmpty()) return
    return bindImage(path, placeholder)
}

fun ImageView.circleImgOrGone(path: String) {
    // Only emptiness is checked here, since the path parameter is non-null.
    if (path.isEmpty()) {
        gone()
    } else {
        visible()
        bindCycleImage(path)
    }
}
