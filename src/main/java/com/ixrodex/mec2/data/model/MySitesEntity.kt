/*
 * Describes a site with optional identity, image, region, home-campus flag and quick-action
 * entries, plus a mutable checked flag defaulting to false.
 */
package com.ixrodex.mec2.data.model

data class MySitesEntity(
        val id: String? = null,
        val name: String? = null,
        val listImage: String? = null,
        val region: String? = null,
        val isHomeCampus: Boolean? = null,
        val quickActions: java.util.ArrayList<MySiteOverviewEntity>? = null,

        var isChecked: Boolean = false
)
