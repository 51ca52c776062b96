/*
 * Checks MyPreferencesViewModel directly under Robolectric. The tests cover how selecting child
 * items rolls up into changedItems, how select-all toggles every category and the CTA flag, and
 * whether a second sync tap reloads from the server. Flow-based state (isCTAEnabled and event) is
 * observed from a GlobalScope job on the main dispatcher. The job copies values into a local
 * variable and is cancelled at the end of the test.
 */
package com.ixrodex.mec2.viewmodel

import com.ixrodex.BackendRule
import com.ixrodex.mec2.data.model.BaseExpandedBean
import com.ixrodex.mec2.data.repository.MyPreferencesRepository
import com.ixrodex.mec2.ui.PreferencesScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyPreferencesViewModelTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun selectingChildrenRollsUpToTheParentAndBack() {
        val vm = MyPreferencesViewModel()
        val a = BaseExpandedBean("a", "A", null)
        val b = BaseExpandedBean("b", "B", null)
        val p = BaseExpandedBean("p", "P", listOf(a, b))
        // parentItem links are set by hand, so the tree p with children a and b is wired both
        // ways.
        a.parentItem = p
        b.parentItem = p
        a.isSelected = true
        vm.onItemClick(a)
        assertEquals(listOf("a"), vm.changedItems.value)
        b.isSelected = true
        vm.onItemClick(b)
        // Once both children are selected, changedItems collapses to the parent id p.
        assertEquals(listOf("p"), vm.changedItems.value)
        a.isSelected = false
        vm.onItemClick(a)
        // Deselecting a splits p back into the remaining selected child, b.
        assertEquals(listOf("b"), vm.changedItems.value)
        p.isSelected = true
        vm.onItemClick(p)
        assertEquals(listOf("p"), vm.changedItems.value)
    }

    @Test
    fun selectAllTogglesEveryCategoryAndTheCta() {
        val vm = MyPreferencesViewModel()
        vm.setup(PreferencesScreen.Events, false)
        // The Events setup loads three categories before anything else is checked.
        backend.await { vm.itemsAdapter.itemCount == 3 }
        var cta = true
        // cta starts true, so awaiting !cta proves the flow emitted false.
        val job = GlobalScope.launch(Dispatchers.Main) { vm.isCTAEnabled.collect { cta = it } }
        backend.await { !cta }
        assertFalse(vm.isSelectAll.value)
        vm.onSelectOrDeselectAllClick()
        backend.await { vm.isSelectAll.value }
        assertEquals(setOf("c-tech", "c-well", "c-biz"), vm.changedItems.value.toSet())
        assertTrue(cta)
        vm.onSelectOrDeselectAllClick()
        backend.await { !vm.isSelectAll.value }
        assertEquals(emptyList<String>(), vm.changedItems.value)
        assertFalse(cta)
        job.cancel()
    }

    @Test
    fun aSecondSyncTapAsksTheServerAgain() {
        val vm = MyPreferencesViewModel()
        vm.setup(PreferencesScreen.Events, false)
        backend.await { vm.itemsAdapter.itemCount == 3 }
        var synced = 0
        val job = GlobalScope.launch(Dispatchers.Main) { vm.event.collect { synced++ } }
        vm.onSyncClick()
        // The first sync emits one event; changedItems is empty because nothing is saved yet.
        backend.await { synced == 1 }
        assertEquals(emptyList<String>(), vm.changedItems.value)
        // Changes the saved data on the server behind the view model's back.
        runBlocking { MyPreferencesRepository().updateMyEventsData(arrayListOf("c-tech")) }
        vm.onSyncClick()
        backend.await { synced == 2 }
        // The second tap fetched again and picked up c-tech.
        assertEquals(listOf("c-tech"), vm.changedItems.value)
        job.cancel()
    }
}
