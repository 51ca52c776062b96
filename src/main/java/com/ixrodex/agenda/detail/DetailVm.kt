package com.ixrodex.agenda.detail

import androidx.databinding.ObservableField
import com.ixrodex.agenda.AgendaDetailVo

/**
 * What agenda_detail_fragment binds: the session, its date and time, and its action buttons.
 */
class DetailVm(var data: AgendaDetailVo) {
    val agMenuObs = ObservableField<List<AgendaMenu>>(emptyList())
    val dateFromTo = ObservableField("${data.startDate}  ${data.startTime} - ${data.endTime}")
}
