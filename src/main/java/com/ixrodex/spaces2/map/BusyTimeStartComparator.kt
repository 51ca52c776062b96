/*
 * Comparator that orders busy times by their start value, earliest first.
 */
package com.ixrodex.spaces2.map

import com.ixrodex.spaces2.sources.entities.decorator.ResourceBusyTime
import java.util.Comparator

/**
 * Comparator to sort [ResourceBusyTime] by starting time
 */
class BusyTimeStartComparator : Comparator<ResourceBusyTime> {
    override fun compare(o1: ResourceBusyTime, o2: ResourceBusyTime): Int {
        // Equal starts give zero, so their relative order is left to the sort.
        return compareValues(o1.start, o2.start)
    }
}
