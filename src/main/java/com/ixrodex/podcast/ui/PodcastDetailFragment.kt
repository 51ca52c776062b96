/*
 * Shows one series from its arguments. A full PodcastEntity is drawn at once, and in every case
 * the series is reloaded by id, so a page opened with only an id stays blank until that reply.
 * show is the single place that writes the header, the title and the episode list. Played,
 * playlist and subscribe changes update local state only after the server confirms. A subscribe
 * change is broadcast so that the series list can reload.
 */
package com.ixrodex.podcast.ui

import com.ixrodex.AppConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.databinding.PodcastsItemBinding
import com.ixrodex.podcast.data.NewsArrItem
import com.ixrodex.podcast.data.PodcastApi
import com.ixrodex.podcast.data.PodcastEntity
import com.ixrodex.podcast.download.ButtonStatus
import com.ixrodex.podcast.download.DownloaderButton
import com.ixrodex.podcast.floatwindow.PodcastsFloatWindowDelegate
import com.ixrodex.podcast.player.PodcastPlayer
import com.ixrodex.utils.ext.load
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.onClick
import com.melvetix.widget.dsl.dip
import com.melvetix.widget.dsl.titleBar
import com.melvetix.widget.dsl.verticalLayout
import com.melvetix.widget.title.TitleBar
import com.uber.autodispose.AutoDispose

/**
 * One series: its header with subscribe, and the episodes (play, playlist, download).
 */
class PodcastDetailFragment : BasicFragment() {

    companion object {
        fun instance(entity: PodcastEntity): PodcastDetailFragment = PodcastDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable("entity", entity)
                // seriesId is stored by both factories because refresh reads only it.
                putString("seriesId", entity.id)
            }
        }

        fun instance(seriesId: String): PodcastDetailFragment = PodcastDetailFragment().apply {
            arguments = Bundle().apply { putString("seriesId", seriesId) }
        }
    }

    private val api = PodcastApi()
    private val updateTools by lazy { PodDataNotifyHelper(basicActivity, this) }
    private lateinit var titleView: TitleBar
    private lateinit var header: PodcastsItemBinding
    var series: PodcastEntity? = null
        private set

    val adapter = object : PodcastDetailAdapter() {
        override fun onClickItem(newsArrItem: NewsArrItem) {
            // sourceUrl is preferred, with fileUrl used when it is empty. The row is marked played
            // only after the server accepts.
            PodcastPlayer.play(newsArrItem.sourceUrl.ifEmpty { newsArrItem.fileUrl }, newsArrItem.title)
            PodcastsFloatWindowDelegate.show(basicActivity)
            api.played(newsArrItem.id, true).`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                if (it.isSucceeded) {
                    newsArrItem.isPlayed = true
                    notifyDataSetChanged()
                }
            }
        }

        override fun onClickAddPlayList(newsArrItem: NewsArrItem, imageView: ImageView) {
            // The current isAdded flag picks the request. The flag flips only on success, so a
            // failed call leaves the icon as it was.
            val call = if (newsArrItem.isAdded) api.removeFromPlaylist(newsArrItem.id) else api.addToPlaylist(newsArrItem.id)
            call.`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                if (it.isSucceeded) {
                    newsArrItem.isAdded = !newsArrItem.isAdded
                    notifyDataSetChanged()
                }
            }
        }

        override fun onClickDownload(newsArrItem: NewsArrItem, btnDownload: DownloaderButton) {
            // NONE or PAUSE starts the download, and DONE asks for confirmation before deleting.
            // WAITING, LOADING and PROGRESSING pause it.
            when (btnDownload.status) {
                ButtonStatus.NONE, ButtonStatus.PAUSE -> btnDownload.start()
                ButtonStatus.DONE -> dialog {
                    message("Remove the downloaded episode?")
                    onPositive("Remove") { dismiss(); btnDownload.delete() }
                    onNegative("Cancel") { dismiss() }
                    show()
                }
                else -> btnDownload.pause()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.context.verticalLayout {
            // The title reads "Podcast" until show puts in the series title.
            titleView = titleBar { setMMainTitle("Podcast") }
            header = PodcastsItemBinding.inflate(inflater, this, false)
            addView(header.root)
            addView(TextView(context).apply {
                text = "Sort"
                setPadding(dip(16), dip(8), dip(16), dip(8))
                onClick { adapter.reverseData() }
            })
            // Zero height with weight 1 lets the list fill the space left by the title bar, the
            // header and the Sort row.
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@PodcastDetailFragment.adapter
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A passed entity is drawn before the request; refresh then replaces it.
        arguments?.getParcelable<PodcastEntity>("entity")?.let { show(it) }
        header.podcastsItemSubscribe.onClick { toggleSubscribe() }
        refresh()
    }

    fun refresh() {
        // Without a seriesId, the request is made with an empty id.
        api.getSeries(arguments?.getString("seriesId") ?: "")
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus { response ->
                response.data?.let { show(it) }
            }
    }

    private fun show(entity: PodcastEntity) {
        series = entity
        titleView.setMMainTitle(entity.title)
        header.podcastsItemCover.load(AppConfig.getImageUrl(entity.image))
        header.podcastsItemDescriptionTitle.text = entity.title
        header.podcastsItemDescriptionSubtitle.text = entity.author
        header.podcastsItemDescription.text = entity.description
        header.podcastsItemSubscribe.text = if (entity.isSubscribe) "Subscribed" else "Subscribe"
        // Episodes come only with the detail, so a series without them keeps the list it had.
        entity.episodes?.let { adapter.setData(it) }
    }

    private fun toggleSubscribe() {
        // Nothing happens before the first show sets series.
        val entity = series ?: return
        api.subscribe(entity.id, !entity.isSubscribe)
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory())).subscribePlus {
                if (it.isSucceeded) {
                    // A flipped copy is shown, so the entity in the arguments keeps its old flag.
                    // The broadcast lets PodcastsFragment reload.
                    show(entity.copy(isSubscribe = !entity.isSubscribe))
                    updateTools.send(Event.SubscribeOnDetail)
                }
            }
    }
}
