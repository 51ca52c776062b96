/*
 * Lets the user pick one home site and an ordered list of secondary sites from the campuses linked
 * with a venue, either as a step of a first-time flow or from settings (the IS_FIRST_TIME
 * argument). On view creation it loads all campuses and the user's selected ids in parallel. From
 * them it derives two lists: secondary (selected or pinned) and additional (the rest); both
 * exclude the home site and are narrowed by search keywords and the region filter. Every change to
 * allSelected, tempHomeCampusId, searchKw or selectedRegion goes through refreshListData, which
 * rebuilds both adapters. Submitting sends the home id and the pin list, updates the global user
 * and routes on.
 */
package com.ixrodex.mec2.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.R
import com.ixrodex.main.source.meetings.entities.CampusRegion
import com.ixrodex.main.source.meetings.entities.Meeting
import com.ixrodex.main.source.meetings.entities.isHomeCampus
import com.ixrodex.main.source.meetings.source.MeetingsApi
import com.ixrodex.mec2.Mec2TabHostFragment
import com.ixrodex.mec2.data.model.PopupMultipleBaseEntity
import com.ixrodex.mec2.data.model.StepType
import com.ixrodex.mec2.ui.Mec2BroadcastHelper
import com.ixrodex.mec2.ui.widget.XBottomPopupMultiple
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.utils.GlobalHelper
import com.ixrodex.utils.GlobalSetting
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.gone
import com.melvetix.common.ext.onClick
import com.melvetix.common.ext.string
import com.melvetix.common.ext.toArrayList
import com.melvetix.common.ext.visible
import com.melvetix.ext.enableClearBtn
import kotlinx.android.synthetic.main.mec2_layout_step2.*
import kotlinx.android.synthetic.main.mec2_layout_step2.view.*
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Create through startStep2 so the IS_FIRST_TIME argument is set; without arguments the first-time
 * flow is assumed.
 */
class StepEditSiteFragment : BasicFragment() {

	//用来从外面区分这个类是被setting使用还是mec2 step使用
	//然后根据不同情况执行不同方法
	private fun isFirstTimeUsing() = arguments?.getBoolean("IS_FIRST_TIME") ?: true



	/**
	 * Serves the two loading requests in onViewCreated and the two saving requests in
	 * submitMySite.
	 */
	val api: MeetingsApi by lazy { MeetingsApi() }
	private val broadcastHelp: Mec2BroadcastHelper by lazy { Mec2BroadcastHelper(basicActivity, this) }
	//全部meetings
	private val allCampus = arrayListOf<Meeting>()
	//只是在进入页面时原始数据，不变
	private val metaData = arrayListOf<String>()
	//进入页面时secondary中除home之外的id
	private val metaSortedData = arrayListOf<String>()
	//在pined和selected里保存的所有ID
	private val allSelected: ArrayList<String> = ArrayList()
	/**
	 * Replaced as a whole on each text change, never mutated in place.
	 */
	private var searchKw = arrayListOf<String>()
	/**
	 * Stays empty until setHomeCampus runs; the id is kept out of both lists and is sent first in
	 * the pin list.
	 */
	private var tempHomeCampusId: String = ""
	//保存所有Top filter选择的id
	private val selectedRegion = arrayListOf<String>()
	//所有Top filter地区数据
	private val filterAllRegion = arrayListOf<CampusRegion>()


	//secondary条件是pined/selected为true
	private val secondaryAdapter: SiteItemAdapter by lazy {
		// First read in onViewCreated before any data has loaded, so it starts with an empty list;
		// refreshListData replaces the list later.
		SiteItemAdapter(getSecondarySites(), true)
	}
	//additional条件是pined/selected都为false
	private val additionalAdapter: SiteItemAdapter by lazy {
		SiteItemAdapter(getAdditionalSites(), false)
	}

	/**
	 * Drag is allowed in all four directions but swipe flags are 0. Drags begin only from
	 * onLongClickDrag, which calls startDrag.
	 */
	private val touchHelper by lazy {
		ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
			ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0
		) {
			//拖动itemView时回调此方法
			override fun onMove(recyclerView: RecyclerView,
			                    viewHolder: RecyclerView.ViewHolder,
			                    target: RecyclerView.ViewHolder): Boolean {
				// Moving the item alone would change only the adapter; keepShownOrder copies the
				// new order into allSelected so hasSiteChanges and submitMySite see it.
				secondaryAdapter.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
				keepShownOrder()
				if (!isFirstTimeUsing()) notifyNextButtonState(hasSiteChanges())
				return true
			}

			//滑动到屏幕之外之后移除这个viewHolder
			override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
				secondaryAdapter.onItemDismiss(viewHolder.adapterPosition)
			}
		})
	}


	/**
	 * Arguments left out fall back to the defaults, so NotingSelected uses all three default texts
	 * and the next two modes keep "Apply".
	 */
	enum class TitleMode(val bigTitle: String = "Select your home site",
	                     val bigTitleTips: String = "For quick access and focused content for items such as notifications, news and other features.  This is typically the campus you work from or the closest campus to you.  This selection may be changed at any time.",
	                     val submitButton: String = "Apply") {
		NotingSelected(),
		ForChangeHomeSite("Change your home Site", "Select from the secondary or additional sites listed below"),
		ForSelectSecondarySite("Select secondary sites", "Such as those you regularly travel to for quick access. You will also be kept up-to-date with notifications and news from these."),
		ForEditHomeSite("Edit your site list", "Tailor your app experience for the sites you frequent the most, by updating your Home or Secondary sites. You can also change the order that sites are displayed in your list.", "Save Changes")
	}

	private var currentSiteMode = TitleMode.NotingSelected
	/**
	 * Minimum keyword length is size + 1, so one-letter words are ignored by filterByKw.
	 */
	val size: Int = 1

	//只用长度大于size的关键字匹配名字
	private fun filterByKw(meeting: Meeting): Boolean =
		searchKw.filter { it.length > size }
			.let {
				// With no keyword longer than one character every meeting matches; otherwise any
				// single keyword, case-insensitive, is enough. Example: "a north" drops "a" and
				// keeps names containing "north".
				if (it.isEmpty()) true
				else it.any { kw ->
					meeting.name.contains(kw, true)
				}
			}

	/**
	 * Two stable sorts: first by position in allSelected, where pinned-only ids get -1, then
	 * pinned first. Example: allSelected [x, y] with z pinned gives z, x, y. With a non-empty
	 * region filter, campuses without a region id are dropped.
	 */
	private fun getSecondarySites(): ArrayList<Site> = allCampus.asSequence()
		.filter {
			allSelected.contains(it.id) || it.pined == true.toString()
		}
		.filter { it.id != tempHomeCampusId }
		.filter { filterByKw(it) }
		.filter {
			if (selectedRegion.isEmpty()) true else selectedRegion.contains(it.venue.campusRegion?.id)
		}
		.sortedBy { allSelected.indexOf(it.id) }
		.sortedByDescending { it.pined == true.toString() }
		.map { Site(it, false) }.toList().toArrayList()


	/**
	 * Mirror of getSecondarySites: neither selected nor pinned, not home; order follows allCampus.
	 */
	private fun getAdditionalSites(): ArrayList<Site> =
		allCampus.asSequence()
			.filter { !allSelected.contains(it.id) }
			.filter { it.pined != true.toString() }
			.filter { it.id != tempHomeCampusId }
			.filter { filterByKw(it) }
			.filter {
				if (selectedRegion.isEmpty()) true else selectedRegion.contains(it.venue.campusRegion?.id)
			}
			.map { Site(it, false) }
			.sortedBy { if (it.meeting.pined == true.toString()) 1 else 2 }
			.toList().toArrayList()


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

	}

	override fun onCreateView(inflater: LayoutInflater,
	                          container: ViewGroup?,
	                          savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.mec2_layout_step2, container, false)

	/**
	 * Title depends on two dashboard switches: both on gives step 2 of 4, both off gives 2 of 2.
	 * Any other mix, including null when there is no dashboard, gives 2 of 3.
	 */
	override fun onSupportVisible() {
		super.onSupportVisible()
		if (isFirstTimeUsing()) {
			val communitiesSwitchOn = GlobalSetting.newMECDashboard()?.isSwitchOn("showCommunitiesTab")
			val eventSwitchOn = GlobalSetting.newMECDashboard()?.isSwitchOn("showEventsTab")
			when{
				communitiesSwitchOn==true&&eventSwitchOn==true -> notifyReceiveTitle(getString(R.string.step_2_of_4))
				communitiesSwitchOn==false&&eventSwitchOn == false -> notifyReceiveTitle(getString(R.string.step_2_of_2))
				else -> notifyReceiveTitle(getString(R.string.step_2_of_3))
			}
		} else {
			notifyReceiveTitle("Site List")
		}
	}

	/**
	 * Adapters, listeners and titles are set up right away; the data arrives later from the
	 * coroutine at the end.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		step2_additional_sites_list.layoutManager = LinearLayoutManager(context)
		step2_secondary_sites_list.layoutManager = LinearLayoutManager(context)

		step2_secondary_sites_list.adapter = secondaryAdapter
		step2_additional_sites_list.adapter = additionalAdapter
		touchHelper.attachToRecyclerView(step2_secondary_sites_list)
		secondaryAdapter.onLongClickDrag = {
			//如果没有搜索内容，那么拖动可以用，否则清空搜索内容
			if (searchKw.isEmpty()) {
				touchHelper.startDrag(it)
			} else {
				edit_search.setText("")
				refreshListData()
			}
		}

		// Pinned sites can never be removed from secondary; in home-site mode they can only become
		// home. checkSecondary then updates the empty-state views.
		secondaryAdapter.onClick = { site ->
			if (site.meeting.pined != true.toString()) {
				//如果是edit模式，直接删除secondary中的item
				if (step2_home_site_selected.isSelected) {
					allSelected.remove(site.meeting.id)
					refreshListData()
				} else {
					//设置这点为家点
					setHomeCampus(site.meeting)
				}
			} else {
				if (!step2_home_site_selected.isSelected) {
					setHomeCampus(site.meeting)
				}
			}
			checkSecondary()
		}
		//点选择名字是additional item变成secondary
		additionalAdapter.onClick = { site: Site ->
			if (step2_home_site_selected.isSelected) {
				// An id that is added is appended, so the new site goes last among the non-pinned
				// secondary sites.
				allSelected.add(site.meeting.id)
				refreshListData()
			} else {
				//设置为家点
				setHomeCampus(site.meeting)
			}
			checkSecondary()
		}


		step2_home_site_selected.onClick {
			switchHomeSiteSelectedMode()
		}

		step2_home_site_not_selected.onClick {
			switchHomeSiteSelectedMode()
		}


		// Sets titles and adapter modes before any data exists.
		updateSelectedMode()



		//--------------Search Related------------------
		edit_search.enableClearBtn(btn_clear_text)

		edit_search.apply {
			imeOptions = EditorInfo.IME_ACTION_SEARCH
			// The search key refreshes explicitly, although typing already refreshes through the
			// text watcher.
			setOnEditorActionListener { _, actionId, _ ->
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					refreshListData()
					true
				} else {
					false
				}
			}
		}

		edit_search.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
				// Example: "  north  bay" becomes [north, bay], since empty pieces from repeated
				// spaces are dropped.
				searchKw = sequence.toString().split(" ").filter { it.isNotEmpty() }.toArrayList()
				refreshListData()
			}

			override fun afterTextChanged(sequence: Editable?) {
			}
		})

		view.step2_btn_next.onClick {
			submitMySite()
			CxTrackingFirebase.cxTracking("edit_site_list")
				.name("Apply")
				.submit()
		}

		// If the context is gone the popup is not built. On submit, selectedRegion is rebuilt from
		// the selected flags of filterAllRegion; regions with a null id are skipped.
		mec2_filter_label.onClick {
			//点击选择地址更改地区过滤
			XBottomPopupMultiple
				.Builder(context ?: return@onClick)
				.dataSource(filterAllRegion)
				.build().apply {
					showBottomPopup()
					onSubmitClickCallback = { _, _ ->
						//这里是选择之后点击done之后回调
						selectedRegion.clear()
						selectedRegion.addAll(filterAllRegion.filter { it.selected }.mapNotNull { it.id })
						notifyRegionState(view, filterAllRegion.filter { it.selected })
					}
				}
		}

		// Clears the selected flags too, so the next popup opens with nothing ticked.
		mec2_filter_close_icon.onClick {
			selectedRegion.clear()
			//将所有地区的选中状态设置为false
			filterAllRegion.forEach { it.selected = false }
			notifyRegionState(view, arrayListOf())
		}
		// Both requests run at once; a null response at any level counts as an empty list.
		lifecycleScope.launch {
			showLoading("loading")
			val campusJob = async {
				api.request()?.campus()?.data?.filterNotNull()?.filter { it.isLinkedWithVenue }?.toArrayList()
			}
			val selectedJob = async {
				api.request()?.selectedCampus()?.data?.filterNotNull()?.map { it.id }
			}
			joinAll(campusJob, selectedJob)
			//全部campus地点data
			allCampus.clear()
			allCampus.addAll(campusJob.await() ?: arrayListOf())
			allSelected.clear()
			allSelected.addAll(selectedJob.await() ?: arrayListOf())
			// metaData keeps the ids loaded on entry, in order; hasSiteChanges compares against
			// it.
			metaData.addAll(allSelected)
			//剔除重复数据
			campusJob.await()?.filter { it.venue.campusRegion?.id != null }
				?.distinctBy { it.venue.campusRegion?.id }?.forEach {
					it.venue.campusRegion?.let { region -> filterAllRegion.add(region) }
				}
			//如果有地点就显示地点过滤器
			view.all_region_popup.visible(filterAllRegion.isNotEmpty())
			closeLoading("loading")
			//显示另外两个list，secondary和additional
			refreshListData()
			val tempHomeCampus = campusJob.await()?.find { it.isHomeCampus }
			metaSortedData.clear()
			//metaSortedData只有secondary中的id
			metaSortedData.addAll(getSecondarySites()
				.filter { it.meeting.id != tempHomeCampus?.id }
				.map { it.meeting.id }
				.toArrayList())

			// setHomeCampus also toggles the selection mode and refreshes the lists; with no home,
			// only the not-selected view is shown.
			if (tempHomeCampus != null) {
				setHomeCampus(tempHomeCampus)
			} else {
				step2_home_site_selected.gone()
				step2_home_site_not_selected.visible()
			}
			checkSecondary()
		}
	}


	private fun submitMySite() {
		lifecycleScope.launch {
			showLoading("step2_btn_next")
			// Must run first so that pinList uses the order dragged on screen.
			keepShownOrder()

			// The home id goes first, followed by all secondary sites in their current
			// order. Home h with secondary [a, b] is sent as [h, a, b].
			val pinList = allCampus
				.filter { (allSelected.contains(it.id) || it.pined == true.toString()) && it.id != tempHomeCampusId }
				.sortedBy { allSelected.indexOf(it.id) }
				.sortedByDescending { it.pined == true.toString() }
				.map { it.id }.toArrayList().apply {
				add(0, tempHomeCampusId)
			}

			// Both requests run concurrently. Only a successful home request lets the pin result
			// be checked.
			val job1 = async { api.homeCampusSequence(tempHomeCampusId) }
			val job2 = async { api.pinCampus(pinList) }
			joinAll(job1, job2)
			closeLoading("step2_btn_next")
			// A null or failed home response shows a toast and stops, whatever the pin request
			// returned.
			job1.await()?.let {
				if (!it.isSucceeded()) {
					toast(R.string.network_unknown_issues)
					return@launch
				}
			} ?: return@launch toast(R.string.network_unknown_issues)

			// On success the global user and meeting are updated before the broadcast, so
			// receivers read the new home.
			if (job2.await()?.isSucceeded() == true) {
				val user = GlobalHelper.user
				val meeting = allCampus.find { it.id == tempHomeCampusId }
				user?.homeCampus = tempHomeCampusId
				user?.homeCampusName = meeting?.name
				GlobalHelper.meeting = meeting
				GlobalHelper.user = user
				// 发送更新the site 消息
				broadcastHelp.send(Mec2BroadcastHelper.Event.onRefreshSiteOnly)
				// The first-time flow goes to the events step if that tab is on, otherwise to
				// communities, otherwise back to the tab host. Settings just pops.
				if (isFirstTimeUsing()) {
					val communitiesSwitchOn = GlobalSetting.newMECDashboard()?.isSwitchOn("showCommunitiesTab")
					if (GlobalSetting.newMECDashboard()?.isSwitchOn("showEventsTab") == true) {
						SimpleRouter.P_STEP_EDIT_EVENTS.start(basicActivity, 0, Bundle().apply {
							putSerializable("bundle.extra.arg_type", StepType)
						})
					} else
						if (communitiesSwitchOn == true) {
							SimpleRouter.P_STEP_EDIT_COMMUNITIES.start(basicActivity, 0, Bundle().apply {
								putSerializable("bundle.extra.arg_type", StepType)
							})
						} else {
							popTo(Mec2TabHostFragment::class.java, false)
						}
				} else {
					pop()
				}
			} else {
				toast(R.string.network_unknown_issues)
			}
		}
	}

	/**
	 * Flips the mode, then updateSelectedMode and refreshListData apply it to titles, adapters and
	 * lists.
	 */
	private fun switchHomeSiteSelectedMode() {
		step2_home_site_selected.apply { isSelected = !isSelected }
		home_campus_edit_label.text = requireContext()
			.string(if (step2_home_site_selected.isSelected) R.string.Edit else R.string.Done)

		updateSelectedMode()
		refreshListData()
	}


	private fun updateSelectedMode() {
		// Selected state means secondary editing: clicks add or remove sites. Otherwise a click
		// picks the home site.
		if (step2_home_site_selected.isSelected) {
			currentSiteMode = TitleMode.ForSelectSecondarySite
			step2_tips_1.visible()
			step2_tips_2.visible()
			secondaryAdapter.selectedMode = SelectMode.Secondary
			additionalAdapter.selectedMode = SelectMode.Secondary
		} else {
			currentSiteMode = TitleMode.ForChangeHomeSite
			// NotingSelected applies while the global user has no saved home campus.
			if (GlobalHelper.user?.homeCampus.isNullOrEmpty()) {
				currentSiteMode = TitleMode.NotingSelected
			}
			step2_tips_1.gone()
			step2_tips_2.gone()
			secondaryAdapter.selectedMode = SelectMode.HomeSite
			additionalAdapter.selectedMode = SelectMode.HomeSite
		}

		// Outside the first-time flow the title is always ForEditHomeSite, whichever mode is
		// active.
		if (!isFirstTimeUsing()) {
			currentSiteMode = TitleMode.ForEditHomeSite
		}
		step2_select_title.text = currentSiteMode.bigTitle
		step2_select_desc.text = currentSiteMode.bigTitleTips
		step2_btn_next.text = currentSiteMode.submitButton
	}


	companion object {
		/**
		 * isFirstTime false opens the settings variant, titled "Site List".
		 */
		fun startStep2(isFirstTime: Boolean = true): StepEditSiteFragment {
			return StepEditSiteFragment().apply {
				arguments = Bundle().apply { putBoolean("IS_FIRST_TIME", isFirstTime) }
			}
		}
	}


	private fun notifyNextButtonState(isApply: Boolean) {
		// The reversal style is always set opposite to enabled.
		step2_btn_next.reversal = !isApply
		step2_btn_next.isEnabled = isApply
	}

	private fun notifyRegionState(view: View, selectedItems: List<PopupMultipleBaseEntity>) {
		view.all_region_popup.isSelected = selectedRegion.isNotEmpty()
		view.mec2_filter_close_icon.visible(selectedRegion.isNotEmpty())
		val counter = selectedRegion.size
		// Example: three regions give "3 Location", one gives its own text, none gives "All
		// Regions".
		view.mec2_filter_label.text = if (counter > 1) "$counter Location"
		else selectedItems.firstOrNull()?.text ?: "All Regions"

		refreshListData()
	}


	@SuppressLint("NotifyDataSetChanged")
	private fun refreshListData() {
		secondaryAdapter.list = getSecondarySites()
		secondaryAdapter.kw = searchKw
		additionalAdapter.kw = searchKw
		additionalAdapter.list = getAdditionalSites()
		secondaryAdapter.notifyDataSetChanged()
		additionalAdapter.notifyDataSetChanged()
		if (searchKw.isNotEmpty()) {
			checkSearchResult()
		} else {
			checkSecondary()
		}
		root_container.visible()
		if (!isFirstTimeUsing()) {
			// Outside the first-time flow, Apply is enabled only when the selected ids or their
			// order differ from those loaded on entry, or a different home site was picked.
			notifyNextButtonState(hasSiteChanges())
		}
	}

	// Puts the secondary list's current (dragged) order into allSelected; ids the list does not
	// show keep their places.
	private fun keepShownOrder() {
		// Example: allSelected [a, b, c] with b hidden and the list showing [c, a] gives slots 0
		// and 2, so allSelected becomes [c, b, a].
		val shown = secondaryAdapter.list.map { it.meeting.id }.filter { it in allSelected }
		allSelected.withIndex().filter { it.value in shown }.map { it.index }
			.forEachIndexed { i, slot -> allSelected[slot] = shown[i] }
	}

	/**
	 * The list comparison is order-sensitive: loaded [a, b] against current [b, a] counts as a
	 * change.
	 */
	private fun hasSiteChanges(): Boolean =
		metaData != allSelected ||
			(tempHomeCampusId.isNotEmpty() && tempHomeCampusId != GlobalHelper.user?.homeCampus)

	/**
	 * Same as checkSecondary except for the empty text shown while searching.
	 */
	private fun checkSearchResult() {
		if (getSecondarySites().isEmpty()) {
			step2_secondary_site_empty.visible()
			step2_secondary_site_empty_tv.text = "No results match"
			step2_secondary_sites_list.gone()
		} else {
			step2_secondary_site_empty.gone()
			step2_secondary_sites_list.visible()
		}

		if (getAdditionalSites().isEmpty()) {
			step2_additional_sites_list.gone()
		} else {
			step2_additional_sites_list.visible()
		}
	}

	private fun checkSecondary() {
		if (getSecondarySites().isEmpty()) {
			step2_secondary_site_empty.visible()

			step2_secondary_site_empty_tv.text = "Select secondary sites from the list below"
			step2_secondary_sites_list.gone()
		} else {
			step2_secondary_site_empty.gone()
			step2_secondary_sites_list.visible()
		}

		if (getAdditionalSites().isEmpty()) {
			step2_additional_sites_list.gone()
		} else {
			step2_additional_sites_list.visible()
		}
	}

	/**
	 * Setting the id before switchHomeSiteSelectedMode makes its refresh drop the new home from
	 * both lists.
	 */
	private fun setHomeCampus(meeting: Meeting) {
		step2_home_site_selected.visible()
		step2_home_site_not_selected.gone()
		step2_selected_home_site_name.text = meeting.name
		tempHomeCampusId = meeting.id
		switchHomeSiteSelectedMode()

		// In settings, re-picking the saved home leaves the button as hasSiteChanges set it; every
		// other pick enables it.
		if (!isFirstTimeUsing() && meeting.id == GlobalHelper.user?.homeCampus)
			return

		notifyNextButtonState(true)
	}
}
