/*
 * Wraps a filter entry so that a list binder can draw it as a group row.
 */
package com.ixrodex.news.ui.list

class GroupItem(val groupData: FilterSubEntity)
