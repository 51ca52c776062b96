/*
 * Fills the campus overview from GlobalHelper.meeting and requests the announcement and the
 * bulletin notifications without waiting for either. When the announcement has a non-empty title,
 * a new titled adapter replaces the current one and receives the entities already loaded. When the
 * notifications arrive, they are stored in entities and pushed into whichever adapter is current,
 * so the list survives whichever response comes first. Both subscriptions are bound to
 * scopeOnDestory through AutoDispose.
 */
package com.ixrodex.overview.campus.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrodex.databinding.OverviewCampusFragmentBinding
import com.ixrodex.notifications.source.entities.OverviewNotification
import com.ixrodex.overview.campus.remote.OverviewApi
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.base.INotifyReceiveTitle
import com.melvetix.common.ext.onClick
import com.uber.autodispose.AutoDispose

/**
 * The campus overview: the campus name, the search entry and the campus bulletin (announcement
 * title over the bulletin notifications).
 */
class CampusOverviewFragment : BasicFragment(), INotifyReceiveTitle {

    private val api by lazy { OverviewApi() }
    private var adapter = NotificationsAdapter()
    private var entities = ArrayList<OverviewNotification>()
    /**
     * Set to null in onDestroyView, which is why the response callbacks reach the view only
     * through binding?.
     */
    private var binding: OverviewCampusFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = OverviewCampusFragmentBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.overviewCampusName.text = GlobalHelper.meeting?.name
        b.overviewCampusSearch.onClick { SimpleRouter.P_UNIVERSAL_SEARCH.start(this) }
        b.overviewCampusNotification.adapter = adapter
        loadBulletin()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        notifyReceiveTitle(GlobalHelper.meeting?.name)
    }

    private fun loadBulletin() {
        // Without a current meeting nothing is requested, and the list stays empty.
        if (GlobalHelper.meeting == null) return
        api.announcement()
            .`as`(AutoDispose.autoDisposable(scopeOnDestory))
            .subscribe({ announcement ->
                announcement.title?.takeIf { it.isNotEmpty() }?.let {
                    // The titled adapter is seeded with entities in case the notifications came
                    // first. If they come later, adapter.setEntities reaches this new adapter.
                    adapter = NotificationsAdapter(it).also { a -> a.setEntities(entities) }
                    binding?.overviewCampusNotification?.adapter = adapter
                }
            }, { it.printStackTrace() })
        api.getNotifications()
            .`as`(AutoDispose.autoDisposable(scopeOnDestory))
            .subscribe({
                entities = it
                adapter.setEntities(it)
            }, { it.printStackTrace() })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun instance(activity: BasicActivity): CampusOverviewFragment = CampusOverviewFragment()
    }
}
