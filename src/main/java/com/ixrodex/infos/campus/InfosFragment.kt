/*
 * Loads one information page by the type stored in its arguments and lists its entries, opening
 * PerksDetailFragment for a tapped entry. Factories store type and title through withArgs, which
 * subclasses reuse. onViewCreated reads both back and requests the page. On a reply it stores and
 * binds the page, picks the title and fills the adapter.
 */
package com.ixrodex.infos.campus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodex.databinding.CampusInfosFragmentBinding
import com.ixrodex.infos.campus.perks.PerksDetailFragment
import com.ixrodex.infos.source.entities.info.CampusInfosEntity
import com.ixrodex.infos.source.remote.InfoApi
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.uber.autodispose.AutoDispose

/**
 * A campus information page of one [type] (campusInfo, fitness, perks, about, dining): its
 * entries, each opening its detail.
 */
open class InfosFragment : BasicFragment() {

    companion object {
        fun instance(type: String, title: String = ""): InfosFragment = InfosFragment().withArgs(type, title)

        /**
         * Generic so a subclass factory gets its own type back; it replaces any arguments already
         * set.
         */
        internal fun <T : BasicFragment> T.withArgs(type: String, title: String = ""): T = apply {
            arguments = Bundle().apply {
                putString("type", type)
                putString("title", title)
            }
        }
    }

    private val api = InfoApi()
    private lateinit var binding: CampusInfosFragmentBinding
    val adapter = InfoItemsAdapter { start(PerksDetailFragment.instance(it)) }
    var data: CampusInfosEntity? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CampusInfosFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoCampusList.layoutManager = LinearLayoutManager(view.context)
        binding.infoCampusList.adapter = adapter
        // A missing type is sent as an empty string; the request is disposed through AutoDispose
        // with the scope from getScopeOnDestory.
        api.getInfos(arguments?.getString("type") ?: "")
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory()))
            .subscribePlus { response ->
                val entity = response.data
                // With no page, the reply's message or a fallback text is toasted, and data, the
                // binding and the list stay unchanged.
                if (entity == null) {
                    toast(response.message() ?: "No information")
                    return@subscribePlus
                }
                data = entity
                binding.data = entity
                // An empty or missing title argument falls back to the page's title:
                // instance("fitness") stores "", which becomes null and so entity.title.
                notifyReceiveTitle(arguments?.getString("title")?.ifEmpty { null } ?: entity.title)
                adapter.setData(entity.items.orEmpty())
            }
    }
}
