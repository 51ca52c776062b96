/*
 * Drives a SmartRefreshLayout used as an overlay. bind fills its icon, label, description and tip
 * list from an Overlay and sets whether pull-to-refresh and load-more are allowed. animShow and
 * animHide fade the overlay in or out, while show and hide switch it instantly. Each of these four
 * returns early when the view already has the target visibility, so repeated calls do nothing. The
 * two animated methods also rebuild the tip list's layout animation so the items play it as the
 * overlay changes.
 */
package com.ixrodex.globaldirectory.attendees.patch

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.utils.ext.changeResourceColor
import com.ixrodex.utils.ext.setTextOrGone
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.isNullOrZone
import com.melvetix.common.ext.visible
import com.melvetix.widget.animations.addListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 动效遮罩
 * @property view SmartRefreshLayout
 *
 */
class OverlayPatch(val view: SmartRefreshLayout) {

    /**
     *
     * 绑定数据
     * @param data Overlay
     * @param hasRefresh Boolean
     * @param hasLoadMore Boolean
     * @return Unit
     *
     */
    fun bind(
        data: Overlay,
        hasRefresh: Boolean = false,
        hasLoadMore: Boolean = false
    ) {
        // The icon is hidden when isNullOrZone() holds and is set only otherwise.
        view.findViewById<ImageView>(R.id.attendees_patch_overlay_ic).gone(data.icon.isNullOrZone())
        if (!data.icon.isNullOrZone()) {
            view.findViewById<ImageView>(R.id.attendees_patch_overlay_ic).setImageResource(data.icon)
        }
        // The tint is applied independently of whether the branch above set a new image.
        if (data.changeResourceColor)
            view.findViewById<ImageView>(R.id.attendees_patch_overlay_ic).drawable.changeResourceColor(
                R.color.attendees_patch_gd_theme
            )
        view.findViewById<TextView>(R.id.attendees_patch_overlay_label).setTextOrGone(data.label)
        view.findViewById<TextView>(R.id.attendees_patch_overlay_desc).setTextOrGone(data.desc)
        // Both flags default to false, so unless the caller opts in, binding switches off the
        // layout's pull-to-refresh and load-more gestures.
        view.setEnableRefresh(hasRefresh)
        view.setEnableLoadMore(hasLoadMore)
        // Each bind with tips creates a fresh vertical LinearLayoutManager and a new
        // AttendeesOverlayAdapter, replacing any earlier ones. A null or empty list hides the
        // RecyclerView instead.
        if (!data.tips.isNullOrEmpty()) {
            view.findViewById<RecyclerView>(R.id.attendees_patch_overlay_tips)?.visible()
            val layoutManager = LinearLayoutManager(view.context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            view.findViewById<RecyclerView>(R.id.attendees_patch_overlay_tips)?.layoutManager =
                layoutManager
            view.findViewById<RecyclerView>(R.id.attendees_patch_overlay_tips).adapter =
                AttendeesOverlayAdapter().apply {
                    setData(data.tips)
                }
        } else view.findViewById<RecyclerView>(R.id.attendees_patch_overlay_tips)?.gone()
    }

    /**
     *
     * 形象隐藏
     */
    fun animHide() {
        // Only the GONE state counts as hidden here, so an INVISIBLE view would still be faded.
        if (view.visibility == View.GONE) return
        //动画 列表自显
        var layoutAnim = AnimationUtils.loadAnimation(view.context, R.anim.overlay_hide_out).apply {
            this.fillAfter = true
        }
        var layoutAnimController = LayoutAnimationController(layoutAnim)
        // Children animate in index order, each starting 0.2 of the animation's duration after the
        // previous one. fillAfter above keeps them at the animation's end state instead of
        // snapping back.
        layoutAnimController.order = LayoutAnimationController.ORDER_NORMAL
        layoutAnimController.delay = 0.2f
        view.findViewById<RecyclerView>(R.id.attendees_patch_overlay_tips).layoutAnimation =
            layoutAnimController
        // Resetting the adapter's data forces a new layout pass, which makes the RecyclerView run
        // the layout animation just assigned.
        view.findViewById<RecyclerView>(R.id.attendees_patch_overlay_tips).adapter?.notifyDataSetChanged()
        //动画  视图隐藏
        AlphaAnimation(1f, 0f).apply {
            duration = 680
            interpolator = AccelerateInterpolator()
        }.run {
            // The view becomes GONE only when the 680 ms fade ends, so it stays visible while
            // fading out.
            this.addListener(onEnd = {
                view.gone()
            })
            view.startAnimation(this)
        }
    }

    /**
     *
     * 形象显示
     * @return Unit
     *
     */
    fun animShow() {
        if (view.visibility == View.VISIBLE) return
        //动画 列表自显
        var layoutAnim = AnimationUtils.loadAnimation(view.context, R.anim.overlay_hide_in).apply {
            this.fillAfter = true
        }
        var layoutAnimController = LayoutAnimationController(layoutAnim)
        layoutAnimController.order = LayoutAnimationController.ORDER_NORMAL
        layoutAnimController.delay = 0.2f
        view.findViewById<RecyclerView>(R.id.attendees_patch_overlay_tips).layoutAnimation =
            layoutAnimController
        view.findViewById<RecyclerView>(R.id.attendees_patch_overlay_tips).adapter?.notifyDataSetChanged()
        //动画  视图显示
        view.visible()
        AlphaAnimation(0f, 1f).apply {
            duration = 520
            interpolator = AccelerateInterpolator()
        }.run {
            view.startAnimation(this)
        }
    }

    /**
     *
     * 显示
     */
    fun show() {
        // Unlike animShow, this switches visibility at once and leaves the tip list's animation
        // untouched.
        if (view.visibility == View.VISIBLE) return
        view.visible()
    }

    /**
     *
     * 隐藏
     */
    fun hide() {
        if (view.visibility == View.GONE) return
        view.gone()
    }

}
