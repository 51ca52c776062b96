/*
 * Flattens a map of search results, keyed by section path, into one list of header and result rows
 * for a RecyclerView. setData rebuilds that list through updateEntities and then refreshes the
 * whole adapter. Each value is either a UniversalSearchEntity or a Pair of total count and item
 * list, and only matching shapes produce rows. A row's type ordinal serves as its view type, which
 * onCreateViewHolder maps back to a holder class. A header shows a see-all link when its section
 * returned fewer items than its total, and tapping it opens the infinite scroll screen for that
 * section with the current search text.
 */
package com.ixrodex.universal.binder

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.AppConfig
import com.ixrodex.R
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.universal.UniversalSearchInfiniteScrollFragment
import com.ixrodex.universal.UniversalSearchVM
import com.ixrodex.universal.source.entities.UniversalSearchEntity
import com.ixrodex.universal.source.remote.UniversalSearchType
import com.melvetix.common.base.BasicActivity
import com.melvetix.common.ext.string

class UniversalSearchAdapter(private val mContext: Context, private val mUniversalSearchVM: UniversalSearchVM) :
    RecyclerView.Adapter<USBasicVH>() {

    /**
     * Only this adapter can assign the list, and it is cleared and refilled in place, so an
     * outside reference to it sees the contents change.
     */
    var mEntities: ArrayList<UniversalSearchData> = arrayListOf()
        private set

    /**
     * Replaces every row and then calls notifyDataSetChanged, so callers pass the whole result map
     * each time rather than a change set.
     */
    fun setData(data: HashMap<String, *>) {
        updateEntities(data)
        notifyDataSetChanged()
    }

    private fun updateEntities(data: HashMap<String, *>) {
        mEntities.clear()

        // Read once per rebuild and used only when AppConfig.isReplaceSpaces1toSpaces2 is set.
        val spaces2Types = mUniversalSearchVM.spaces2Types

        // People results come first, the other sections follow in key order
        data.toSortedMap(Comparator { o1, o2 ->
            if (o1 != null && o2 != null) {
                if (o1 == UniversalSearchType.PEOPLE.path) -1 else if (o2 == UniversalSearchType.PEOPLE.path) 1 else o1.compareTo(o2)
            } else 0
        }).entries.forEach { (k, v) ->
            if (v is UniversalSearchEntity) {
                // Empty sections are skipped entirely, so this branch never adds a header without
                // rows.
                if (v.list.isNotEmpty()) {
                    // The header is added before its items so it sits directly above them; the key
                    // must resolve through valueOfPath, or the non-null assertion throws.
                    mEntities.add(HeaderData(UniversalSearchType.HEADER, HeaderInfo(v.title, UniversalSearchType.valueOfPath(k)!!)))
                    v.list.forEach {
                        mEntities.add(UniversalSearchData(UniversalSearchType.valueOfPath(k), it))
                    }
                    // For example, 5 returned items against a total of 12 flag the header; when
                    // all 12 are present, no see-all link appears.
                    if (v.list.size < v.total) {
                        // The header is found again by title, and the first header in the list
                        // with that title is the one flagged.
                        mEntities.find { it is HeaderData && it.entity is HeaderInfo && it.entity.title == v.title }?.let {
                            ((it as HeaderData).entity as HeaderInfo).showSeeAll = true
                        }
                    }
                }
            }

            // Pair values carry the total count as first and the returned items as second; values
            // of any other shape add no rows here. Unlike the entity branch, the header is added
            // even when the list is empty.
            if (k == UniversalSearchType.PLACEMARKS.path && v is Pair<*, *>) {
                if (v.first is Int && v.second is MutableList<*>) {
                    val title = mContext.string(R.string.POI)
                    mEntities.add(HeaderData(UniversalSearchType.HEADER, HeaderInfo(title, UniversalSearchType.valueOfPath(k)!!)))
                    (v.second as MutableList<*>).forEach {
                        // Null entries are dropped, so they add no row.
                        if (it != null) {
                            mEntities.add(UniversalSearchData(UniversalSearchType.PLACEMARKS, it))
                        }
                    }

                    if ((v.second as MutableList<*>).size < v.first as Int) {
                        mEntities.find { it is HeaderData && it.entity is HeaderInfo && it.entity.title == title }?.let {
                            ((it as HeaderData).entity as HeaderInfo).showSeeAll = true
                        }
                    }
                }
            }

            // The flag decides whether room-like sections come from the view model's spaces2 types
            // or from the fixed ROOMS and DESKS keys; only one of the two branches runs for each
            // key.
            if (AppConfig.isReplaceSpaces1toSpaces2) {
                if (spaces2Types.any { it.type == k } && v is Pair<*, *>) {
                    if (v.first is Int && v.second is MutableList<*>) {
                        // The any check above guarantees that first finds a match.
                        val spaces2Type = spaces2Types.first { it.type == k }
                        val universalSearchType = UniversalSearchType.valueOfPath(k)
                        // If the key resolves to no type, the header is skipped, but the items are
                        // still added below.
                        if (universalSearchType != null) {
                            mEntities.add(
                                HeaderData(
                                    UniversalSearchType.HEADER,
                                    HeaderInfo(spaces2Type.name ?: "", universalSearchType)
                                )
                            )
                        }

                        (v.second as MutableList<*>).forEach {
                            if (it != null) {
                                // Every item here uses the SPACES2TYPES row type whatever the key,
                                // so all of them bind through USSpaces2VH.
                                mEntities.add(UniversalSearchData(UniversalSearchType.SPACES2TYPES, it))
                            }
                        }

                        if ((v.second as MutableList<*>).size < v.first as Int) {
                            val title = spaces2Type.name ?: ""
                            mEntities.find { it is HeaderData && it.entity is HeaderInfo && it.entity.title == title }?.let {
                                ((it as HeaderData).entity as HeaderInfo).showSeeAll = true
                            }
                        }
                    }
                }
            } else {
                if ((k == UniversalSearchType.ROOMS.path || k == UniversalSearchType.DESKS.path) && v is Pair<*, *>) {
                    if (v.first is Int && v.second is MutableList<*>) {
                        // ROOMS and DESKS share this branch and differ only in title string and
                        // row type.
                        val title = if (k == UniversalSearchType.ROOMS.path) mContext.string(R.string.Rooms) else mContext.string(R.string.universal_search_desk)
                        mEntities.add(HeaderData(UniversalSearchType.HEADER, HeaderInfo(title, UniversalSearchType.valueOfPath(k)!!)))
                        (v.second as MutableList<*>).forEach {
                            if (it != null) {
                                mEntities.add(UniversalSearchData(UniversalSearchType.valueOfPath(k), it))
                            }
                        }

                        if ((v.second as MutableList<*>).size < v.first as Int) {
                            mEntities.find { it is HeaderData && it.entity is HeaderInfo && it.entity.title == title }?.let {
                                ((it as HeaderData).entity as HeaderInfo).showSeeAll = true
                            }
                        }
                    }
                }
            }

            if (k == UniversalSearchType.PAGES.path && v is Pair<*, *>) {
                if (v.first is Int && v.second is MutableList<*>) {
                    val title = mContext.string(R.string.PAGE)
                    // Here the type is fixed to PAGES instead of being resolved from the key.
                    mEntities.add(HeaderData(UniversalSearchType.HEADER, HeaderInfo(title, UniversalSearchType.PAGES)))
                    (v.second as MutableList<*>).forEach {
                        if (it != null) {
                            mEntities.add(UniversalSearchData(UniversalSearchType.PAGES, it))
                        }
                    }

                    if ((v.second as MutableList<*>).size < v.first as Int) {
                        mEntities.find { it is HeaderData && it.entity is HeaderInfo && it.entity.title == title }?.let {
                            ((it as HeaderData).entity as HeaderInfo).showSeeAll = true
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): USBasicVH {
        // The view type is the ordinal from getItemViewType, mapped back to the enum; each
        // constant listed has its own holder.
        return when (UniversalSearchType.valueOf(viewType)) {
            UniversalSearchType.HEADER -> USHeaderVH.create(parent) {
                // The context must be a BasicActivity and the view model's search content must be
                // set, or the cast or the non-null assertion throws when a header is tapped.
                SimpleRouter.P_UNIVERSAL_SEARCH_SCROLL.start(mContext as BasicActivity, bundle = Bundle().apply {
                    putString(UniversalSearchInfiniteScrollFragment.PARAM_SEARCH_TYPE, it.name)
                    putString(UniversalSearchInfiniteScrollFragment.PARAM_SEARCH_TEXT, mUniversalSearchVM.mUniversalSearchContent.value!!)
                })
            }
            UniversalSearchType.PEOPLE -> USPeopleVH.create(parent)
            UniversalSearchType.PLACEMARKS -> USPlacemarkVH.create(parent)
            UniversalSearchType.DESKS -> USDesksVH.create(parent)
            // Rooms reuse the desk holder.
            UniversalSearchType.ROOMS -> USDesksVH.create(parent)
            UniversalSearchType.PAGES -> USHtmlPageVH.create(parent)
            UniversalSearchType.NEWS -> USNewsVH.create(parent)
            UniversalSearchType.LoadMore -> USLoadMoreVH.create(parent, mUniversalSearchVM)
            UniversalSearchType.COVEO -> USCoveoVH.create(parent)
            UniversalSearchType.NOTIFICATION -> USNotificationsVH.create(parent)
            UniversalSearchType.AMENITIES -> USAmenitiesVH.create(parent)
            UniversalSearchType.SPACES2TYPES -> USSpaces2VH.create(parent, mUniversalSearchVM)
        }
    }

    override fun getItemCount(): Int {
        return mEntities.size
    }

    override fun onBindViewHolder(holder: USBasicVH, position: Int) {
        val data = mEntities[position]
        holder.onBind(data)
        // Headers and load-more rows keep the plain background, while other rows alternate by
        // position: position 4 gets main_background_2nd and position 5 gets main_background.
        // Headers count toward the parity too, so the stripe pattern can shift after each header.
        if (holder is USHeaderVH || holder is USLoadMoreVH) {
            holder.itemView.setBackgroundResource(R.color.main_background)
        } else {
            if (position % 2 == 0) {
                holder.itemView.setBackgroundResource(R.color.main_background_2nd)
            } else {
                holder.itemView.setBackgroundResource(R.color.main_background)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A row with a null type reports -1 as its view type.
        return mEntities[position].type?.ordinal ?: -1
    }
}
