/*
 * Wraps one FilterSubEntity as a row item for the filter popup.
 */
package com.ixrodex.news.ui.list

class SingleItem(val single: FilterSubEntity)
