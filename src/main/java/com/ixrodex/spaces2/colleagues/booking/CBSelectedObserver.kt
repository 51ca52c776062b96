/*
 * Keeps the list of selected colleagues and tells registered listeners about each addition or
 * removal, passing ADD or REMOVE. Colleagues are matched by id, and duplicates are ignored.
 */
package com.ixrodex.spaces2.colleagues.booking

import com.ixrodex.spaces2.colleagues.entities.ColleagueEntity
import com.melvetix.common.ext.toArrayList

class CBSelectedObserver {

    private val selected = arrayListOf<ColleagueEntity>()
    private val changedListeners = arrayListOf<(ColleagueEntity, Int) -> Unit>()

    fun addChangedListener(listener: (ColleagueEntity, Int) -> Unit) {
        changedListeners.add(listener)
    }

    fun removeChangedListener(listener: (ColleagueEntity, Int) -> Unit) {
        changedListeners.remove(listener)
    }

    fun add(select: ColleagueEntity) {
        // Adds only when no entry has the same id. Otherwise it returns without notifying.
        if ((selected.none { it.id == select.id } && selected.add(select)).not()) return
        // Iterates a copy so a listener may add or remove listeners while being called.
        changedListeners.toArrayList().forEach {
            it(select, ADD)
        }
    }

    fun addAll(select: List<ColleagueEntity>) {
        select.forEach {
            add(it)
        }
    }

    fun remove(select: ColleagueEntity) {
        val remove = selected.firstOrNull { select.id == it.id }
        // The listener receives the argument passed in, not the stored instance with the matching
        // id.
        if ((remove != null && selected.remove(remove)).not()) return
        changedListeners.toArrayList().forEach {
            it(select, REMOVE)
        }
    }

    fun clear() {
        val copyList = selected.toArrayList()
        // The list is emptied before any REMOVE is sent, so listeners already see it empty.
        selected.clear()
        copyList.forEach {
            changedListeners.toArrayList().forEach { item ->
                item(it, REMOVE)
            }
        }
    }

    /**
     * Returns the live list itself, so changes made through it send no notifications.
     */
    fun get() = selected

    companion object {
        const val REMOVE = 0
        const val ADD = 1
    }
}
