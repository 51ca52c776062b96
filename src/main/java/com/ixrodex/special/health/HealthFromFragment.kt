package com.ixrodex.special.health

import com.ixrodex.templates.infos.TemplatesInfosFragment

/**
 * The campus health page: the "health" template.
 */
class HealthFromFragment : TemplatesInfosFragment() {
    override val templateId: String
        get() = "health"

    companion object {
        fun instance(): HealthFromFragment = HealthFromFragment()
    }
}
