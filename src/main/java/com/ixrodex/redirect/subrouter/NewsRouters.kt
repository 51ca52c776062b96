/*
 * Turns a routing path into the news or podcast fragment it names, reading arguments from the
 * optional bundle. When the path matches none of the cases, or required input is missing, the
 * initial null is returned.
 */
package com.ixrodex.redirect.subrouter

import android.os.Bundle
import com.ixrodex.news.source.entities.NewsEntity
import com.ixrodex.news.ui.detail.NewsDetailFragment
import com.ixrodex.news.ui.list.GlobalNewsListFragment
import com.ixrodex.news.ui.list.NewsListFragment
import com.ixrodex.podcast.ui.PodHomeFragment
import com.ixrodex.podcast.ui.PodcastDetailFragment
import com.ixrodex.redirect.SimpleRouter
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.toast

/**
 * news fragment router
 */
fun SimpleRouter.newsFragments(
    activity: BasicActivity,
    bundle: Bundle?,
    mappingPath: String
): BasicFragment? {
    var fragment: BasicFragment? = null
    when(mappingPath) {
        SimpleRouter.P_GLOBAL_NEWS.path -> {
            fragment = GlobalNewsListFragment.instance()
        }
        SimpleRouter.P_NEWS.path -> {
            fragment = NewsListFragment.instance()
        }
        SimpleRouter.P_NEWS_DETAILS.path -> {
            // Without a bundle there is nothing to identify the article, so null is returned.
            bundle ?: return fragment
            val entity = bundle.getParcelable<NewsEntity>("NEWS_DETAIL_ENTITY")
            // A parcelled entity takes priority over an id; when present, the fragment is built
            // from it and returned at once, skipping the id lookup below.
            entity?.apply {
                fragment = NewsDetailFragment.instance(entity)
                return fragment
            }
            // The id comes from the key equal to the path itself, then from newsId, and otherwise
            // falls back to an empty string; showComment is false when absent.
            val id = bundle.getString(SimpleRouter.P_NEWS_DETAILS.path) ?: bundle.getString("newsId") ?: ""
            val showComment = bundle.getBoolean("showComment")
            fragment = NewsDetailFragment.instance(id, showComment)
        }
        SimpleRouter.P_PODCAST.path -> {
            fragment = PodHomeFragment()
        }
        SimpleRouter.P_PODCAST_SERIES.path -> {
            val serialId = bundle?.getString("seriesId")
            if (serialId.isNullOrEmpty())
                activity.toast("seriesId can not be empty!")
            else {
                fragment = PodcastDetailFragment.instance(serialId)
            }
        }
        SimpleRouter.P_SAVE.path -> SimpleRouter.tempSavedItem.invoke()?.apply {
            fragment = this
        }
    }
    return fragment
}
