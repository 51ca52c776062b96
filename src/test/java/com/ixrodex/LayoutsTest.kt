package com.ixrodex

import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.ixrodex.databinding.CampusSelectionItemLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    @Test
    fun bindingInflatesItsLayoutFromTheAppResources() {
        val binding = CampusSelectionItemLayoutBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))
        assertEquals(R.id.option_selection_text, binding.optionSelectionText.id)
        binding.selectionCheckbox.isChecked = true
        assertEquals(true, binding.selectionCheckbox.isChecked)
    }
}
