/*
 * Sorts space types so those with hasData true come before false ones.
 */
package com.ixrodex.jibemap.views

class HasDataDescendingComparator : Comparator<SpaceType> {
    override fun compare(space1: SpaceType, space2: SpaceType): Int {
        return compareValues(space2.hasData, space1.hasData)
    }
}
