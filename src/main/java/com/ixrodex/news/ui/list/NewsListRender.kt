/*
 * Builds the news feed list by registering one binder per row bean type and flattening weekly post
 * groups into NodeWrap rows. The rows go to an ExpandAdapter laid out by a sticky-header grid
 * manager. generaAllNode appends to earlier rows, so headers and posts from every loaded page stay
 * in one ordered list.
 */
package com.ixrodex.news.ui.list

import android.content.Context
import com.ixrodex.news.ui.list.mainBinder.DateBean
import com.ixrodex.news.ui.list.mainBinder.DateHeaderBinder
import com.ixrodex.news.ui.list.mainBinder.DefaultNewsBinder
import com.ixrodex.news.ui.list.mainBinder.DefaultPostBean
import com.ixrodex.news.ui.list.mainBinder.MemberBean
import com.ixrodex.news.ui.list.mainBinder.MemberPostBinder
import com.melvetix.widget.recycleView.ExpandAdapter
import com.melvetix.widget.recycleView.NodeWrap
import com.melvetix.widget.recycleView.stickyheaders.jay.StickyHeadersGridLayoutManager
import me.drakeet.multitype.MultiTypeAdapter

class NewsListRender(
    val context: Context,
    private val isGlobal: Boolean
) {
    /**
     * A single span makes the grid lay rows out as one column.
     */
    private val spanCount = 1


    /**
     * Binds each bean class to the binder that draws it; call this before any rows reach the
     * adapter.
     */
    fun registerClass2Binder(adapter: ExpandAdapter) {
        adapter.register(DateBean::class, DateHeaderBinder())
        adapter.register(DefaultPostBean::class, DefaultNewsBinder(isGlobal))
        adapter.register(MemberBean::class, MemberPostBinder())
    }

    fun layoutManager(adapter: MultiTypeAdapter) =
        StickyHeadersGridLayoutManager<ExpandAdapter>(context, spanCount)


    /**
     * Mutates and returns the list it is given, so passing earlier rows keeps one header per week
     * across pages.
     */
    fun generaAllNode(
        lastItems: ArrayList<NodeWrap> = ArrayList(),
        classifier: NewsFeedDivision
    ): ArrayList<NodeWrap> {
        for (week in classifier.weekPostArray) {
            // Every row is rescanned for each week, so a week already listed from an earlier page
            // puts its posts under the existing header instead of adding a second one.
            val allDate = lastItems.filter { it.raw is DateBean }.map { it.raw as DateBean }
            val thisDateExist = allDate.any { it.timestamp == week.first }
            if (!thisDateExist) {
                // The header takes the week's first post, so each week's list must hold at least
                // one post.
                lastItems.add(NodeWrap(DateBean(week.first, week.second[0])))
            }
            for (datum in week.second) {
                when (datum.type) {
                    "uImage", "uVideo", "uMessage" -> {
                        lastItems.add(NodeWrap(MemberBean(datum)))
                    }
                    else -> {
                        lastItems.add(NodeWrap(DefaultPostBean(datum)))
                    }
                }
            }
        }
        return lastItems
    }

}
