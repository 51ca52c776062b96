package com.ixrodex.news.ui.list.mainBinder

import android.view.View
import com.ixrodex.R
import com.ixrodex.mec.AndroidxViewBinder

/**
 * A member post (message, image or video): the post's own picture instead of a thumbnail.
 */
class MemberPostBinder : AndroidxViewBinder<MemberBean>() {
    override fun getLayoutId(): Int = R.layout.news_list_default_item

    override fun onBindView(itemView: View, data: MemberBean, index: Int) {
        bindNews(itemView, data.data, data.data.contentImage)
    }
}
