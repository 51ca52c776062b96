/*
 * Decodes each picture-typed file into a bitmap and appends the file and the bitmap to the view
 * object's two lists at the same index; files of other gallery types are skipped.
 */
package com.ixrodex.ticket

import android.graphics.BitmapFactory
import com.ixrodex.gallery.home.GalleryTypes
import com.ixrodex.ticket.binder.STSubTextAreaVo
import java.io.File

suspend fun decodeImageFile(listData: List<Pair<GalleryTypes, File>>, vo: STSubTextAreaVo) {
    listData.forEach {
        val type = it.first
        val file = it.second
        if (GalleryTypes.PICTURES == type) {
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            vo.imageDataList.add(file)
            vo.bitmapList.add(bitmap)
        }
    }
}
