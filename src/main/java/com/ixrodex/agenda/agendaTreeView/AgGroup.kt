package com.ixrodex.agenda.agendaTreeView

import com.ixrodex.agenda.AgendaVo

/**
 * One row of the agenda list: the session, its time span and the number of its eContents.
 */
class AgGroup(val data: AgendaVo) {
    val timeBetween: String
        get() = "${data.startTime} - ${data.endTime}"

    val itemsCount: Int
        get() = data.eContents?.size ?: 0
}
