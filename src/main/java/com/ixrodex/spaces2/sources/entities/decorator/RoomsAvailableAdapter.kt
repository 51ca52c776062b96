/*
 * Marks each resource with the shortest window from start that one of its busy intervals overlaps.
 */
package com.ixrodex.spaces2.sources.entities.decorator

class RoomsAvailableAdapter {

    /**
     * For every busy interval, the else-if chain tests windows of 30, 60, 90 and 120 minutes
     * (offsets in seconds), then start to end, and sets only the first flag that matches. Example:
     * start 1000 and interval 3000–4000 miss the 1000–2800 window but overlap 1000–4600, so busy60
     * is set. Nothing is marked when start is null.
     */
    fun transform(start: Long?, end: Long?,
                  resources: List<ResourceFreeBusyDecorator>?) {
        resources?.map { resource ->
            resource.busyTime?.forEach { time ->
                start?.let {
                    if (ResourceFreeBusyDecorator.isBusy(it, it + 30 * 60, time.start, time.end)) {
                        resource.busy30 = true
                    } else if (ResourceFreeBusyDecorator.isBusy(it, it + 60 * 60, time.start, time.end)) {
                        resource.busy60 = true
                    } else if (ResourceFreeBusyDecorator.isBusy(it, it + 60 * 60 + 60 * 30, time.start, time.end)) {
                        resource.busy90 = true
                    } else if (ResourceFreeBusyDecorator.isBusy(it, it + 60 * 60 + 60 * 60, time.start, time.end)) {
                        resource.busy120 = true
                    } else if (end != null && ResourceFreeBusyDecorator.isBusy(it, end, time.start, time.end)) {
                        resource.busy = true
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Same overlap rule as ResourceFreeBusyDecorator.isBusy, with the ignore check written as
         * an early return.
         */
        fun isBusy(start: Long, end: Long, checkerStart: Long, checkerEnd: Long,
                   ignoreStart: Long = 0, ignoreEnd: Long = 0): Boolean {
            if (ignoreStart <= start && start <= ignoreEnd && ignoreStart <= end && end <= ignoreEnd) {
                return false
            }
            return ((start <= checkerStart && checkerStart < end)
                    || (start + 1 <= checkerEnd && checkerEnd < end)
                    || (checkerStart <= start && start < checkerEnd)
                    || (checkerStart + 1 <= end && end < checkerEnd))
        }

    }
}
