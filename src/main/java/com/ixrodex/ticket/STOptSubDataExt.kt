package com.ixrodex.ticket

import com.ixrodex.ticket.gson.STGroupItemData
import com.ixrodex.ticket.gson.STOptSubData

/**
 * Renames while copying: name becomes content, key becomes fieldId, ext becomes desc.
 */
fun STOptSubData.toSTGroupItemData(): STGroupItemData {
    return STGroupItemData(
        desc = this.ext,
        options = this.apiOptData,
        contentOption = this.apiFillData,
        content = this.name,
        fieldId = this.key,
        id = this.id,
        isMust = this.isMandatory,
        type = this.type
    )
}
