/*
 * Shows a fragment's reservations (its own or, when opened in "others" mode, other people's) as a
 * list filtered by a horizontal type selector, with paging, pull-to-refresh and cancel and
 * check-in actions. The ReservationViewModel holds the reservation LiveData and the page dates;
 * ReservationsAdapterBuilder turns the filtered entities into the rows held in its displayList.
 * Most changes re-emit the LiveData so the observer filters and rebuilds the list. Cancels first
 * update the server, then the cached list, and only after a delay the displayed rows, so the
 * cancelled tip can show in place. A slide pager hosts the detail screens and a slide picker hosts
 * pickers; back closes the picker first, then the pager.
 */
package com.ixrodex.spaces2.reservation.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrodex.R
import com.ixrodex.spaces.find.RecyclerScrollHelper
import com.ixrodex.spaces2.reservation.ReservationViewModel
import com.ixrodex.spaces2.reservation.detail.ReservationEditFragment
import com.ixrodex.spaces2.reservation.detail.ReservationFragment
import com.ixrodex.spaces2.reservation.entities.ReservationEntity
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.Spaces2Helper
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesMapping
import com.ixrodex.spaces2.widget.InfoDialog
import com.ixrodex.spaces2.widget.SelectorAdapter
import com.ixrodex.spaces2.widget.Spaces2CheckInDialog
import com.ixrodex.widget.SlidePager
import com.ixrodex.widget.SlidePicker
import com.melvetix.common.base.BasicFragment
import com.melvetix.common.ext.isSameDay
import com.melvetix.common.ext.notifyChanged
import com.melvetix.common.ext.string
import com.melvetix.widget.dsl.dimen
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import retrofit2.adapter.rxjava2.toApiEntity

class ReservationsListFragment : BasicFragment() {

    /**
     * Read from the fragment arguments in onCreateView; it picks the LiveData, the type filter and
     * the builder's mode.
     */
    var isOther: Boolean = false

    /**
     * Null until onViewCreated, so every use goes through a safe call.
     */
    private var reservationRender: ReservationsAdapterBuilder? = null

    private var slidePager: SlidePager? = null

    var slidePicker: SlidePicker? = null

    /**
     * Assigned in onViewCreated; getReservationsFromStart checks isInitialized because a lateinit
     * read before then would throw.
     */
    lateinit var viewModel: ReservationViewModel

    /**
     * Resets the list and sets the first page start. The value from getDecrementDateTime is kept
     * when it falls on the same day as startDateTime, otherwise startDateTime is used. A reload
     * starts only when the fragment is visible.
     */
    fun setStartDateTime(startDateTime: ZonedDateTime) {

        runOnViewCreated {
            reservationRender?.reset()
            val firstDate = Spaces2Helper.getDecrementDateTime()
            viewModel.firstPageStartDate = if (firstDate.isSameDay(startDateTime)) firstDate else startDateTime

            if (isSupportVisible()) viewModel.getReservations(true)
        }
    }

    /**
     * Single switch between the two LiveData lists; the observer, check-in and delete code all go
     * through it so they touch the list being shown.
     */
    internal fun getReservationLiveData(): MutableLiveData<ArrayList<ReservationEntity>> {
        return if (isOther) viewModel.othersReservations
        else viewModel.myReservations
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The key must match the one written in instance; missing arguments default to the
        // fragment's own reservations.
        isOther = arguments?.getBoolean("ReservationsListFragment-isOther") ?: false
        return inflater.inflate(R.layout.spaces2_reservation_list_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Detail and edit fragments slide up in this pager, inflated from a ViewStub and managed
        // by the child fragment manager.
        slidePager = SlidePager.attach(
            view,
            view.findViewById<ViewStub>(R.id.spaces2_reservation_slide_container),
            childFragmentManager
        ).apply { height(1.0f) }

        slidePicker = SlidePicker.attach(view.findViewById<FrameLayout>(R.id.spaces2_reservation_list_fragment_layout))
            .apply { height(0.968f) }

        // Scoped to this fragment, so each list instance has its own view model, told which mode
        // it serves.
        viewModel = ViewModelProvider(this).get(ReservationViewModel::class.java)
        viewModel.isOther = isOther
        // Lets the builder show loading placeholder rows for the date range being fetched.
        viewModel.onDatesFetching = { startDateTime, endDateTime ->
            reservationRender?.setLoadingPlaceholderEntities(startDateTime, endDateTime)
        }
        // Local "All" entry, always first in the selector and selected at start. Its type "All"
        // makes the observer's filter pass every reservation, and allowDelegateBooking "true"
        // keeps it through the others-mode filter below.
        var selectedType = Spaces2TypesEntity(name = view.string(R.string.All), type = "All", allowDelegateBooking = "true")
        val typeList: ArrayList<Spaces2TypesEntity> = arrayListOf(selectedType)
        // The selector is only built after the types request returns; if it yields null, the list
        // holds just the "All" entry.
        lifecycleScope.launch(Dispatchers.Main) {
            Spaces2Api.getTypes().toApiEntity<List<Spaces2TypesEntity>>()?.let {
                typeList.addAll(it)
                // Drops types flagged by removedAtReservations and, in others mode, types whose
                // allowDelegateBooking is not the string "true".
                typeList.removeIf { type -> Spaces2TypesMapping.removedAtReservations(type.type) || (type.allowDelegateBooking != "true" && isOther) }
            }
            view.findViewById<RecyclerView>(R.id.space2_reservation_my_type_selector).also {
                it.layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                val selectorAdapter = SelectorAdapter<Spaces2TypesEntity>()
                    .setData(typeList)
                    .selected(selectedType)
                    .label { Spaces2TypesMapping.mappingTypeName(requireContext(), it.type, it.name) ?: "-" }
                    .icon { it.icon ?: "" }
                it.adapter = selectorAdapter

                val helper = RecyclerScrollHelper(it)
                val offset = -view.context.dimen(R.dimen.dp_12)
                // Scrolls the chosen chip into view with a 12dp offset; index -1 scrolls to
                // position 0. Storing the item in selectedType and re-emitting the LiveData
                // re-runs the observer's filter with the new type.
                selectorAdapter.onItemSelected = { index, item ->
                    if (index != -1) {
                        helper.smoothMoveToPosition(index, offset)
                    } else {
                        helper.smoothMoveToPosition(index + 1, offset)
                    }
                    selectedType = item
                    getReservationLiveData().notifyChanged()
                }
            }
        }
        // The refresh indicator is finished at once rather than when the reload returns; load-more
        // finishes in the view model's callback.
        view.findViewById<SmartRefreshLayout>(R.id.space2_reservation_my_list_refresh).setOnRefreshListener {
            getReservationsFromStart()
            it.finishRefresh()
        }.setOnLoadMoreListener {
            viewModel.getReservations {
                it.finishLoadMore()
            }
        }

        // Prefetches the next page while scrolling down, before the user reaches the end.
        view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Kept on the listener object, so one request at a time; it is cleared only by
            // getReservations' callback.
            var isLoading = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    if (!isLoading) {
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        val adapter = recyclerView.adapter as? MultiTypeAdapter ?: return

                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                        // 如果最后一个可见项的位置大于等于列表大小的一半，就触发加载
                        if (lastVisibleItemPosition >= adapter.items.size / 2) {
                            if (!isLoading) {
                                isLoading = true
                                viewModel.getReservations {
                                    isLoading = false
                                }
                            }
                        }
                    }
                }
            }
        })

        reservationRender = ReservationsAdapterBuilder(
            this,
            view.findViewById(R.id.space2_reservation_my_list),
            isOther
        )
        // Each emission is filtered by selectedType, case-insensitively, and reservations with a
        // null type are shown only under "All". The filtered list goes to the builder with the
        // current page bounds.
        reservationRender?.also { builder ->
            getReservationLiveData().observe(viewLifecycleOwner) { reservations ->
                reservations.orEmpty()
                    .filter { selectedType.type == "All" || it.type?.equals(selectedType.type, ignoreCase = true) == true }
                    .apply {
                        builder.setEntities(
                            viewModel.firstPageStartDate,
                            viewModel.lastPageEndDate,
                            this
                        )
                    }
            }
            // The server delete runs first; its callback then removes the row locally, with the
            // builder's callback passed on as localDelete's first step.
            builder.onCancelItem = { item, succeed ->
                remoteDelete(item, false) { localDelete(view, item, false, succeed) }
            }
            builder.onCancelSeries = { cancellingReservation, succeed ->
                remoteDelete(cancellingReservation, true) { localDelete(view, cancellingReservation, true, succeed) }
            }
            // On success the cached entity with the same reservationId is marked checked in and
            // the LiveData re-emitted to redraw; on failure the message is shown in a cancelable
            // dialog.
            builder.onCheckIn = { item ->
                viewModel.checkIn(item, basicActivity,
                    {
                        getReservationLiveData().value?.firstOrNull { it.reservationId == item.reservationId }?.let {
                            it.checkIn?.isCheckedIn = true
                        }
                        getReservationLiveData().notifyChanged()
                    },
                    {
                        InfoDialog(basicActivity)
                            .cancelable(true)
                            .message(it)
                            .onOK()
                            .show()
                    })
            }
            builder.onItemClickListener = { binder, itemView, item ->
                showReservationDetail(item, view, binder, itemView)
            }
            // Called after all callbacks are set on the builder.
            builder.build()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each dismissal of the check-in dialog reloads the list from the first page through
            // onSupportVisible.
            Spaces2CheckInDialog.dismissEvent.collectLatest {
                onSupportVisible()
            }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Collapses the loaded range to the first page start and clears the rows before requesting
     * again with true.
     */
    private fun getReservationsFromStart() {
        if (::viewModel.isInitialized.not()) return
        viewModel.lastPageEndDate = viewModel.firstPageStartDate
        reservationRender?.reset()
        viewModel.getReservations(true)
    }

    private fun showReservationDetail(
        item: ReservationEntity,
        view: View,
        binder: ReservationsItemBinder?,
        itemView: View?
    ) {
        // Editable room or virtual reservations open the edit screen, which can also push updates
        // to the view model; all others open the read-only detail. Both cancel paths call
        // localDelete with deleteAnimation as its first step, using the tapped item rather than
        // the listener's entity.
        if (item.isEditable == true && Spaces2TypesMapping.isRoomOrVirtual(item.type)) {
            slidePager?.apply {
                ReservationEditFragment.instance(item).let {
                    it.onUpdatedListener = { reservationToUpdate ->
                        viewModel.updateReservation(reservationToUpdate, isOther)
                    }
                    it.onCancelListener = { reservationToDelete, isSeries ->
                        localDelete(view, reservationToDelete, isSeries) {
                            deleteAnimation(view, item, binder, itemView, isSeries)
                        }
                    }
                    slideUp(it)
                }
            }
        } else {
            slidePager?.apply {
                ReservationFragment.instance(item).let {
                    it.onCancelListener = { reservationToDelete, isSeries ->
                        localDelete(view, reservationToDelete, isSeries) {
                            deleteAnimation(view, item, binder, itemView, isSeries)
                        }
                    }
                    slideUp(it)
                }
            }
        }
    }

    /**
     * Finds the row to show the cancelled tip on. A passed itemView wins over the view holder
     * found by the reservationId's index in displayList, and nothing is shown if neither exists.
     * The binder falls back to the builder's itemBinder.
     */
    internal fun deleteAnimation(
        view: View,
        cancellingReservation: ReservationEntity,
        binder: ReservationsItemBinder?,
        itemView: View?,
        isSeries: Boolean
    ) {
        val itemPosition = reservationRender?.displayList.orEmpty().indexOfFirst { item ->
            item is ReservationsItemBean && item.reservation.reservationId == cancellingReservation.reservationId
        }
        val holderItemView = view.findViewById<RecyclerView>(R.id.space2_reservation_my_list)
            .findViewHolderForAdapterPosition(itemPosition)?.itemView
        val targetView = itemView ?: holderItemView ?: return
        (binder ?: reservationRender?.itemBinder)?.showCancelledTips(cancellingReservation, targetView, isSeries)
    }

    /**
     * Loads one reservation by id and type and opens it as if tapped, with no row to animate.
     * Without a type nothing is requested.
     */
    fun showReservationDetail(reservationId: String, reservationType: String?) {
        if (reservationType.isNullOrEmpty()) return
        lifecycleScope.launch {
                // The current time makes a tag that pairs this showLoading with its closeLoading.
                System.currentTimeMillis().toString().also { loadingTag ->
                    showLoading(loadingTag)
                    Spaces2Api.reservationsApi.getReservation(reservationId, reservationType).toApiEntity().also {
                        // Runs before the null check, so the loader closes whether or not the
                        // request returned an entity.
                        closeLoading(loadingTag)
                    }?.also {
                        // Stops if the fragment's view is gone by the time the response arrives.
                        showReservationDetail(it, view ?: return@launch, null, null)
                    } ?: return@launch
                }
        }
    }

    /**
     * Order matters: first runs at once, e.g. to show the cancelled tip. The cached LiveData list
     * is edited in place without re-emitting, so the observer does not rebuild the rows yet. After
     * 1536 ms the displayed rows are updated with item animations.
     */
    internal fun localDelete(
        view: View,
        reservation: ReservationEntity,
        isSeries: Boolean,
        first: (() -> Unit)?
    ) {
        first?.invoke()
        if (isSeries) {
            getReservationLiveData().value?.removeIf { it.seriesId == reservation.seriesId }
        } else {
            getReservationLiveData().value?.removeIf { it -> it.reservationId == reservation.reservationId }
        }

        view.postDelayed({
            // Positions in displayList of the rows to drop: all rows with the same seriesId for a
            // series cancel, otherwise the single reservationId.
            val changedItems = reservationRender?.displayList?.mapIndexedNotNull { index, item ->
                if (item is ReservationsItemBean && (if (isSeries) item.reservation.seriesId == reservation.seriesId else item.reservation.reservationId == reservation.reservationId)) index else null
            }
            var insertCount = 0
            // A row at position 0 is skipped here. A row lying between two DateBean headers gets
            // an EmptyBean inserted before it, so after the removeIf below the EmptyBean sits in
            // its place and the position is reported as changed rather than removed.
            changedItems?.forEachIndexed { index, position ->
                if (position > 0) {
                    // Earlier rows in changedItems announced as removed shift each later position
                    // up by one; those replaced by an EmptyBean keep their place. For example, [3, 5]
                    // gives removals at 3 and then at 4.
                    val adapterPosition = position - index + insertCount
                    // insertCount moves the lookups past EmptyBeans already inserted. For example,
                    // with [3, 5] where row 3 gets an EmptyBean, the second row is looked up at 6
                    // and reported at 5.
                    val preItem = reservationRender?.displayList?.getOrNull(position + insertCount - 1)
                    val nextItem = reservationRender?.displayList?.getOrNull(position + insertCount + 1)
                    if (preItem is DateBean && nextItem is DateBean) {
                        reservationRender?.displayList?.add(position + insertCount, EmptyBean())
                        view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).adapter?.notifyItemChanged(adapterPosition)
                        insertCount++
                    } else {
                        view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).adapter?.notifyItemRemoved(adapterPosition)
                    }
                }
            }
            // Removes the rows themselves only after the adapter has been told about them.
            if (isSeries) {
                reservationRender?.displayList?.removeIf { it is ReservationsItemBean && it.reservation.seriesId == reservation.seriesId }
            } else {
                reservationRender?.displayList?.removeIf { it is ReservationsItemBean && it.reservation.reservationId == reservation.reservationId }
            }
            view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).also { rv ->
                rv.postDelayed(
                    {
                        // Waits for the item animator's remove duration, or 120 ms, then rebinds
                        // rows from the first changed position; with no changed rows it starts at
                        // 0.
                        val start = changedItems?.firstOrNull() ?: 0
                        val itemSize = reservationRender?.displayList?.size ?: 0
                        val itemCount = itemSize
                        if (itemCount >= start && itemCount >= 0) {
                            view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).post {
                                view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).adapter?.notifyItemRangeChanged(
                                    start,
                                    itemSize
                                )
                            }
                        } else {
                            view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).post {
                                // Fallback that re-emits the LiveData so the observer rebuilds the
                                // whole list.
                                getReservationLiveData().notifyChanged()
                            }
                        }
                    },
                    view.findViewById<RecyclerView>(R.id.space2_reservation_my_list).itemAnimator?.removeDuration ?: 120L
                )
            }
        }, 1536L)
    }

    /**
     * Passes success on as the view model's delete callback.
     */
    private fun remoteDelete(reservation: ReservationEntity, removeSeries: Boolean, success: (() -> Unit)?) {
        viewModel.deleteReservation(reservation, removeSeries) {
            success?.invoke()
        }
    }

    /**
     * Every time the fragment becomes visible the list is reloaded from the first page.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        getReservationsFromStart()
    }

    fun slidePickerUp(method: FrameLayout.() -> View) {
        slidePicker?.slideUp(method)
    }

    fun slidePickerDown() {
        slidePicker?.slideDown()
    }

    /**
     * Returns true when it closed a slide panel, so the back press goes no further.
     */
    override fun onBackPressedSupport(): Boolean {
        if (slidePicker?.isSlideUp == true) {
            slidePicker?.slideDown()
            return true
        }
        if (slidePager?.isSlideUp == true) {
            slidePager?.slideDown()
            return true
        }
        return super.onBackPressedSupport()
    }



    companion object {
        /**
         * Builds the fragment with isOther stored under the key onCreateView reads.
         */
        fun instance(isOther: Boolean) = ReservationsListFragment().also {
            it.arguments = Bundle().also { b ->
                b.putBoolean("ReservationsListFragment-isOther", isOther)
            }
        }
    }
}
