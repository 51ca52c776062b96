/*
 * Callbacks the filter list reports to: check changes, group taps and apply requests.
 */
package com.ixrodex.news.ui.list

interface NewsFilterCheckStatus {
    fun onItemCheckChange(item: FilterSubEntity,isChecked:Boolean)

    fun onGroupItemClick(item: FilterSubEntity)

    fun onApplySelected()
}
