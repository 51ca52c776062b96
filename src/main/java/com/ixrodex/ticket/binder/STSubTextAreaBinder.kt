/*
 * Binds a text-area row into a possibly recycled item view: it restores the row's saved text and
 * images, keeps a character counter and the vo's textDesc in step with typing, and shows chosen
 * pictures in a horizontal snapping list. State lives in the vo so it survives rebinds: textDesc,
 * the image Files and Bitmaps held in parallel lists, and the TextWatcher last attached. The
 * earlier watcher is removed before a new one is added, so typing in a reused view doesn't also
 * write into the row that used it before. Picking images is left to the onSelectedImage callback,
 * while deleting one removes the same index from both lists.
 */
package com.ixrodex.ticket.binder

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.scrollable
import com.melvetix.common.ext.visible

/**
 * onSelectedImage is called with the image RecyclerView, this row's vo and its position when the
 * camera icon is tapped.
 */
class STSubTextAreaBinder(
    val onSelectedImage: (recycler: RecyclerView, vo: STSubTextAreaVo, index: Int) -> Unit
) : AndroidxViewBinder<STSubTextAreaVo>() {

    override fun getLayoutId(): Int {
        return R.layout.st_sub_textarea_item
    }

    override fun onBindView(itemView: View, data: STSubTextAreaVo, index: Int) {

        // Rows without ext return before any view is touched, so a recycled view keeps whatever
        // the previous row put there.
        val ext = data.data.ext ?: return
        // 清空上次的TextWatcher
        data.textWatcher?.let {
            itemView.findViewById<EditText>(R.id.st_textarea).removeTextChangedListener(data.textWatcher)
        }
        (itemView.findViewById<EditText>(R.id.st_textarea).getTag(R.id.st_textarea) as? TextWatcher)?.let {
            itemView.findViewById<EditText>(R.id.st_textarea).removeTextChangedListener(it)
        }


        // 文本text
        if (!data.data.ext.placeholder.isNullOrEmpty()) {
            itemView.findViewById<EditText>(R.id.st_textarea).hint = data.data.ext.placeholder
        }
        // 标题
        if (!data.data.ext.title.isNullOrEmpty()) {
            itemView.findViewById<View>(R.id.st_textarea_title).visible()
            itemView.findViewById<View>(R.id.st_textarea_title).findViewById<TextView>(R.id.st_group_name).text = data.data.ext.title
        } else {
            itemView.findViewById<View>(R.id.st_textarea_title).gone()
        }
        // 摄影

        itemView.findViewById<TextView>(R.id.tv_camera).visible(ext.addPhoto)
        itemView.findViewById<ImageView>(R.id.st_sub_camera).visible(ext.addPhoto)
        // 文本输入

        itemView.findViewById<EditText>(R.id.st_textarea).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(ext.maxLength))

        // ui显示
        itemView.findViewById<EditText>(R.id.st_textarea).scrollable() // 滑动设置
        // Stopping the parent from intercepting lets the multi-line field scroll itself inside the
        // outer list; returning false keeps the EditText's own touch handling.
        itemView.findViewById<EditText>(R.id.st_textarea).setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            false
        }
        // With no saved text, the item's name becomes the hint, replacing any placeholder set
        // above.
        if (data.textDesc.isEmpty()) {
            itemView.findViewById<EditText>(R.id.st_textarea).setText("")
            itemView.findViewById<EditText>(R.id.st_textarea).hint = data.data.name
        } else {
            itemView.findViewById<EditText>(R.id.st_textarea).setText(data.textDesc)
        }
        // Counter is current length over the limit, e.g. 12 typed characters with maxLength 200
        // give "12/200".
        itemView.findViewById<TextView>(R.id.tv_string_count).text = "${itemView.findViewById<EditText>(R.id.st_textarea)?.text?.length ?: 0}/${ext.maxLength}"

        // 文本 数字 改变
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The watcher is added after setText above, so restoring text doesn't fire it; each
            // edit refreshes the counter and copies the full text into textDesc so it outlives
            // recycling.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                itemView.findViewById<TextView>(R.id.tv_string_count).text = "${itemView.findViewById<EditText>(R.id.st_textarea)?.text?.length ?: 0}/${ext.maxLength}"
                data.textDesc = itemView.findViewById<EditText>(R.id.st_textarea).text.toString()

            }

            override fun afterTextChanged(s: Editable?) {}
        }
        itemView.findViewById<EditText>(R.id.st_textarea).addTextChangedListener(textWatcher)
        itemView.findViewById<EditText>(R.id.st_textarea).setTag(R.id.st_textarea, textWatcher)

        data.textWatcher = textWatcher

        // 图片list
        itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).layoutManager = LinearLayoutManager(itemView.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        // A SnapHelper sets itself as the onFlingListener and refuses to attach when one is
        // already set, so a non-null listener means this reused view already has one.
        if (itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).onFlingListener == null) {
            // 只挂一次 SnapHelper
            LinearSnapHelper().attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list))
        }

        // pos indexes imageDataList and bitmapList alike, so both lists must keep the same length
        // and order; the count text is rewritten and the list hidden once it is empty.
        val adapter = SubTextAreaImageAdapter { pos ->
            data.imageDataList.removeAt(pos)
            data.bitmapList.removeAt(pos)
            // 更新选图片
            itemView.findViewById<TextView>(R.id.tv_camera).text = "(${data.imageDataList.size}/${ext.maxPhoto})"
            // 无图片时隐藏列表
            if (data.imageDataList.isEmpty()) {
                itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).gone()
            }
        }
        // Checks imageDataList but hands bitmapList to the adapter, relying on both lists holding
        // the same entries.
        if (data.imageDataList.isNotEmpty()) {

            // 设置 image数据
            adapter.setList(data.bitmapList)
            itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).adapter = adapter
            itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).visible()

            // e.g. two bitmaps with maxPhoto 3 show "(2/3)".
            itemView.findViewById<TextView>(R.id.tv_camera).text = "(${data.bitmapList.size}/${ext.maxPhoto})"
        } else {
            adapter.setList(arrayListOf())
            itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list).gone()

            itemView.findViewById<TextView>(R.id.tv_camera).text = "(0/${ext.maxPhoto})"
        }

        itemView.findViewById<ImageView>(R.id.st_sub_camera).onClick {
            onSelectedImage(itemView.findViewById<RecyclerView>(R.id.st_seleted_image_list), data, index)

        }
    }
}
