package com.ixrodex.universal

import com.ixrodex.BackendRule
import com.ixrodex.redirect.SimpleRouter
import com.ixrodex.tds.CxTDSActivity
import com.ixrodex.universal.source.entities.UniversalSearchEntity
import com.melvetix.common.base.BasicFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UniversalSearchTest {
    @get:Rule val backend = BackendRule()

    @Test
    fun searchFindsPeopleAndPagesWhoseActionRoutes() {
        val page = BasicFragment()
        val a = backend.host(page)
        val vm = UniversalSearchVM(page)
        fun section(key: String) = vm.resultData.value?.get(key) as? UniversalSearchEntity
        vm.mUniversalSearchContent.value = "alex"
        backend.pass { section("attendees") != null }
        assertEquals(listOf("Alex Morgan"), section("attendees")!!.list.map { it.title })
        vm.mUniversalSearchContent.value = "vis"
        backend.pass { section("pages")?.list?.isNotEmpty() == true }
        val row = section("pages")!!.list.single()
        assertEquals("Visitors", row.title)
        SimpleRouter.get(row.action).start(a)
        assertEquals(CxTDSActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }
}
