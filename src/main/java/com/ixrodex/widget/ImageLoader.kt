package com.ixrodex.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.ixrodex.AppConfig

/**
 * An ImageView that loads its picture with Glide. load returns null when there is nothing to load.
 */
open class ImageLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Loads url (a path is resolved against the API host); options adjusts the request and gets it
     * both as receiver and as argument.
     */
    fun load(
        url: String?,
        options: (RequestBuilder<Drawable>.(RequestBuilder<Drawable>) -> Unit)? = null
    ): ImageLoader? {
        val full = AppConfig.getImageUrl(url)
        if (full.isEmpty()) return null
        val request = Glide.with(this).load(full)
        options?.invoke(request, request)
        request.into(this)
        return this
    }

    fun load(
        @DrawableRes res: Int,
        options: (RequestBuilder<Drawable>.(RequestBuilder<Drawable>) -> Unit)? = null
    ): ImageLoader? {
        if (res == 0) return null
        val request = Glide.with(this).load(res)
        options?.invoke(request, request)
        request.into(this)
        return this
    }
}
