/*
 * Holds one text-area row's state across rebinds: typed text, chosen image Files with their
 * Bitmaps at matching indices, and the last TextWatcher.
 */
package com.ixrodex.ticket.binder

import android.graphics.Bitmap
import android.text.TextWatcher
import com.ixrodex.ticket.gson.STGroupItemData
import java.io.File

data class STSubTextAreaVo(

    val data: STGroupItemData,
    var imageDataList: ArrayList<File> = arrayListOf(), // 子项对应的 图片Files
    var textDesc: String = "", // 文本描述
    var textWatcher: TextWatcher? = null, // 文本TextWatcher, 回收View使用
    var bitmapList: ArrayList<Bitmap> = arrayListOf()

) : STBasicTreeVo()
