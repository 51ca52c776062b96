package com.ixrodex.news.ui.post

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.gallery.SelectorBuilder
import com.ixrodex.gallery.home.GalleryTypes
import com.ixrodex.news.source.remote.NewsApi
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.toBase64
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dip
import com.melvetix.widget.dsl.titleBar
import com.melvetix.widget.dsl.verticalLayout
import kotlinx.coroutines.launch
import java.io.File

/**
 * Writes a member post (text and an optional photo) to the current campus' news.
 */
class PostFragment : BasicFragment() {

    companion object {
        fun instance(): PostFragment = PostFragment().apply { arguments = Bundle() }
    }

    private val api by lazy { NewsApi(false) }
    private var onBack: (() -> Unit)? = null
    private var photo: File? = null
    lateinit var contentEdit: EditText
        private set
    private lateinit var photoView: ImageView

    /** Runs when the page closes, after a post or on back. */
    fun setOnBackPressed(block: () -> Unit) {
        onBack = block
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.context.verticalLayout {
            titleBar { setMMainTitle("Create Post") }
            contentEdit = EditText(context).apply { hint = "What's on your mind?"; minLines = 4 }
            addView(contentEdit)
            photoView = ImageView(context).apply { visible(false) }
            addView(photoView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(200)))
            addView(TextView(context).apply {
                text = "Add Photo"
                setPadding(dip(16), dip(12), dip(16), dip(12))
                onClick { pickPhoto() }
            })
            addView(TextView(context).apply {
                text = "Post"
                setPadding(dip(16), dip(12), dip(16), dip(12))
                onClick { submit() }
            })
        }

    private fun pickPhoto() {
        SelectorBuilder(basicActivity).run {
            type = GalleryTypes.PICTURES
            count = 1
            onResults { list ->
                photo = list.firstOrNull()?.second
                photo?.let {
                    photoView.setImageBitmap(BitmapFactory.decodeFile(it.absolutePath))
                    photoView.visible()
                }
            }
            build()
        }.show()
    }

    fun submit() {
        val content = contentEdit.text.toString().trim()
        if (content.isEmpty() && photo == null) return
        lifecycleScope.launch {
            showLoading("post")
            val imageData = photo?.let { "data:image/jpeg;base64," + BitmapFactory.decodeFile(it.absolutePath).toBase64() }
            val result = api.post(content, imageData)
            closeLoading("post")
            if (result?.isSucceeded == true) {
                onBack?.invoke()
                onBack = null
                pop()
            } else {
                toast(result?.message() ?: "Post failed")
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        onBack?.invoke()
        onBack = null
        return super.onBackPressedSupport()
    }
}
