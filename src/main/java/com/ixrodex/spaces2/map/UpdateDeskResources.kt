package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.Spaces2Api
import com.ixrodex.spaces2.sources.entities.Spaces2TypesEntity
import com.ixrodex.spaces2.sources.entities.decorator.ResourceFreeBusyDecorator
import retrofit2.adapter.rxjava2.toApiEntity

/**
 * Set current available desk resources in space
 * when the space types include desks, otherwise clear them
 */
internal suspend fun StatusPanel.updateDeskResources(
    fragment: Spaces2MapFragment,
    freebusy: List<ResourceFreeBusyDecorator>?
) {
    // A null response, or no type exactly equal to "desk", clears the desks and drops freebusy
    // too.
    when (Spaces2Api.getTypes().toApiEntity<List<Spaces2TypesEntity>>()
        ?.any { it.type == "desk" } == true) {
        true -> setDeskResources(fragment.viewModel.desksResources.value?.values?.toList(), freebusy)
        else -> setDeskResources(null, null)
    }
}
