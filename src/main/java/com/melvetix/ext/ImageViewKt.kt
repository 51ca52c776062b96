package com.melvetix.ext

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Loads a url, file or resource id with Glide; [options] may adjust the request before it runs.
 */
fun ImageView.load(source: Any?, options: ((RequestBuilder<Drawable>) -> RequestBuilder<Drawable>)? = null) {
    val request = Glide.with(this).load(source)
    (options?.invoke(request) ?: request).into(this)
}
