/*
 * Shows agendas in a ViewPager with one page per start date, each page a list sorted by start
 * time. load fetches the list, hands it to AgendaVm and calls render, which recomputes the days
 * from the filtered list and refreshes the pages, the empty text and the filter bar. Search,
 * filters, the all/mine tabs and toggling "my agenda" only change AgendaVm state and call render
 * again; pages read AgendaVm when they are built.
 */
package com.ixrodex.agenda

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.ixrodex.agenda.agendaTreeView.AgGroup
import com.ixrodex.agenda.detail.AgendaDetailFragment
import com.ixrodex.databinding.AgendaItemGroupBinding
import com.ixrodex.databinding.AgendaListFragmentBinding
import com.ixrodex.utils.subscribePlus
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.visible
import com.melvetix.widget.dsl.dip
import com.melvetix.widget.title.TitleBar
import com.uber.autodispose.AutoDispose
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The agenda: one page per day, all or "my agenda", with search and filters.
 */
class AgendasFragment : BasicFragment() {

    companion object {
        fun newInstance(): AgendasFragment = newInstance("")

        /**
         * type is passed unchanged to getAgendaList in load; the no-argument form uses "".
         */
        fun newInstance(type: String): AgendasFragment = AgendasFragment().apply {
            arguments = Bundle().apply { putString("type", type) }
        }

        fun filterBySpeaker(name: String): AgendasFragment = AgendasFragment().apply {
            arguments = Bundle().apply { putString("speaker", name) }
        }

        /**
         * filterIds is a comma-separated list read in onViewCreated; null means no ids.
         */
        fun filterBy(filterType: String, filterIds: String?): AgendasFragment = AgendasFragment().apply {
            arguments = Bundle().apply {
                putString("filterType", filterType)
                putString("filterIds", filterIds)
            }
        }
    }

    val vm = AgendaVm()
    private val api = AgendaApi()
    private lateinit var binding: AgendaListFragmentBinding
    /**
     * Start dates of the current pages, reset by render; the pager's count and titles read it.
     */
    private var days: List<String> = emptyList()

    /**
     * Built on first access; a search there stores the keyword in vm and re-renders.
     */
    private val searchPopup by lazy {
        object : AgendaSearchPopup(basicActivity, vm) {
            override fun onSearchClick(key: String) {
                vm.keyword = key
                render()
            }
        }
    }

    private val pagerAdapter = object : PagerAdapter() {
        override fun getCount(): Int = days.size

        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        // Titles turn the ISO date into a short weekday-month-day label; a date that fails to
        // parse is shown as it is.
        override fun getPageTitle(position: Int): CharSequence =
            runCatching { LocalDate.parse(days[position]).format(DateTimeFormatter.ofPattern("EEE, MMM d")) }.getOrDefault(days[position])

        // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so a filter
        // change reaches pages already on screen.
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Each page recomputes vm.filtered() and keeps its day's sessions; startTime is
            // compared as a string, so times sort right only when zero-padded.
            val list = vm.filtered().filter { it.startDate == days[position] }.sortedBy { it.startTime }
            val page = RecyclerView(container.context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = AgendaAdapter(list)
            }
            container.addView(page)
            // The page view itself is the key object, which matches the identity test in
            // isViewFromObject.
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    private inner class AgendaAdapter(val list: List<AgendaVo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = AgendaItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The binding is kept in itemView.tag so onBindViewHolder can fetch it without a
            // custom holder class.
            return object : RecyclerView.ViewHolder(item.root) {}.also { it.itemView.tag = item }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = holder.itemView.tag as AgendaItemGroupBinding
            val agenda = list[position]
            item.ag = AgGroup(agenda)
            item.executePendingBindings()
            // Listeners are set again on each bind, so a recycled row acts on the agenda it now
            // shows.
            item.idAdd.isSelected = agenda.isMyAgenda
            item.idAdd.onClick { toggleMyAgenda(agenda) }
            item.root.onClick { AgendaDetailFragment.startFromId(basicActivity, agenda.id) }
        }

        override fun getItemCount(): Int = list.size
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AgendaListFragmentBinding.inflate(inflater, container, false)
        binding.vm = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.speaker = arguments?.getString("speaker")
        // "a,,b" becomes [a, b]; a missing filterIds gives an empty list, which still sets that
        // group to empty.
        arguments?.getString("filterType")?.let { type ->
            vm.preselect(type, arguments?.getString("filterIds")?.split(",")?.filter { it.isNotBlank() }.orEmpty())
        }
        binding.agendaAdminTipsDiv.gone()
        binding.btnAgendaAdmin.gone()
        binding.viewPager.adapter = pagerAdapter
        binding.dateTabs.setupWithViewPager(binding.viewPager)
        // Checked before the listener is attached, so this does not call render.
        binding.tabFull.isChecked = true
        binding.agendaListFragmentRadioButtons.setOnCheckedChangeListener { _, checkedId ->
            vm.onlyMine = checkedId == binding.tabMy.id
            render()
        }
        binding.agendaListFragmentFiltersText.onClick { searchPopup.showPopup(binding.dateBlock) }
        binding.btnClearFilter.onClick {
            vm.clearFilter()
            render()
        }
        binding.refreshView.setOnRefreshListener { load() }
        load()
    }

    /**
     * Kept so onDetachTitleButton can remove the same view it attached.
     */
    private var searchButton: View? = null

    override fun onCreateTitleButton(titleBar: TitleBar?) {
        searchButton = titleBar?.attachViewToRight { bar, _ ->
            TextView(bar.context).apply {
                text = "Search"
                setTextColor(Color.WHITE)
                // as high as the bar: the bar keeps its height and all of it takes the touch
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                gravity = Gravity.CENTER
                setPadding(dip(16), 0, dip(16), 0)
                onClick { searchPopup.showPopup(bar) }
            }
        }
    }

    override fun onDetachTitleButton(titleBar: TitleBar?) {
        titleBar?.findViewById<ViewGroup>(com.melvetix.R.id.right_container)?.removeView(searchButton)
    }

    fun load() {
        // Runs on the IO scheduler, delivers on the main thread, stops the refresh spinner on
        // success or failure, and is disposed at the getScopeOnDestory scope.
        api.getAgendaList(type = arguments?.getString("type") ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { binding.refreshView.isRefreshing = false }
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory()))
            .subscribePlus {
                // Order matters: setData rebuilds the tag choices, the popup then reads them, and
                // render draws pages from the new list.
                vm.setData(it)
                searchPopup.updateWindowInfo()
                render()
            }
    }

    fun render() {
        // Days come from the filtered list, so a day whose sessions are all filtered out loses its
        // tab.
        days = vm.days()
        pagerAdapter.notifyDataSetChanged()
        binding.tvEmpty.visible(days.isEmpty())
        binding.divClearFilter.visible(vm.hasFilter)
        binding.agendaListFragmentFiltersText.text = if (vm.hasFilter) vm.filterText else "Search & Filter"
    }

    private fun toggleMyAgenda(agenda: AgendaVo) {
        // Sends 0 to remove and 1 to add; the local flag flips only when the server reports
        // success, and render then rebuilds the pages.
        api.updateMyAgenda(agenda.id, if (agenda.isMyAgenda) 0 else 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(getScopeOnDestory()))
            .subscribePlus {
                if (it.isSucceed) {
                    agenda.isMyAgenda = !agenda.isMyAgenda
                    render()
                }
            }
    }
}
