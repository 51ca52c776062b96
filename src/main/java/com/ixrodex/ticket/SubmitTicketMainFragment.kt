/*
 * Shows a ticket-submission screen whose content comes from SubmitTicketApi.mainData and is drawn
 * into a RecyclerView by STLayoutRender. The arguments bundle carries the title-bar and kiosk
 * flags plus an "additional" bundle whose String entries become request headers. Loading starts in
 * onViewCreated when the fragment stands alone, or on an onTabSwitch broadcast to the
 * submit-ticket path when it sits under Mec2Activity with a parent fragment. Either way it loads
 * only if the user's confidanielDomain is "true"; otherwise a dialog sends the user away.
 */
package com.ixrodex.ticket

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.ixrodex.R
import com.ixrodex.mec2.Mec2Activity
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.pack.CampusActivity
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.ticket.api.SubmitTicketApi
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.visible
import com.melvetix.widget.title.TitleBar

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubmitTicketMainFragment : BasicFragment() {

    private val stLayoutRender: STLayoutRender by lazy { STLayoutRender(basicActivity, this) }
    /**
     * Holds the current load; refresh cancels it before starting a new one, so only the latest
     * load keeps running.
     */
    var job: Job? = null
    private val api = SubmitTicketApi()
    var meetingId: String = ""
    internal val mec2BroadcastHelper: Mec2BroadcastHelper by lazy {
        Mec2BroadcastHelper(basicActivity, this)
    }

    private fun getShowTitleBar(): Boolean {
        // The default applies only when arguments is null; if a bundle exists without the key,
        // Bundle.getBoolean returns false.
        return arguments?.getBoolean("showTitleBar") ?: true
    }

    fun isKioskMode(): Boolean {
        return arguments?.getBoolean("isKioskMode") ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, a path ending "?a=1&b=2" yields an additional bundle of a="1" and b="2".
        // That bundle replaces the stored one on every tab switch, even when the path does not
        // match, but only the matching path triggers a load.
        mec2BroadcastHelper.watch(arrayOf(Mec2BroadcastHelper.Event.onTabSwitch)) {
            // Query parameters of the switched-to path become the "additional" arguments
            val path = it.getString("path")
            val bundle = Bundle()
            val uri = Uri.parse(path)
            uri.queryParameterNames.forEach { key ->
                bundle.putString(key, uri.getQueryParameter(key))
            }
            // When arguments is null, the parsed parameters are dropped.
            arguments?.putBundle("additional", bundle)
            if (uri.path == SimpleRouter.P_SUBMIT_TICKET2.path) {
                if (GlobalHelper.getUser()?.confidanielDomain == "true") {
                    refresh()
                } else {
                    showSsoRequire()
                }
            }
        }
    }

    private fun showSsoRequire() {
        basicActivity.dialog {
            message("You must have a SSO login account to access this page")
            onOK {
                // When embedded as a tab, the fragment asks the host to switch to tab index 0
                // instead of leaving the activity.
                if (basicActivity is Mec2Activity && parentFragment != null) {
                    mec2BroadcastHelper.send(
                        Mec2BroadcastHelper.Event.doChangeTab,
                        Bundle().apply { putInt("index", 0) }
                    )
                } else {
                    basicActivity.onBackPressedSupport()
                }
                dismiss()
            }
            show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.submit_ticket_main_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleBar>(R.id.title_bar).visible(getShowTitleBar())
        view.findViewById<LinearLayoutCompat>(R.id.st_main_title_layout).gone()
        stLayoutRender.buildAdapter(requireView().findViewById<RecyclerView>(R.id.st_container_list), isKioskMode())
        // This mirrors the tab-switch handler. When embedded in Mec2Activity with a parent
        // fragment, loading waits for the onTabSwitch event instead.
        if (basicActivity !is Mec2Activity || parentFragment == null) {
            if (GlobalHelper.getUser()?.confidanielDomain == "true") {
                refresh()
            } else {
                showSsoRequire()
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        (when (basicActivity) {
            is Mec2Activity -> (basicActivity as Mec2Activity).titleBar
            is CampusActivity -> (basicActivity as CampusActivity).titleBar
            else -> null
        } ?: return).apply {
            setMMainTitle("Submit Ticket")
            setMMinorTitle("")
        }
    }


    private fun refresh() {
        job?.cancel()
        job = lifecycleScope.launch {
            xPopLoading("SubmitTicket")
            // The loading popup stays up for at least 500 ms before the request is made.
            delay(500)
            val bundle = arguments?.getBundle("additional")
            val headers = hashMapOf<String, String>()
            // Only String values become headers, so non-string entries in the bundle are skipped.
            bundle?.keySet()?.forEach {
                val value = bundle.get(it)
                if (value is String) {
                    headers[it] = value
                }
            }
            val list = api.mainData(headers)
            // A null result leaves the current list as it is, but the loading popup is still
            // dismissed.
            if (list != null) {
                if (list.title.isNotEmpty()) {
                    view?.findViewById<TextView>(R.id.st_main_title)?.text = list.title
                }
                // The renderer gets the same headers so it can reuse them later.
                stLayoutRender.additional = headers
                stLayoutRender.render(list, true, isKioskMode())
            }
            xPopDismiss()
        }
    }

    companion object {
        fun newInstance(showTitleBar: Boolean = true, isKioskMode: Boolean = false, bundle: Bundle? = null): SubmitTicketMainFragment {
            return SubmitTicketMainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("showTitleBar", showTitleBar)
                    putBoolean("isKioskMode", isKioskMode)
                    // A null bundle is stored as-is, so refresh then finds no headers unless a tab
                    // switch supplies some.
                    putBundle("additional", bundle)
                }
            }
        }
    }


}
