/*
 * Replaces one sub text area's images with newly picked files. It clears the old lists, decodes
 * the files in the activity's lifecycle scope while a loading indicator shows, then redraws the
 * adapter item at index.
 */
package com.ixrodex.ticket

import androidx.lifecycle.lifecycleScope
import com.ixrodex.gallery.home.GalleryTypes
import com.ixrodex.ticket.binder.STSubTextAreaVo
import kotlinx.coroutines.launch
import java.io.File

internal class STLayoutRenderNewPhotoListener(
    private val vo: STSubTextAreaVo,
    private val render: STLayoutRender,
    private val index: Int
) : Function1<List<Pair<GalleryTypes, File>>, Unit> {

    override fun invoke(listData: List<Pair<GalleryTypes, File>>) {
        vo.imageDataList.clear()
        vo.bitmapList.clear()
        render.activity.showLoading("decodeFile")
        render.activity.lifecycleScope.launch {
            render.decodeImageFile(listData, vo)
            render.activity.closeLoading("decodeFile")
            // The item is refreshed only after decoding, so it can show the new images.
            render.adapter.notifyItemChanged(index)
        }
    }
}
