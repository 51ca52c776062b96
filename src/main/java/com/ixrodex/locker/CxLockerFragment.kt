package com.ixrodex.locker

import com.ixrodex.templates.infos.TemplatesInfosFragment

/**
 * The campus lockers page: the "locker" template.
 */
class CxLockerFragment : TemplatesInfosFragment() {
    override val templateId: String
        get() = "locker"
}
