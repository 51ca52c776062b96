/*
 * Shared base for the e-content and briefcase lists. It holds the item list, inflates
 * item_econtent for every row, and handles the share and view actions that subclasses call from
 * their click listeners. Both actions first log a tracking event whose name depends on the
 * concrete adapter, then derive a URL from the link and start an activity. Items appear only after
 * setData is called; subclasses supply just the row binding.
 */
package com.ixrodex.econtent.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.browser.BrowserActivity
import com.ixrodex.mec.AndroidxViewHolder
import com.melvetix.common.ext.openBrowser

/**
 *资源中心适配器 <Econtent、Briefcase>
 */
abstract class IEAdapterStrategy<E>(val agendaId: String?) :
    RecyclerView.Adapter<AndroidxViewHolder>() {
    /**
     * setData copies items into this list with addAll, so later changes to the caller's list are
     * not seen. Direct edits here need a matching notify call.
     */
    val list = mutableListOf<E>()

    fun setData(ls: List<E>) {
        list.clear()
        list.addAll(ls)
        // Refreshes the whole list at once, with no per-item change animations.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): AndroidxViewHolder {
        return AndroidxViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_econtent, parent, false)
        )
    }

    //分享
    open fun onClickShare(context: Context, link: String, id: String, title: String, label: String) {
        doTracking(title, label, id)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        // Links starting with "http", which covers https too, are shared as they are. Anything
        // else is passed through AppConfig.getImageUrl first.
        if (link.startsWith("http")) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, link)
        } else {
            shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.getImageUrl(link))
        }
        context.startActivity(Intent.createChooser(shareIntent, "Share Link"))
    }

    //查看
    open fun onClickView(
        context: Context,
        link: String,
        id: String,
        title: String,
        label: String,
        type: String,
    ) {
        doTracking(title, label, id)
        var url = link
        // Matches strings made only of groups of four base64 characters with optional padding,
        // such as "abcd" or "ab==". Anything containing "." or ":" fails, so ordinary URLs fall
        // through to the next branch.
        val base64Regex = "^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{3}=|[A-Za-z0-9+/]{2}==)?$"
        val isBase64 = base64Regex.toRegex().matches(link)
        // Download links and base64-like values open in the external browser and skip the type
        // check below.
        if (link.contains("files.events.example/download/") || isBase64) {
            if (link.startsWith("http")) {
                context.openBrowser(link)
            } else {
                context.openBrowser(AppConfig.getImageUrl(link))
            }
        } else {
            if (link.startsWith("www.linkedin.com")) {
                url = "https://$link"
            } else if (link.startsWith("linkedin.com")) {
                url = "https://www.$link"
            } else {
                if (!link.startsWith("http")) {
                    url = AppConfig.getImageUrl(link)
                }
            }

            // Exact comparison: only "URL" opens a Custom Tab, and any other value, including
            // "url", opens BrowserActivity.
            if (type == "URL") {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.intent.data = Uri.parse(url)
                context.startActivity(customTabsIntent.intent)
            } else {
                BrowserActivity.start(context, url, title, true, true)
            }
        }
    }

    // 上报
    private fun doTracking(title: String, label: String, econtentId: String) {
        // Any adapter that is not an EContentAdapter, such as BriefcaseAdapter, reports under
        // briefcase_click_action. A null agendaId is sent as an empty string.
        val action = if (this@IEAdapterStrategy is EContentAdapter) {
            "econtent_click_action"
        } else {
            "briefcase_click_action"
        }
        CxTrackingFirebase.cxTracking(action)
            .name(title)
            .addition1(label)
            .addition2(agendaId ?: "")
            .addition3(econtentId)
            .submit()
    }
}
