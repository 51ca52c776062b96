/*
 * Holds the card currently shown, so fragments sharing this view model see the same value. It also
 * sends analytics events for saving, viewing and sharing a card.
 */
package com.ixrodex.mec2.ui.dashboard.businessCard

import androidx.lifecycle.MutableLiveData
import com.ixrodex.CxTrackingFirebase
import com.ixrodex.mec2.ui.dashboard.businessCard.model.DigitalBusinessCard
import com.melvetix.BasicViewModel

class DigitalBusinessCardViewModel : BasicViewModel() {

    private val _digitalBusinessCard = MutableLiveData<DigitalBusinessCard>()

    /**
     * Returns the same mutable object as the private field, so callers can both observe it and set
     * it.
     */
    val digitalBusinessCard: MutableLiveData<DigitalBusinessCard>
        get() = _digitalBusinessCard

    /**
     * Uses setValue, which must be called on the main thread and notifies active observers
     * synchronously.
     */
    fun updateData(digitalBusinessCard: DigitalBusinessCard) {
        _digitalBusinessCard.value = digitalBusinessCard
    }

    /**
     * Each logger passes an event id and a display name to CxTrackingFirebase and submits it at
     * once.
     */
    fun logEventOnSave() { CxTrackingFirebase.cxTracking("Save_Digital_Business_Card").name("Save Digital Business Card").submit() }
    fun logEventOnView() { CxTrackingFirebase.cxTracking("View_Digital_Business_Card").name("View Digital Business Card").submit() }
    fun logEventOnShare() { CxTrackingFirebase.cxTracking("Share_Digital_Business_Card").name("Share Digital Business Card").submit() }
}
