/*
 * Binds remote images and optional text or numbers into views. Image loads go through Glide
 * straight into the view, and the two text helpers forward to extensions from other packages.
 */
package com.melvetix.common

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixrodex.utils.ext.setNumOrGone as numOrGone
import com.melvetix.ext.setTextAndVisibility

@JvmOverloads
fun ImageView.bindImage(url: String?, @DrawableRes placeholder: Int? = null) {
    Glide.with(this).load(url).apply {
        // A null or zero id leaves placeholder and error unset, since zero is never a valid
        // resource id; otherwise one drawable serves both states.
        if (placeholder != null && placeholder != 0) placeholder(placeholder).error(placeholder)
    }.into(this)
}

fun ImageView.bindImageUrl(url: String?, @ColorRes placeholderColor: Int) {
    Glide.with(this).load(url).placeholder(placeholderColor).error(placeholderColor).into(this)
}

fun ImageView.bindCycleImage(url: String?) {
    // The circle-crop transform is applied before the image reaches the view.
    Glide.with(this).load(url).apply(RequestOptions.circleCropTransform()).into(this)
}

fun setTextOrGone(view: TextView, text: String?) = view.setTextAndVisibility(text)

fun setNumOrGone(view: TextView, num: Int) = view.numOrGone(num)
