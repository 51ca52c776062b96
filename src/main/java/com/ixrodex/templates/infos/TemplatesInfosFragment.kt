/*
 * Loads one template's entries from InfoApi and shows them in a list, where a tap on an entry
 * opens PerksDetailFragment. Arguments set by instance choose the template, the title and the
 * entry to scroll to. Subclasses can override templateId to fix the template instead of passing
 * it. AutoDispose ties the request to the fragment's destroy scope, and an answer without data
 * shows a toast instead of a list.
 */
package com.ixrodex.templates.infos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrodex.AppConfig
import com.ixrodex.databinding.TemplatesInfosFragmentBinding
import com.ixrodex.infos.campus.InfoItemsAdapter
import com.ixrodex.infos.campus.perks.PerksDetailFragment
import com.ixrodex.infos.source.remote.InfoApi
import com.ixrodex.utils.ext.loadOrGone
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.uber.autodispose.AutoDispose

/**
 * A campus page built from the template [templateId]: its entries, each opening its detail.
 */
open class TemplatesInfosFragment : BasicFragment() {

    companion object {
        fun instance(templateId: String, parentId: String?, dataId: String?): TemplatesInfosFragment =
            TemplatesInfosFragment().apply {
                arguments = Bundle().apply {
                    putString("templateId", templateId)
                    putString("parentId", parentId)
                    putString("dataId", dataId)
                }
            }
    }

    /**
     * Open so that a subclass can hard-wire the id; it is empty when no argument is given.
     */
    open val templateId: String
        get() = arguments?.getString("templateId") ?: ""

    private lateinit var binding: TemplatesInfosFragmentBinding
    /**
     * Created together with the fragment rather than the view, and attached again to the list in
     * onViewCreated.
     */
    private val adapter = InfoItemsAdapter { start(PerksDetailFragment.instance(it)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TemplatesInfosFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString("title")?.let { notifyReceiveTitle(it) }
        binding.templatesInfosList.layoutManager = LinearLayoutManager(view.context)
        binding.templatesInfosList.adapter = adapter
        InfoApi().getInfos(templateId)
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory()))
            .subscribePlus { response ->
                val entity = response.data
                if (entity == null) {
                    toast(response.message() ?: "No information")
                    return@subscribePlus
                }
                binding.templatesInfosBottomImage.loadOrGone(entity.bg_bottom?.let { AppConfig.getImageUrl(it) })
                val items = entity.items.orEmpty()
                adapter.setData(items)
                // The entry named by dataId comes into view, else the one at "position".
                val dataId = arguments?.getString("dataId")
                // With item ids a, b, c and dataId "b", target is 1. A missing or unknown dataId
                // gives -1, so the int "position" argument is used instead, which getInt returns
                // as 0 when it is not set.
                val target = items.indexOfFirst { it.id == dataId }
                binding.templatesInfosList.scrollToPosition(if (target >= 0) target else arguments?.getInt("position") ?: 0)
            }
    }
}
