/*
 * Opens a recently used resource from the map screen. It fetches the floor map for the entity's
 * floor, finds the resource there, and wraps it in a booking decorator with the given start and
 * end times. A request error ends with a toast, and a missing resource ends with a dialog. In both
 * cases nothing opens. A free resource slides up the booking page with one decorator per batch
 * date, and a busy one shows the busy dialog instead. Because invoke suspends, it must be called
 * from a coroutine.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.R
import com.ixrodex.spaces2.book.BookFragment
import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.RecentlyEntity
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceBookDecorator
import com.ixrodex.utils.toDateTimeZoneDateTime
import com.melvetix.widget.dialog.CXDialog
import retrofit2.adapter.rxjava2.ResultWrapper
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class OpenRecentlyBooked(private val fragment: Spaces2MapFragment, private val entity: RecentlyEntity, private val startTime: ZonedDateTime?, private val endTime: ZonedDateTime?, private val spaceEntity: Spaces2TypesEntity?) {
    // Looks up the recently used resource on its floor map, then opens the booking page or shows the busy dialog.
    suspend operator fun invoke() {
        // The id comes from the current time, so the closeLoading calls below close only this
        // call's indicator.
        val loadingId = System.currentTimeMillis().toString()
        fragment.showLoading(loadingId)
        // A null floorId throws here, before the loading indicator can be closed.
        val mapId = entity.floorId!!
        var decorator: ResourceBookDecorator? = null
        when (val result = Spaces2Api.getMap(mapId)) {
            is ResultWrapper.Success -> {
                val list = result.value?.data?.resources
                // Finds the resource on the floor by matching resourceId against the recently used
                // entity.
                val currentResource = list?.find { it?.resourceId == entity.resourceId }
                currentResource?.let {
                    // startTime and endTime must be non-null once the resource is found, or this
                    // throws.
                    decorator = ResourceBookDecorator(
                        startTime!!,
                        endTime!!,
                        it
                    )
                } ?: run {
                    // When the resource is not on the floor, the code shows a dialog, closes the
                    // loading indicator itself and returns before reaching the shared close below.
                    fragment.basicActivity?.run {
                        CXDialog(this).message("Can not get the resource's information")
                            .onOK()?.show()
                    }
                    fragment.closeLoading(loadingId)
                    return
                }

            }
            is ResultWrapper.NetworkError -> {
                // On any error, decorator stays null, so the code only closes the loading
                // indicator and returns.
                fragment.toast(R.string.network_connectivity_issues)
            }
            is ResultWrapper.GenericError -> {
                fragment.toast("Error (code: ${result.code})")
            }
            is ResultWrapper.Error -> {
                fragment.toast(result.error.message)
            }
        }
        fragment.closeLoading(loadingId)
        if (decorator == null)
            return
        // Only the exact string "true" counts as busy. Any other value, including null, opens the
        // booking page.
        if (entity.busy != "true") {
            // For each batch date, the code parses the date and time strings in the space's time
            // zone and lets the drawer view model adjust them for the space type. It then formats
            // them, so a start at 09:30 becomes startTime "09:30:00".
            val list =
                fragment.viewModel.batchOfDates.value?.map { availabilityEntity ->
                    val (start, end) =
                        fragment.drawerViewModel.getStartEndZoneDateTime(
                            "${availabilityEntity.startDate} ${availabilityEntity.startTime}".toDateTimeZoneDateTime(
                                fragment.drawerViewModel.spaceTimeZoneId!!
                            ), "${availabilityEntity.endDate} ${availabilityEntity.endTime}".toDateTimeZoneDateTime(
                                fragment.drawerViewModel.spaceTimeZoneId!!
                            ), spaceEntity
                        )
                    ResourceBookDecorator(
                        startDate = start!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                        endDate = end!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                        startTime = start.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                        endTime = end.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
                        resource = decorator!!
                    )
                }?.toCollection(ArrayList())
            // With no batch dates loaded, the booking page gets an empty resource list.
            fragment.slidePager?.slideUp(BookFragment.instance(
                decorator!!,
                standardBookingDuration = spaceEntity?.standardBookingDuration,
                isSingleDay = fragment.drawerViewModel.getIsSingleDay(),
                isMidnight = fragment.drawerViewModel.getIsMidnight(),
                resources = list ?: arrayListOf()
            ))
        } else {
            // The busy dialog is titled with the resource's name and can be dismissed by the user.
            fragment.basicActivity?.run {
                BusyDialog(this)
                    .title(decorator!!.name)
                    .message(R.string.spaces2_map_status_busy_book)
                    .cancelable(true)
                    .show()
            }
        }
    }
}
