package com.ixrodex.ticket

import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.ticket.gson.STOptSubData

/**
 * Copies each field of the same name; depends, which STOptSubData lacks, stays null.
 */
fun STOptSubData.toSTGroupItemData(): STGroupItemData {
    return STGroupItemData(
        ext = this.ext,
        apiOptData = this.apiOptData,
        apiFillData = this.apiFillData,
        name = this.name,
        key = this.key,
        id = this.id,
        isMandatory = this.isMandatory,
        type = this.type
    )
}
