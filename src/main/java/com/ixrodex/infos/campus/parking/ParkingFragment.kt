/*
 * Shows the parking information page in its own layout. A header picture and label come from the
 * first entry, followed by a second title and the full entry list, whose taps open
 * PerksDetailFragment. load runs once when the view is created and again on each pull to refresh,
 * and the refresh indicator is finished when the request ends.
 */
package com.ixrodex.infos.campus.parking

import com.ixrodex.AppConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodex.databinding.CampusParkingFragmentBinding
import com.ixrodex.infos.campus.InfoItemsAdapter
import com.ixrodex.infos.campus.perks.PerksDetailFragment
import com.ixrodex.infos.source.remote.InfoApi
import com.ixrodex.utils.ext.loadOrGone
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.uber.autodispose.AutoDispose

/**
 * The campus' parking: a picture of the garages and their entries, pull to refresh.
 */
class ParkingFragment : BasicFragment() {

    companion object {
        /**
         * A null title is stored as null and makes the screen title fall back to the page's own.
         */
        fun instance(title: String?): ParkingFragment = ParkingFragment().apply {
            arguments = Bundle().apply { putString("info_main_title", title) }
        }
    }

    private val api = InfoApi()
    private lateinit var binding: CampusParkingFragmentBinding
    val adapter = InfoItemsAdapter { start(PerksDetailFragment.instance(it)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CampusParkingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoCampusList.layoutManager = LinearLayoutManager(view.context)
        binding.infoCampusList.adapter = adapter
        binding.infoCampusRefresh.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        // doFinally runs on success, error or disposal, so the pull indicator is finished however
        // the request ends.
        api.getInfos("parking")
            .doFinally { binding.infoCampusRefresh.finishRefresh() }
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory()))
            .subscribePlus { response ->
                val entity = response.data ?: return@subscribePlus toast(response.message() ?: "No parking information")
                binding.data = entity
                // Unlike InfosFragment, an empty title argument is kept; only a missing one falls
                // back to entity.title.
                notifyReceiveTitle(arguments?.getString("info_main_title") ?: entity.title)
                binding.secondTitle.text = entity.title
                // The first entry feeds the header and still appears in the list; with no entries
                // the header image gets null and the label text is cleared.
                val first = entity.items?.firstOrNull()
                binding.infoCampusImage.loadOrGone(first?.image?.let { AppConfig.getImageUrl(it) })
                binding.infoCampusImageLabel.text = first?.title
                adapter.setData(entity.items.orEmpty())
            }
    }
}
