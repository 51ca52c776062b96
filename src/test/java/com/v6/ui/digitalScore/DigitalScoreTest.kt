/*
 * Walks through the digital score flow on the test meeting. DigitalScoreVM loads question entities
 * and regions, then refuses to send while no answer is picked. It sends once every question has
 * its first answer selected and region r2 is chosen. Afterwards GlobalHelper.user must carry EMEA
 * as its region, and DigitalResultVM must fetch two result items plus a learn-more link.
 */
package com.v6.ui.digitalScore

import com.ixrodex.BackendRule
import com.ixrodex.utils.GlobalHelper
import com.v6.OldApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DigitalScoreTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Set by the callback below and read after each send, to tell which path the view model took.
     */
    private var error: String? = null
    private var done: String? = null
    private val callBack = object : DigitalScoreVM.CallBack {
        override fun onError(err: String) { error = err }
        override fun onSucceeded(messages: String) { done = messages }
    }

    @Test
    fun answersNeededThenRegionSetAndResultShown() {
        OldApp.meeting()
        val app = RuntimeEnvironment.getApplication()
        val vm = DigitalScoreVM(app)
        vm.subscribe()
        // Both lists must be present before sending, because the checks read them.
        backend.await(60) { vm.mEntities.get() != null && vm.mRegions.get() != null }
        vm.sendDigitalAnswers(callBack)
        // No await here: the missing-answer error must be reported synchronously, before any
        // request is made.
        assertEquals("Please select the answer", error)

        vm.mEntities.get()!!.forEach { it.answers[0].isSelected = true }
        vm.mSelectedRegionId.set("r2")
        vm.sendDigitalAnswers(callBack)
        backend.await(60) { done != null }
        assertEquals("EMEA", GlobalHelper.user?.region)

        val result = DigitalResultVM(app, null)
        var shown = false
        result.getResultData(object : DigitalResultVM.CallBack {
            override fun onError(err: String?) {}
            override fun onSucceeded(messages: String?) { shown = true }
        })
        backend.await(60) { shown }
        assertEquals(2, result.mResultVos.get()!!.size)
        assertNotNull(result.mLearnMoreLink.get())
    }
}
