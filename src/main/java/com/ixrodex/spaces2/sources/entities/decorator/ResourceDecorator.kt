/*
 * Serves as a base for entities that wrap a ResourceEntity. decorateTo copies a fixed list of the
 * target's fields onto this instance. Parceling is left entirely to ResourceEntity. The companion
 * also offers isBusy, an overlap test on long time bounds that does not depend on any instance.
 */
package com.ixrodex.spaces2.sources.entities.decorator

import android.os.Parcel
import android.os.Parcelable

import com.ixrodex.spaces2.sources.entities.ResourceEntity

open class ResourceDecorator : ResourceEntity {
    constructor() : super()

    constructor(parcel: Parcel) : super(parcel)

    /**
     * Assigns each listed field in turn; any ResourceEntity field not named here keeps this
     * object's own value.
     */
    fun decorateTo(target: ResourceEntity) {
        this.id = target.id
        this.image = target.image
        this.resourceId = target.resourceId
        this.neighborhoods = target.neighborhoods
        this.campusName = target.campusName
        this.typeName = target.typeName
        this.externalId = target.externalId
        this.active = target.active
        this.type = target.type
        this.sensorId = target.sensorId
        this.capacity = target.capacity
        this.buildingId = target.buildingId
        this.buildingExternalId = target.buildingExternalId
        this.name = target.name
        this.points = target.points
        this.floorId = target.floorId
        this.extra = target.extra
        this.featureInstances = target.featureInstances
        this.buildingName = target.buildingName
        this.floorName = target.floorName
        this.avInstructionLink = target.avInstructionLink
        this.bookingType = target.bookingType
    }

    /**
     * Adds nothing beyond ResourceEntity's data, so a subclass such as ResourceBookDecorator
     * writes its own fields directly after the parent's.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResourceDecorator> {
        override fun createFromParcel(parcel: Parcel): ResourceDecorator {
            return ResourceDecorator(parcel)
        }

        override fun newArray(size: Int): Array<ResourceDecorator?> {
            return arrayOfNulls(size)
        }

        // Whether the busy range [start, end) overlaps the checked range, unless it lies fully inside the ignored range
        fun isBusy(
            start: Long,
            end: Long,
            checkerStart: Long,
            checkerEnd: Long,
            ignoreStart: Long = 0,
            ignoreEnd: Long = 0
        ): Boolean {
            // The ignored range is inclusive at both ends; with the default bounds of 0 and 0,
            // only a busy range whose start and end are both 0 is skipped.
            if ((ignoreStart <= start && start <= ignoreEnd) && (ignoreStart <= end && end <= ignoreEnd)) {
                return false
            }
            // This is true when the checked start lies in [start, end), the checked end lies in
            // [start+1, end), or the busy start or end falls strictly inside the checked range.
            // For example, busy 10–20 checked against 15–25 is true by the first clause. Checked
            // against 20–30 or 5–10 it is false, because ranges that only touch do not count.
            return (start <= checkerStart && checkerStart < end ||
                    start + 1 <= checkerEnd && checkerEnd < end ||
                    checkerStart <= start && start < checkerEnd ||
                    checkerStart + 1 <= end && end < checkerEnd)
        }
    }
}
