package com.ixrodex.universal.binder

import com.ixrodex.AppConfig
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.utils.ext.load
import com.melvetix.common.ext.visible

/**
 * Base row of the search lists. An image string is either a URL/path or a drawable id as text.
 */
abstract class USBasicVH(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun onBind(item: UniversalSearchData)

    fun visible(view: View, visible: Boolean) = view.visible(visible)

    @JvmName("universalImageOf")
    fun universalImage(imageView: ImageView, image: String) = imageView.universalImage(image)

    fun ImageView.universalImage(image: String) {
        val res = image.toIntOrNull()
        if (res != null) setImageResource(res) else load(AppConfig.getImageUrl(image))
    }
}
