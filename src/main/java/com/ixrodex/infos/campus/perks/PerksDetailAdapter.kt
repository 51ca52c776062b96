/*
 * Shows a perk's detail as a vertical list in which each entry can have a title, an HTML
 * description rendered in a WebView, and a register button that opens a page in the in-app
 * browser. The adapter only indexes into the list it was given, and each holder looks up its views
 * by id on every bind. Any part whose source text is empty is hidden rather than left blank.
 */
package com.ixrodex.infos.campus.perks

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxMetrics
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.browser.view.bg2Transparent
import com.ixrodex.browser.view.fullWebViewHeader
import com.ixrodex.browser.view.urlOnIFrame
import com.ixrodex.infos.source.entities.info.ItemDetailListEntity
import com.ixrodex.widget.CButton
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.inflate
import com.melvetix.common.ext.string
import com.melvetix.common.ext.visible

class PerksDetailAdapter(private val mEntities: ArrayList<ItemDetailListEntity>) : RecyclerView.Adapter<PerksDetailAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(parent.inflate(R.layout.info_perks_detail_item, false))
    }

    override fun getItemCount(): Int {
        return mEntities.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.onBind(mEntities[position])
    }

    inner class ItemHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {

        fun onBind(entity: ItemDetailListEntity) {
            // Each branch sets visibility explicitly because holders are recycled. Without the
            // visible() call, a row reused after an entry with an empty title would stay hidden.
            if (entity.title.isEmpty()) {
                mView.findViewById<TextView>(R.id.info_perks_detail_item_title).gone()
            } else {
                mView.findViewById<TextView>(R.id.info_perks_detail_item_title).text = entity.title
                mView.findViewById<TextView>(R.id.info_perks_detail_item_title).visible()
            }
            if (entity.desc.isEmpty()) {
                mView.findViewById<WebView>(R.id.info_perks_detail_item_desc).gone()
            } else {
                val style = "a{text-decoration:none;}"
                // The web header carries the style that removes link underlines and is placed in
                // front of the raw description HTML.
                val desc =fullWebViewHeader(style)+entity.desc
                mView.findViewById<WebView>(R.id.info_perks_detail_item_desc).loadDataWithBaseURL(null,desc,"text/html","utf-8",null)
                mView.findViewById<WebView>(R.id.info_perks_detail_item_desc).bg2Transparent()
                mView.findViewById<WebView>(R.id.info_perks_detail_item_desc).visible()
                mView.findViewById<WebView>(R.id.info_perks_detail_item_desc).urlOnIFrame()
            }
            // The button appears only when the action has a target page, and an empty action name
            // falls back to the localized register label.
            if (entity.action.page.isEmpty()) {
                mView.findViewById<CButton>(R.id.info_perks_detail_item_register).gone()
            } else {
                mView.findViewById<CButton>(R.id.info_perks_detail_item_register).text =
                    if (entity.action.name.isEmpty()) {
                        mView.string(R.string.info_perks_detail_register)
                    } else {
                        entity.action.name
                    }
                mView.findViewById<CButton>(R.id.info_perks_detail_item_register).visible()
                mView.findViewById<CButton>(R.id.info_perks_detail_item_register).setOnClickListener {
                    // The metric event is recorded before the browser is launched for the action's
                    // page.
                    CxMetrics.tracking(26)
                    BrowserActivity.start(mView.context, entity.action.page)
                }
            }
        }
    }
}
