package com.ixrodex.globaldirectory.attendees.patch

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.databinding.AttendeesGdAttendeesItemBinding
import com.ixrodex.globaldirectory.source.GlobalDirectoryApi
import com.ixrodex.globaldirectory.source.entities.GlobalDirectoryEntity
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.ext.setTextOrGone
import com.ixrodex.widget.bindAvatar
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dip
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The people list of the global directory, [PAGE_SIZE] per page (pages count from 1) with
 * pull-to-refresh and load-more; [isFavorites] "1" lists only the user's favourites.
 */
class AttendeesPatch(val fragment: BasicFragment, val list: SmartRefreshLayout, val isFavorites: String?) {

    companion object {
        const val PAGE_SIZE = 20
    }

    private val api = GlobalDirectoryApi()
    val entities = arrayListOf<GlobalDirectoryEntity>()
    private var keyword: String? = null
    private var keywordType: String = ""
    private var checkIn: String? = null
    var page = 1
        private set
    private var onLoaded: (Boolean) -> Unit = {}
    private var onItemClick: (GlobalDirectoryEntity) -> Unit = {}
    private var onAttributesClick: (String) -> Unit = {}
    private var request: Disposable? = null

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = AttendeesGdAttendeesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView.tag as AttendeesGdAttendeesItemBinding
            val entity = entities[position]
            item.attendeesGdAttendeesItemAvatar.bindAvatar(entity.name, entity.image)
            item.attendeesGdAttendeesItemName.text = entity.name
            item.attendeesGdAttendeesItemTitle.setTextOrGone(entity.title)
            item.attendeesGdAttendeesItemDepartment.setTextOrGone(entity.department)
            item.attendeesGdAttendeesItemEmail.setTextOrGone(entity.email)
            item.attendeesGdAttendeesItemCampus.text = entity.checkedInCampus
            item.attendeesGdAttendeesItemCheckin.visible(!entity.checkedInCampus.isNullOrEmpty())
            item.attendeesGdAttendeesFavorites.visible(entity.isFavorite == true)
            item.attendeesGdAttendeesItemAttributes.removeAllViews()
            entity.skills.orEmpty().forEach { skill ->
                item.attendeesGdAttendeesItemAttributes.addView(TextView(holder.itemView.context).apply {
                    text = skill
                    setPadding(dip(8), dip(4), dip(8), dip(4))
                    onClick { onAttributesClick(skill) }
                })
            }
            item.root.onClick { onItemClick(entity) }
        }

        override fun getItemCount(): Int = entities.size
    }

    init {
        list.findViewById<RecyclerView>(R.id.attendees_patch_list_container).apply {
            layoutManager = LinearLayoutManager(list.context)
            adapter = this@AttendeesPatch.adapter
        }
        list.setOnRefreshListener { refreshGlobalDirectory(keyword, keywordType, checkIn, checkIn != null) }
        list.setOnLoadMoreListener { load() }
    }

    fun setOnLoadedGlobalDirectory(listener: (Boolean) -> Unit) {
        onLoaded = listener
    }

    fun setOnItemClickListener(listener: (GlobalDirectoryEntity) -> Unit) {
        onItemClick = listener
    }

    fun setOnAttributesClick(listener: (String) -> Unit) {
        onAttributesClick = listener
    }

    fun clear() {
        entities.clear()
        adapter.notifyDataSetChanged()
    }

    fun refreshGlobalDirectory(keyword: String?, keywordType: String, checkIn: String?, checkInEnable: Boolean) {
        this.keyword = keyword
        this.keywordType = keywordType
        this.checkIn = if (checkInEnable) checkIn else null
        page = 1
        request?.dispose()
        list.finishLoadMore()
        clear()
        list.resetNoMoreData()
        load()
    }

    private fun load() {
        val requested = page
        request = api.directoryGlobal(requested, keyword, keywordType.ifEmpty { null }, checkIn, PAGE_SIZE, isFavorites, GlobalHelper.meeting?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(fragment.lifecycle)))
            .subscribe({ response ->
                val data = response.data.orEmpty()
                if (requested == 1) entities.clear()
                entities.addAll(data)
                page = requested + 1
                if (requested == 1) list.finishRefresh() else list.finishLoadMore()
                list.setNoMoreData(response.total?.let { it <= entities.size } ?: (data.size < PAGE_SIZE))
                adapter.notifyDataSetChanged()
                onLoaded(entities.isNotEmpty())
            }, { e ->
                e.printStackTrace()
                if (requested == 1) list.finishRefresh(false) else list.finishLoadMore(false)
                onLoaded(entities.isNotEmpty())
            })
    }
}
