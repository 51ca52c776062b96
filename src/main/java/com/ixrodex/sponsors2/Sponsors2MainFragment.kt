/*
 * Lists every sponsor group through SponsorDemosRender and adds a "Demos" entry that opens
 * SponsorDemosListFragment. load fetches the groups from CxSponsors and renders them again. It
 * runs when the view is created, on pull-to-refresh and after each bookmark change, so the list
 * shows the server's state after every toggle.
 */
package com.ixrodex.sponsors2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.ixrodex.R
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.dip
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch

/**
 * The sponsors area: every sponsor group of the campus and the way to the demos.
 */
class Sponsors2MainFragment : BasicFragment() {

    companion object {
        fun newInstance(title: String): Sponsors2MainFragment = Sponsors2MainFragment().apply {
            arguments = Bundle().apply { putString("title", title) }
        }
    }

    /**
     * Lazy because it needs the fragment's view; onViewCreated touches it first, once that view
     * exists.
     */
    private val viewRender by lazy { SponsorDemosRender(requireView().findViewById(R.id.sponsor2_main_list)) }
    private val sponsorApi by lazy { CxSponsors(basicActivity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sponsor2_main_layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or empty title argument falls back to the string resource.
        notifyReceiveTitle(arguments?.getString("title")?.ifEmpty { null } ?: getString(R.string.Sponsors2_demo))
        view.findViewById<ImageView>(R.id.sponsor2_header_img).gone()
        view.findViewById<LinearLayout>(R.id.sponsor2_filter_layout).addView(TextView(view.context).apply {
            text = "Demos"
            setPadding(dip(16), dip(12), dip(16), dip(12))
            onClick { start(SponsorDemosListFragment.newInstance()) }
        })
        viewRender.bindOnBookmarkChange { load() }
        view.findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            // A null answer keeps the current rows. The refresh indicator is finished either way,
            // and view can be null if the view is gone by the time the call returns.
            sponsorApi.getSponsors()?.let { viewRender.renderList2Adapter(it) }
            view?.findViewById<SmartRefreshLayout>(R.id.refresh_view)?.finishRefresh()
        }
    }
}
