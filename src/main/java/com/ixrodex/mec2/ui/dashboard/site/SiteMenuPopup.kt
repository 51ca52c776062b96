/*
 * Shows one site's actions in a bottom popup: a card with a header holding the site's name above a
 * vertical list of the site's menu actions. Tapping an action deep-links through RouterActivity
 * with that action's string, then dismisses the popup. Callers construct the popup and call
 * showPopup, which hands this view to XPopup.
 */
package com.ixrodex.mec2.ui.dashboard.site

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.mec2.data.model.MyDaySiteEntity
import com.ixrodex.mec2.ui.widget.mec2CardDrawer
import com.ixrodex.redirect.RouterActivity
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.DividerItemDecoration
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.inflate
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class SiteMenuPopup(val ctx: BasicActivity, private val entity: MyDaySiteEntity) :
	BottomPopupView(ctx) {

	override fun addInnerContent() {
		// The first lambda supplies the list body and the second supplies the header inflated from
		// its own layout.
		val card = mec2CardDrawer({
			menuList(this).apply {
				this.adapter = SiteMenuAdapter().apply {
					// Navigation runs before dismiss, so the deep link starts while the popup is
					// still attached.
					onItemClickListener = { _, action ->
						RouterActivity.appDeepLinkTo(ctx, action.action)
						dismiss()
					}
					// The adapter gets the whole entity, not just a list of actions.
					setData(entity)
				}
			}
		}, {
			this.inflate(R.layout.mec2_site_menu_header, false).apply {
				findViewById<TextView>(R.id.mec2_site_menu_header_title)
					.setTextOrGone(entity.name)
			}
		})
		bottomPopupContainer.addView(card)
	}

	/**
	 * Builds the list in code with a vertical layout and a divider, taking its context from the
	 * given view.
	 */
	private fun menuList(view: View): RecyclerView {
		return RecyclerView(view.context).apply {
			val linearLayoutManager = LinearLayoutManager(view.context)
			linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
			this.layoutManager = linearLayoutManager
			addItemDecoration(
				DividerItemDecoration(view.context).apply {
					setDividerColor(R.color.common_divider_1st)
				}
			)
		}
	}

	/**
	 * The popup is draggable and is destroyed on dismiss.
	 */
	fun showPopup() {
		XPopup
			.Builder(ctx)
			.autoFocusEditText(false)
			.autoOpenSoftInput(false)
			.moveUpToKeyboard(true)
			.enableDrag(true)
			.isDestroyOnDismiss(true)
			.asCustom(this)
			.show()
	}
}
