/*
 * Shows an agenda's eContent, taken from a list passed in or else fetched by agenda id. A click
 * toggles an item's briefcase state on the server; on success the item's flag changes in place and
 * the list is redrawn.
 */
package com.ixrodex.econtent

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.ixrodex.econtent.adapter.EContentAdapter
import com.ixrodex.econtent.entities.EContentEntity
import com.ixrodex.econtent.source.EcontentApi
import com.ixrodex.utils.subscribePlus
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * An agenda's eContent; items can be viewed, shared and kept in the briefcase.
 */
class EContentFragment : IEContentFragmentTempl<EContentEntity>() {

    companion object {
        fun start(list: ArrayList<Parcelable>?, agendaId: String): EContentFragment = EContentFragment().apply {
            arguments = Bundle().apply {
                // May be null; load then falls back to the network.
                putParcelableArrayList("ECONTENT_LIST", list)
                putString("agendaId", agendaId)
            }
        }
    }

    override val title: String = "eContent"

    override val adapter by lazy { object : EContentAdapter(agendaId) {
        override fun onClickBriefcase(view: View, entity: EContentEntity) {
            // Only the exact string "true" counts as in the briefcase, so null or "false" leads to
            // an add.
            val add = entity.isBriefcase != "true"
            EcontentApi.setBriefcase(entity.id, add)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                    if (it.isSucceeded) {
                        // Stores "true" or "false" on the entity itself, then redraws, so the next
                        // click toggles the other way.
                        entity.isBriefcase = add.toString()
                        notifyDataSetChanged()
                    }
                }
        }
    } }

    override fun load() {
        // filterIsInstance drops any item of another Parcelable type.
        val given = arguments?.getParcelableArrayList<Parcelable>("ECONTENT_LIST")?.filterIsInstance<EContentEntity>()
        // A non-empty list is shown with no request made; a null or empty list falls through to
        // the fetch.
        if (!given.isNullOrEmpty()) return show(given)
        // Fetched on the io scheduler, delivered on the main thread and disposed along with the
        // fragment.
        EcontentApi.getEContents(agendaId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus { show(it) }
    }
}
