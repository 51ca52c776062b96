/*
 * Bottom-sheet popup whose layout holds a vertical list of additional sites. showPopup configures
 * XPopup to close by dragging, to leave the keyboard and focus alone, and to destroy the view on
 * dismiss.
 */
package com.ixrodex.mec2.ui.setting

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.melvetix.common.base.BasicActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class Step2Popup(val ctx: BasicActivity, val data: List<Site>,val onClick: (Site) -> Unit) :
    BottomPopupView(ctx) {

    override fun getImplLayoutId() = R.layout.mec2_step2_popup


    override fun onCreate() {
        super.onCreate()

        findViewById<RecyclerView>(R.id.step2_additional_sites_list).run {
            layoutManager = LinearLayoutManager(ctx)
        }

    }

    /**
     * Because the popup is destroyed on dismiss, showing it again requires a new Step2Popup.
     */
    fun showPopup() {
        XPopup.Builder(ctx)
            .autoFocusEditText(false) //输入框自动获取焦点
            .autoOpenSoftInput(false) //是否自动弹出输入法
            .moveUpToKeyboard(true) //是否移动到软键盘上面
            .enableDrag(true) //内容区域是否可以拖拽关闭
            .isDestroyOnDismiss(true) //是否在消失后销毁弹窗
            .asCustom(this)
            .show()
    }
}
