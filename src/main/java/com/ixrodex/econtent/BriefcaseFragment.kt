/*
 * Lists the user's briefcase through the shared list page: load fetches it and show fills the
 * adapter. A click on an item's briefcase control removes the item on the server, then from the
 * list.
 */
package com.ixrodex.econtent

import android.os.Bundle
import android.view.View
import com.ixrodex.econtent.adapter.BriefcaseAdapter
import com.ixrodex.econtent.entities.BriefcaseEntity
import com.ixrodex.econtent.source.EcontentApi
import com.ixrodex.utils.subscribePlus
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The user's briefcase: saved eContent, each removable after a confirmation.
 */
class BriefcaseFragment : IEContentFragmentTempl<BriefcaseEntity>() {

    companion object {
        /**
         * Stores agendaId for the adapter; load itself fetches the whole briefcase without it.
         */
        fun start(agendaId: String): BriefcaseFragment = BriefcaseFragment().apply {
            arguments = Bundle().apply { putString("agendaId", agendaId) }
        }
    }

    override val title: String = "Briefcase"

    /**
     * Built lazily on first access, which happens when onCreateView attaches it to the list.
     */
    override val adapter by lazy { object : BriefcaseAdapter(agendaId) {
        override fun onClickBriefcase(view: View, entity: BriefcaseEntity, position: Int) {
            // Always sends false, so a click here can only remove.
            EcontentApi.setBriefcase(entity.contentId, false)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                    // On success, the list is redrawn without every item that shares this
                    // contentId; on failure nothing changes, and the request is disposed along
                    // with the fragment.
                    if (it.isSucceeded) show(list.filter { item -> item.contentId != entity.contentId })
                }
        }
    } }

    override fun load() {
        EcontentApi.getBriefcase()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus { show(it) }
    }
}
